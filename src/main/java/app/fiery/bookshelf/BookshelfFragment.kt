/*
 * Hosts a two-page bookshelf screen: a TabLayout tied to a ViewPager of shelf and history child
 * fragments, plus a toolbar menu that toggles selection mode. The root view is inflated once,
 * kept, and detached on destroy so it can be returned again. currentPage survives recreation under
 * the "current" bundle key. BookshelfMenuListener and exitSelectionMode use it to reach the
 * visible child through getFragment.
 */
package app.fiery.bookshelf

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.Fragment
import app.job.scheduleBookshelfSync
import com.dalnetec.i18n.app.R
import com.google.android.material.tabs.TabLayout

class BookshelfFragment : Fragment() {

    private lateinit var tabLayout: TabLayout

    private lateinit var viewPager: ViewPager

    internal lateinit var toolbar: Toolbar

    private lateinit var adapter: BookshelfPagerAdapter

    private var rootView: View? = null

    internal var currentPage = 0

    companion object {

        @JvmStatic
        fun create(): Fragment = BookshelfFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        scheduleBookshelfSync()
        // Inflates only on the first call. Later calls return the cached view, which onDestroyView
        // has already removed from its old parent.
        if (rootView == null) rootView = inflater.inflate(R.layout.fiery_bookshelf_frag, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (rootView!!.parent as ViewGroup).removeView(rootView)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("current", currentPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabLayout = view.findViewById(R.id.bookshelf_type_tab)
        viewPager = view.findViewById(R.id.bookshelf_type_pager)
        toolbar = view.findViewById(R.id.toolbar)
        // Clearing the menu before inflating it stops repeated onViewCreated calls from stacking
        // duplicate menu items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        // Position 1 is hidden here and position 0 stays shown. BookshelfMenuListener and
        // exitSelectionMode toggle these same two positions.
        val cancel = toolbar.menu.getItem(1)
        cancel.isVisible = false
        toolbar.setOnMenuItemClickListener(BookshelfMenuListener(this))
        // Removes listeners left over from an earlier view, so each listener below is registered
        // only once.
        viewPager.clearOnPageChangeListeners()
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.setupWithViewPager(viewPager, false)
        val title = arrayListOf(getString(R.string.page_shelf_title), getString(R.string.page_history_title))
        adapter = BookshelfPagerAdapter(childFragmentManager, titles = title)
        viewPager.adapter = adapter
        // 翻页视图保持数量
        viewPager.offscreenPageLimit = 2
        // 滑动变换监听
        viewPager.addOnPageChangeListener(BookshelfPageChangeListener(this))
        // Gives each tab a custom view. With the two titles, tab 0 gets 16sp text aligned right.
        // Tab 1 is the last tab, so it is aligned left. Any tab in between would be centered.
        val count = adapter.count
        for (i in 0 until count) {
            val tab = tabLayout.getTabAt(i)
            tab?.let {
                tab.setCustomView(R.layout.item_shelf_tab)
                tab.customView?.let {
                    val textView = it.findViewById<TextView>(R.id.tab_text)
                    val selectView = it.findViewById<TextView>(R.id.tab_select)
                    when (i) {
                        0 -> {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                            val params = textView.layoutParams as RelativeLayout.LayoutParams
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            textView.layoutParams = params
                            selectView.setBackgroundResource(R.drawable.bg_border_round_write)
                        }
                        else -> {
                            val params = textView.layoutParams as RelativeLayout.LayoutParams
                            params.addRule(if (i == adapter.count - 1) RelativeLayout.ALIGN_PARENT_LEFT else RelativeLayout.CENTER_IN_PARENT)
                            textView.layoutParams = params
                        }
                    }
                    // The custom view replaces the default tab label, so the title is set here
                    // from the adapter's list.
                    textView.text = adapter.titles[i]
                }
            }
        }
        tabLayout.addOnTabSelectedListener(TabStyleListener())
    }

    /**
     * Uses position as an index into childFragmentManager.fragments, so it relies on that list
     * holding the pages in page order. An entry that is not a BaseShelfFragment2 throws
     * ClassCastException.
     */
    fun getFragment(position: Int): BaseShelfFragment2 {
        return childFragmentManager.fragments[position] as BaseShelfFragment2
    }

    /**
     * Makes the same toolbar and child-state change as the cancel branch of BookshelfMenuListener.
     */
    fun exitSelectionMode() {
        toolbar.menu.getItem(1).isVisible = false
        toolbar.menu.getItem(0).isVisible = true
        getFragment(currentPage).onSelectStateChange(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Falls back to 1 only when a saved bundle exists but lacks the key.
            currentPage = savedInstanceState.getInt("current", 1)
        }
    }

}
