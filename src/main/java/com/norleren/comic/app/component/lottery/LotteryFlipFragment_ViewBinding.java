/*
 * Checks, when constructed, that the lottery flip dialog's layout holds every required view with
 * the expected type. Butterknife's lookup throws if a view is missing or has another type. Nothing
 * found is stored on the target, and unbind has nothing to undo.
 */
package com.norleren.comic.app.component.lottery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.component.lottery.widget.LotteryFlipLayout;
import com.dalnetec.i18n.app.R;

public class LotteryFlipFragment_ViewBinding implements Unbinder {

  /**
   * Each lookup only checks that the view exists and has the right type. The results are thrown
   * away, so the fragment's fields stay unset.
   */
  public LotteryFlipFragment_ViewBinding(LotteryFlipFragment target, View source) {
    Utils.findRequiredViewAsType(source, R.id.lottery_flip_parent, "field 'mFlipParentView'", LotteryFlipLayout.class);
    Utils.findRequiredView(source, R.id.lottery_flip_dialog_close, "field 'mCloseView'");
    Utils.findRequiredView(source, R.id.lottery_flip_submit, "field 'mSubmit'");
    Utils.findRequiredView(source, R.id.lottery_flip_info, "field 'mInfoView'");
    Utils.findRequiredViewAsType(source, R.id.lottery_flip_desc, "field 'mDescView'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.lottery_flip_tips, "field 'mTipsView'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.lottery_flip_banner, "field 'mBannerView'", ImageView.class);
    // The six coin views are looked up in order and passed to arrayFilteringNull. The array it
    // returns is not kept.
    Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lottery_coin_1, "field 'mCoinViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lottery_coin_2, "field 'mCoinViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lottery_coin_3, "field 'mCoinViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lottery_coin_4, "field 'mCoinViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lottery_coin_5, "field 'mCoinViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lottery_coin_6, "field 'mCoinViews'", TextView.class));
  }

  /**
   * Empty because no view references were stored that would need releasing.
   */
  @Override
  public void unbind() {
  }
}
