/*
 * Shows the hint page under search: search history rows and hot keywords for one section, both
 * supplied by SearchHistoryPresenter. The view is built once and cached in rootView. Subscriptions
 * to the presenter's history, hot-word and result streams are made in onResume after
 * presenter.load and dropped in onPause, so the content is requested again on each return to the
 * foreground. Tapping a hot keyword or a history row calls SearchActivity.setKeyword, which starts
 * a search through its text stream; hot keywords are also saved to history.
 */
package com.norleren.comic.app.component.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.dalnetec.i18n.app.R
import app.search.SearchHistoryPresenter
import app.search.history.SearchHistoryItemView
import app.injection.AppProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import elritix.io.component.widget.FlowLayout

open class SearchHintFragment : Fragment() {

    @BindView(R.id.search_history_area)
    internal lateinit var mHistoryArea: View
    /**
     * Copy of the latest hot-word list, indexed by the FlowLayout click position to find the
     * tapped keyword.
     */
    private var hotKeywords: MutableList<String> = mutableListOf()
    private var section: Int = 1

    private lateinit var disposables: CompositeDisposable
    private lateinit var presenter: SearchHistoryPresenter

    private lateinit var recommendAdapter: SearchRecommendAdapter
    private var rootView: View? = null

    @BindView(R.id.search_history_container)
    internal lateinit var mHistoryContainer: androidx.appcompat.widget.LinearLayoutCompat

    @BindView(R.id.ll_hot_container)
    lateinit var mHotContainer: FlowLayout

    @BindView(R.id.search_history_clear)
    internal lateinit var mHistoryClear: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the section before onCreate builds the presenter; arguments must be set, as
        // newInstance does.
        section = arguments!!.getInt(ARG_SECTION,1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()

        // debug text that is built but never logged
        val debugMessage = ">>>>>createHint>>>>>>>>>>>>$section"
        presenter = SearchHistoryPresenter(AppProvider.repositories.searchRepository,section)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are inflated and click listeners attached only on the first call; later calls
        // return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.search_hint_frag, container, false
            )
            ButterKnife.bind(this, rootView!!)

            recommendAdapter = SearchRecommendAdapter()


            // A hot keyword is both placed into the search field and saved to history at once.
            mHotContainer.setItemClickListener { _, _, position ->
                val keyword = hotKeywords[position]
                val activity = activity as SearchActivity?
                activity?.setKeyword(keyword)
                activity?.saveHistory(keyword)
            }

            mHistoryClear.setOnClickListener {
                presenter.clearHistory()
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val parent = rootView!!.parent
        if (parent != null) {
            (parent as ViewGroup).removeAllViews()
        }

    }

    override fun onPause() {
        super.onPause()
        // Dropping the subscriptions here pairs with creating them in onResume, so only one set is
        // active while the fragment is resumed.
        disposables.clear()
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // The presenter loads its data first, and the three stream subscriptions follow.
        presenter.load()

        val historyDisposable = presenter.historyLiveData.asObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showHistory(it)
            }

        val hotDisposable = presenter.hotWordLiveData.asObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // Each update replaces the stored keywords and every child view. Each item is
                // sized at half the container width, so two fit per row; a 720-pixel container
                // gives 360-pixel items.
                hotKeywords.clear()
                hotKeywords.addAll(it)
                mHotContainer.removeAllViews()
                val width = mHotContainer.width / 2

                // debug text that is built but never logged
                val widthMessage = "width:$width"

                for (i in it.indices) {
                    val conentView = View.inflate(getContext(), R.layout.view_hot_search, null)

                    val rank = conentView.findViewById<TextView>(R.id.tv_hot_tag)

                    val tag = conentView.findViewById<TextView>(R.id.tv_hot)

                    val layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                    conentView.layoutParams = layoutParams
                    tag.text = it[i]

                    // The first three entries (indices 0 to 2) show the hot icon and no number.
                    // From the fourth entry on, the rank shows i + 1, so index 3 shows 4.
                    if (i < 3) {
                        rank.setBackgroundResource(R.drawable.ic_hot)
                        tag.setTextColor(Color.parseColor("#E12006"))
                        rank.text = ""
                    } else {
                        rank.text = (i + 1).toString()
                        rank.setBackgroundResource(R.drawable.bg_search_hot)
                        tag.setTextColor(Color.parseColor("#262626"))
                    }


                    mHotContainer.addView(conentView)
                }

            }

        val resultDisposable = presenter.resultLiveData.asObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The recommendation adapter receives each result list in full through
                // replaceData.
                recommendAdapter.replaceData(it)
            }

        disposables.add(historyDisposable)
        disposables.add(hotDisposable)
        disposables.add(resultDisposable)

    }

    /**
     * Rebuilds the history list from scratch, and an empty list hides the whole history area.
     * Clicking a row places its keyword in the field without saving it again, and its delete
     * control removes it through the presenter. removeAllViews also detaches the clear view, so it
     * is appended again after the rows and stays last.
     */
    fun showHistory(list: List<String>) {
        println("addHistory:" + list.size)
        mHistoryContainer.removeAllViews()
        if (list.isEmpty()) {
            mHistoryArea.visibility = View.GONE
        } else {
            mHistoryArea.visibility = View.VISIBLE
            for (k in list) {
                val b = SearchHistoryItemView(requireContext())

                b.setKeyword(k)

                b.layoutParams =
                    androidx.appcompat.widget.LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                    )
                b.setOnClickListener {
                    val activity = activity as SearchActivity?
                    activity?.setKeyword(k)
                }
                b.setOnDeleteClickListener {
                    presenter.delete(k)
                }

                mHistoryContainer.addView(
                    b,
                    androidx.appcompat.widget.LinearLayoutCompat.LayoutParams.MATCH_PARENT
                )
            }
            mHistoryContainer.addView(mHistoryClear)
        }
    }

    companion object {

        val TAG: String = SearchHintFragment::class.java.name

        /**
         * Key written by newInstance and read back in onAttach, with a default of 1.
         */
        @JvmStatic
        val ARG_SECTION = "section"

        @JvmStatic
        fun newInstance(section: Int): SearchHintFragment {

            val args = Bundle().apply {
                putInt(ARG_SECTION, section)
            }
            val fragment = SearchHintFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
