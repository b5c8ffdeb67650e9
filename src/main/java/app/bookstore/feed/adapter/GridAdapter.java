/*
 * Shows books as a two-column grid of horizontal covers, each with a title and an optional short
 * intro, inside a vlayout DelegateAdapter. Its binding, view type and layout are the same as
 * AppendGridAdapter's. Here, though, setItems replaces the list reference instead of appending, so
 * each call shows only the new books.
 */
package app.bookstore.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.imageload.ImageRequestBuilder;
import app.util.ImageLoader;

import com.norleren.comic.app.component.melroria.bookstore.adapter.StoreBookHolder;
import com.dalnetec.i18n.app.R;

import app.model.Book;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BookAdapterBase {

    public List<Book> items = new ArrayList<>();

    @Override
    public long getItemId(int position) {
        return items.get(position).getBookId();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is shared with AppendGridAdapter. Both inflate item_comic_store_grid, so a holder
        // made by either adapter binds in the other.
        return 1;
    }

    @Override
    public StoreBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_store_grid,
                parent, false);
        // Clickable, so ItemTouchHandler forwards touches on this item to its gesture detector.
        view.setClickable(true);
        return new StoreBookHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreBookHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Book book = items.get(position);
        ImageRequestBuilder<Drawable> loadImagePlaceHolderError;
        // A null or empty intro hides the subtitle with GONE, which frees its space. A recycled
        // holder is set back to VISIBLE for a book that has an intro.
        if (TextUtils.isEmpty(book.getShortIntro())) {
            holder.subName.setVisibility(View.GONE);
        } else {
            holder.subName.setVisibility(View.VISIBLE);
            holder.subName.setText(book.getShortIntro());
        }
        holder.name.setText(book.getName());
        // Loads the horizontal cover, with the horizontal default drawable as both placeholder and
        // error image.
        loadImagePlaceHolderError = ImageLoader.with(context).load(book.getCoverInfo().getHorz()).apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_cover_horizontal)).error(R.drawable.default_cover_horizontal));
        loadImagePlaceHolderError.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        loadImagePlaceHolderError.into(holder.cover);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(List<Book> items) {
        // The adapter keeps the caller's list reference. It must not be null, because getItemCount
        // calls size() on it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutManager = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
        gridLayoutManager.setGap(ImageLoader.dpToPx(3));
        // -1 as a color int is opaque white. With autoExpand off, a last row with one book keeps
        // the column width.
        gridLayoutManager.setBgColor(-1);
        gridLayoutManager.setAutoExpand(false);
        return gridLayoutManager;
    }
}
