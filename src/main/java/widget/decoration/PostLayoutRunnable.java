/*
 * A Runnable that the grid decoration posts so RecyclerView recomputes every item's decoration
 * offsets after the current layout.
 */
package widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

public class PostLayoutRunnable implements Runnable {

  public final RecyclerView recyclerView;

  public PostLayoutRunnable(GridSpacingItemDecoration decoration, RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override public void run() {
    recyclerView.invalidateItemDecorations();
  }
}
