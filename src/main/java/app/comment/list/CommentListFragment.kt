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
import b.w.V
import com.norleren.comic.app.widget.NoScrollViewPager
import com.dalnetec.i18n.app.R
import d.e.a.h.f_2
import d.l.a.b.e.c.a.c_2
import i.b.b.b_2
import io.reactivex.functions.Consumer
import net.lucode.hackware.magicindicator.MagicIndicator

class CommentListFragment : Fragment() {
    internal val pager: NoScrollViewPager by c_2.a(this, R.id.comment_all_pager)
    private val toolbar: Toolbar by c_2.a(this, R.id.toolbar)
    private val issueView: LinearLayout by c_2.a(this, R.id.comment_list_issue)
    private val viewModel: CommentWorker by lazy(CommentRepositoryFactory(this))
    private val disposables = b_2()
    /**
     * bookId and book are assigned in onAttach only when arguments exist; reading them before that
     * throws.
     */
    internal lateinit var bookId: String
    private lateinit var book: Book
    private val commentAdapter: CommentTabAdapter by lazy(PagerAdapterFactory(this))
    internal val tabTitles = ArrayList<String>()

    private val tabIndicator: MagicIndicator by c_2.a(this, R.id.magic_indicator_tab)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments must hold a Book under "book"; the cast throws when it is missing.
        arguments?.run {
            book = getSerializable("book") as Book
            bookId = book.bookId.toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.comment_frag, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposables.a()
        disposables.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        c_2.f(requireContext())
                .loadUrl(book.coverInfo?.vert)
                .applyOptions(f_2().b())
                .transition(d.e.a.d.d.c.c_2.b())
                .into(requireView().findViewById<ImageView>(ViewIds.item_subscribe_record_cover))
        requireView().findViewById<TextView>(ViewIds.comment_frag_title_bookname).setText(book.name)
        requireView().findViewById<TextView>(ViewIds.comment_frag_title_class).setText(book.subCategory)
        toolbar.setTitle(getString(R.string.comment_all))
        toolbar.setNavigationOnClickListener(HideKeyboardListener(this))
        // A limit of 2 keeps both tab pages alive while the other is shown.
        pager.setOffscreenPageLimit(2)
        pager.setScroll(true)
        pager.setAdapter(commentAdapter)

        // The two titles, padded with four spaces on each side, match the adapter's fixed count
        // and are added before the navigator adapter is set.
        tabTitles.add(StringBuilder("    ").append(getString(R.string.comment_tab_recommend)).append("    ").toString())
        tabTitles.add(StringBuilder("    ").append(getString(R.string.comment_tab_latest)).append("    ").toString())
        val commonNavigator = k.a.a.a.b.a.b_2(requireContext())
        commonNavigator.setAdjustMode(true)
        commonNavigator.setScrollPivotX(0.15f)
        commonNavigator.setAdapter(CommentTabNavigatorAdapter(this))
        tabIndicator.setNavigator(commonNavigator)
        // keeps the tab indicator in step with the pager
        pager.addOnPageChangeListener(k.a.a.a.d_2(tabIndicator))

        // A logged-in user gets a comment dialog for this book with target 0; otherwise V.j is
        // called instead.
        val dispose = c_2.a(issueView)
                .d(Consumer { _ ->
                    if (viewModel.userRepository.isLoggedIn) {
                        CommentEditDialog.newCommentDialog(requireContext()).showDialog(book.bookId, 0)
                    } else {
                        V.j(requireContext())
                    }
                })
        disposables.b(dispose)
    }

    companion object {

        /**
         * The book is stored under "book", the same key that onAttach reads back.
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
