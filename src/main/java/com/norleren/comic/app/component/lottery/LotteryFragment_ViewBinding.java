/*
 * Checks, when constructed, that the lottery screen layout holds its button, recommendation list,
 * status text and toolbar, each with the expected type.
 */
package com.norleren.comic.app.component.lottery;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class LotteryFragment_ViewBinding implements Unbinder {

  /**
   * No lookup result is assigned to the target, so the only effect is an exception when a view is
   * missing or has the wrong type.
   */
  public LotteryFragment_ViewBinding(LotteryFragment target, View source) {
    Utils.findRequiredView(source, R.id.lottery_button, "field 'mButton'");
    Utils.findRequiredViewAsType(source, R.id.lottery_recommends_list, "field 'mRecyclerView'", RecyclerView.class);
    Utils.findRequiredViewAsType(source, R.id.lottery_status, "field 'mStatusTextView'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  /**
   * Nothing was stored, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
