package com.norleren.comic.app.component.bookdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalnetec.i18n.app.R;

import app.imageload.ImageRequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.model.Book;
import app.model.BookSummary2;

import java.util.ArrayList;

import elritix.io.component.widget.AspectRatioLayout;
import app.util.ImageLoader;

public class BookDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public BookDetailAdapter() {
        // Starts with an empty mutable list; rows are supplied later through the base adapter's
        // data methods.
        super(new ArrayList<>());

        //目录
        addItemType(0, R.layout.item_comic_detail_catalog);
        //书籍
        addItemType(1, R.layout.book_list_item_2);
        //评论
        addItemType(2, R.layout.comment_list_item_1);
        //标题
        addItemType(4, R.layout.list_item_title_1);
        //书籍
        addItemType(5, R.layout.book_grid_item_2);
        //版权
        addItemType(9, R.layout.list_item_copyright);

        // Chapter cells take one span and every other type takes four, so in a four-span grid
        // chapters sit four to a row while the other rows fill the width.
        setSpanSizeLookup((gridLayoutManager, position) -> {
            if (getItemViewType(position) == 0) {
                return 1;
            } else {
                return 4;
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        Context context = helper.itemView.getContext();
        switch (helper.getItemViewType()) {
            case 0:
                // The number shown is the chapter's classId, and the restricted icon is shown only
                // when finished is true. Both branches set the visibility because a recycled
                // holder keeps the previous row's state.
                CatalogEntity entity1 = (CatalogEntity) item;
                BookSummary2 chapter = entity1.chapter;
                helper.setText(R.id.detail_catalog_number, String.valueOf(chapter.classId));
                ImageView restrictedView = helper.getView(R.id.detail_catalog_restricted);
                if (chapter.finished) {
                    restrictedView.setVisibility(View.VISIBLE);
                } else {
                    restrictedView.setVisibility(View.GONE);
                }
                break;
            case 1:
                final BookItemEntity entity2 = ((BookItemEntity) item);
                // The cover uses the vertical image. An empty intro is replaced by a
                // no-description hint, and the title view is shown only when showTitle is set.
                Book book = entity2.book;

                ImageLoader.with(helper.itemView.getContext())
                        .load(book.coverInfo.vert)
                        .into((ImageView) helper.getView(R.id.book_item_cover));

                helper.setVisible(R.id.book_item_title, entity2.showTitle)
                        .setText(R.id.book_item_desc,
                                TextUtils.isEmpty(book.intro) ? mContext.getString(R.string.detail_nodesc_hint) : book.intro)
                        .setText(R.id.book_item_category, book.category)
                        .setText(R.id.book_item_subcategory, book.subCategory)
                        .setText(R.id.book_item_name, book.name);
                break;
            case 2:
                // CommentItemClickListener takes the taps on these two.
                helper.addOnClickListener(R.id.comment_item_edit, R.id.comment_item_show_all);
                break;
            case 4:
                helper.setText(R.id.list_item_title, ((TitleEntity) item).title);
                break;
            case 5:
                Book book2 = ((BookGridEntity) item).book;
                AspectRatioLayout ratioLayout = helper.getView(R.id.book_item_ratio);
                final ImageView coverView = helper.getView(R.id.book_item_cover);
                // The builder depends on whether a horizontal cover exists, while both branches
                // fix the frame at 750:411, so a card 750 px wide is 411 px tall. Without a
                // horizontal cover, the default wide image is loaded directly.
                final ImageRequestBuilder<Drawable> builder;
                if (!book2.coverInfo.horz.isEmpty()) {
                    ratioLayout.setAspectRatio(750.0f, 411.0f);
                    builder = ImageLoader.with(helper.itemView.getContext())
                            .load(book2.coverInfo.horz);
                } else {
                    ratioLayout.setAspectRatio(750.0f, 411.0f);
                    builder = ImageLoader.with(helper.itemView.getContext())
                            .load(R.drawable.default_cover_horizontal_boutique);
                }
                // The same default wide image also serves as the error and placeholder image, so a
                // failed or slow load still fills the frame, and centerCrop trims the image to
                // that frame.
                builder.transition(DrawableTransitionOptions.withCrossFade());
                builder.error(R.drawable.default_cover_horizontal_boutique)
                        .placeholder(R.drawable.default_cover_horizontal_boutique)
                        .centerCrop()
                        .into(coverView);
                helper.setText(R.id.book_item_name, book2.name)
                        .setText(R.id.book_item_intro, book2.intro);
                break;
            case 9:
                final String copyright = ((CopyrightEntity) item).copyright;
                helper.setText(R.id.item_copyright, context.getString(R.string.book_copyright_hint, copyright.isEmpty() ?
                        mContext.getString(R.string.copyright_organization) : copyright));
                break;
        }
    }

    /**
     * Chapter cell of type 0, the only kind given a single grid span.
     */
    public static class CatalogEntity implements MultiItemEntity {
        public BookSummary2 chapter;

        public CatalogEntity(BookSummary2 chapter) {
            this.chapter = chapter;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Has no constructor, so callers set book and showTitle after creating it. The book must be
     * set before binding, because convert reads its fields.
     */
    public static class BookItemEntity implements MultiItemEntity {
        public boolean showTitle;
        public Book book;

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /** The comments row: write a comment, or open all of the book's comments. */
    public static class CommentEntity implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Section heading row of type 4; its title is fixed at construction.
     */
    public static class TitleEntity implements MultiItemEntity {
        public final String title;

        public TitleEntity(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            return 4;
        }
    }

    /**
     * Wide card row of type 5, read by the horizontal-cover case in convert.
     */
    public static class BookGridEntity implements MultiItemEntity {
        public Book book;

        public BookGridEntity(Book book) {
            this.book = book;
        }

        @Override
        public int getItemType() {
            return 5;
        }
    }


    public static class CopyrightEntity implements MultiItemEntity {
        public final String copyright;

        public CopyrightEntity(String copyright) {
            this.copyright = copyright;
        }

        @Override
        public int getItemType() {
            return 9;
        }
    }

}
