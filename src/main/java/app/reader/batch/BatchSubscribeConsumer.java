/*
 * On each event, marks the fragment as having insufficient quantity and then tries to start a
 * ten-chapter batch. The batch starts only when the adapter holds items and the view model reports
 * enough available chapters. Otherwise the user gets a toast.
 */
package app.reader.batch;

import android.view.View;

import app.util.ToastUtils;

import com.dalnetec.i18n.app.R;
import com.zalratec.subscribe.BatchSubscribeFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class BatchSubscribeConsumer implements Consumer<Object> {
  public final BatchSubscribeFragment fragment;

  public BatchSubscribeConsumer(BatchSubscribeFragment batchSubscribeFragment) {
    this.fragment = batchSubscribeFragment;
  }

  @Override
  public final void accept(Object object) {
    List<?> list = (List<?>)object;

    // The flag is set to true on every event before any check, even when the adapter turns out to
    // be empty.
    BatchSubscribeFragment.setInsufficientQuantity(this.fragment, true);
    // When the data is null or empty, nothing else happens and no toast is shown.
    if (BatchSubscribeFragment.getAdapter(this.fragment).getData() != null && BatchSubscribeFragment.getAdapter(this.fragment).getData().size() != 0) {
      // The bound is inclusive: 10 available chapters proceed, while 9 fall to the toast.
      if (BatchSubscribeFragment.getViewModelOf(this.fragment).getAvailableChapterCount() >= 10) {
        BatchSubscribeFragment.getAdapter(this.fragment).setSelectedPosition(0);
        // The button stays disabled and the loading view stays visible until SubscribeListConsumer
        // hides the loading view and shows the idle view.
        BatchSubscribeFragment.getSubscribeViewOf(this.fragment).setEnabled(false);
        BatchSubscribeFragment.getStatusViewOf(this.fragment).setVisibility(View.VISIBLE);
        BatchSubscribeFragment.getLoadingViewOf(this.fragment).setVisibility(View.VISIBLE);
        BatchSubscribeFragment.getIdleViewOf(this.fragment).setVisibility(View.GONE);
        BatchSubscribeFragment.getViewModelOf(this.fragment).emitChapterCount(10);
      }
      else {
        ToastUtils.showToast(this.fragment.requireContext(),
                this.fragment.getString(R.string.message_text_batch_subscribe_Insufficient_quantity));
      }
    }

  }
}
