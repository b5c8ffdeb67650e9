/*
 * Renders a ranked list of books as a two-column grid section. onCreateLayoutHelper sets the grid
 * spacing, setBooks replaces the list and redraws, and onBindViewHolder turns each position into a
 * rank number shown in the title and, for the top three, in a coloured badge. Cover, category and
 * level come straight from the Book, with the level shown as text.
 */
package app.novel.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

public class TopRankAdapter extends SectionAdapter {

    public List<Book> books = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, 17dp left and bottom padding, 22dp gap, white background; auto expand off
        // keeps a lone last book at single-column width.
        GridLayoutHelper gridLayout = new GridLayoutHelper(2);
        gridLayout.setPaddingLeft(ImageLoader.dpToPx(17));
        gridLayout.setPaddingBottom(ImageLoader.dpToPx(17));
        gridLayout.setGap(ImageLoader.dpToPx(22));
        gridLayout.setBgColor(Color.WHITE);
        gridLayout.setAutoExpand(false);
        return gridLayout;
    }

    @Override
    public long getItemId(int position) {
        Book book = books.get(position);
        return book.getBookId();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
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
        // Rank is position plus one, so position 0 reads as "1 " followed by the name.
        bookHolder.name.setText((position + 1) + " " + book.getName());
        bookHolder.category.setText(book.getCategory());
        if (position < 3) {
            // The tag's background must be a GradientDrawable or this cast throws; its colour is
            // set in place, each of the top three positions getting its own.
            GradientDrawable drawable = (GradientDrawable) bookHolder.tag.getBackground();
            if (position == 0) {
                drawable.setColor(Color.parseColor("#D94848"));
            } else if (position == 1) {
                drawable.setColor(Color.parseColor("#FA8534"));
            } else if (position == 2) {
                drawable.setColor(Color.parseColor("#F1BF3C"));
            }
            bookHolder.tag.setVisibility(View.VISIBLE);
            bookHolder.tag.setText(String.valueOf((position + 1)));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the row layout.
            bookHolder.tag.setVisibility(View.INVISIBLE);
        }
        // Cover info must be present; the default cover shows while loading and on error, with a
        // cross-fade when the image arrives.
        ImageRequestBuilder<Drawable> requestBuilder = ImageLoader.with(context)
                .load(book.getCoverInfo().getVert())
                .applyOptions(((RequestOptions) new RequestOptions()
                        .placeholder(R.drawable.default_cover_horizontal))
                        .error(R.drawable.default_cover_horizontal));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(bookHolder.cover);
        // Appending an empty string turns the level into a String, so setText receives text rather
        // than a number.
        bookHolder.bookhot.setText(book.getLevel() + "");
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.fiery_novel_item_book_today, parent, false);
        view.setClickable(true);
        return new BookHolder(view);
    }

    public void setBooks(List<Book> books) {
        // The caller's list is kept as is and every cell redrawn; later changes to that list show
        // only after another notify.
        this.books = books;
        notifyDataSetChanged();
    }
}
