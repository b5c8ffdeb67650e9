/*
 * Shows and saves the user's settings: it opens other setting screens, picks the reader's flip
 * animation, shows and clears the comic and book caches, and checks for a new version. onCreate
 * binds the views with ButterKnife first, then wires each listener and starts both cache size
 * loads. Each cache presenter's result streams into its own text view. The update check runs the
 * remote reply through error handling and two mappers into an UpdateInfo, then compares that with
 * the installed version. onDestroy disposes the activity's subscriptions and both presenters'
 * subscriptions.
 */
package com.norleren.comic.app.component.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.cache.size.CachePresenter
import app.comic.data.VipInfoMapper
import app.core.TranslationMode
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.VersionMapper
import app.injection.AppProvider
import app.model.UpdateInfo
import app.reader.util.ReaderPrefs
import app.tag.TagO
import app.util.ToastUtils
import butterknife.ButterKnife
import com.dalnetec.i18n.app.R
import com.evernote.android.job.JobRequest
import com.norleren.comic.app.component.setting.sensitive.SensitiveSettingActivity
import com.norleren.comic.remote.model.VersionModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * The settings opened from the account tab: auto subscribe, the sensitive-content list, the page
 * flip animation, the comic image and book caches (size and clear), the update check and the about
 * page. SettingActivity_ViewBinding (through ButterKnife.bind) fills the views.
 */
class SettingActivity : AppCompatActivity() {

    /**
     * ButterKnife.bind in onCreate sets these; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mToolbar: Toolbar
    lateinit var mAbout: View
    lateinit var mAutoSubscribe: View
    lateinit var mFlipAnimation: View
    lateinit var mClearImageCache: View
    lateinit var mClearBookCahce: View
    lateinit var mUpdate: View
    lateinit var mReceivePush: SwitchCompat
    lateinit var mCheckUpdateProgress: ProgressBar
    lateinit var mImageCacheSize: TextView
    lateinit var mBookCacheSize: TextView
    lateinit var mExperimentReader: SwitchCompat
    lateinit var mAutoSensitive: View

    /**
     * Holds only the update check's subscription; each cache presenter keeps its own set.
     */
    private val disposables = CompositeDisposable()

    // One presenter a cache: nameState carries the loaded size, pathState the size left after a clear.
    private val imageCache by lazy { CachePresenter(AppProvider.mProviderImpl.mSystemRepository as TagO) }
    /**
     * Both presenters wrap the same repository; they differ only in the directory passed to them
     * in onCreate.
     */
    private val bookCache by lazy { CachePresenter(AppProvider.mProviderImpl.mSystemRepository as TagO) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_act)
        // Must come before any use of the m-prefixed views below.
        ButterKnife.bind(this)

        mToolbar.setNavigationIcon(R.drawable.ic_back)
        mToolbar.setTitle(R.string.setting_title)
        setSupportActionBar(mToolbar)
        // The up arrow's tap reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mAbout.setOnClickListener { AboutActivity.start(this) }
        mAutoSubscribe.setOnClickListener { SubscribeSettingActivity.start(this) }
        mAutoSensitive.setOnClickListener { SensitiveSettingActivity.start(this) }
        // Sets the label from the saved preference before any choice is made.
        showFlipAnimation()
        mFlipAnimation.setOnClickListener { chooseFlipAnimation() }

        val storage = AppProvider.mProviderImpl.dataComponent.cache.provider
        // Made here when missing (a new install), so their sizes read 0 rather than failing.
        val comicDir = File(storage.getComicDir()).apply { mkdirs() }
        val bookDir = File(storage.getBookDir()).apply { mkdirs() }
        // Subscribed before loadSize, so the view can receive the first size the presenter emits.
        showSize(imageCache, mImageCacheSize)
        showSize(bookCache, mBookCacheSize)
        imageCache.loadSize(comicDir)
        bookCache.loadSize(bookDir)
        // The clear reuses the directory made above, and the result lands on the same text view
        // through showSize.
        mClearImageCache.setOnClickListener { imageCache.deleteCache(comicDir) }
        mClearBookCahce.setOnClickListener { bookCache.deleteCache(bookDir) }
        mUpdate.setOnClickListener { checkUpdate() }
    }

    /**
     * Merging the two states lets both a load and a clear update one text view, on the main
     * thread; the subscription joins the presenter's own disposables, which onDestroy disposes.
     */
    private fun showSize(presenter: CachePresenter, view: TextView) {
        presenter.disposables.add(Observable.merge(presenter.nameState.asObservable, presenter.pathState.asObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.text = it })
    }

    /**
     * The array index is the value stored under flip_animation, so 0 is overlay, 1 slide and 2
     * vertical.
     */
    private fun flipNames() = arrayOf(getString(R.string.reader_flip_overlay),
        getString(R.string.reader_flip_slide), getString(R.string.reader_flip_vertical))

    private fun showFlipAnimation() {
        // The stored int is used directly as the index, so it has to stay within 0..2.
        findViewById<TextView>(R.id.setting_flip_value).text =
            flipNames()[ReaderPrefs.mPreferences.getInt("flip_animation", 0)]
    }

    private fun chooseFlipAnimation() {
        AlertDialog.Builder(this)
            .setSingleChoiceItems(flipNames(), ReaderPrefs.mPreferences.getInt("flip_animation", 0)) { dialog, which ->
                ReaderPrefs.editPreferences(TranslationMode.values()[which])
                // Reads the preference again, so the label shows what was actually stored.
                showFlipAnimation()
                dialog.dismiss()
            }
            .show()
    }

    // v1/version.check; a newer version is offered for download by the package_download job.
    private fun checkUpdate() {
        // The progress bar is hidden again in showUpdate on success and in the error lambda on
        // failure.
        mCheckUpdateProgress.visibility = View.VISIBLE
        val remote = AppProvider.mProviderImpl.dataComponent.remote
        // Added to disposables, so a reply that arrives after onDestroy is dropped.
        disposables.add(remote.provider.getApiService().getUpdateInfo()
            .compose<VersionModel>(ErrorHandlingTransformer)
            .map(VersionMapper)
            .map(VipInfoMapper)
            .compose(remote.singleSchedulers())
            .subscribe(this::showUpdate) {
                mCheckUpdateProgress.visibility = View.GONE
                // A failure with no message shows the generic update-failed text.
                ToastUtils.showToast(this, it.message ?: getString(R.string.setting_update_failed))
            })
    }

    private fun showUpdate(info: UpdateInfo) {
        mCheckUpdateProgress.visibility = View.GONE
        @Suppress("DEPRECATION")
        if (info.versionCode <= packageManager.getPackageInfo(packageName, 0).versionCode) {
            ToastUtils.showToast(this, getString(R.string.setting_update_latest))
            return
        }
        AlertDialog.Builder(this)
            .setTitle(info.versionName)
            .setMessage(info.note)
            .setNegativeButton(R.string.download_think_about_hint, null)
            .setPositiveButton(R.string.setting_update_download) { _, _ ->
                val extras = Bundle()
                extras.putString("url", info.url)
                extras.putString("hash", info.hash)
                // The download job gets the file's url and hash as extras, and startNow runs it at
                // once.
                JobRequest.Builder("package_download").setTransientExtras(extras).startNow().build().schedule()
            }
            .show()
    }

    // app.setting.listener.SettingActionRunnable ends in a throw after this call: it never returns.
    fun runPendingAction(): Nothing = throw NotImplementedError()

    override fun onDestroy() {
        super.onDestroy()
        // Disposing all three sets stops pending size or update callbacks from touching this
        // screen's views.
        disposables.dispose()
        imageCache.disposables.dispose()
        bookCache.disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Treats the up arrow as back, and still falls through to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Takes no extras; the screen reads its state from preferences and repositories.
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
