/*
 * Single-row vlayout section showing a title, an optional chronometer and an optional divider
 * line. The three values are fixed at construction and applied each time the row is bound.
 */
package app.novel.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.fiery.novel.adapter.TitleHolder;
import com.norleren.comic.app.widget.LimitChronometer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class TitleSectionItem extends DelegateAdapter.Adapter {

    public String title;
    public boolean showLine;
    public long elapseTime;

    public TitleSectionItem(String title, long elapseTime, boolean showLine) {
        this.title = title;
        this.elapseTime = elapseTime;
        this.showLine = showLine;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always one row, matching the single layout helper.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder below, which only creates TitleHolder instances.
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.name.setText(title);
        // An elapse time of 0 or below hides the chronometer; 0 gives GONE, while 5000 shows it
        // styled with that value.
        titleHolder.chronometer.setVisibility((elapseTime > 0) ? View.VISIBLE : View.GONE);
        final LimitChronometer timeLimit = titleHolder.chronometer;
        titleHolder.line_color.setVisibility(showLine ? View.VISIBLE : View.GONE);
        // Configured only when shown, so a hidden chronometer keeps whatever state it held before.
        if (elapseTime > 0) {
            timeLimit.setStyled(true);
            timeLimit.setElapseTime(elapseTime);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(TitleHolder.getLayoutId(), parent, false);
        return new TitleHolder(view);
    }
}
