/*
 * Puts a received list into the fragment's adapter and swaps the loading view for the idle view,
 * ending the loading state that BatchSubscribeConsumer starts.
 */
package app.reader.batch;

import android.view.View;

import com.zalratec.subscribe.BatchSubscribeFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class SubscribeListConsumer implements Consumer<Object> {
  public final BatchSubscribeFragment fragment;

  public SubscribeListConsumer(BatchSubscribeFragment batchSubscribeFragment) {
    this.fragment = batchSubscribeFragment;
  }

  @Override
  public final void accept(Object object) {
    List list = (List)object;
    BatchSubscribeFragment.getAdapter(this.fragment).setNewData(list);
    BatchSubscribeFragment.getLoadingViewOf(this.fragment).setVisibility(View.GONE);
    BatchSubscribeFragment.getIdleViewOf(this.fragment).setVisibility(View.VISIBLE);
  }
}
