/*
 * GridFlowLayout subclass used as the lottery flip dialog's parent view. It adds a listener setter
 * with an empty body and a listener interface that declares no methods.
 */
package com.norleren.comic.app.component.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;

import elritix.io.component.widget.GridFlowLayout;

public class LotteryFlipLayout extends GridFlowLayout {

  public LotteryFlipLayout(Context context) {
    super(context, null);
  }

  public LotteryFlipLayout(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public void setOnEndFlipListener(OnEndFlipListener onEndFlipListener) {
  }

  public interface OnEndFlipListener {
  }
}
