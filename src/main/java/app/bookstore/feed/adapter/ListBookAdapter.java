/*
 * Shows books one per row with a horizontal cover, a title, a short intro, a colored label and an
 * update count, inside a vlayout DelegateAdapter. Bind checks the subtitle, label and count views
 * for null before use. It sets their state in both directions so recycled holders don't show an
 * earlier book's values, then loads the cover. setItems replaces the list reference and redraws
 * every row.
 */
package app.bookstore.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.imageload.ImageRequestBuilder;
import app.util.ImageLoader;

import app.util.ToastUtils;

import com.norleren.comic.app.component.melroria.bookstore.adapter.StoreBookHolder;
import com.dalnetec.i18n.app.R;

import app.adapter.ColorPalette;
import app.model.Book;

import java.util.ArrayList;
import java.util.List;

public class ListBookAdapter extends BookAdapterBase {
  public List<Book> items = new ArrayList<>();

  @Override
  public long getItemId(int position) {
    return this.items.get(position).getBookId();
  }

  @Override
  public int getItemViewType(int position) {
    // Type 3 keeps these rows apart from the grids (1, 2), the big-cover rows (4) and the title
    // row (5).
    return 3;
  }

  @Override
  public void onBindViewHolder(StoreBookHolder bookHolder, int position) {
    Context context = bookHolder.itemView.getContext();
    Book book = this.items.get(position);
    TextView subName;
    if (TextUtils.isEmpty(book.getShortIntro())) {
      subName = bookHolder.subName;
      if (subName != null) {
        // INVISIBLE keeps the subtitle's space, so rows keep one height. The grid adapters use
        // GONE instead.
        subName.setVisibility(View.INVISIBLE);
      }
    } else {
      subName = bookHolder.subName;
      if (subName != null) {
        subName.setVisibility(View.VISIBLE);
      }
      bookHolder.subName.setText(book.getShortIntro());
    }
    bookHolder.name.setText(book.getName());
    TextView label = bookHolder.label;
    if (label != null) {
      // book.getLabel() must not be null. An empty label hides the view with GONE.
      if (!book.getLabel().isEmpty()) {
        label.setVisibility(View.VISIBLE);
        bookHolder.label.setText(book.getLabel());
        // The label text is passed to ColorPalette.colorFor to pick the background color handed to
        // ToastUtils.setLabelBackground.
        ToastUtils.setLabelBackground(bookHolder.label, ColorPalette.colorFor(book.getLabel()), 2);
      } else {
        // Only visibility changes here. A background set by an earlier bind stays on the view but
        // cannot be seen while the view is GONE.
        label.setVisibility(View.GONE);
      }
    }
    TextView chapterCount = bookHolder.chapterCount;
    // The count is set only when it is above zero. Otherwise the view's text is cleared.
    if (chapterCount != null) {
      if (book.getChapterCount() > 0) {
        // The count is the argument to String.format with shelf_update_number_hint as the pattern,
        // so that string needs a placeholder that accepts an int.
        chapterCount.setText(
            String.format(context.getString(R.string.shelf_update_number_hint), book.getChapterCount()));
      } else {
        chapterCount.setText("");
      }
    }
    // Loads the horizontal cover, with the horizontal default drawable shown while loading and on
    // error.
    ImageRequestBuilder<Drawable> loadImagePlaceHolderError =
        ImageLoader.with(context).load(book.getCoverInfo().getHorz()).apply(
            ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_cover_horizontal)).error(
                R.drawable.default_cover_horizontal));
    loadImagePlaceHolderError.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
    loadImagePlaceHolderError.into(bookHolder.cover);
  }

  @Override
  public StoreBookHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    /*
     * Common book item, in the list style.
     */
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_comic_store_list, viewGroup, false);
    // Clickable, so ItemTouchHandler forwards taps and long presses on this row to its detector.
    view.setClickable(true);
    return new StoreBookHolder(view);
  }

  @Override
  public void setItems(List<Book> list) {
    // The adapter keeps the caller's list, not a copy. It must not be null, because getItemCount
    // calls size() on it.
    this.items = list;
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
    com.alibaba.android.vlayout.layout.BaseLayoutHelper helper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    // -1 as a color int is opaque white.
    helper.setBgColor(-1);
    return helper;
  }
}
