/*
 * Reads the "desc" entry of a map. A missing key yields null, and a value that is not a String
 * throws ClassCastException.
 */
package app.data.mapper

import io.reactivex.functions.Function

object DescriptionExtractor : Function<Map<String, Any?>, String?> {

    override fun apply(map: Map<String, Any?>): String? {
        return map["desc"] as String?
    }
}
