/*
 * Shows books as a three-column grid of vertical covers with titles only, inside a vlayout
 * DelegateAdapter. setItems replaces the list reference and redraws every row. Each bind sets the
 * name and loads the vertical cover, with the default cover as placeholder and error image.
 */
package app.bookstore.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class CompactGridAdapter extends BookAdapterBase {
    public List<Book> items = new ArrayList<>();

    @Override
    public long getItemId(int position) {
        return items.get(position).getBookId();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 sets this apart from the two-column grids' type 1, since it inflates a different
        // layout.
        return 2;
    }

    @Override
    public StoreBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*
         * Compact grid books, with title and cover icon only.
         */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_store_grid_2, parent,
                false);
        // Clickable, so ItemTouchHandler passes taps and long presses on this item to its
        // detector.
        view.setClickable(true);
        return new StoreBookHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreBookHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Book book = items.get(position);
        holder.name.setText(book.getName());
        // Uses getVert(), the vertical cover, while the other book adapters load getHorz().
        ImageRequestBuilder<Drawable> loadImagePlaceHolderError = ImageLoader.with(context).load(book.getCoverInfo().getVert()).apply((((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_cover)).error(R.drawable.default_cover)));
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
        com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutManager = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
        gridLayoutManager.setGap(ImageLoader.dpToPx(3));
        // -1 as a color int is opaque white. With autoExpand off, a short last row keeps the
        // column width instead of stretching.
        gridLayoutManager.setBgColor(-1);
        gridLayoutManager.setAutoExpand(false);
        return gridLayoutManager;
    }
}
