/*
 * Describes an available app update: note, download URL, hash and version.
 */
package app.model

class UpdateInfo(
    val note: String,
    val url: String,
    val hash: String,
    val versionCode: Int,
    val versionName: String,
)
