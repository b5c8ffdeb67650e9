/*
 * Handles clicks on the batch-subscribe list and asks the fragment to select the clicked position.
 */
package app.reader.batch;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalratec.subscribe.BatchSubscribeFragment;

public final class BatchItemClickListener extends OnItemClickListener {
  public final BatchSubscribeFragment fragment;

  public BatchItemClickListener(BatchSubscribeFragment batchSubscribeFragment) {
    this.fragment = batchSubscribeFragment;
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int n) {
    // Clicking the row that is already selected does nothing, so selectItem runs only when the
    // selection actually changes.
    if (BatchSubscribeFragment.getAdapter(this.fragment).getSelectedPosition() != n) {
      BatchSubscribeFragment.selectItem(this.fragment, n);
    }
  }
}
