/*
 * Screen for binding a phone number to the account, in two steps: request an SMS code, then submit
 * the phone and code. Clicks on the code chronometer and the submit button both go through
 * onClick, which checks the phone number first. Requests are added to the presenter's own
 * disposables, and results come back through the presenter's two subjects. The activity subscribes
 * to those subjects on the main thread in onCreate and feeds them to showMessage and onBindResult.
 * onDestroy clears both sets of subscriptions.
 */
package com.norleren.comic.app.component.accountcenter.bindphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.comic.data.UserRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.RemoteDataSource
import app.dialog.LoadingDialog
import app.injection.AppProvider
import app.main.observer.bindphone.BindPhoneCountDownListener
import app.presenter.auth.ForwardErrorConsumer
import app.presenter.auth.PhoneBindSuccess
import app.presenter.auth.ResultPresenter
import app.presenter.auth.SmsSendFailure
import app.presenter.auth.SmsSentSuccess
import app.state.Resource
import app.util.ToastUtils
import butterknife.ButterKnife
import com.norleren.comic.app.widget.CountDownChronometer
import com.norleren.comic.remote.model.BindingPhoneModel
import com.dalnetec.i18n.app.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern

class BindPhoneActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * The view fields are lateinit, so they must be assigned in onCreate before any click or
     * result arrives; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mToolbar: Toolbar

    lateinit var mCode: EditText

    lateinit var mPhone: EditText

    lateinit var mChronometer: CountDownChronometer

    lateinit var mButton: Button

    lateinit var loadingDialog: LoadingDialog

    /**
     * Holds only this screen's subscriptions to the presenter subjects; the network calls live in
     * presenter.disposables.
     */
    val disposables = CompositeDisposable()
    lateinit var presenter: ResultPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bind_phone_act)
        ButterKnife.bind(this)
        mToolbar.title = getString(R.string.bind_phone_toolbar_title)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The dialog cannot be cancelled by back or an outside touch, so only showMessage, which
        // every result path reaches, dismisses it.
        loadingDialog = LoadingDialog(this)
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.message = getString(R.string.binding_hint)
        mButton.setOnClickListener(this)
        mChronometer.setOnClickListener(this)
        mChronometer.setOnChronometerTickListener(BindPhoneCountDownListener(this))
        presenter = ResultPresenter(AppProvider.mProviderImpl.userRepository())
        // Subscriptions are made after the presenter exists and are moved to the main thread
        // because they touch views.
        disposables.add(
                presenter.querySubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showMessage)
        )
        disposables.add(
                presenter.resultSubject.asObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onBindResult)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Clearing the presenter's disposables also drops any request still in flight, so no
        // result reaches a destroyed activity.
        presenter.disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        val phone = mPhone.text.toString()
        val code = mCode.text.toString()
        // The pattern needs exactly 11 digits, with 1 first and one of 3, 5, 6, 7, 8 or 9 second:
        // "13812345678" passes, "12812345678" and "1381234567" fail.
        val phonePattern = Pattern.compile("1[356789]\\d{9}")
        if (!phonePattern.matcher(phone).matches()) {
            ToastUtils.hideKeyboard(v)
            showMessage(getString(R.string.bind_phone_number_check))
            return
        }
        // The phone check above runs before this switch, so both the code request and the submit
        // need a valid number.
        when (v.id) {
            R.id.bind_code_chronometer -> {
                presenter.disposables.add(presenter.repository.sendVerifyCode(phone).doOnError(SmsSendFailure(presenter))
                        .subscribe(SmsSentSuccess(presenter)))
                v.isEnabled = false
                // The countdown ends 120 000 ms (two minutes) from now, and the chronometer stays
                // disabled during it.
                mChronometer.time = System.currentTimeMillis() + 1000 * 120
                mChronometer.startCountDown()
            }
            R.id.bind_submit -> {
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.hideKeyboard(v)
                    // A duration of -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(v, getString(R.string.bind_phone_code_check), -1).show()
                    return
                }
                loadingDialog.show()
                // send the binding request straight to the remote API and report back through the presenter
                val repository = presenter.repository as UserRepository
                val remote = repository.factory.remote as RemoteDataSource
                // ignoreElement drops the response body, so success is reported only as
                // completion.
                val completable = remote.provider.getApiService().bindPhone(BindingPhoneModel(phone, code))
                        .compose(ErrorHandlingTransformer)
                        .ignoreElement()
                presenter.disposables.add(completable.doOnError(ForwardErrorConsumer(presenter)).subscribe(PhoneBindSuccess(presenter)))
            }
            else -> {
            }
        }
    }

    fun showMessage(message: String?) {
        loadingDialog.dismiss()
        // A null message still shows a snackbar, with empty text.
        Snackbar.make(window.decorView, message ?: "", -1).show()
    }

    fun onBindResult(resource: Resource<*>?) {
        // The !! throws on a null resource. When the state is the enum's second constant the
        // screen finishes, and the message is still shown.
        if (resource!!.state.ordinal == 1) {
            finish()
        }
        showMessage(resource.message)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }
}
