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
import b.w.V
import com.dalnetec.i18n.app.R
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import d.l.a.b.e.c.a.c_2
import i.b.b.b_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import unnamed.CommentCounterConsumer
import unnamed.CommentInputConsumer

class CommentEditDialog
/**
 * @param dialogType  1:comment,2:reply
 */
constructor(context: Context, private val dialogType: Int) :
        Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    var targetId: Int = 0
    private val closeView: View by c_2.a(this, R.id.comment_edit_close)
    internal val submitView: View by c_2.a(this, R.id.comment_edit_submit)
    internal val inputView: EditText by c_2.a(this, R.id.comment_edit_input)
    internal val countView: TextView by c_2.a(this, R.id.comment_edit_count)
    // Built on first access, giving each dialog its own presenter and its own presenter
    // disposables.
    internal val viewModel: CommentPresenter by lazy(CommentRepositoryInitializer)

    private val disposables = b_2()

    var pageType: Int = 0

    // Sets pageType and targetId before show(), so onCreate sees them on the first show.
    fun showDialog(pageType: Int, targetId: Int) {
        this.pageType = pageType
        this.targetId = targetId
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_edit)

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height at the
        // bottom of the screen.
        window!!.setLayout(-1, -2)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Keeps the keyboard up and resizes the window so the input stays above it.
        window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Back presses and outside taps cannot close the dialog; only the close view or a result
        // can.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        c_2.a(closeView)
                .b(DismissWithUnitConsumer(this)).k()

        // The submitted text is trimmed first, and the predicate passes only text of at least 20
        // characters.
        c_2.a(submitView)
                .b(400, TimeUnit.MILLISECONDS)
                .d(Function {
                    inputView.text.toString().trim()
                })
                .b(CommentInputConsumer(0, this))
                .a(Predicate { text -> text.length >= 20 })
                .b(CommentInputConsumer(1, this))
                .d(CommentInputConsumer(2, this))

        inputView.afterTextChangeEvents()
                .b(CommentCounterConsumer(0, this))
                .a(Predicate { event -> event.editable?.length ?: 0 > 500 })
                .b(CommentCounterConsumer(1, this))
                .k()

        val disposable3 = viewModel.commentsSubject
                .g()
                .a(AndroidSchedulers.mainThread())
                .b(EnableButtonsConsumer(this))
                .d(Consumer {
                    dispatchResult(it)
                })

        disposables.b(disposable3)
    }

    // The presenter belongs to this dialog alone, so its disposables are handled here together
    // with the dialog's.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.disposables.a()
        disposables.a()
    }

    // Every result ends in dismiss(); states other than ERROR and SUCCESS close the dialog without
    // a message.
    private fun dispatchResult(it: Resource<String>) {
        when (it.state) {
            ResourceStatus.ERROR -> {
                V.a(context, it.message)
            }
            ResourceStatus.SUCCESS -> {
                V.a(context, context.getString(R.string.comment_success))
            }
        }
        dismiss()
    }

    internal fun showTextRuleError() {
        V.a(context, context.getString(R.string.comment_text_rule_error))
    }

    // The factories fix dialogType to 1 for a comment and 2 for a reply.
    companion object {
        @JvmStatic fun newCommentDialog(context: Context): CommentEditDialog = CommentEditDialog(context, 1)
        @JvmStatic fun newReplyDialog(context: Context): CommentEditDialog = CommentEditDialog(context, 2)
    }

}
