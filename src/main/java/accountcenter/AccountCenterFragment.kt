/*
 * Shows the account page: the user header, coin and premium balances, sign-in state, two
 * notification badges, and a row of buttons whose clicks go to consumer objects. The view model is
 * built lazily through AccountRepositoryProvider and lives as long as the fragment instance.
 * onAttach loads the user and registers them with the Unicorn SDK. onViewCreated subscribes to the
 * clicks, the user stream, the notification stream and a local broadcast, and onDestroyView
 * releases them all. The page starts in its logged-out form, with the cost view hidden and a login
 * hint as nick, until setUpUser receives a user.
 */
package accountcenter

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.injection.AppProvider
import app.job.syncUserInfo
import app.login.receiver.ConfigReceiver
import app.text.StringHelper
import com.norleren.comic.app.component.authorization.LoginActivity
import app.model.SlotBundle
import app.model.User
import com.dalnetec.i18n.app.R
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import app.util.ImageLoader
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONObject
import app.util.ToastUtils
import unnamed.ActionConsumer

class AccountCenterFragment : Fragment() {
    /**
     * AccountRepositoryProvider is itself the initializer lambda, so the view model is created on
     * first access and survives view recreation.
     */
    private val mViewModel by lazy(AccountRepositoryProvider)
    /**
     * Needs an attached context, so it is first read only from setupUserNotification, which runs
     * after the view exists.
     */
    private val mPreferences by lazy {
        requireContext().getSharedPreferences("option_setting", Context.MODE_PRIVATE)
    }

    /**
     * Holds only subscriptions tied to the view. It is cleared rather than disposed in
     * onDestroyView, so it still accepts new ones when the view is recreated.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Null until the user stream first emits; setUpUser overwrites it on each emission.
     */
    var currentUser: User? = null

    // The views of account_center_frag, looked up in this fragment's view.
    private val account_center_pay: View get() = requireView().findViewById<View>(R.id.account_center_pay)!!
    /**
     * Each getter repeats findViewById on every access and throws through requireView when there
     * is no view, so it works only between onCreateView and onDestroyView.
     */
    private val account_center_sign: TextView get() = requireView().findViewById<TextView>(R.id.account_center_sign)!!
    private val account_center_user_group: View get() = requireView().findViewById<View>(R.id.account_center_user_group)!!
    private val account_center_user_download: View get() = requireView().findViewById<View>(R.id.account_center_user_download)!!
    private val account_center_give_log: View get() = requireView().findViewById<View>(R.id.account_center_give_log)!!
    private val account_center_reward_log: View get() = requireView().findViewById<View>(R.id.account_center_reward_log)!!
    private val account_center_online: View get() = requireView().findViewById<View>(R.id.account_center_online)!!
    private val account_center_feedback: View get() = requireView().findViewById<View>(R.id.account_center_feedback)!!
    private val account_center_message: View get() = requireView().findViewById<View>(R.id.account_center_message)!!
    private val account_center_user_info: View get() = requireView().findViewById<View>(R.id.account_center_user_info)!!
    private val account_center_pay_log: View get() = requireView().findViewById<View>(R.id.account_center_pay_log)!!
    private val account_center_read_log: View get() = requireView().findViewById<View>(R.id.account_center_read_log)!!
    private val account_center_subscribe_record: View get() = requireView().findViewById<View>(R.id.account_center_subscribe_record)!!
    private val account_center_setting: View get() = requireView().findViewById<View>(R.id.account_center_setting)!!
    private val account_center_share: View get() = requireView().findViewById<View>(R.id.account_center_share)!!
    private val account_center_feedback_hint_dot: View get() = requireView().findViewById<View>(R.id.account_center_feedback_hint_dot)!!
    private val account_center_message_hint_dot: TextView get() = requireView().findViewById<TextView>(R.id.account_center_message_hint_dot)!!
    private val account_center_header_avatar: ImageView get() = requireView().findViewById<ImageView>(R.id.account_center_header_avatar)!!
    private val account_center_header_nick: TextView get() = requireView().findViewById<TextView>(R.id.account_center_header_nick)!!
    private val account_center_coin: TextView get() = requireView().findViewById<TextView>(R.id.account_center_coin)!!
    private val account_center_premium: TextView get() = requireView().findViewById<TextView>(R.id.account_center_premium)!!
    private val tv_sign: View get() = requireView().findViewById<View>(R.id.tv_sign)!!
    private val account_center_cost_view: View get() = requireView().findViewById<View>(R.id.account_center_cost_view)!!


    companion object {
        @JvmStatic
        fun newInstance(): AccountCenterFragment {
            return AccountCenterFragment()
        }

        // The click consumers hand their action here; it runs through runIfLoggedIn.
        @JvmStatic
        fun requireLogin(fragment: AccountCenterFragment, action: () -> Unit) = fragment.runIfLoggedIn(action)

        /**
         * Lets outside callers reach the private view model; the call creates it if it does not
         * exist yet.
         */
        @JvmStatic
        fun getPresenter(fragment: AccountCenterFragment) = fragment.mViewModel
    }
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it receives broadcasts
     * only while the view exists.
     */
    private val userWelfareReceiver: ConfigReceiver = ConfigReceiver(ItemActionHandler(this))

    // Runs the action for a logged-in user, otherwise opens the login screen
    fun runIfLoggedIn(action: () -> Unit) {
        if (mViewModel.isLoggedIn()) {
            action()
        } else {
            // The action is not kept, so after logging in the user has to click again.
            LoginActivity.start(requireContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel.loadUser()
        syncUserInfo(true)
        // Reads the repository's current user synchronously, independent of the view model's
        // stream, because no view exists yet.
        val user = AppProvider.mProviderImpl.getUserRepository().getCurrentUser()
        // Logging out first means that with no user, no earlier account stays registered with the
        // SDK; with a user, the new identity replaces it.
        Unicorn.logout()
        if (user != null) {
            val ysfUserInfo = YSFUserInfo()
            // JSONObject.quote adds the surrounding quotes and escapes the nick, so a nick of He
            // said "hi" becomes "He said \"hi\"" and the array stays valid JSON. The id and
            // version go inside literal quotes without escaping.
            ysfUserInfo.data = """
            [{"key":"real_name", "value": ${JSONObject.quote(user.nick)}},
            {"index": 0, "key":"UID", "label": "用户ID", "value": "${user.id}"},
            {"index": 1, "key":"version", "label": "应用版本", "value": "${ToastUtils.versionName(context)}"}]
        """.trimIndent()
            ysfUserInfo.userId = user.id.toString()
            Unicorn.setUserInfo(ysfUserInfo)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.account_center_frag, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Ends every click and stream subscription before the view goes, since later emissions
        // would reach getters that throw.
        disposables.clear()
        // Pairs with the registration in onViewCreated; the fragment is still attached here, so
        // requireContext succeeds.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(userWelfareReceiver)
    }
    override fun onDetach() {
        super.onDetach()
        // The view model's subscriptions are released at detach, not at view destruction, which
        // matches the view model being set up in onAttach.
        mViewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badges are refreshed each time the page returns; results
        // arrive through the getUserNotification subscription.
        mViewModel.subscribeNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Puts the page into its logged-out form until observerUser emits.
        setCostViewVisible(false)
        // Each row's RxBinding clicks() stream goes to a consumer built with this fragment. The
        // disposable is stored so that onDestroyView can end it.
        val payDisposable = account_center_pay.clicks().subscribe(CommentConsumer(this@AccountCenterFragment))
        disposables.add(payDisposable)

        val signions = account_center_sign.clicks().subscribe(ShelfRefreshConsumer(this@AccountCenterFragment))
        disposables.add(signions)

        val userdeGroups = account_center_user_group.clicks().subscribe(UserRefreshConsumer(this@AccountCenterFragment))
        disposables.add(userdeGroups)

        val downloads = account_center_user_download.clicks().subscribe(BookmarkConsumer(this@AccountCenterFragment))
        disposables.add(downloads)

        val givelogs = account_center_give_log.clicks().subscribe(StoreConsumer(this@AccountCenterFragment))
        disposables.add(givelogs)

        val rewards = account_center_reward_log.clicks().subscribe(NoticeConsumer(this@AccountCenterFragment))
        disposables.add(rewards)

        val onlines = account_center_online.clicks().subscribe(ProfileConsumer(this@AccountCenterFragment))
        disposables.add(onlines)

        val feedbacks = account_center_feedback.clicks().subscribe(NovelConsumer(this@AccountCenterFragment))
        disposables.add(feedbacks)

        val messages = account_center_message.clicks().subscribe(HistoryConsumer(this@AccountCenterFragment))
        disposables.add(messages)

        val userInfo = account_center_user_info.clicks().subscribe(SearchConsumer(this@AccountCenterFragment))
        disposables.add(userInfo)

        val paysLog = account_center_pay_log.clicks().subscribe(RankConsumer(this@AccountCenterFragment))
        disposables.add(paysLog)

        val ReadLogs = account_center_read_log.clicks().subscribe(CategoryConsumer(this@AccountCenterFragment))
        disposables.add(ReadLogs)

        val SubscribeRecords = account_center_subscribe_record.clicks().subscribe(ChapterRefreshConsumer(this@AccountCenterFragment))
        disposables.add(SubscribeRecords)

        // The settings and share rows use the same consumer class, told apart by the first
        // argument, 0 and 1.
        val settings = account_center_setting.clicks().subscribe(ActionConsumer(0,this@AccountCenterFragment))
        disposables.add(settings)

        val shares = account_center_share.clicks().subscribe(ActionConsumer(1,this@AccountCenterFragment))
        disposables.add(shares)
        // Observed on the main thread because setUpUser writes to views; each emission re-renders
        // the header.
        disposables.add(mViewModel.observerUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (this@AccountCenterFragment::setUpUser))
        disposables.add(mViewModel.getUserNotification()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setupUserNotification(it) })
        // Only in-process local broadcasts with this exact action reach the receiver.
        val filter = IntentFilter("elritix.intent.action.NEW_USER_WELFARE_ACTION")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(userWelfareReceiver, filter)
    }

    fun setupUserNotification(notification: SlotBundle) {
        // Each of the three parts is applied only when non-null, so a bundle carrying only some
        // parts leaves the other UI untouched.
        notification.first?.let {
            // Saves rewardDoubled under that key in option_setting; apply writes asynchronously.
            mPreferences.edit().apply { putBoolean(
                "multiparty_payment", it.rewardDoubled)
                apply()
            }
        }
        notification.second?.let {
            if (it.success) {
                account_center_feedback_hint_dot.visibility = View.VISIBLE
            } else {
                account_center_feedback_hint_dot.visibility = View.GONE
            }
        }
        notification.third?.let {
            if (it.success) {
                // The badge is capped: a count of 120 or 99 shows "99", and 5 shows "5".
                if (it.rewardCount >= 99) {
                    account_center_message_hint_dot.text = "99"
                } else {
                    account_center_message_hint_dot.text = it.rewardCount.toString()
                }
                account_center_message_hint_dot.visibility = View.VISIBLE
            } else {
                account_center_message_hint_dot.visibility = View.GONE
            }
        }


    }
    fun setUpUser(user: User)
    {
        currentUser = user
        // Undoes the logged-out state set in onViewCreated; the nick is set just below.
        setCostViewVisible(true)
        // img_user is both the size-limited placeholder and the error image, so a missing or
        // failed avatar shows the default picture.
        ImageLoader.with(requireContext())
            .load(user.avatarUrl())
            .apply(StringHelper.sizedRequestOptions(R.drawable.img_user).error(R.drawable.img_user).centerCrop().dontAnimate())
            .into(account_center_header_avatar)

        // An empty nick falls back to user_default_nick; any other nick is shown as is.
        account_center_header_nick.text = if (user.nick.isEmpty()) {
            getString(R.string.user_default_nick)
        } else user.nick
        account_center_coin.text = user.coin.toString()
        account_center_premium.text = user.premium.toString()
        account_center_sign.text = getString(
            if (user.signed) R.string.title_signed
            else R.string.title_sign
        )
        if (user.signed){
            // INVISIBLE keeps the view's space in the layout, so the row does not shift when the
            // sign state changes.
            tv_sign.visibility = View.INVISIBLE
        } else
        {
            tv_sign.visibility = View.VISIBLE
        }
  }

    fun setCostViewVisible(visible: Boolean) {
        account_center_cost_view.visibility = if (visible) View.VISIBLE else View.GONE
        // Hiding also resets the nick to the login hint, while showing leaves the nick for the
        // caller to set, as setUpUser does.
        if (!visible) {
            account_center_header_nick.text = getString(R.string.title_login_hint)
        }

    }

    /**
     * Refreshes only when the page becomes visible. If this runs before onAttach, the view model
     * is created here, which needs no context.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser)
        {
            mViewModel.refresh()
        }
    }
}
