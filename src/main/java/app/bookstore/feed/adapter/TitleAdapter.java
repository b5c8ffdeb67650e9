/*
 * Supplies a single header row, view type 5, that shows a title and, only when the elapse time is
 * positive, a chronometer and a hint. It lays out its one item with a SingleLayoutHelper.
 */
package app.bookstore.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.melroria.bookstore.adapter.TitleHolder;
import com.dalnetec.i18n.app.R;

import com.alibaba.android.vlayout.DelegateAdapter;

public class TitleAdapter extends DelegateAdapter.Adapter {
  public String title;
  public long elapseTime;

  /**
   * str becomes the title and j the elapse time that bind compares against zero.
   */
  public TitleAdapter(String str, long j, boolean z) {
    this.title = str;
    this.elapseTime = j;
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    return 5;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TitleHolder titleHolder = (TitleHolder) holder;
    titleHolder.name.setText(this.title);
    // The nested comparison reduces to elapseTime > 0, which gives 0 (VISIBLE); any other value
    // gives 8 (GONE). For example, 0 or -5 hides the chronometer and 3000 shows it.
    titleHolder.chronometer.setVisibility((this.elapseTime > 0 ? 1 : (this.elapseTime == 0 ? 0 : -1)) > 0 ? 0 : 8);
    titleHolder.hint.setVisibility((this.elapseTime > 0 ? 1 : (this.elapseTime == 0 ? 0 : -1)) > 0 ? 0 : 8);
    // The timer is set only while it is shown, so a hidden chronometer keeps whatever value it had
    // before.
    if (this.elapseTime > 0) {
      titleHolder.chronometer.setElapseTime(this.elapseTime);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // TitleHolder names the header layout it binds.
    int layoutId = TitleHolder.getLayoutId();
    View inflate = inflater.inflate(layoutId, parent, false);
    return new TitleHolder(inflate);
  }

  @Override
  public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
    return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
  }
}
