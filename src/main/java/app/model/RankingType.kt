/*
 * Ranking list option pairing a type key with its display name.
 */
package app.model

data class RankingType(
    val type: String,
    val name: String,
)
