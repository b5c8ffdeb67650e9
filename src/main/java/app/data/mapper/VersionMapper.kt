package app.data.mapper

import app.layout.PatchInfo
import com.norleren.comic.remote.model.VersionModel
import io.reactivex.functions.Function

object VersionMapper : Function<VersionModel, PatchInfo> {

    override fun apply(model: VersionModel): PatchInfo {
        // Field names differ: note becomes updateNote, url becomes apkUrl, hash becomes
        // apkChecsum.
        return PatchInfo(
                updateNote = model.note,
                apkUrl = model.url,
                apkChecsum = model.hash,
                updateVersionCode = model.versionCode,
                updateVersionName = model.versionName
        )
    }
}
