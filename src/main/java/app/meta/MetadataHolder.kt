/*
 * Holds the reflectively loaded kotlin.Metadata annotation class and a shared lock object.
 */
package app.meta

object MetadataHolder {
    @JvmField
    val metadataClass: Class<out Annotation> = Class.forName("kotlin.Metadata") as Class<out Annotation>
    @JvmField
    val lock = Any()
}
