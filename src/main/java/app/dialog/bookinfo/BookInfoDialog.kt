package app.dialog.bookinfo

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.image.transform.CoverTransformer
import app.model.Book
import app.model.ReadingHistory
import app.presenter.bookshelf.BookshelfPresenter
import b.l.a.o_2
import com.dalnetec.i18n.app.R
import d.e.a.h.f_2
import d.l.a.b.e.c.a.c_2
import d.l.a.c.f.i_2
import unnamed.BookIdConsumer
import unnamed.UnitToValueMapper

/**
 * Bottom-sheet dialog for one shelf entry. Call showBookInfo before the view is created, because
 * onViewCreated reads the lateinit mBook and mBookAndExt and would throw if they were unset.
 */
class BookInfoDialog : i_2() {
    lateinit var mBook: Book
    lateinit var mViewModel: BookshelfPresenter

    lateinit var mBookAndExt: ReadingHistory

    private val nameView: TextView by c_2.a(this, R.id.dialog_book_info_name)

    private val categoryView: TextView by c_2.a(this, R.id.dialog_book_info_category)

    private val introView: TextView by c_2.a(this, R.id.dialog_book_info_intro)

    private val chapterView: TextView by c_2.a(this, R.id.dialog_book_info_chapter)

    private val coverView: ImageView by c_2.a(this, R.id.dialog_book_info_cover)

    private val coverWrapper: View by c_2.a(this, R.id.dialog_book_info_cover_wrapper)

    private val viewIndexButton: Button by c_2.a(this, R.id.dialog_book_info_view_index)

    private val viewDetailButton: Button by c_2.a(this, R.id.dialog_book_info_view_detail)

    private val deleteButton: Button by c_2.a(this, R.id.dialog_book_info_delete)

    var state = 3

    fun showBookInfo(
        fm: o_2,
        bookInfo: ReadingHistory,
        listener: BookInfoListener?
    ) {
        mBookAndExt = bookInfo
        mBook = bookInfo.book
        // Both fields are assigned before show, so they are already set when the view is built.
        super.show(fm, "book_info_dialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside the sheet dismisses it, the same as pressing back.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_book_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The delete click runs through the mapper and consumer steps and ends in
        // DeleteBookConsumer, which receives the id as a one-element set.
        c_2.a(deleteButton)
            .d(UnitToValueMapper(0, this))
            .b(BookIdConsumer(0, this))
            .d(BookIdToSetMapper.instance)
            .d(DeleteBookConsumer(this))
        // View index maps each click to the current book and passes it to PopupRepository.
        c_2.a(viewIndexButton)
            .d(BookProvider(this))
            .d(PopupRepository(this))
        c_2.a(viewDetailButton)
            .d(UnitToValueMapper(1, this))
            .d(BookIdConsumer(1, this))

        nameView.text = mBook.name
        categoryView.text = String.format("%s %S", mBook.category, mBook.subCategory)

        // A null or empty last chapter title counts as unread. Otherwise the title fills the
        // last-read hint template.
        val hint = if (TextUtils.isEmpty(mBookAndExt.lastReadChapterTitle)) {
            getString(R.string.read_log_state_no_read)
        } else {
            String.format(
                getString(R.string.shelf_last_read_hint),
                mBookAndExt.lastReadChapterTitle
            )
        }
        chapterView.text = hint
        introView.text = mBook.intro
        coverView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        c_2.f(requireContext())
            .d()
            .a(mBook.coverInfo)
            .applyOptions(f_2().a(CoverTransformer(requireContext())))
            .a(coverView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog has no window frame, so R.style.BottomSheet supplies its whole appearance.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheet)
    }

    interface BookInfoListener
}
