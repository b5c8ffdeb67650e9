package com.norleren.comic.app

import android.app.Application
import analytics.AnalyticsLogger
import app.analysis.store.AnalysisTracker
import app.core.DeviceIds
import app.download.DownloadManager2
import app.injection.AppProvider
import app.job.JobCreatorFactory
import app.main.ErrorConsumer
import app.main.FcmTokenSaver
import app.main.GlideImageLoader
import app.main.LoginExpiredAction
import app.reader.util.ReaderPrefs
import com.dalnetec.i18n.app.BuildConfig
import com.dalnetec.i18n.app.R
import com.evernote.android.job.JobManager
import com.google.firebase.messaging.FirebaseMessaging
import com.qiyukf.unicorn.api.Unicorn
import config.AppConfig
import io.reactivex.plugins.RxJavaPlugins

/**
 * The app's Application, named in AndroidManifest.xml: the start-up set-up that the rest of the code
 * reads and nothing else does (the configuration, the data layer, preferences, jobs, analytics, the
 * error handler, push, customer service and the download queue).
 */
class CommonApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AppConfig.getAppDir(this)
        AppConfig.loadAppInfo(this)
        ReaderPrefs.mPreferences = getSharedPreferences("option_setting", MODE_PRIVATE)
        ReaderPrefs.mPreferences2 = getSharedPreferences("reader_prefs_user", MODE_PRIVATE)
        AppProvider.configure(
            AppConfig.baseUrl(), AppConfig.UA(), AppConfig.versionName.orEmpty(), AppConfig.channelCode,
            AppConfig.channelCode, DeviceIds.installationId.orEmpty(), VERSION_CODE
        ).init(this, BuildConfig.DEBUG)
        RxJavaPlugins.setErrorHandler(ErrorConsumer(this))
        // An expired sign-in (server codes 5000..5999) opens the alert that asks to sign in again.
        AppProvider.repositories.mDataStoreFactory.run { disposables.add(transformer.subscribeLoginExpired(LoginExpiredAction(this@CommonApp))) }
        JobManager.create(this).addJobCreator(JobCreatorFactory())
        AnalyticsLogger.init(this)
        AnalysisTracker.initialize(this, getString(R.string.app_name), AppConfig.channelCode, AppConfig.baseUrl(), AppConfig.UA())
        FirebaseMessaging.getInstance().token.addOnSuccessListener(FcmTokenSaver(this))
        Unicorn.init(this, AppConfig.channelCode, null, GlideImageLoader(this))
        DownloadManager2.start(AppConfig.getI18nDir().absolutePath)
    }

    companion object {
        const val VERSION_CODE = 1
    }
}
