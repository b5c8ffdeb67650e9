/*
 * Records analytics events as rows in the local StatisticsEvents table, and sets up the
 * preferences, database and per-install id that recording relies on. initialize must run before
 * recordEvent, because it opens the writable database into DbHolder.db. recordEvent then inserts
 * through DbHolder.db on the calling thread. The install id is generated once and read back from
 * preferences on later launches.
 */
package app.analysis.store

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.Looper
import proto.AnalysisProto.BaseInfo
import proto.AnalysisProto.Platform
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object AnalysisTracker {
    @JvmField
    var initialized = false
    private val es: ExecutorService = Executors.newSingleThreadExecutor()

    lateinit var analysisId: String

    /**
     * @param userId user id. or anonymous id
     */
    @JvmStatic
    fun recordEvent(event: String, userId: Int, data: Map<String, String>?) {
        // Each row gets the current wall-clock time in milliseconds, the user id and the event
        // name; data is set only when a map is given, so otherwise the table default applies.
        val values = ContentValues()
        values.put("timestamp", System.currentTimeMillis())
        values.put("user_id", userId)
        values.put("event", event)
        if (data != null) {
            val dataJson = JSONObject()
            for (k in data.keys) {
                // A key whose put throws is dropped, and the remaining keys are still stored.
                try {
                    dataJson.put(k, data[k])
                } catch (e: JSONException) {
                    //ignore
                }
            }
            values.put("data", dataJson.toString())
        }
        DbHolder.db.insert("StatisticsEvents", null, values)
    }

    @JvmStatic
    fun initialize(
        context: Context, appName: String, channel: String,
        url: String, ua: String
    ) {
        // Only the first call does any work; later calls return at once, even if their arguments
        // differ.
        if (initialized) {
            return
        }
        initialized = true
        PrefsHolder.sharedPreferences =
            context.getSharedPreferences("com.elritix.xm.analysis.global_pref", Context.MODE_PRIVATE)
        val dbHelper = AnalysisDbHelper(context)
        DbHolder.db = dbHelper.writableDatabase
        val mainThreadHandler = Handler(Looper.getMainLooper())
        // On first launch a random UUID becomes the id and is saved; afterwards the saved id is
        // read back, and "unknown" is used if it is missing.
        if (PrefsHolder.sharedPreferences.getBoolean("first_open", true)) {
            PrefsHolder.sharedPreferences.edit().putBoolean("first_open", false)
                .apply()
            analysisId = UUID.randomUUID().toString()
            PrefsHolder.sharedPreferences.edit().putString("analysis_id", analysisId)
                .apply()
        } else {
            analysisId = PrefsHolder.sharedPreferences.getString("analysis_id", "unknown")!!
        }
        val build =
            BaseInfo.newBuilder()
                .setApp(appName)
                .setChannel(channel)
                .setPlatform(Platform.ANDROID)
                .setDeviceId(analysisId)
                .build()
    }
}
