/*
 * Screen for resetting a password with an SMS code: request a code for a phone, then submit the
 * phone, new password and code. Unless the intent carries "reset" set to true, onCreate asks the
 * repository for the current user. That user arrives through the presenter's user subject, and if
 * it has a phone the number is masked and the phone field is locked. onClick then uses the stored
 * full number in place of the field text. Requests go into presenter.disposables, and results come
 * back on the message and result subjects, which this activity subscribes to on the main thread. A
 * successful reset restarts MainActivity in a new task.
 */
package com.norleren.comic.app.component.accountcenter.changepwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.comic.data.ResetConsumer
import app.comic.data.UserRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.RemoteDataSource
import app.data.mapper.ResetPasswordMapper
import app.dialog.LoadingDialog
import app.injection.AppProvider
import app.main.observer.changepwd.ChangePassCountDownListener
import app.model.User
import app.presenter.auth.ForwardErrorMessageConsumer
import app.presenter.auth.ForwardUserToSubjectConsumer
import app.presenter.auth.NotificationPresenter
import app.presenter.auth.PasswordResetSuccess
import app.presenter.auth.PrintErrorMessageLog
import app.presenter.auth.ResetSmsFailure
import app.presenter.auth.ResetSmsSuccess
import app.state.Resource
import app.util.ToastUtils
import butterknife.ButterKnife
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.widget.CountDownChronometer
import com.dalnetec.i18n.app.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern

class ChangePassActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mToolbar: Toolbar

    lateinit var mPhone: EditText

    lateinit var mPassword: EditText

    lateinit var mPasswordToggle: ImageView

    lateinit var mCode: EditText

    lateinit var mChronometer: CountDownChronometer

    lateinit var mButton: Button

    /**
     * Starts false, matching the masked text the password field begins with; onPasswordToggle
     * flips it.
     */
    var passwordVisible = false

    lateinit var loadingDialog: LoadingDialog

    val disposables = CompositeDisposable()
    lateinit var presenter: NotificationPresenter
    /**
     * The full phone of the loaded user, used in requests in place of the masked field text; it
     * stays null when no user with a phone was loaded.
     */
    var savedPhone: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_pass_act)
        ButterKnife.bind(this)
        val reset = intent.getBooleanExtra("reset", false)
        mToolbar.title = getString(R.string.pwd_reset)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        loadingDialog = LoadingDialog(this)
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        // An empty message, so the dialog shows without text.
        loadingDialog.message = ""
        mButton.setOnClickListener(this)
        mChronometer.setOnClickListener(this)
        mChronometer.setOnChronometerTickListener(ChangePassCountDownListener(this))
        presenter = NotificationPresenter(AppProvider.mProviderImpl.userRepository())
        // Cleared before the first subscription, so the presenter starts with no earlier requests.
        presenter.disposables.clear()
        // With "reset" true the user is never observed, so the phone field stays editable and
        // savedPhone stays null.
        if (!reset) {
            val subscription = presenter.repository.observeUser()
                    .doOnError(PrintErrorMessageLog)
                    .subscribe(ForwardUserToSubjectConsumer(presenter))
            presenter.disposables.add(subscription)
        }
        // Inside run, this is the CompositeDisposable, so the method references must name the
        // activity explicitly.
        disposables.run {
            add(presenter.messageSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this@ChangePassActivity::showMessage))
            add(presenter.resultSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this@ChangePassActivity::onResetResult))
            add(presenter.userSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this@ChangePassActivity::onUserInfoLoaded))
        }
    }

    override fun onDestroy() {
        // Dismissed before the activity is torn down so the dialog is not left attached to a
        // destroyed window.
        loadingDialog.dismiss()
        super.onDestroy()
        presenter.disposables.clear()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        val phone = mPhone.text.toString()
        // The trim removes spaces and control characters at both ends before the length check.
        val password = mPassword.text.toString().trim { it <= ' ' }
        val code = mCode.text.toString()
        val phonePattern = Pattern.compile("1[356789]\\d{9}")
        // a disabled phone field holds the masked number of the logged-in user
        if (!mPhone.isEnabled || phonePattern.matcher(phone).matches()) {
            // For example, with savedPhone "13812345678" and the field showing "138****5678",
            // requests use "13812345678"; with savedPhone null or empty, the typed text is used.
            val operatePhone = if (TextUtils.isEmpty(savedPhone)) phone else savedPhone!!
            when (v.id) {
                R.id.change_code_chronometer -> {
                    presenter.disposables.add(
                            presenter.repository.sendVerifyCode(operatePhone)
                                    .doOnError(ResetSmsFailure(presenter))
                                    .subscribe(ResetSmsSuccess(presenter)))
                    v.isEnabled = false
                    // The countdown ends 120 000 ms from now, and the chronometer stays disabled
                    // while it runs.
                    mChronometer.time = System.currentTimeMillis() + 1000 * 120
                    mChronometer.startCountDown()
                }
                R.id.change_submit -> {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.hideKeyboard(v)
                        showMessage(getString(R.string.bind_phone_code_check))
                        return
                    }
                    // Six characters is the minimum after trimming, so "  abc12  " (five
                    // characters once trimmed) is rejected.
                    if (TextUtils.isEmpty(password) || password.length < 6) {
                        ToastUtils.hideKeyboard(v)
                        showMessage(getString(R.string.pwd_check))
                        return
                    }
                    loadingDialog.show()
                    // send the reset request straight to the remote API and report back through the presenter
                    val repository = presenter.repository as UserRepository
                    val remote = repository.factory.remote as RemoteDataSource
                    val single = remote.provider.getApiService().resetPass(operatePhone, password, code)
                            .map(ResetPasswordMapper(remote))
                            .compose(ErrorHandlingTransformer)
                    // Work runs on the remote's subscribe scheduler and results are delivered on
                    // its observe scheduler. ResetConsumer sees the mapped value before
                    // ignoreElement drops it.
                    val completable = single.subscribeOn(repository.factory.remote.subscribeScheduler)
                            .doOnSuccess(ResetConsumer<Any>(repository))
                            .observeOn(repository.factory.remote.observeScheduler)
                            .ignoreElement()
                    presenter.disposables.add(completable.doOnError(ForwardErrorMessageConsumer(presenter))
                            .subscribe(PasswordResetSuccess(presenter)))
                }
                else -> {
                }
            }
        } else {
            ToastUtils.hideKeyboard(v)
            showMessage(getString(R.string.bind_phone_number_check))
        }
    }

    /**
     * Each call swaps between hidden and plain text. The first call shows the password, because
     * passwordVisible starts false.
     */
    fun onPasswordToggle(v: View) {
        if (passwordVisible) {
            mPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
        } else {
            mPassword.transformationMethod = null
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible)
        }
        passwordVisible = !passwordVisible
    }

    fun onUserInfoLoaded(user: User?) {
        if (user != null && !TextUtils.isEmpty(user.phone)) {
            savedPhone = user.phone
            // Keeps characters 0 to 2 and from 7 onward: "13812345678" becomes "138****5678". A
            // phone shorter than 7 characters makes substring throw.
            val concealPhone = TextUtils.concat(user.phone.substring(0, 3), "****", user.phone.substring(7))
            mPhone.setText(concealPhone)
            mPhone.isEnabled = false
            // The phone is now fixed, so focus moves on to the password.
            mPassword.requestFocus()
        } else {
            mPhone.setText("")
            mPhone.isEnabled = true
        }
    }

    fun navigateToMainAfterReset() {
        ToastUtils.showToast(applicationContext, getString(R.string.pwd_reset_login) as CharSequence)
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back cannot return to this
        // screen or the ones before it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    fun onResetResult(resource: Resource<*>?) {
        // The !! throws on a null resource. On the enum's second state the app navigates away, and
        // the message is still shown afterward.
        if (resource!!.state.ordinal == 1) {
            navigateToMainAfterReset()
        }
        showMessage(resource.message)
    }

    fun showMessage(message: String?) {
        // Every message also ends the loading state, for errors and successes alike.
        loadingDialog.dismiss()
        Snackbar.make(window.decorView, message ?: "", -1).show()
    }

    companion object {
        /** The signed-in user's password change, by a code texted to the user's phone (user info). */
        @JvmStatic
        fun start(context: Context) {
            // No "reset" extra is added, so onCreate reads false and loads the signed-in user's
            // phone.
            context.startActivity(Intent(context, ChangePassActivity::class.java))
        }
    }
}
