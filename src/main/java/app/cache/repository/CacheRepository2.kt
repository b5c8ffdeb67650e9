/*
 * Bundles the app's storage handles: a SQLite database opened under the package name with
 * DatabaseMigration as its callback and wrapped by SqlBrite on the io scheduler, a Moshi instance
 * with Kotlin reflection support, the MMKV key-value stores, and the external files root.
 * Everything is set up once in the init block, and briteDatabase, helper and readableDatabase all
 * read through the single cache field, so every caller shares one database connection wrapper.
 */
package app.cache.repository

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cache.migration.DatabaseMigration
import app.text.StringHelper
import com.squareup.moshi.Moshi
import com.squareup.sqlbrite3.BriteDatabase
import com.squareup.sqlbrite3.SqlBrite
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers

class CacheRepository2(context: Context, sqlBrite: SqlBrite, client: MmkvCache ) {
    val rootDir: String
    val moshi: Moshi
    val mmkvCache: MmkvCache
    val cache: BriteDatabase

    // Other names the screens read the database under.
    val briteDatabase: BriteDatabase
        get() = cache

    val helper: BriteDatabase
        get() = cache

    val readableDatabase: SupportSQLiteDatabase
        /**
         * JvmName is needed because this property's default getter would be named
         * getReadableDatabase(), clashing on the JVM with the function of that name below.
         */
        @JvmName("readableDatabaseValue") get() = getReadableDatabase()

    fun getString(key: String, def: String): String {
        // decodeString can return null, so the elvis operator falls back to def in that case as
        // well.
        return mmkvCache.getDefaultMmkv().decodeString(key, def) ?: def
    }

    fun putString(key: String, value: String) {
        mmkvCache.getDefaultMmkv().encode(key, value)
    }

    fun getReadableDatabase(): SupportSQLiteDatabase {
        return cache.readableDatabase
    }

    fun getBookDir(): String {
        // With rootDir "/sd/files" this yields "/sd/files/book/"; getComicDir builds
        // "/sd/files/comic/" the same way.
        return StringHelper.appendStringsAndBuild(StringBuilder(), rootDir, "/book/")
    }

    fun getComicDir(): String {
        return StringHelper.appendStringsAndBuild(StringBuilder(), rootDir, "/comic/")
    }

    fun getMmkv(): MMKV {
        // Returns the catalog store, not the default store that getString and putString use.
        return mmkvCache.getCatalogMmkv()
    }


    init {
        val cacheDir = context.externalCacheDir!!.absolutePath
        val externalFilesDir = context.getExternalFilesDir(null)

        rootDir = externalFilesDir!!.absolutePath


        val mPlusBuilder = Moshi.Builder()
        mPlusBuilder.add(KotlinJsonAdapterFactory())
        moshi = mPlusBuilder.build()

        mmkvCache = client

        val hold = DatabaseMigration()
        val packageName =context.getPackageName()
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(packageName)
            .callback(hold)
            .build()
        val log2 = FrameworkSQLiteOpenHelperFactory().create(configuration)
        val scheduler = Schedulers.io()
        cache =
            sqlBrite.wrapDatabaseHelper(log2, scheduler)

    }
}
