/*
 * Shows purchasable products in a three-column grid with a header, a restore button and a footer
 * whose instructions end in a support link. A presenter for the googleplay channel is created
 * lazily and starts loading in onAttach. Its purchase stream fills the grid and switches the state
 * view, while its page-state stream dismisses the loading dialog and toasts errors. Product taps,
 * restore and retry go to the host when it implements PaymentCallback. The view's subscriptions
 * are cleared in onDestroyView, and the presenter's own are disposed in onDetach.
 */
package app.purchase.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.ChannelBannerPresenter
import app.comic.data.PaymentRepository
import app.dialog.LoadingDialog
import app.injection.AppProvider
import app.payment.handler.PaymentCallback
import app.state.PageState
import app.widget.GridSpacingDecoration
import app.util.ToastUtils
import core.error.ErrorMessages
import com.norleren.comic.app.widget.StateView
import com.dalnetec.i18n.app.R
import com.dalnetec.i18n.app.billing.PurchaseConfigAdapter
import app.util.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PurchaseListFragment : Fragment(), PurchaseListView {
    private lateinit var mViewState: StateView
    private lateinit var mSkuAdapter: PurchaseConfigAdapter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mToolbar: Toolbar

    private lateinit var mInstructions: TextView

    private lateinit var mTvRestore: TextView

    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Set only when the host context implements PaymentCallback; while it is null, product taps,
     * restore and retry do nothing.
     */
    private var listener: PaymentCallback? = null
    /**
     * Built on first access, which is the loadBanner call in onAttach, so it already exists when
     * onViewCreated subscribes to its streams.
     */
    private val viewModelLazy = lazy {
        ChannelBannerPresenter(
            "googleplay",
            PaymentRepository(AppProvider.mProviderImpl.dataComponent)
        )
    }
    private val mViewModel by viewModelLazy

    /**
     * Holds this view's subscriptions; it is cleared rather than disposed, so a recreated view can
     * add new ones.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel.loadBanner()
        if (context is PaymentCallback) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing, unlike clearing, makes the presenter's composite dispose at once anything
        // added to it later.
        mViewModel.disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.purchase_list_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewState = view.findViewById(R.id.purchase_status)
        mToolbar = view.findViewById(R.id.toolbar)
        mRecyclerView = view.findViewById(R.id.purchase_list)
        mTvRestore = view.findViewById(R.id.tv_restore)
        mToolbar.title = getString(R.string.google_play_billing_title)
        mSkuAdapter = PurchaseConfigAdapter()
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)

        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(GridSpacingDecoration(1, ImageLoader.dpToPx(8.0f).toInt(), true))
        mRecyclerView.adapter = mSkuAdapter
        // A product tap buys it: the pay screen looks up its Play details and creates a recharge
        // order (order type 1, the one its pending-order query restores) on this page's channel.
        mSkuAdapter.setOnItemClickListener { _, _, position ->
            listener?.onEvent(mSkuAdapter.getItem(position).id, 1, "googleplay")
        }

        val headView: View = layoutInflater.inflate(R.layout.purchase_header, mRecyclerView, false)
        val footerView: View = layoutInflater.inflate(R.layout.fiery_purchase_footer, mRecyclerView, false)
        headView.findViewById<View>(R.id.purchase_header_card_group)
        val headerImage = headView.findViewById<ImageView>(R.id.purchase_header_image)
        val headerHint = headView.findViewById<TextView>(R.id.purchase_header_hint)
        mInstructions = footerView.findViewById(R.id.tv_instructions)
        mSkuAdapter.setHeaderView(headView)
        mSkuAdapter.setFooterView(footerView)
        mSkuAdapter.setHeaderFooterEmpty(true, true)
        // Stays in the loading state until the purchase stream first emits.
        mViewState.showLoading("")

        mRecyclerView.addOnScrollListener(PurchaseScrollListener(this))

        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val string = getString(R.string.purchase_hint_footer1)
        val builder = SpannableStringBuilder(string)
        val color = ContextCompat.getColor(requireContext(), R.color.sx_color_E95591)
        // Links the four characters just before the last one: for a 20-character hint the span
        // covers indices 15 to 18. A hint shorter than five characters makes setSpan throw.
        builder.setSpan(
            SupportLinkSpan(
                this,
                color,
                color,
                color,
                true
            ), string.length - 5, string.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not deliver taps to the span's onClick.
        mInstructions.movementMethod = LinkMovementMethod.getInstance()
        mInstructions.text = builder
        mTvRestore.setOnClickListener {
            listener?.onRestore()
        }
        mLoadingDialog = LoadingDialog(requireContext())
        mViewState.setOnRetryListener {
            // Retry always hands the host an empty string argument.
            listener?.onRetry("")
        }

        // Each emission is destructured into the product list and a banner, and it is observed on
        // the main thread because the handler touches views.
        val purchaseDisposable = mViewModel.purchaseSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (data, banner) ->
                if (data.isEmpty()) {
                    // An empty list shows the empty-state error, but the adapter still receives it
                    // below, so earlier items are replaced.
                    mViewState.showError(R.drawable.ic_empty_common, getString(R.string.error_get_purchase_list))
                } else {
                    mViewState.showContent()
                }
                mSkuAdapter.updateData(data)
                banner?.apply {

                }
            }
            .subscribe()

        val stateDisposable = mViewModel.pageStateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state ->
                mLoadingDialog.dismiss()
                // Every state closes the dialog; only an Error also shows a toast, whose text
                // ErrorMessages resolves from the state's code and description.
                when (state) {
                    is PageState.Error -> {
                        ToastUtils.showToast(requireContext(), ErrorMessages.getMessage(requireContext(), state.code, state.desc))
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        // Registered here so that onDestroyView stops both streams before the views they update
        // are gone.
        disposables.addAll(purchaseDisposable, stateDisposable)
    }


    companion object {
        /**
         * Takes no arguments because the payment channel is fixed inside the fragment.
         */
        @JvmStatic
        fun create(): Fragment {
            return PurchaseListFragment()
        }
    }

}
