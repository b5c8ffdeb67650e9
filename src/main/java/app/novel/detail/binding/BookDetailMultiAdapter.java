/*
 * Binds a mixed book list into a grid using three item types: 1 for detail rows, 4 for title rows
 * and 5 for cover cells. Each entity class returns its fixed type from getItemType, and the
 * constructor maps each type to a layout. convert branches on the holder's view type; detail and
 * title rows end by writing one title string, while cover cells load an image and a name.
 */
package app.novel.detail.binding;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.model.Book;
import app.model.BookSummary;
import com.dalnetec.i18n.app.R;
import app.util.ImageLoader;
import app.text.StringHelper;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class BookDetailMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public BookDetailMultiAdapter() {
        super(new ArrayList<>());
        // These types must match what DetailItem, TitleItem and CoverItem return, or convert and
        // the span lookup pick the wrong layout.
        addItemType(1, R.layout.fiery_book_list_item_detail);
        addItemType(4, R.layout.fiery_list_item_title_1);
        addItemType(5, R.layout.fiery_book_grid_item_2);
        // grid covers take one column, every other row spans the full width
        setSpanSizeLookup((gridLayoutManager, position) -> getItemViewType(position) == 5 ? 1 : 3);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        // Dispatch uses the holder's view type rather than the entity, so the casts below rely on
        // the type pairing fixed in the constructor.
        int itemViewType = baseViewHolder.getItemViewType();
        String string;
        int viewId;
        if (itemViewType == 1) {
            DetailItem detailItem = (DetailItem) multiItemEntity;
            BookSummary bookSummary = detailItem.book;
            // showTitle goes straight to setGone for book_item_title. The title text is still set
            // at the end in either case.
            boolean z = detailItem.showTitle;
            // default_cover is given to both sizedRequestOptions and the placeholder for this cover request.
            ImageLoader.with(baseViewHolder.itemView.getContext()).load(bookSummary.getBadge().getVert()).apply(((RequestOptions) StringHelper.sizedRequestOptions(R.drawable.default_cover)).placeholder(R.drawable.default_cover)).into((ImageView) baseViewHolder.getView(R.id.book_item_cover));
            // An empty intro shows detail_no_intro instead. The category and subcategory flags
            // come from whether each name is non-empty, and every setter returns the holder so the
            // calls chain.
            baseViewHolder = baseViewHolder.setGone(R.id.book_item_title, z).setText(R.id.book_item_desc, TextUtils.isEmpty(bookSummary.getIntro()) ? this.mContext.getString(R.string.detail_no_intro) : bookSummary.getIntro()).setGone(R.id.book_item_category, !bookSummary.getClassName().isEmpty()).setText(R.id.book_item_category, bookSummary.getClassName()).setGone(R.id.book_item_subcategory, !bookSummary.getSubclassName().isEmpty()).setText(R.id.book_item_subcategory, bookSummary.getSubclassName()).setText(R.id.book_item_name, bookSummary.getName());
            viewId = R.id.book_item_title_text;
            string = detailItem.title;
        } else if (itemViewType == 4) {
            string = ((TitleItem) multiItemEntity).title;
            viewId = R.id.list_item_title;
        } else {
            // A type other than 1, 4 or 5 leaves the holder unbound.
            if (itemViewType != 5) {
                return;
            }
            // Cover cells read the vertical image from getCoverInfo, whereas detail rows use
            // getBadge. They return early because they have no title text.
            Book book = ((CoverItem) multiItemEntity).book;
            ImageLoader.with(baseViewHolder.itemView.getContext()).load(book.getCoverInfo().getVert()).apply(((RequestOptions) StringHelper.sizedRequestOptions(R.drawable.default_cover)).placeholder(R.drawable.default_cover)).into((ImageView) baseViewHolder.getView(R.id.book_item_cover));
            baseViewHolder.setText(R.id.book_item_name, book.getName());
            return;
        }
        baseViewHolder.setText(viewId, string);
    }

    public static class TitleItem implements MultiItemEntity {
        public final String title;

        public int getItemType() {
            return 4;
        }

        public TitleItem(String str) {
            this.title = str;
        }
    }

    static class DetailItem implements MultiItemEntity {
        public BookSummary book;
        public boolean showTitle;
        public String title;

        public int getItemType() {
            return 1;
        }

        DetailItem() {
        }
    }

    /**
     * index is stored, but convert never reads it.
     */
    public static class CoverItem implements MultiItemEntity {
        public Book book;
        public int index;

        public int getItemType() {
            return 5;
        }

        public CoverItem(int i, Book book) {
            this.book = book;
            this.index = i;
        }
    }
}
