/*
 * A frame layout that moves the children declared in XML into one content container and lays a
 * status panel over it. The panel is inflated from layout_state_view and can show a loading state,
 * an empty state, an error state with a retry button, or the content. The constructor inflates the
 * panel and applies the icon, hint and colour from XML. Then onFinishInflate builds the content
 * container, attaches the panel, wires up retry and applies the starting status. setStatus hides
 * everything and then shows only the views for the chosen state.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.content.ContextCompat
import com.dalnetec.i18n.app.R
import app.util.ToastUtils

class StateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var retryListener: View.OnClickListener? = null
    private val mImageView by lazy { mStatusLayout.findViewById<ImageView>(R.id.state_image)!! }
    private val mProgress by lazy { mStatusLayout.findViewById<ContentLoadingProgressBar>(R.id.state_progress)!! }
    private val mHint by lazy { mStatusLayout.findViewById<TextView>(R.id.state_hint)!! }
    private val mRetry by lazy { mStatusLayout.findViewById<Button>(R.id.state_retry)!! }
    /**
     * The panel is inflated without a parent and only becomes a child in onFinishInflate.
     */
    private val mStatusLayout by lazy { LayoutInflater.from(context).inflate(R.layout.layout_state_view, null) as ConstraintLayout }
    /**
     * The starting value comes from styled attribute index 3, which defaults to 0 (loading).
     */
    private var status = 0
    val statusLayout: ConstraintLayout get() = mStatusLayout

    /**
     * 0: loading, 1: empty, 2: error, anything else: content.
     */
    private fun setStatus(state: Int) {
        status = state
        // After onFinishInflate, child 0 is the content container.
        ToastUtils.hideView(getChildAt(0))
        mProgress.hide()
        ToastUtils.hideView(mHint)
        ToastUtils.hideView(mRetry)
        ToastUtils.hideView(mImageView)
        when (state) {
            0 -> {
                ToastUtils.showView(mProgress)
                ToastUtils.showView(mHint)
            }
            1 -> {
                ToastUtils.showView(mImageView)
                ToastUtils.showView(mHint)
            }
            2 -> {
                ToastUtils.showView(mImageView)
                ToastUtils.showView(mHint)
                ToastUtils.showView(mRetry)
            }
            else -> ToastUtils.showView(getChildAt(0))
        }
    }

    fun showEmpty(id: Int, hint: CharSequence) {
        showEmpty(ContextCompat.getDrawable(context, id), hint)
    }

    fun showError(id: Int, hint: CharSequence) {
        showError(ContextCompat.getDrawable(context, id), hint)
    }

    /**
     * 展示错误状态
     */
    fun showError(icon: Drawable?, hint: CharSequence) {
        // Visibility is only switched when the state changes, but the icon and hint are updated on
        // every call.
        if (status != 2) setStatus(2)
        mImageView.setImageDrawable(icon)
        mHint.text = hint
    }

    /**
     * 展示空布局状态
     */
    fun showEmpty(icon: Drawable?, hint: CharSequence) {
        if (status != 1) setStatus(1)
        mImageView.setImageDrawable(icon)
        mHint.text = hint
    }

    /**
     * 展示正在加载的状态
     */
    fun showLoading(hint: CharSequence) {
        if (status != 0) setStatus(0)
        mHint.text = hint
    }

    /**
     * 展示内容状态
     */
    fun showContent() {
        // 3 is any value outside 0 to 2, so it reaches the content branch of setStatus.
        if (status != 3) setStatus(3)
    }

    fun getStatus(): Int = status

    override fun onFinishInflate() {
        super.onFinishInflate()
        val contentLayout = FrameLayout(context)
        //将xml中定义的内容布局添加到代码中创建的容器中；
        for (i in 0 until childCount) {
            val child = getChildAt(0)
            this.removeView(child)
            contentLayout.addView(child)
        }
        removeAllViews()
        // Added first, the container is child 0 for setStatus, and the panel added after it draws
        // on top.
        addView(contentLayout)

        //创建不同状态的容器；

        ConstraintLayout(context)

        addView(mStatusLayout)
        //给重试按钮设置点击事件
        mRetry.setOnClickListener { retryListener?.onClick(it) }
        setStatus(status)
    }

    fun setOnRetryListener(l: OnClickListener?) {
        retryListener = l
    }

    companion object {
        @JvmStatic
        fun retryListenerOf(view: StateView): View.OnClickListener? = view.retryListener
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        status = ta.getInt(3, 0)
        val iconDrawable = ta.getDrawable(1)
        val iconHint = ta.getText(2)
        val iconHintColor = ta.getColor(0, Color.DKGRAY)
        // Touching mImageView here forces the lazy panel to inflate while the view is being built.
        mImageView.setImageDrawable(iconDrawable);
        mHint.text = iconHint
        mHint.setTextColor(iconHintColor)
        ta.recycle();
    }
}
