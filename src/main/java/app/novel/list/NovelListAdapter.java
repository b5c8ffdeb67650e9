/*
 * Shows books as a four-column grid section inside a vlayout list. onCreateLayoutHelper fixes the
 * grid spacing, setBooks swaps the list and redraws, and onCreateViewHolder and onBindViewHolder
 * inflate a clickable cell and fill it with the book's name and vertical cover. The books field
 * backs the count, id and bind methods, so each position indexes straight into it.
 */
package app.novel.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norleren.comic.app.fiery.novel.adapter.BookHolder;
import com.dalnetec.i18n.app.R;

import app.home.store.SectionAdapter;
import app.imageload.ImageRequestBuilder;
import app.util.ImageLoader;
import app.model.Book;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class NovelListAdapter extends SectionAdapter {

    public List<Book> books = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four columns, 17dp side padding, 8dp gaps; with auto expand off, a last row of fewer
        // than four books keeps single-column cells instead of stretching.
        GridLayoutHelper gridLayout = new GridLayoutHelper(4);
        gridLayout.setPaddingLeft(ImageLoader.dpToPx(17));
        gridLayout.setPaddingRight(ImageLoader.dpToPx(17));
        gridLayout.setGap(ImageLoader.dpToPx(8));
        gridLayout.setBgColor(Color.WHITE);
        gridLayout.setAutoExpand(false);
        return gridLayout;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the book id, so two entries for the same book share an id.
        Book book = books.get(position);
        return book.getBookId();
    }

    @Override
    public int getItemViewType(int position) {
        return 144;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        BookHolder bookHolder = holder;
        Context context = bookHolder.itemView.getContext();
        Book book = books.get(position);
        bookHolder.name.setText(book.getName());
        // Each book needs cover info, read here without a null check; the default cover serves as
        // placeholder and error image.
        ImageRequestBuilder<Drawable> requestBuilder = ImageLoader.with(context)
                .load(book.getCoverInfo().getVert())
                .applyOptions(((RequestOptions) new RequestOptions()
                        .placeholder(R.drawable.default_cover_horizontal))
                        .error(R.drawable.default_cover_horizontal));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(bookHolder.cover);

    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.fiery_novel_item_1_4, parent, false);
        view.setClickable(true);
        return new BookHolder(view);
    }

    @Override
    public void setBooks(List<Book> books) {
        // Keeps the caller's list itself rather than a copy and redraws every cell; a null list
        // would fail in getItemCount.
        this.books = books;
        notifyDataSetChanged();
    }
}
