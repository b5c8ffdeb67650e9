/*
 * Shows a bottom-anchored, non-cancelable dialog in which the reader picks how many upcoming
 * chapters of a book to subscribe to at once. The book, chapter and type ids come in through the
 * argument bundle built by newInstance and are read back in onAttach. Once the view exists,
 * onViewCreated builds a three-column grid of count options and attaches a consumer to each view
 * model stream; those consumers update the dialog through the companion accessors and
 * bindBatchInfo. Picking a count goes through onItemSelected, which pushes the count to the view
 * model, and every stream subscription is dropped in onDestroyView.
 */
package com.zalratec.subscribe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.ToastUtils

import app.decoration.GridSpacingDecoration
import app.dialog.LoadingDialog
import app.model.BatchSubscribeInfo
import app.model.BatchSubscribeItem
import app.reader.batch.BalanceConsumer
import app.reader.batch.BatchItemClickListener
import app.reader.batch.BatchSubscribeConsumer
import app.reader.batch.BatchSubscribeViewModel
import app.reader.batch.ErrorToastConsumer
import app.reader.batch.ResultObserver
import app.reader.batch.SubscribeListConsumer
import app.reader.batch.SubscribeSuccessConsumer
import app.reader.batch.ViewModelInitializer
import app.util.subscribeOnIo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

import kotlin.jvm.JvmStatic

import unnamed.BatchSubscribeClickListener

import elritix.io.component.widget.CheckableLinearLayout

class BatchSubscribeFragment : DialogFragment() {

    internal lateinit var adapter: CountItemAdapter
    internal var bookId: Int = 0
    internal var chapterId: Int = 0
    internal var type: Int = 0

    /**
     * Set through setInsufficientQuantity and read only in onItemSelected, where it picks the
     * toast for a refused selection: the insufficient-quantity message when true, the
     * still-preparing message when false.
     */
    internal var insufficientQuantity: Boolean = false

    internal var callback: SubscribeCallback? = null
    internal var countData: LoadingDialog? = null
    var subscribing: Boolean = false
    val disposables = CompositeDisposable()
    /**
     * Holds only the latest balance subscription: each set call in bindBatchInfo disposes the
     * previous one, so binding a new batch never stacks user observers.
     */
    private val balanceDisposable = SerialDisposable()
    /**
     * Built by ViewModelInitializer on first access, which in the normal lifecycle happens in
     * onCreateView.
     */
    val viewModel: BatchSubscribeViewModel by lazy(ViewModelInitializer(this))

    /**
     * Each view getter calls requireView and looks the view up again, so these work only between
     * onCreateView and onDestroyView and throw IllegalStateException outside that span.
     */
    private val closeView: ImageView
        get() = requireView().findViewById(R.id.batch_subscribe_close)
    private val countList: RecyclerView
        get() = requireView().findViewById(R.id.batch_subscribe_list)
    private val detailView: View
        get() = requireView().findViewById(R.id.batch_subscribe_detail)
    internal val statusView: View
        get() = requireView().findViewById(R.id.batch_subscribe_status)
    private val chapterView: TextView
        get() = requireView().findViewById(R.id.batch_subscribe_chapter)
    private val priceView: TextView
        get() = requireView().findViewById(R.id.batch_subscribe_price)
    private val discountPriceView: TextView
        get() = requireView().findViewById(R.id.batch_subscribe_price_discount)
    internal val balanceView: TextView
        get() = requireView().findViewById(R.id.batch_subscribe_balance)
    internal val loadingView: View
        get() = requireView().findViewById(R.id.batch_subscribe_progress)
    internal val idleView: View
        get() = requireView().findViewById(R.id.batch_subscribe_idle)
    private val discountView: TextView
        get() = requireView().findViewById(R.id.batch_subscribe_discount_label)
    internal val subscribeView: TextView
        get() = requireView().findViewById(R.id.batch_subscribe_submit)

    /**
     * Fills the detail panel from one batch result and hides the status overlay. When price equals
     * discountPrice the discount row is hidden and the price is shown plainly; otherwise both
     * prices show and the normal one is struck through, so price 100 with discountPrice 80 shows a
     * struck 100 beside 80. The strike-through flag is set in both branches because the same
     * TextView is reused across calls.
     */
    internal fun bindBatchInfo(info: BatchSubscribeInfo) {
        statusView.visibility = View.GONE
        subscribeView.isEnabled = true
        chapterView.text = info.startChapterTitle + " —— " + info.endChapterTitle
        priceView.text = getString(R.string.price_hint_normal, info.price)
        if (info.price == info.discountPrice) {
            discountPriceView.visibility = View.GONE
            discountView.visibility = View.GONE
            priceView.paint.isStrikeThruText = false
        } else {
            discountPriceView.visibility = View.VISIBLE
            discountView.visibility = View.VISIBLE
            discountPriceView.text =
                getString(R.string.price_hint_normal, info.discountPrice)
            priceView.paint.isStrikeThruText = true
        }
        // observeOn moves BalanceConsumer onto the main thread, where view changes are allowed.
        balanceDisposable.set(viewModel.repo.observeUser().observeOn(AndroidSchedulers.mainThread()).doOnNext(BalanceConsumer(this, info)).subscribe())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments leave the ids at 0; the keys must match those written in newInstance.
        arguments?.let {
            bookId = it.getInt("book_id")
            chapterId = it.getInt("chapter_id")
            type = it.getInt("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is set up before inflation: no title bar, anchored to the bottom edge, full
        // screen width.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val attr = dialog?.window?.attributes
        attr?.gravity = Gravity.BOTTOM
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        viewModel.subscribeBatch()
        return inflater.inflate(R.layout.reader_batch_subscribe_frag2, container, false)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable if the view is created again later.
        disposables.clear()
        // Setting null disposes the current balance subscription without installing a new one.
        balanceDisposable.set(null)
        viewModel.disposables.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start: full width, height that wraps the content, and a transparent
        // window background so only the inflated layout is drawn.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.subscribeBatch()
        // Starts in the loading state; bindBatchInfo hides the status view once a batch result
        // arrives.
        statusView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        idleView.visibility = View.GONE

        adapter = CountItemAdapter(this.requireContext())
        val layoutManager = GridLayoutManager(this.requireContext(), 3)

        countList.adapter = adapter
        countList.layoutManager = layoutManager
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        countList.addItemDecoration(
            GridSpacingDecoration.Builder().apply {
                firstRowTop = 32
                edgeSpacing = 8
                columnSpacing = 4
                topSpacing = 24
                bottomSpacing = 24
            }.build()
        )

        countList.addOnItemTouchListener(BatchItemClickListener(this))
        closeView.setOnClickListener(BatchSubscribeClickListener(0, this))
        subscribeView.setOnClickListener(BatchSubscribeClickListener(1, this))

        // Each stream is exposed through hide(), so the dialog can read but not push into the view
        // model's subjects. All five subscriptions are kept in disposables and end in
        // onDestroyView.
        disposables.addAll(
            viewModel.errorSubject.hide().subscribeOnIo().doOnNext(ErrorToastConsumer(this))
                .subscribe(),
            viewModel.batchInfo.hide().subscribeOnIo()
                .doOnNext(ResultObserver(this))
                .subscribe(),
            viewModel.availableChapterIds.hide()
                .subscribeOnIo()
                .doOnNext(BatchSubscribeConsumer(this))
                .subscribe(),
            viewModel.batchItems.hide()
                .subscribeOnIo()
                .doOnNext(SubscribeListConsumer(this))
                .subscribe(),
            viewModel.selectedIdsSubject.hide()
                .subscribeOnIo()
                .doOnNext(SubscribeSuccessConsumer(this))
                .subscribe()
        )
        // Back presses and outside taps do not dismiss the dialog; it has to be closed by code.
        isCancelable = false
    }

    /**
     * Refuses a selection while the view model holds fewer chapter ids than the chosen count,
     * treating a null list as empty. With 5 ids, a count of 10 only shows a toast, while a count
     * of 3 checks the cell, disables submit, shows the loading state and emits 3 on
     * selectedCountSubject.
     */
    fun onItemSelected(position: Int) {
        // A null item ends the call without a toast or any state change.
        val item = adapter.getItem(position) ?: return
        // Only subscribe when enough chapters are available for the chosen count
        if ((viewModel.availableChapterIds.value?.size ?: 0) < item.count) {
            val msgRes = if (insufficientQuantity) {
                R.string.message_text_batch_subscribe_Insufficient_quantity
            } else {
                R.string.message_text_batch_subscribe_preparing
            }
            ToastUtils.showToast(requireContext(), getString(msgRes))
            return
        }
        // The setter redraws the grid, so the cell that was checked before is cleared.
        adapter.selectedPosition = position
        subscribeView.isEnabled = false
        statusView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        idleView.visibility = View.GONE
        viewModel.selectedCountSubject.onNext(item.count)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 with RESULT_OK runs onItemSelected again for the position stored in the
        // adapter, retrying the count that was chosen before.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onItemSelected(adapter.selectedPosition)
        }
    }

    interface SubscribeCallback

    /**
     * Renders each BatchSubscribeItem as one checkable cell showing its chapter count, with a
     * discount badge that depends on item.discount.
     */
    class CountItemAdapter(private val context: Context) : BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder>(
        R.layout.reader_item_batch_subscribe_count, null
    ) {

        /**
         * -1 means nothing is selected; no adapter position matches it.
         */
        var selectedPosition: Int = -1
            set(value) {
                field = value
                this.notifyDataSetChanged()
            }

        /**
         * The check state compares the holder's adapterPosition with selectedPosition, which is
         * why the setter has to refresh every cell and not just the new one.
         */
        override fun convert(helper: BaseViewHolder, item: BatchSubscribeItem) {
            helper.setText(
                R.id.batch_subscribe_item_text,
                context.getString(R.string.batch_subscribe_next_chapter, item.count.toString())
            )
            helper.getView<CheckableLinearLayout>(R.id.batch_subscribe_item)
                .isChecked = helper.adapterPosition == selectedPosition
            // setGone shows or hides the discount badge depending on whether item.discount is
            // above zero; the description text is set either way.
            helper.setGone(R.id.batch_subscribe_item_discount, item.discount > 0)
                .setText(R.id.batch_subscribe_item_discount_value, item.discountDesc)
        }
    }

    companion object {
        /**
         * Wraps the ids in an argument bundle, which the system keeps when it re-creates the
         * fragment, so onAttach can read them back under the same keys.
         */
        @JvmStatic
        fun newInstance(
            bookId: Int,
            chapterId: Int,
            type: Int
        ): BatchSubscribeFragment {
            val fragment = BatchSubscribeFragment()
            val args = Bundle()
            args.putInt("book_id", bookId)
            args.putInt("chapter_id", chapterId)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

        // Accessors for the consumers in app.reader.batch, which update this dialog.
        @JvmStatic fun getAdapter(fragment: BatchSubscribeFragment): CountItemAdapter = fragment.adapter
        @JvmStatic fun selectItem(fragment: BatchSubscribeFragment, position: Int) = fragment.onItemSelected(position)
        @JvmStatic fun getBalanceView(fragment: BatchSubscribeFragment): TextView = fragment.balanceView
        @JvmStatic fun getSubscribeViewOf(fragment: BatchSubscribeFragment): TextView = fragment.subscribeView
        @JvmStatic fun getStatusViewOf(fragment: BatchSubscribeFragment): View = fragment.statusView
        @JvmStatic fun getLoadingViewOf(fragment: BatchSubscribeFragment): View = fragment.loadingView
        @JvmStatic fun getIdleViewOf(fragment: BatchSubscribeFragment): View = fragment.idleView
        @JvmStatic fun getViewModelOf(fragment: BatchSubscribeFragment): BatchSubscribeViewModel = fragment.viewModel
        @JvmStatic fun setSubscribing(fragment: BatchSubscribeFragment, subscribing: Boolean) { fragment.subscribing = subscribing }
        @JvmStatic fun setInsufficientQuantity(fragment: BatchSubscribeFragment, insufficient: Boolean) {
            fragment.insufficientQuantity = insufficient
        }
    }

}
