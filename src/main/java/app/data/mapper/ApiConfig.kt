/*
 * Singleton holding request settings shared by the whole process. configure must run first: it
 * fills the lateinit fields, and reading baseUrl, userAgent, appVersion, appChannel or deviceId
 * before that throws UninitializedPropertyAccessException. resolveLanguage reads appType and the
 * device locale, and authHeader reads accessToken, so both follow whatever value was last
 * assigned.
 */
package app.data.mapper

import java.util.Locale

/**
 * Central place for application-wide configuration.
 */
object ApiConfig {
    lateinit var baseUrl: String
    lateinit var userAgent: String
    lateinit var appVersion: String
    lateinit var appChannel: String
    lateinit var deviceId: String
    var appType: Int = 0
    var accessToken: String = ""
        set(value) { field = value }

    // appChannel2 is accepted but not stored.
    fun configure(
        baseUrl: String,
        userAgent: String,
        appVersion: String,
        appChannel: String,
        appChannel2: String,
        deviceId: String,
        appType: Int
    ) {
        this.baseUrl = baseUrl
        this.userAgent = userAgent
        this.appVersion = appVersion
        this.appChannel = appChannel
        this.deviceId = deviceId
        this.appType = appType
    }

    /**
     * Maps the device country into the language tag expected by the server.
     */
    fun resolveLanguage(fallback: String): String {
        if (appType == 6) return "en-us"
        val locale = Locale.getDefault()
        val country = locale.country
        // Only the country decides the result: SG gives zh-CN, HK gives zh-TW, and a device whose
        // language is Chinese but whose country is US gets fallback.
        val resolved = when (country) {
            "TW", "HK", "MO" -> Locale.TRADITIONAL_CHINESE
            "MY", "SG", "CN" -> Locale.SIMPLIFIED_CHINESE
            else -> Locale.getDefault()
        }
        return when (resolved) {
            Locale.SIMPLIFIED_CHINESE -> "zh-CN"
            Locale.TRADITIONAL_CHINESE -> "zh-TW"
            else -> fallback
        }
    }

    fun authHeader(): String = StringBuilder("Bearer ").append(accessToken).toString()
}
