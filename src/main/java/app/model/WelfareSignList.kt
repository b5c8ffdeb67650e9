/*
 * One day's sign-in entry: the day number, premium, status, icon URL and finalpremium.
 */
package app.model

data class WelfareSignList(
    val signedDay: Int,
    val premium: Int,
    val status: String,
    val iconUrl: String,
    val finalpremium: Int
)
