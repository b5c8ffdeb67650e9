/*
 * Runs the launch screen: onCreate does one-time startup work, and onStart routes to the next
 * activity once WRITE_EXTERNAL_STORAGE is granted. The startup work schedules the bookshelf
 * recommendation job while the intro counter is below 2, refreshes a cached auth token in the
 * background, and starts the act fetcher job once two hours have passed since the last fetch.
 * Routing opens SelectChannelActivity while the gender preference is 0, otherwise MainActivity,
 * and then finishes the splash. If the permission is already granted, the route is posted after
 * 1500 ms and cancelled in onStop. A grant from the permission prompt routes after 300 ms instead.
 */
package com.norleren.comic.app.component.splash

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.fiery.SelectChannelActivity
import com.dalnetec.i18n.app.R
import app.cache.repository.CacheRepository
import app.comic.core.network.RemoteDataSourceImpl
import app.comic.core.network.ResetTokenMapper
import app.comic.core.network.ResetTokenResultConsumer
import app.comic.core.network.transformException
import app.comic.core.repository.AuthorizationCacheConsumer
import app.data.mapper.AuthorizationInfoMapper
import app.comic.core.repository.AuthorizationSaveConsumer
import app.comic.data.UserFromEntityReference
import app.comic.data.UserSaveConsumer
import app.comic.core.repository.mapper.UserEventMapper
import app.injection.AppProvider
import app.job.showActFetcherJob
import app.job.showBookshelfRecommendJob
import app.reader.util.ReaderPrefs
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

class SplashActivity : AppCompatActivity() {

    private var routeRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this activity is not the root of its task, another activity already sits below it.
        // The splash then closes without doing any startup work.
        if (!isTaskRoot) {
            finish()
            return
        }
        setContentView(R.layout.splash_act)

        val userRepository = AppProvider.mProviderImpl.getUserRepository()
        val disposables = CompositeDisposable()

        // IMMERSIVE_STICKY needs API 19. The same flags are set again in onWindowFocusChanged
        // because the system can clear them while the window lacks focus.
        if(Build.VERSION.SDK_INT >= 19) {
            //全屏
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }

        val sharePreferences = getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE)
        // The counter defaults to 0. The only value this class writes is 2, set when MainActivity
        // is opened from a launcher intent, so the job is scheduled on every launch until then.
        val needIntro = sharePreferences.getInt("startNeedIntro", 0)

        if (needIntro < 2) {
            showBookshelfRecommendJob();
        }

        // With no cached token, nothing is sent. Otherwise the old token is exchanged through the
        // API, and each doOnSuccess hands one stage of the result to its consumer in the order
        // shown, ending with the mapped user. The first failure skips the remaining stages and is
        // only printed by the error callback.
        val refreshTokenDisposable = if ((userRepository.factory.cache() as CacheRepository).getToken().isEmpty()) {
            Completable.complete()
        } else {
            val remote = userRepository.factory.remote() as RemoteDataSourceImpl
            remote.provider.getApiService()
                .resetOldToken((userRepository.factory.cache() as CacheRepository).getToken())
                .doOnSuccess(ResetTokenResultConsumer(remote))
                .map(ResetTokenMapper)
                .compose(transformException())
                .doOnSuccess(AuthorizationSaveConsumer(userRepository))
                .map(AuthorizationInfoMapper)
                .doOnSuccess(AuthorizationCacheConsumer(userRepository))
                .map(UserFromEntityReference(UserEventMapper.instance))
                .doOnSuccess(UserSaveConsumer(userRepository))
                .observeOn(userRepository.factory.remote.observeScheduler).ignoreElement()
        }.subscribe({ }, Throwable::printStackTrace)

        disposables.add(refreshTokenDisposable)

        val now = System.currentTimeMillis()

        //Default 2.h
        val last_fetch_act_time = ReaderPrefs.mPreferences.getLong("last_fetch_acts_time", 0)
        // 3600 * 1000 * 2 = 7,200,000 ms, which is two hours. With no stored time the default 0
        // makes the difference huge, so the first launch always resets the flags and schedules the
        // fetch.
        if(now - last_fetch_act_time >= 3600 * 1000 * 2) {
            ReaderPrefs.resetFlags()
            showActFetcherJob()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result means the request was interrupted, so nothing is routed and no dialog is
        // shown.
        if(grantResults.size == 0) {
            return
        }
        // Only index 0 is read because just one permission is requested.
        if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // This routing is the same as the runnable built in onStart, but it is posted after
            // 300 ms.
            window.decorView.postDelayed({
                val gender = ReaderPrefs.mPreferences.getInt("gender", 0)
                if (gender == 0) {
                    val intent = Intent(this@SplashActivity, SelectChannelActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    val sharePreferences = getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE)
                    val needIntro = sharePreferences.getInt("startNeedIntro", 0)
                    if (needIntro != 2) {
                        val startIntent = getIntent()
                        if (startIntent != null) {
                            val action = startIntent.getAction()
                            if (Intent.ACTION_MAIN == action && (startIntent.hasCategory(Intent.CATEGORY_LAUNCHER) ||
                                            startIntent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER))) {
                                sharePreferences.edit().putInt("startNeedIntro", 2).apply()
                            }
                        }
                    }
                }
                finish()
            }, 300)

        } else {
            val dialog = AlertDialog.Builder(this)
                    .setMessage(getString(R.string.splash_permission_hint_secondary))
                    .setTitle(getString(R.string.splash_permission_hint_title))
                    .setPositiveButton(getString(R.string.splash_open_permission),
                            { _, _ ->
                                if (this@SplashActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    requestPermissions(
                                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            1
                                    )
                                } else {
                                    val i = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val packageURI = Uri.parse(String.format("package:%s", getPackageName()))
                                    i.setData(packageURI)
                                    this@SplashActivity.startActivity(i)
                                }
                            })
                    .setOnCancelListener(
                            {
                                // Cancelling the dialog closes the splash without routing.
                                this@SplashActivity.finish()
                            })
                    .create()
            dialog.show()
        }
    }

    /**
     * Reapplies the immersive flags from onCreate whenever focus changes, for example after a
     * permission dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(Build.VERSION.SDK_INT >= 19) {
            val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            window.decorView.systemUiVisibility = uiOptions
        }
    }

    public override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so returning from the settings page
        // checks the permission again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A rationale dialog comes first when the system reports an earlier refusal;
                // otherwise the request is made directly. Either way, the answer arrives in
                // onRequestPermissionsResult, which does not check request code 1.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val dialog = AlertDialog.Builder(this)
                            .setMessage(getString(R.string.splash_permission_hint))
                            .setTitle(getString(R.string.splash_permission_hint_title))
                            .setPositiveButton(getString(R.string.splash_open_permission),
                                    { _, _ ->
                                        requestPermissions(
                                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                1
                                        )
                                    })
                            .setOnCancelListener(
                                    {
                                        this@SplashActivity.finish()
                                    })
                            .create()
                    dialog.show()
                } else {

                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                }
            }
        } else {
            val route = Runnable {
                // A gender value still at its default 0 sends the user to SelectChannelActivity.
                val gender = ReaderPrefs.mPreferences.getInt("gender", 0)
                if (gender == 0) {
                    val intent = Intent(this@SplashActivity, SelectChannelActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    val sharePreferences = getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE)
                    val needIntro = sharePreferences.getInt("startNeedIntro", 0)
                    if (needIntro != 2) {
                        val startIntent = getIntent()
                        if (startIntent != null) {
                            val action = startIntent.getAction()
                            // Only an ACTION_MAIN intent with the LAUNCHER or LEANBACK_LAUNCHER
                            // category sets the counter to 2. Other entry intents leave it
                            // unchanged, so the recommendation job keeps being scheduled.
                            if (Intent.ACTION_MAIN == action && (startIntent.hasCategory(Intent.CATEGORY_LAUNCHER) ||
                                            startIntent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER))) {
                                sharePreferences.edit().putInt("startNeedIntro", 2).apply()
                            }
                        }
                    }
                }
                finish()
            }
            // The runnable is kept so onStop can cancel it. If the splash stops before 1500 ms
            // pass, routing is dropped, and onStart posts a fresh route when the screen is visible
            // again.
            routeRunnable = route
            window.decorView.postDelayed(route, 1500)
        }
    }

    /**
     * Back is ignored, so the splash closes only through the finish() calls in this class.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onStop() {
        super.onStop()
        // This removes a pending 1500 ms route. Clearing the field keeps a later onStop from
        // removing a stale runnable.
        routeRunnable?.let { window.decorView.removeCallbacks(it) }
        routeRunnable = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
