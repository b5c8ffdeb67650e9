/*
 * Backs a delegated property with a small file named by key inside the position folder of the
 * cache directory, storing a write time followed by UTF-8 text. setValue writes the file and
 * remembers the pair in memory. getValue returns that remembered pair first, then the file's
 * contents, then a zero time with the default text.
 */
package app.cache.property

import java.io.File
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source

/**
 * 缓存属性
 */
class FileCacheProperty<T>(private val key: String, private val default: String = "", private val position: String = "value") :
    ReadWriteProperty<T?, Pair<Long, String>> {

    companion object {
        @JvmStatic
        fun deleteCacheFile(key: String, position: String) {
            // A directory at this path is removed together with its contents. An instance that
            // already holds a cachedValue keeps returning it after the delete.
            val file = File(File(ConfigHolder.mCacheDir, position), key)
            if (file.exists()) {
                if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
            }
        }
    }

    var cachedValue: Pair<Long, String>? = null

    override fun getValue(thisRef: T?, property: KProperty<*>): Pair<Long, String> {
        val file = File(File(ConfigHolder.mCacheDir, position), key)
        val currentValue = if (file.exists()) {
            val buffer = Buffer()
            val loaded = try {
                val source = file.source().buffer()
                while (source.read(buffer, 1024L) > -1) {
                    // drain the whole file into the buffer
                }
                source.close()
                true
            } catch (e: Exception) {
                false
            }
            // stored layout: write time followed by the text
            if (loaded && buffer.size >= 8L) Pair(buffer.readLong(), buffer.readString(Charsets.UTF_8)) else null
        } else {
            null
        }
        // cachedValue, set by any setValue on this instance, wins over the file. A missing file, a
        // file shorter than 8 bytes or a failed read leaves currentValue null, which gives Pair(0,
        // default).
        return cachedValue ?: currentValue ?: Pair(0L, default)
    }

    override fun setValue(thisRef: T?, property: KProperty<*>, value: Pair<Long, String>) {
        cachedValue = value
        val cachePath = File(ConfigHolder.mCacheDir, position)
        if (!cachePath.exists()) {
            cachePath.mkdirs()
        }
        val file = File(cachePath, key)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        val buffer = Buffer()
        // The file stores the current time, not value.first, so a new instance reading the file
        // sees the write time while this instance keeps the caller's pair.
        buffer.writeLong(System.currentTimeMillis())
        buffer.writeString(value.second, Charsets.UTF_8)
        val sink = file.sink().buffer()
        sink.write(buffer, buffer.size)
        sink.close()
    }
}
