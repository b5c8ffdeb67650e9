/*
 * Shows a bottom-sheet reward dialog for a book, where the user picks a unit price from a grid and
 * a count, and the total is checked against the coin and bean balance. onViewCreated wires
 * everything: it passes the book id to the presenter, requests the balance, and subscribes to the
 * presenter's balance and page-state subjects, and onDestroyView clears those subscriptions. Every
 * balance or price change goes through updatePrice, which keeps totalCost and the action label in
 * step. A tap on the action either sends the reward through the presenter or, when the balance
 * falls short, passes to RewardClickListener.
 */
package app.novel.detail.binding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import app.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import elritix.io.component.widget.GridFlowLayout
import app.model.IndexPair
import app.model.Book
import com.dalnetec.i18n.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import unnamed.RewardClickListener

/**
 * 打赏对话框
 */
class RewardDialog : DialogFragment() {

    /** The dialog's views and price for its Java listeners. */
    companion object {
        /**
         * Each accessor reads a view through requireView(), so these must only be called while the
         * dialog's view exists.
         */
        @JvmStatic fun getValueView(dialog: RewardDialog): GridFlowLayout = dialog.valueView
        @JvmStatic fun getProgressBar(dialog: RewardDialog): ContentLoadingProgressBar = dialog.progressBar
        /**
         * Takes the same path as a balance emission from the presenter: it updates both labels and
         * both fields, then reprices.
         */
        @JvmStatic fun bindBalance(dialog: RewardDialog, balance: IndexPair) = dialog.showBalance(balance)
        @JvmStatic fun getBook(dialog: RewardDialog): Book? = dialog.book
        /**
         * Only stores the price; the labels change once refreshPrice runs.
         */
        @JvmStatic fun setUnitPrice(dialog: RewardDialog, price: Int) { dialog.unitPrice = price }
        @JvmStatic fun getPriceOptions(dialog: RewardDialog): IntArray = dialog.priceOptions
        @JvmStatic fun refreshPrice(dialog: RewardDialog) = dialog.updatePrice()
    }

    /**
     * Lazy, so the container is created on first add; onDestroyView clears it, which disposes the
     * subscriptions but leaves it usable for the next view.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Created on first access by ReaderPresenterFactory; it supplies the balance request, the
     * reward call and the subjects this dialog subscribes to.
     */
    internal val viewModel: ReaderPresenter by lazy(ReaderPresenterFactory)
    /**
     * Each view getter looks the view up again on every access and throws through requireView()
     * before onCreateView or after the view is destroyed.
     */
    private val coverView: ImageView get() = requireView().findViewById(R.id.reward_book_cover)
    private val subjectView: TextView get() = requireView().findViewById(R.id.reward_subject)
    private val valueView: GridFlowLayout get() = requireView().findViewById(R.id.reward_value)
    private val progressBar: ContentLoadingProgressBar get() = requireView().findViewById(R.id.reward_progress)
    private val coinValuesView: TextView get() = requireView().findViewById(R.id.detail_reward_Balance_text)
    private val beansValuesView: TextView get() = requireView().findViewById(R.id.detail_reward_beans_text)
    private val guzhangLine: View get() = requireView().findViewById(R.id.line_guzhang)
    private val xianhuaLine: View get() = requireView().findViewById(R.id.line_xianhua)
    private val danggaoLine: View get() = requireView().findViewById(R.id.line_danggao)
    private val wengLine: View get() = requireView().findViewById(R.id.line_weng)
    private val baobaoLine: View get() = requireView().findViewById(R.id.line_baobao)
    private val huangguanLine: View get() = requireView().findViewById(R.id.line_huangguan)
    private val rewardAction: View get() = requireView().findViewById(R.id.reward_action)
    internal val rewardActionText: TextView get() = requireView().findViewById(R.id.reward_action_text)
    private val costValuesText: TextView get() = requireView().findViewById(R.id.tv_cost_values)
    private val addAction: View get() = requireView().findViewById(R.id.add_num)
    internal val countText: TextView get() = requireView().findViewById(R.id.action_num_text)
    private val delAction: View get() = requireView().findViewById(R.id.del_action)
    /**
     * Recomputed as unitPrice times count by updatePrice, and again just before a reward is sent.
     */
    internal var totalCost: Int = 0
    /**
     * Starts at 100 and is replaced by the price picked in the grid or set through setUnitPrice.
     */
    internal var unitPrice: Int = 100
    /**
     * Never drops below 1, because delAction only decrements above 1.
     */
    internal var count: Int = 1
    /**
     * Unit prices offered by the value grid, chosen by the clicked item's index.
     */
    private val priceOptions = intArrayOf(0x64, 0xC8, 0x12C, 0x1388, 0x2710, 0x4E20)
    /**
     * Set by the opener before the view is built, and replaced by each balance the presenter
     * emits.
     */
    var coinBalance: Int = 0
    var beanBalance: Int = 0
    /**
     * With no book, the cover and subject are left untouched and the reward action does nothing.
     */
    var book: Book? = null

    /**
     * 对话框视图创建
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_reward, container, false)

    /**
     * 对话框视图创建完成后回调
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter receives the book id before the balance request below.
        book?.let { viewModel.bookId = it.bookId }
        viewModel.requestBalance()
        countText.text = count.toString()
        // The clicked index picks the unit price by position, so the grid's items line up with
        // priceOptions.
        valueView.setItemClickListener { _, _, index ->
            unitPrice = priceOptions[index]
            updatePrice()
        }
        book?.let { currentBook ->
            val vertCover = currentBook.coverInfo?.vert ?: ""
            // The placeholder shows while loading, and default_cover shows if the load fails.
            Glide.with(requireContext()).load(vertCover)
                .apply(RequestOptions().placeholder(R.drawable.default_cover_placeholder).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverView)
            subjectView.text = getString(R.string.reward_hint_format)
        }
        // These show the balances set by the opener until the presenter's balance arrives through
        // showBalance.
        coinValuesView.text = coinBalance.toString()
        beansValuesView.text = beanBalance.toString()
        // Nothing happens without a book. When coins plus beans together do not cover the total,
        // RewardClickListener sends the user to recharge.
        rewardAction.setOnClickListener {
            val currentBook = book ?: return@setOnClickListener
            // Recomputed here so the check uses the current price and count, even if updatePrice
            // has not run since they changed.
            totalCost = unitPrice * count
            if (coinBalance + beanBalance >= totalCost) {
                progressBar.show()
                // The button stays disabled until pageStateSubject emits and re-enables it, so a
                // second tap cannot send another reward before the presenter reports back.
                it.isEnabled = false
                viewModel.reward(currentBook.bookId, totalCost)
            } else RewardClickListener(0, this).onClick(it)
        }
        // Any page-state emission re-enables the action, whatever the result; PayResultObserver
        // receives the same emissions through its own subscription. hide() exposes only the
        // Observable side of each subject.
        disposables.add(viewModel.pageStateSubject.hide().subscribe { rewardAction.isEnabled = true })
        disposables.add(viewModel.pageStateSubject.hide().subscribe(PayResultObserver(this)))
        // Balance emissions are applied in doOnNext, so the bare subscribe() needs no consumer of
        // its own.
        disposables.add(viewModel.balanceSubject.hide().doOnNext { showBalance(it) }.subscribe())
        addAction.setOnClickListener {
            // There is no upper bound: count grows with each tap, and totalCost follows through
            // updatePrice.
            count++
            countText.text = count.toString()
            updatePrice()
        }
        delAction.setOnClickListener {
            // Keeps count at 1 or more, so taps at 1 are ignored.
            if (count > 1) {
                count--
                countText.text = count.toString()
                updatePrice()
            }
        }
        // Runs once so the cost and the action label match the initial unitPrice and count before
        // any balance arrives.
        updatePrice()
    }

    override fun onDestroyView() {
        // Clears before the view goes away, so no subscriber reaches the views through
        // requireView() after destruction.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * 显示余额
     */
    private fun showBalance(balance: IndexPair) {
        // The pair's first value is the coin balance and its second the bean balance.
        coinValuesView.text = balance.getFirst().toString()
        beansValuesView.text = balance.getSecond().toString()
        coinBalance = balance.getFirst()
        beanBalance = balance.getSecond()
        updatePrice()
    }

    /**
     * 更新价格显示
     */
    private fun updatePrice(){
        // For example, unitPrice 100 and count 3 give 300. With 120 coins and 200 beans the sum of
        // 320 covers it and the reward label shows, while 250 in all shows the pay label instead.
        totalCost = unitPrice * count
        if (coinBalance + beanBalance >= totalCost) {
            rewardActionText.text = getText(R.string.detail_reward_action_text)
        } else {
            rewardActionText.text = getText(R.string.detail_reward_dialog_pay_action)
        }
        costValuesText.text = totalCost.toString()
    }

    /**
     * 高亮显示VIP等级
     */
    fun highlightVipLevel(level: Int) {
        // Levels 0 to 4 mark one of the five lines red and the rest white, then fall through to
        // whiten huangguanLine. Level 5 whitens those five and marks huangguanLine red, and any
        // other level changes nothing. For example, level 2 marks only danggaoLine red.
        when (level) {
            0 -> {
                guzhangLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_red)
                xianhuaLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                danggaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                wengLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                baobaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
            }
            1 -> {
                guzhangLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                xianhuaLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_red)
                danggaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                wengLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                baobaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
            }
            2 -> {
                guzhangLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                xianhuaLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                danggaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_red)
                wengLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                baobaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
            }
            3 -> {
                guzhangLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                xianhuaLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                danggaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                wengLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_red)
                baobaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
            }
            4 -> {
                guzhangLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                xianhuaLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                danggaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                wengLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                baobaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_red)
            }
            5 -> {
                guzhangLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                xianhuaLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                danggaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                wengLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                baobaoLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
                huangguanLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_red)
                // Returns early so the shared line below does not whiten huangguanLine again.
                return
            }
            else -> return
        }
        // Reached only for levels 0 to 4.
        huangguanLine.setBackgroundResource(R.drawable.bg_item_vip_diamond_white)
    }

    /**
     * 显示消息
     */
    fun showMessage(message: String){
        ToastUtils.showToast(context, message)
    }

    /**
     * 对话框创建
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached.
        val from = context!!
        // Replaces the default dialog, so the inflated layout appears as a bottom sheet.
        return BottomSheetDialog(from, R.style.BottomSheet)
    }
}
