package app.data.mapper

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes the lines of ApiServiceFactory's logging interceptor to the Android log.
 */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("HttpLogger", message)
    }
}
