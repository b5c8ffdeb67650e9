/*
 * Shows a bottom sheet with one shelf book's name, category, last-read hint, intro and cover, plus
 * three buttons. showBookInfo stores the ReadingHistory and its book, then shows the sheet.
 * onViewCreated fills the views and wires each button's click stream to small Function and
 * Consumer objects that receive this dialog and read its fields. Delete maps a click to an Int,
 * wraps it in a set and hands it to DeleteBookConsumer, which uses mViewModel. So mViewModel must
 * be assigned before delete is tapped.
 */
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
import androidx.fragment.app.FragmentManager
import com.dalnetec.i18n.app.R
import com.bumptech.glide.request.RequestOptions
import app.util.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.BookIdConsumer
import unnamed.UnitToValueMapper
import com.jakewharton.rxbinding3.view.clicks

/**
 * Bottom-sheet dialog for one shelf entry. Call showBookInfo before the view is created, because
 * onViewCreated reads the lateinit mBook and mBookAndExt; without them the sheet closes.
 */
class BookInfoDialog : BottomSheetDialogFragment() {
    /**
     * Set only by showBookInfo; onViewCreated checks isInitialized on this field alone, and
     * BookProvider and DeleteBookConsumer read it.
     */
    lateinit var mBook: Book
    /**
     * DeleteBookConsumer calls removeBooks on it; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: BookshelfPresenter

    /**
     * Assigned together with mBook, so the isInitialized check on mBook covers this field as well.
     */
    lateinit var mBookAndExt: ReadingHistory

    private val nameView: TextView by ImageLoader.bindView(this, R.id.dialog_book_info_name)

    private val categoryView: TextView by ImageLoader.bindView(this, R.id.dialog_book_info_category)

    private val introView: TextView by ImageLoader.bindView(this, R.id.dialog_book_info_intro)

    private val chapterView: TextView by ImageLoader.bindView(this, R.id.dialog_book_info_chapter)

    private val coverView: ImageView by ImageLoader.bindView(this, R.id.dialog_book_info_cover)

    private val coverWrapper: View by ImageLoader.bindView(this, R.id.dialog_book_info_cover_wrapper)

    private val viewIndexButton: Button by ImageLoader.bindView(this, R.id.dialog_book_info_view_index)

    private val viewDetailButton: Button by ImageLoader.bindView(this, R.id.dialog_book_info_view_detail)

    private val deleteButton: Button by ImageLoader.bindView(this, R.id.dialog_book_info_delete)

    var state = 3

    /**
     * Stores the entry before calling show, because the framework calls onViewCreated later and
     * reads these fields then; the fragment is added under the tag book_info_dialog.
     */
    fun showBookInfo(
        fm: FragmentManager,
        bookInfo: ReadingHistory,
        listener: BookInfoListener?
    ) {
        mBookAndExt = bookInfo
        mBook = bookInfo.book
        super.show(fm, "book_info_dialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the sheet cancels and closes it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_book_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the system makes again (the app restored after it was stopped) has no book: it
        // closes.
        if (!::mBook.isInitialized) return dismiss()
        // Delete: the click goes through UnitToValueMapper and BookIdConsumer with argument 0, and
        // the resulting Int becomes a one-element set for DeleteBookConsumer.
        deleteButton.clicks()
            .map(UnitToValueMapper(0, this))
            .doOnNext(BookIdConsumer(0, this))
            .map(BookIdToSetMapper.instance)
            .subscribe(DeleteBookConsumer(this))
        // View index: each click maps to mBook as it is at click time, and PopupRepository
        // receives that book.
        viewIndexButton.clicks()
            .map(BookProvider(this))
            .subscribe(PopupRepository(this))
        // View detail uses the same mapper and consumer pair as delete, but with argument 1 and no
        // removal step.
        viewDetailButton.clicks()
            .map(UnitToValueMapper(1, this))
            .subscribe(BookIdConsumer(1, this))

        nameView.text = mBook.name
        // The uppercase %S upper-cases the subcategory while %s leaves the category as is; a null
        // subcategory prints as NULL.
        categoryView.text = String.format("%s %S", mBook.category, mBook.subCategory)

        // TextUtils.isEmpty is true for null and for zero length, and either case shows the
        // not-read text instead of the formatted hint.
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
        // The cover is loaded from coverInfo as a drawable, transformed by CoverTransformer;
        // requireContext throws if the fragment is no longer attached.
        ImageLoader.with(requireContext())
            .asDrawable()
            .load(mBook.coverInfo)
            .apply(RequestOptions().transform(CoverTransformer(requireContext())))
            .into(coverView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run in onCreate, before onCreateDialog builds the dialog, or
        // STYLE_NO_FRAME and the BottomSheet theme do not apply.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheet)
    }

    /**
     * Empty interface; it is only the type of showBookInfo's listener parameter.
     */
    interface BookInfoListener
}
