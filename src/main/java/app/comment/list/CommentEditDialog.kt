/*
 * Bottom-anchored, non-cancelable dialog for writing a comment or reply. showDialog stores the
 * page type and target id, then shows the dialog, and onCreate wires three streams. Submit clicks
 * are throttled, turned into the trimmed input text, and passed on only when that text has at
 * least 20 characters. Text changes feed a counter stream that takes an extra step past 500
 * characters. Presenter results arrive on the main thread, where dispatchResult toasts and
 * dismisses, and detaching clears both the presenter's and the dialog's disposables.
 */
package app.comment.list

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.comment.presenter.CommentPresenter
import app.state.Resource
import app.state.ResourceStatus
import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.util.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import unnamed.CommentCounterConsumer
import unnamed.CommentInputConsumer
import com.jakewharton.rxbinding3.view.clicks

class CommentEditDialog
/**
 * @param dialogType  1:comment,2:reply
 */
constructor(context: Context, val dialogType: Int) :
        Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    // Set by showDialog before show(); stays 0 until then.
    var targetId: Int = 0
    private val closeView: View by ImageLoader.bindView(this, R.id.comment_edit_close)
    val submitView: View by ImageLoader.bindView(this, R.id.comment_edit_submit)
    val inputView: EditText by ImageLoader.bindView(this, R.id.comment_edit_input)
    internal val countView: TextView by ImageLoader.bindView(this, R.id.comment_edit_count)
    // Built on first access by CommentRepositoryInitializer, wrapping AppProvider's comment
    // repository.
    internal val viewModel: CommentPresenter by lazy(CommentRepositoryInitializer)

    private val disposables = CompositeDisposable()

    var pageType: Int = 0

    // Both fields are assigned before show(), so anything reading them through getBookId or
    // getChapterId after showing sees the new values.
    fun showDialog(pageType: Int, targetId: Int) {
        this.pageType = pageType
        this.targetId = targetId
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_edit)

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and only as
        // tall as its content, pinned to the bottom edge.
        window!!.setLayout(-1, -2)
        window!!.setGravity(Gravity.BOTTOM)
        // Clearing FLAG_FULLSCREEN keeps the status bar visible. ADJUST_RESIZE with an
        // always-visible keyboard lets the window shrink so the bottom-anchored input stays above
        // the keyboard.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Back presses and outside touches never close the dialog; dispatchResult's dismiss() is
        // one shown way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        closeView.clicks()
                .doOnNext(DismissWithUnitConsumer<Unit>(this)).subscribe()

        // throttleFirst keeps the first click and drops others for 400 ms, so clicks at 0, 150 and
        // 450 ms give two submissions. CommentInputConsumer(0) sees every trimmed text, while the
        // later two see only texts of 20 or more characters; "  short text  " trims to 10 and
        // stops at the filter.
        submitView.clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(Function {
                    inputView.text.toString().trim()
                })
                .doOnNext(CommentInputConsumer(0, this))
                .filter(Predicate { text -> text.length >= 20 })
                .doOnNext(CommentInputConsumer(1, this))
                .subscribe(CommentInputConsumer(2, this))

        // Every change reaches CommentCounterConsumer(0). Only an editable longer than 500
        // characters also reaches CommentCounterConsumer(1); a null editable counts as 0.
        inputView.afterTextChangeEvents()
                .doOnNext(CommentCounterConsumer(0, this))
                .filter(Predicate { event -> event.editable?.length ?: 0 > 500 })
                .doOnNext(CommentCounterConsumer(1, this))
                .subscribe()

        // observeOn moves emissions to the main thread because dispatchResult shows toasts and
        // dismisses. EnableButtonsConsumer sees each Resource before it is dispatched.
        val disposable3 = viewModel.commentsSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(EnableButtonsConsumer<Resource<String>>(this))
                .subscribe(Consumer {
                    dispatchResult(it)
                })

        disposables.add(disposable3)
    }

    // clear() disposes the current subscriptions but leaves both composites able to accept new
    // ones.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.disposables.clear()
        disposables.clear()
    }

    // Any state other than ERROR or SUCCESS shows no toast, yet every emission ends in dismiss(),
    // so the first result of any kind closes the dialog.
    private fun dispatchResult(it: Resource<String>) {
        when (it.state) {
            ResourceStatus.ERROR -> {
                ToastUtils.showToast(context, it.message)
            }
            ResourceStatus.SUCCESS -> {
                ToastUtils.showToast(context, context.getString(R.string.comment_success))
            }
            else -> {
            }
        }
        dismiss()
    }

    internal fun showTextRuleError() {
        ToastUtils.showToast(context, context.getString(R.string.comment_text_rule_error))
    }

    companion object {
        @JvmStatic fun newCommentDialog(context: Context): CommentEditDialog = CommentEditDialog(context, 1)
        @JvmStatic fun newReplyDialog(context: Context): CommentEditDialog = CommentEditDialog(context, 2)

        // Accessors for the input and counter consumers; showDialog keeps the book id in pageType
        // and the chapter id in targetId.
        @JvmStatic fun getInputView(dialog: CommentEditDialog): EditText = dialog.inputView
        @JvmStatic fun getSubmitView(dialog: CommentEditDialog): View = dialog.submitView
        @JvmStatic fun getCounterView(dialog: CommentEditDialog): TextView = dialog.countView
        @JvmStatic fun showInvalidInput(dialog: CommentEditDialog) = dialog.showTextRuleError()
        @JvmStatic fun getPresenter(dialog: CommentEditDialog): CommentPresenter = dialog.viewModel
        @JvmStatic fun getBookId(dialog: CommentEditDialog): Int = dialog.pageType
        @JvmStatic fun getChapterId(dialog: CommentEditDialog): Int = dialog.targetId
    }

}
