/*
 * Copies an update patch's note, url, hash, version code and version name, in that order, into
 * UpdateInfo.
 */
package app.comic.data

import app.layout.PatchInfo
import app.model.UpdateInfo
import io.reactivex.functions.Function

object VipInfoMapper : Function<PatchInfo, UpdateInfo> {
    override fun apply(patch: PatchInfo): UpdateInfo {
        return UpdateInfo(patch.note, patch.url, patch.hash, patch.versionCode, patch.versionName)
    }
}
