/*
 * Plain holder of four strings and an integer versionCode, all required.
 */
package app.layout

class PatchInfo(
    val note: String,
    val url: String,
    val hash: String,
    val versionCode: Int,
    val versionName: String
)
