/*
 * Shows the welfare center screen, a swipe-to-refresh list made of stacked sections (check-in row,
 * banner, daily tasks, book recommendations, then a footer) behind one DelegateAdapter. A
 * WelfarePresenter is built and told to load in onAttach. onViewCreated then builds the adapters
 * and subscribes on the main thread to the presenter's subjects, so each emission fills one
 * section or drives the loading dialog, status layout or toasts. User actions flow back into the
 * presenter: pull-to-refresh, a successful login, cancelled or shared tasks, and a share flag kept
 * in preferences. View subscriptions end in onDestroyView, while the presenter's own disposables
 * end only in onDestroy.
 */
package app.benefit.mapping

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import core.error.ErrorMessages
import app.util.bindView
import app.model.Benefits
import app.model.BenefitsList
import app.model.BookGroup
import app.model.User
import app.model.WelfareSign
import app.model.WelfareSignList
import app.dialog.recommend.DialogRecommend
import app.state.Resource
import app.state.ResourceStatus
import analytics.AnalyticsLogger
import app.adapter.sendWelfare
import app.dialog.LoadingDialog
import app.injection.AppProvider
import app.login.receiver.SyncReceiver
import app.widget.StatusViewBuilder
import app.reader.util.ComponentResource
import app.reader.util.ReaderPrefs
import app.reader.util.ResourceState
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.norleren.comic.app.component.welfare.SignSuccessDialog
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import app.util.ToastUtils
import app.welfare.BenefitsHeaderAdapter
import app.welfare.CheckInAdapter
import app.welfare.FooterAdapter
import app.welfare.WelfareAdapter
import app.welfare.WelfareListAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.core.UrlRouter
import unnamed.WelfareClickAction

/**
 * Every lateinit below is set in onAttach or onViewCreated, so members and companion accessors
 * that read them work only after those callbacks have run.
 */
class WelfareFragment : Fragment() {
    /**
     * Built in onAttach, before any view exists, and kept across view recreation until onDestroy.
     */
    private lateinit var viewModel: WelfarePresenter

    private lateinit var router: UrlRouter

    /**
     * Set at the end of view setup once its empty and error states are configured; in this file it
     * is read only through getStateHelper.
     */
    private lateinit var stateHelper: StatusViewBuilder

    /**
     * Created with the other sections but not added during setup; bindRecommend appends it after
     * the recommendation block.
     */
    private lateinit var footerAdapter: FooterAdapter

    /**
     * Parent adapter whose sub-adapters are laid out in the order they are added.
     */
    private lateinit var adapter: DelegateAdapter
    private lateinit var checkInAdapter: CheckInAdapter
    private lateinit var bannerAdapter: BenefitsHeaderAdapter
    private lateinit var dailyTaskAdapter: WelfareListAdapter
    private lateinit var recommendAdapter: WelfareAdapter

    private lateinit var loadingDialog: LoadingDialog

    /**
     * Latest sign-in data, from welfareSignSubject or setBenefitData. While it is still null, a
     * successful sign-in shows a plain toast instead of SignSuccessDialog.
     */
    private var benefitData: WelfareSign? = null

    /**
     * Set when a task may have changed away from this screen, either when a share starts here or
     * when a share was recorded earlier today; onResume consumes it to reload benefits once.
     */
    private var pendingRefresh = false

    /**
     * Cleared rather than disposed in onDestroyView, because a disposed CompositeDisposable would
     * reject the subscriptions of a recreated view.
     */
    private val disposables = CompositeDisposable()


    override fun onAttach(context: Context) {
        super.onAttach(context)

        val benefitsRepository = AppProvider.mProviderImpl.benefitsRepository
        val userRepository = AppProvider.mProviderImpl.userRepository
        val searchRepository = AppProvider.mProviderImpl.searchRepository
        // Repositories come from the app-wide provider, and a new presenter is made on each
        // attach.
        viewModel = WelfarePresenter(benefitsRepository, userRepository, searchRepository)

        // Loading starts here, before the view and its subscriptions exist.
        viewModel.load()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mhm_welfare_frag2, container, false)
    }

    /**
     * Resolved by id through bindView, so these views are only touched from onViewCreated onward.
     */
    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val listView: RecyclerView by bindView(R.id.benefits_list_view)

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.benefits_list_refresh)

    private val statusLayout: NewStatusLayout by bindView(R.id.benefits_list_status)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        loadingDialog = LoadingDialog(requireContext())

        val vLayoutManager = VirtualLayoutManager(requireContext())
        listView.layoutManager = vLayoutManager
        refreshLayout.isRefreshing = false

        // The layout manager must exist before the DelegateAdapter built on it. The second
        // argument tells DelegateAdapter not to treat view types from different sub-adapters as
        // the same type.
        adapter = DelegateAdapter(vLayoutManager, false)
        checkInAdapter = CheckInAdapter()
        bannerAdapter = BenefitsHeaderAdapter(requireContext())
        dailyTaskAdapter = WelfareListAdapter(requireContext())
        recommendAdapter = WelfareAdapter(requireContext())
        footerAdapter = FooterAdapter(requireContext())
        // The add order fixes the on-screen order of the sections.
        adapter.addAdapter(checkInAdapter)
        adapter.addAdapter(bannerAdapter)
        adapter.addAdapter(dailyTaskAdapter)
        adapter.addAdapter(recommendAdapter)
        listView.adapter = adapter

        router = UrlRouter()

        // Back navigation finishes the whole host activity rather than popping the fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        toolbar.title = getString(R.string.welfare_center_title_text)
        // Pull-to-refresh reloads only the sign-in data. The spinner is stopped by
        // dispatchRefreshState, on the next emission of lotteryComponentSubject.
        refreshLayout.setOnRefreshListener {
            viewModel.listSign()
        }

        checkInAdapter.onCheckInClick = WelfareClickAction(0, this)
        // Banner clicks hand their URL to the router, which opens it with this fragment's context.
        bannerAdapter.onHeaderClick = { router.openUrl(requireContext(), it) }
        // The task list hands its row's list position less one (the title row); the task click
        // takes the list position and finds the task within the task list, behind the sign-in.
        dailyTaskAdapter.onItemClick = { WelfareClickAction(1, this).invoke(it + 1) }
        // Recommendation clicks build a book URL from the clicked value with UrlHelper and open it
        // through the same router.
        recommendAdapter.onRangeChanged = { router.openUrl(requireContext(), UrlHelper.buildBookUrl(it)) }

        // The error state's action closes the activity rather than retrying.
        val statusHelper = StatusViewBuilder(statusLayout)
        statusHelper.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
        statusHelper.showError(getString(R.string.error_get_purchase_list)) { requireActivity().finish() }
        stateHelper = statusHelper

        // hide() stops the subjects from being cast back and fed from here. The sign-in data goes
        // both to benefitData, for the success dialog, and to the check-in row.
        disposables.add(viewModel.welfareSignSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { welfareSign ->
                    benefitData = welfareSign
                    checkInAdapter.checkInData = welfareSign
                    checkInAdapter.notifyDataSetChanged()
                }.subscribe())
        disposables.add(viewModel.benefitsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { benefits -> bindBenefitHeader(benefits) }.subscribe())
        disposables.add(viewModel.dialogRecommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleSignState(it) }.subscribe())
        disposables.add(viewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { bindRecommend(it) }.subscribe())
        disposables.add(viewModel.requestResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { requestResult: ComponentResource<Int> -> handleClaimState(requestResult) }.subscribe())
        disposables.add(viewModel.userSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { user -> bindUserInfo(user) }.subscribe())
        // This stream only drives the status layout and the refresh spinner.
        disposables.add(viewModel.lotteryComponentSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { dispatchRefreshState(it) }.subscribe())
        // This stream only surfaces errors as toasts; idle and success emissions are ignored.
        disposables.add(viewModel.componentCountSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showErrorToast(it) }.subscribe())

        // A share recorded on an earlier visit counts only if it happened today. The stored time
        // defaults to 0 when it was never written.
        if (ReaderPrefs.mPreferences2.getBoolean("share_action", false)
                && ToastUtils.isToday(ReaderPrefs.mPreferences2.getLong("share_action_time", 0))) {
            // The fixed id 17 is reported through finishBenefits2, a reload is queued for
            // onResume, and the flag is cleared so later views do not report it again.
            viewModel.finishBenefits2(17)
            pendingRefresh = true
            ReaderPrefs.setShareAction(false)
        }

        // Registered here and unregistered in onDestroyView, so each view holds one registration
        // and broadcasts reload benefits while the view exists.
        val filter = IntentFilter("elritix.intent.action.NEW_USER_WELFARE_ACTION2")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, filter)
    }

    /**
     * Only the checked-in flag comes from the user; the rest of the row's data comes from
     * welfareSignSubject.
     */
    internal fun bindUserInfo(user: User) {
        checkInAdapter.checkedIn = user.checkedIn
        checkInAdapter.notifyDataSetChanged()
    }

    /**
     * Each emission replaces the banner and the whole task list, and the day-mission hint becomes
     * the task list's title row.
     */
    fun bindBenefitHeader(benefits: Benefits) {
        bannerAdapter.header = benefits.banner
        bannerAdapter.notifyDataSetChanged()

        val header = getString(R.string.benefits_mission_day_hint)

        dailyTaskAdapter.also { adapter ->
            adapter.items.clear()
            adapter.items.addAll(benefits.welfareList)
            adapter.titleText = header
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A null group leaves the recommendation section as it was, but the footer is still appended
     * and the list redrawn in both cases.
     */
    internal fun bindRecommend(recommendGroup: BookGroup?) {
        if (recommendGroup != null) {
            val header = getString(R.string.lottery_recommend_hint)

            recommendAdapter.also { adapter ->
                adapter.spanSize = 0
                adapter.titleText = header
                adapter.books.clear()
                adapter.books.addAll(recommendGroup.data)
                adapter.notifyDataSetChanged()
            }
        }

        adapter.addAdapter(footerAdapter)
        adapter.notifyDataSetChanged()
    }

    /**
     * Maps the component state to the status layout: Idle shows loading, Error shows the error
     * view, Success shows content, and other states leave it unchanged. The spinner is stopped
     * first for every state, Idle included.
     */
    internal fun dispatchRefreshState(state: ComponentResource<*>) {
        refreshLayout.isRefreshing = false
        when (state.state) {
            ResourceState.Idle -> {
                statusLayout.showLoading()
            }

            is ResourceState.Error -> {
                refreshLayout.isRefreshing = false
                statusLayout.showError()
            }

            ResourceState.Success -> {
                refreshLayout.isRefreshing = false
                statusLayout.showContent()
            }

            else -> {
            }
        }
    }

    /**
     * Created with the fragment, so one receiver instance wrapping this fragment in a
     * CallbackAdapter serves every view it registers with.
     */
    private val refreshReceiver = SyncReceiver(CallbackAdapter(this))

    /**
     * Runs on every resume, but the flag limits the reload to once per request. For example,
     * starting a share in handleTaskAction and coming back from the share sheet reloads benefits
     * with the spinner showing.
     */
    override fun onResume() {
        super.onResume()

        if (pendingRefresh) {
            pendingRefresh = false
            viewModel.loadBenefits()
            refreshLayout.isRefreshing = true
        }
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful login result (request code 100) reloads the sign-in data and shows
            // the spinner; other codes and results do nothing.
            REQUEST_CODE_LOGIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.listSign()
                    refreshLayout.isRefreshing = true
                }
            }
        }
    }

    /**
     * LOADING opens the blocking dialog, SUCCESS closes it, marks the row signed and shows the
     * reward, and any other status is ignored here.
     */
    fun handleSignState(it: Resource<DialogRecommend>) {
        when (it.state) {
            ResourceStatus.LOADING -> {
                loadingDialog.message = getString(R.string.welfare_fuel_signing)
                loadingDialog.show()
            }
            ResourceStatus.SUCCESS -> {
                loadingDialog.dismiss()
                checkInAdapter.checkedIn = true
                // The check-in row shows it at once (its button turns to "checked in", off).
                checkInAdapter.notifyDataSetChanged()

                // A negative selectedPosition means no day is selected, so the day list is left as
                // it is.
                if (checkInAdapter.selectedPosition >= 0) {
                    val sign = checkInAdapter.checkInData
                    if (sign != null) {
                        // The list is copied, and the selected day is replaced with a data-class
                        // copy whose status is "signed", so the adapter gets a new WelfareSign
                        // instead of a changed one. For example, with selectedPosition 2 only the
                        // third entry changes, and signedDay, premium, iconUrl and finalpremium
                        // carry over.
                        val adapterDataSet = ArrayList<WelfareSignList>()
                        adapterDataSet.addAll(sign.welfareList)
                        adapterDataSet[checkInAdapter.selectedPosition] = adapterDataSet[checkInAdapter.selectedPosition].copy(
                                adapterDataSet[checkInAdapter.selectedPosition].signedDay,
                                adapterDataSet[checkInAdapter.selectedPosition].premium, "signed",
                                adapterDataSet[checkInAdapter.selectedPosition].iconUrl, adapterDataSet[checkInAdapter.selectedPosition].finalpremium)
                        checkInAdapter.checkInData = sign.copy(welfareList = adapterDataSet)
                        checkInAdapter.notifyDataSetChanged()
                    }
                }

                val recommend = it.data?.recommends

                // SignSuccessDialog needs both the recommendation payload and benefitData. If
                // either is null, a success toast is shown instead.
                val dialogRecommend = it.data
                val signData = benefitData
                if (dialogRecommend != null && signData != null) {
                    SignSuccessDialog(requireContext(), router, dialogRecommend, signData).show()
                } else {
                    ToastUtils.showToast(requireContext(), getString(R.string.lottery_success))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Idle serves as the in-flight state here: handleTaskAction pushes idle just before sending
     * the task id, which opens the receiving dialog.
     */
    internal fun handleClaimState(requestResult: ComponentResource<Int>) {
        when (val state = requestResult.state) {
            ResourceState.Idle -> {
                loadingDialog.message = getString(R.string.welfare_fuel_receiving)

                loadingDialog.show()
            }
            ResourceState.Success -> {
                // The claimed task's id comes back as data, and -1 is passed when it is null.
                dailyTaskAdapter.markReceived(requestResult.data ?: -1)
                loadingDialog.dismiss()
                ToastUtils.showToast(requireContext(), getString(R.string.benefits_success))

                // The user is reloaded after a successful claim.
                viewModel.refreshUser()
            }
            is ResourceState.Error -> {
                loadingDialog.dismiss()
                // ErrorMessages turns the error's code and message into the text that is shown.
                val message = ErrorMessages.getMessage(requireContext(), state.code, state.message)
                ToastUtils.showToast(requireContext(), message)
            }
            else -> {
            }
        }
    }

    /**
     * Same error toast as handleClaimState's Error branch, but with no loading dialog to close.
     */
    internal fun showErrorToast(requestResult: ComponentResource<Int>) {
        when (val state = requestResult.state) {
            ResourceState.Idle -> { }
            ResourceState.Success -> { }
            is ResourceState.Error -> {
                val message = ErrorMessages.getMessage(requireContext(), state.code, state.message)
                ToastUtils.showToast(requireContext(), message)
            }
            else -> { }
        }
    }

    /**
     * Reached through the companion's onTaskClicked. The task's statusCode picks the branch, and
     * any other code does nothing.
     */
    private fun handleTaskAction(action: BenefitsList) {
        when (action.statusCode) {
            "receive" -> {
                // Logs the unlock to both analytics loggers. It then puts the claim stream into
                // its in-flight state before sending the id, so the dialog is already open when
                // the result arrives.
                AnalyticsLogger.mFbLogger.logEvent("fb_mobile_achievement_unlocked", null as Bundle?)
                AnalyticsLogger.mFirebase.logEvent("unlock_achievement", null)
                viewModel.requestResultSubject.onNext(ComponentResource.idle())
                viewModel.requestBenefitsSubject.onNext(action.id)
                sendWelfare(requireContext())
            }
            "hang_in_the_air" -> {
                // The share is recorded only when getUserCount is above zero, but the reload in
                // onResume is queued either way.
                if ("share" == action.action) {
                    pendingRefresh = true
                    if (viewModel.getUserCount() > 0) {
                        viewModel.finishBenefits2(action.id)
                    }
                    ToastUtils.share(requireContext(),
                            getString(R.string.share),
                            getString(R.string.share_app_message)
                    )
                } else {
                    // Any other action is used as an intent action string restricted to this app's
                    // package. The home action also brings the existing home activity to the top
                    // and asks for the bookshelf tab.
                    val intent = Intent(action.action)
                    intent.setPackage(requireContext().packageName)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    if ("open.page.HOME" == action.action) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("tab", "bookshelf")
                    }
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }
            "cancel" -> {
                // A cancelled task shows a toast and reloads sign-in data with the spinner on.
                ToastUtils.showToast(requireContext(), getString(R.string.benefit_cancel))
                viewModel.listSign()
                refreshLayout.isRefreshing = true
            }
            "already_received" -> {
            }
        }
    }

    /**
     * These accessors throw if called before the matching field is set in onAttach or
     * onViewCreated.
     */
    fun getViewModel(): WelfarePresenter = viewModel

    fun getCheckInAdapter(): CheckInAdapter = checkInAdapter

    fun getAdapter(): DelegateAdapter = adapter

    fun getRecommendAdapter(): WelfareAdapter = recommendAdapter

    /**
     * Lets outside code replace the sign-in data that the success dialog uses.
     */
    fun setBenefitData(sign: WelfareSign) {
        benefitData = sign
    }

    /**
     * Exposes private state through static methods for callers outside the class; create just
     * calls the no-argument constructor.
     */
    companion object Factory {

        private const val REQUEST_CODE_LOGIN = 100

        @JvmStatic
        fun create(): WelfareFragment = WelfareFragment()

        @JvmStatic
        fun getPresenter(fragment: WelfareFragment): WelfarePresenter = fragment.viewModel

        @JvmStatic
        fun getViewModel(fragment: WelfareFragment): WelfarePresenter = fragment.viewModel

        @JvmStatic
        fun getDailyTaskAdapter(fragment: WelfareFragment): WelfareListAdapter = fragment.dailyTaskAdapter

        @JvmStatic
        fun onTaskClicked(fragment: WelfareFragment, action: BenefitsList) = fragment.handleTaskAction(action)

        @JvmStatic
        fun getRefreshLayout(fragment: WelfareFragment): SwipeRefreshLayout = fragment.refreshLayout

        @JvmStatic
        fun getStateHelper(fragment: WelfareFragment): StatusViewBuilder = fragment.stateHelper
    }

    /**
     * The receiver is unregistered here, by the view that registered it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }

    /**
     * The presenter's own subscriptions end only here, since the presenter outlives each view.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.disposables.dispose()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }
}
