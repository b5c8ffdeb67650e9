package app.cache.repository

import android.content.Context
import com.tencent.mmkv.MMKV

// MMKV persistence layer for catalog and cache management
class MmkvCache(context: Context) {

    /**
     * MMKV must be initialized here before the getters below return instances.
     */
    init {
        val moshiProvider = lazy(MoshiProvider.instance)
        // Set up MMKV storage for this context
        MMKV.initialize(context)
    }

    // Default MMKV instance for general key-value storage
    fun getDefaultMmkv(): MMKV {
        return MMKV.defaultMMKV()
    }

    // Catalog-specific MMKV instance for book catalog data
    fun getCatalogMmkv(): MMKV {
        return MMKV.mmkvWithID("book:catalog")
    }

    // Chapter-specific MMKV instance by book ID
    fun getChapterMmkv(bookId: Int): MMKV {
        // One store per book, e.g. book 12 uses ID book:12:chapter.
        return MMKV.mmkvWithID("book:$bookId:chapter")
    }
}
