/*
 * Shows books one per row with a large horizontal cover, a title, a colored label, a level number
 * and the latest chapter title. Each text view and the cover view is checked for null before use,
 * so the bind still works with layouts that lack them. The cover's aspect ratio comes from the w
 * and h query parameters of the cover URL and is set before the image loads. setItems replaces the
 * list reference.
 */
package app.bookstore.feed.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

public class BigCoverListAdapter extends BookAdapterBase {
  public List<Book> items = new ArrayList<>();

  @Override
  public long getItemId(int position) {
    return this.items.get(position).getBookId();
  }

  @Override
  public int getItemViewType(int position) {
    // View type 4 keeps these rows apart from the grids (1, 2), the plain list (3) and the title
    // row (5).
    return 4;
  }

  @Override
  public void onBindViewHolder(StoreBookHolder bookHolder, int position) {
    Context context = bookHolder.itemView.getContext();
    Book book = this.items.get(position);
    TextView name = bookHolder.name;
    if (name != null) {
      name.setText(book.getName());
    }
    TextView label = bookHolder.label;
    if (label != null) {
      // getLabel() must not be null. The label text is passed to ColorPalette.colorFor to pick the
      // background color given to ToastUtils.setLabelBackground.
      if (!book.getLabel().isEmpty()) {
        label.setVisibility(View.VISIBLE);
        bookHolder.label.setText(book.getLabel());
        ToastUtils.setLabelBackground(bookHolder.label, ColorPalette.colorFor(book.getLabel()), 2);
      } else {
        label.setVisibility(View.GONE);
        // Color 0 is transparent, which clears a colored background that a recycled holder may
        // still carry.
        bookHolder.label.setBackgroundColor(0);
      }
    }
    TextView readNum = bookHolder.readNum;
    if (readNum != null) {
      // readNum shows book.getLevel() as plain text.
      readNum.setText(String.valueOf(book.getLevel()));
    }
    // The chapter title is set whenever the view exists; an empty name clears it.
    // latestChapterName must not be null.
    if (bookHolder.lastChapterTitle != null) {
      bookHolder.lastChapterTitle.setText(book.getLatestChapterName());
    }
    if (bookHolder.cover != null) {
      Uri uri = Uri.parse(book.getCoverInfo().getHorz());
      // For example, a URL ending in ?w=750&h=300 gives 750 and 300; with no w or h the values
      // fall back to 3 and 2.
      String queryParameter = uri.getQueryParameter("w");
      String queryParameter2 = uri.getQueryParameter("h");
      // Missing size parameters fall back to a 3:2 ratio.
      if (queryParameter == null || queryParameter.isEmpty()) {
        queryParameter = "3";
      }
      if (queryParameter2 == null || queryParameter2.isEmpty()) {
        queryParameter2 = "2";
      }
      // Both strings must parse as floats, otherwise Float.parseFloat throws
      // NumberFormatException.
      bookHolder.mCoverLayout.setAspectRatio(
          Float.parseFloat(queryParameter), Float.parseFloat(queryParameter2));
      ImageRequestBuilder<Drawable> request = ImageLoader.with(context)
          .load(book.getCoverInfo().getHorz());
      request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
      // centerCrop fills the cover view and trims the image where its ratio differs from the
      // view's.
      request.apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().error(R.drawable.default_cover_horizontal_boutique)
              .placeholder(R.drawable.default_cover_horizontal_boutique))
              .centerCrop())
          .into(bookHolder.cover);
    }
  }

  @Override
  public StoreBookHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_comic_store_list_big_cover, viewGroup, false);
    // Clickable items are the only ones ItemTouchHandler passes to its gesture detector.
    view.setClickable(true);
    return new StoreBookHolder(view);
  }

  @Override
  public void setItems(List<Book> list) {
    // The adapter keeps the caller's list itself, not a copy, so later changes to that list show
    // after the next notify. The list must not be null, because getItemCount calls size() on it.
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
