/*
 * Copies the note, url, hash, version code and version name of a VersionModel into a PatchInfo,
 * unchanged.
 */
package app.data.mapper

import app.layout.PatchInfo
import com.norleren.comic.remote.model.VersionModel
import io.reactivex.functions.Function

object VersionMapper : Function<VersionModel, PatchInfo> {

    override fun apply(model: VersionModel): PatchInfo {
        return PatchInfo(
                note = model.note,
                url = model.url,
                hash = model.hash,
                versionCode = model.versionCode,
                versionName = model.versionName
        )
    }
}
