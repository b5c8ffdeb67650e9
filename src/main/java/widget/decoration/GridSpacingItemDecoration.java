/*
 * Insets RecyclerView cells so the outer edges get the full spacing and each gap between columns
 * is split between its two neighbours, for grid, staggered and other layouts. A top inset is
 * always set, and a bottom one only on the last row. For grids, the last row's size is cached and,
 * when the item count changes, a PostLayoutRunnable is posted to redo all offsets.
 */
package widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The divider used by {@link RecyclerView} for evenly distributing the space around each cell.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

  public int cellSize;
  public int totalSize;
  public int spanCount;
  public int lastItemCount = -1;
  public int rowItemCount;

  /**
   * @param spacing The total size around the cell.
   * @param spanCount The number of spans.
   */
  public GridSpacingItemDecoration(int spacing, int spanCount) {
    this.totalSize = spacing;
    this.spanCount = spanCount;
    // Integer division, so spacing 30 over 3 spans gives 10; a zero spanCount throws
    // ArithmeticException.
    this.cellSize = spacing / spanCount;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
    int itemCount = state.getItemCount();
    int childPosition = params.getViewLayoutPosition();

    int childColumnPosition;
    int spanSize;

    if (params instanceof GridLayoutManager.LayoutParams) {
      GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
      spanSize = gridParams.getSpanSize();
      childColumnPosition = gridParams.getSpanIndex();
      // Recount only on the first item or after the item count changes, since the cached row size
      // depends on it.
      if (childPosition == 0 || lastItemCount != itemCount) {
        if (spanCount > 1) {
          // Count the items placed in the last row.
          int count = 0;
          // Count resets to 1 at each span index 0, so it ends as the last row's size: 7 items in
          // 3 spans give indexes 1, 2, 0 and a count of 1.
          for (int i = itemCount - spanCount; i < itemCount; i ++) {
            int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(i, spanCount);
            if (span == 0) {
              count = 1;
            } else {
              count++;
            }
          }
          rowItemCount = count;
          if (lastItemCount != itemCount) {
            lastItemCount = itemCount;
            if (childPosition != 0) {
              // Items laid out earlier got offsets from the old row size, so a refresh of every
              // decoration is posted.
              parent.post(new PostLayoutRunnable(this, parent));
            }
          }
        }
      }
    } else if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
      StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams) params;
      spanSize = staggeredParams.isFullSpan() ? spanCount : 1;
      childColumnPosition = staggeredParams.getSpanIndex();
    } else {
      spanSize = 1;
      childColumnPosition = 0;
    }

    if (spanSize < 1 || childColumnPosition < 0 || spanSize > spanCount) {
      return;
    }

    // With spacing 30 and 3 columns, column 0 gets left 30 and right 10, column 1 gets 20 and 20,
    // and column 2 gets 10 and 30, so adjacent sides sum to 30.
    outRect.left = totalSize - (cellSize * childColumnPosition);
    outRect.right = ((cellSize * (childColumnPosition + spanSize - 1)) + cellSize);
    if (spanCount == 1 && childPosition == itemCount - 1) {
      outRect.bottom = totalSize;
    } else if (childPosition >= (itemCount - rowItemCount)  && childPosition < itemCount) {
      outRect.bottom = totalSize;
    }
    outRect.top = totalSize;
  }
}
