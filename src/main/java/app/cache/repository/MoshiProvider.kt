package app.cache.repository

import com.squareup.moshi.Moshi

// Factory that builds the Moshi serializer
object MoshiProvider {
    @JvmField
    val instance: () -> Moshi = {
        Moshi.Builder().build()
    }
}
