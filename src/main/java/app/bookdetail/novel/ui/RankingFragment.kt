/*
 * Shows a toolbar, a tab strip and a pager of ranking types for one section, with a status layout
 * for the empty and error states. The presenter starts loading types when the view is inflated.
 * onViewCreated then subscribes on the main thread to its list stream, which feeds setupPager, and
 * to its error stream, which feeds setupError. setupPager hands the list to the pager adapter and
 * restyles each tab with a custom view, while setupError hides the tabs and shows the empty state.
 * Both the fragment's and the presenter's subscriptions are cleared in onDestroyView.
 */
package app.bookdetail.novel.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.injection.AppProvider
import app.model.RankingType
import app.ranking2.RankingTypesPresenter
import app.welfare.pager.WelfarePagerAdapter
import app.widget.StatusViewBuilder
import app.util.ToastUtils
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RankingFragment : Fragment() {

    /**
     * Views are looked up from the current root on every access, so they work only between
     * onCreateView and onDestroyView, and requireView throws outside that span.
     */
    private val tabLayout: TabLayout
        get() = requireView().findViewById(R.id.ranking_type_tab)
    private val viewPager: ViewPager
        get() = requireView().findViewById(R.id.ranking_type_pager)
    private val toolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)
    private val statusLayout: NewStatusLayout
        get() = requireView().findViewById(R.id.payment_status)
    /**
     * Created on first access and kept for the fragment's lifetime, so it outlives each view while
     * its disposables are cleared per view.
     */
    val viewModel by lazy {
        RankingTypesPresenter(AppProvider.repositories.rankingTypeRepository)
    }
    private val disposables = CompositeDisposable()

    private lateinit var rankingAdapter: WelfarePagerAdapter
    /**
     * Holds the listener added by the last setupPager call so that a later call can remove it
     * first.
     */
    private var tabColorListener: TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>? = null
    lateinit var stateHelper: StatusViewBuilder
    /**
     * Stays 1 when there are no arguments; with arguments but no section key, Bundle.getInt yields
     * 0.
     */
    private var sectionId = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            sectionId = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fiery_novel_ranking_frag, container, false)
        // Drops any work left from a previous view before a fresh load of ranking types starts.
        viewModel.disposables.clear()
        viewModel.loadRankingTypes()
        return rootView
    }

    override fun onViewCreated(
            view: View, savedInstanceState: Bundle?) {
        // Lists go to setupPager and error messages to setupError, each switched to the main
        // thread because both touch views.
        disposables.add(viewModel.rankingTypesState.asObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupPager))
        disposables.add(viewModel.typeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupError))
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = getString(R.string.page_ranking_title)
        // The adapter gets the section id read in onAttach and the child fragment manager, so page
        // fragments are nested under this fragment.
        rankingAdapter = WelfarePagerAdapter(sectionId, childFragmentManager)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        tabLayout.setTabRippleColor(ColorStateList
                .valueOf(context!!.resources.getColor(R.color.white)))
        // With autoRefresh set, the tabs are rebuilt from the adapter's titles whenever its data
        // changes, so setupPager must restyle the tabs after notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager, true)
        viewPager.adapter = rankingAdapter
        stateHelper = StatusViewBuilder(statusLayout)
        stateHelper.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty))
        // Tapping the error view asks the presenter to load the types again.
        stateHelper.showError(getString(R.string.error_get_purchase_list),
                View.OnClickListener { viewModel.loadRankingTypes() })
    }

    private fun setupPager(rankingBeanList: List<RankingType>) {
        // Replacing the pages and notifying makes the TabLayout rebuild its tabs, so the custom
        // views below go onto the fresh tabs.
        rankingAdapter.pages = rankingBeanList
        rankingAdapter.notifyDataSetChanged()
        tabLayout.visibility = View.VISIBLE
        stateHelper.layout.showContent()
        for (i in 0 until rankingAdapter.pages.size) {
            val tab: TabLayout.Tab
            // An index with no tab is skipped rather than ending the loop.
            tab = tabLayout.getTabAt(i) ?: continue
            tab.setCustomView(R.layout.fiery_item_ranking_tab)
            //取得 TabLayout 的 custom view
            val tabCustomView = tab.customView
            if (tabCustomView != null) {
                //取得 TabLayout 的 TextView
                val tabTextView = tabCustomView.findViewById<TextView>(R.id.item_ranking_tab)
                // Index 0 gets the selected colours and every later index the unselected ones.
                // view_line may be missing from the custom layout, hence the null checks.
                val view_line = tabCustomView.findViewById<View>(R.id.view_line)
                val icon = tabCustomView.findViewById<AppCompatImageView>(R.id.item_ranking_icon)

                //將目前頁面的字體顏色變粉紅色，其他頁面的字體顏色為灰色
                if (i == 0) {
                    tabTextView.setTextColor(Color.parseColor("#FF83B5"))
                    if (view_line != null) {
                        view_line.setBackgroundColor(Color.parseColor("#FF83B5"))
                    }
                } else {
                    tabTextView.setTextColor(Color.parseColor("#8C8C8C"))
                    if (view_line != null) {
                        view_line.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }
                //設定 tab title
                tabTextView.text = rankingAdapter.pages[i].name
            }
        }
        //設定點點選 Tab 的監聽事件
        tabColorListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        // Removing the old listener before adding a new one stops repeated loads from stacking
        // listeners, so after a retry only one listener reacts to each tab change.
        val listener = TabColorListener() as TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>
        tabColorListener = listener
        tabLayout.addOnTabSelectedListener(listener)
    }

    /**
     * Shows the message as a toast, hides the tab strip and switches the status layout to its
     * empty state.
     */
    private fun setupError(errorMsg: String) {
        ToastUtils.showToast(requireContext(), errorMsg)
        tabLayout.visibility = View.GONE
        stateHelper.layout.showEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view reloads in onCreateView and resubscribes in onViewCreated, so both sets of
        // subscriptions can be dropped here.
        viewModel.disposables.clear()
        disposables.clear()
    }

    companion object {
        private const val ARG_PARAM1 = "section_id"

        /**
         * Packs the section id into the arguments that onAttach reads back.
         */
        fun newInstance(param1: Int): Fragment {
            val fragment = RankingFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }

}
