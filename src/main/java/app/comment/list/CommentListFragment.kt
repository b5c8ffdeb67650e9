/*
 * Shows all comments for one book: a header with its cover, name and subcategory, a toolbar, and a
 * two-page pager of CommentPageFragments tied to a MagicIndicator tab strip. The Book arrives
 * serialized under "book" from newInstance and is read in onAttach, which must run before
 * onViewCreated uses book. Tapping the issue view opens a comment dialog or the login screen,
 * depending on login state. Subscriptions collect in disposables and are cleared, together with
 * the worker's, when the view is destroyed.
 */
package app.comment.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.comment.presenter.CommentWorker
import app.main.ViewIds
import app.model.Book
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.widget.ScrollableViewPager
import com.dalnetec.i18n.app.R
import com.bumptech.glide.request.RequestOptions
import app.util.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import io.reactivex.functions.Consumer
import net.lucode.hackware.magicindicator.MagicIndicator
import com.jakewharton.rxbinding3.view.clicks

class CommentListFragment : Fragment() {
    val pager: ScrollableViewPager by ImageLoader.bindView(this, R.id.comment_all_pager)
    private val toolbar: Toolbar by ImageLoader.bindView(this, R.id.toolbar)
    private val issueView: LinearLayout by ImageLoader.bindView(this, R.id.comment_list_issue)
    private val viewModel: CommentWorker by lazy(CommentRepositoryFactory(this))
    private val disposables = CompositeDisposable()
    /**
     * String form of book.bookId, set together with book in onAttach. Both throw on read if no
     * arguments bundle was supplied.
     */
    internal lateinit var bookId: String
    internal lateinit var book: Book
    private val commentAdapter: CommentTabAdapter by lazy(PagerAdapterFactory(this))
    /**
     * Filled in onViewCreated with two padded titles, recommend then latest, one per pager page.
     */
    internal val tabTitles = ArrayList<String>()

    private val tabIndicator: MagicIndicator by ImageLoader.bindView(this, R.id.magic_indicator_tab)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // A missing entry makes the non-null cast throw, and any other type throws
            // ClassCastException.
            book = getSerializable("book") as Book
            bookId = book.bookId.toString()
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.comment_frag, container, false)

    /**
     * clear() rather than dispose() keeps both composites usable if the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loads the vertical cover, centre-cropped and cross-faded, into the header image.
        ImageLoader.with(requireContext())
                .loadUrl(book.coverInfo?.vert)
                .applyOptions(RequestOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(requireView().findViewById<ImageView>(ViewIds.item_subscribe_record_cover))
        requireView().findViewById<TextView>(ViewIds.comment_frag_title_bookname).setText(book.name)
        requireView().findViewById<TextView>(ViewIds.comment_frag_title_class).setText(book.subCategory)
        toolbar.setTitle(getString(R.string.comment_all))
        toolbar.setNavigationOnClickListener(HideKeyboardListener(this))
        // With only two pages, a limit of 2 keeps both page fragments alive while the user
        // switches tabs.
        pager.setOffscreenPageLimit(2)
        pager.setScrollable(true)
        pager.setAdapter(commentAdapter)

        // Four spaces on each side widen each tab label; a title "Hot" becomes "    Hot    ", 11
        // characters.
        tabTitles.add(StringBuilder("    ").append(getString(R.string.comment_tab_recommend)).append("    ").toString())
        tabTitles.add(StringBuilder("    ").append(getString(R.string.comment_tab_latest)).append("    ").toString())
        val commonNavigator = CommonNavigator(requireContext())
        // Adjust mode spreads the tabs evenly across the indicator's full width.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setScrollPivotX(0.15f)
        commonNavigator.setAdapter(CommentTabTitleAdapter(this))
        tabIndicator.setNavigator(commonNavigator)
        // keeps the tab indicator in step with the pager
        ViewPagerHelper.bind(tabIndicator, pager)

        // A logged-in user gets a comment dialog for this book with target 0; otherwise LoginActivity.start is
        // called instead.
        val dispose = issueView.clicks()
                .subscribe(Consumer { _ ->
                    if (viewModel.userRepository.isLoggedIn()) {
                        CommentEditDialog.newCommentDialog(requireContext()).showDialog(book.bookId, 0)
                    } else {
                        LoginActivity.start(requireContext())
                    }
                })
        // Cleared in onDestroyView, so the click handler stops along with the view.
        disposables.add(dispose)
    }

    companion object {

        /**
         * Stores the book under the same "book" key that onAttach reads. A fragment created any
         * other way leaves book uninitialized.
         */
        fun newInstance(book: Book): Fragment {
            val fragment = CommentListFragment()
            val bundle = Bundle()
            bundle.putSerializable("book", book)
            fragment.arguments = bundle
            return fragment
        }
    }
}
