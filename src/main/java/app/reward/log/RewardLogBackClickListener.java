/*
 * Click listener that hands every click to the activity's onBackPressed, so the clicked view acts
 * like the system back key.
 */
package app.reward.log;

import android.view.View;

import com.norleren.comic.app.component.accountcenter.rewardlog.ReWardLogActivity;

public final class RewardLogBackClickListener implements View.OnClickListener {
  public RewardLogBackClickListener(ReWardLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.onBackPressed();
  }

  public final ReWardLogActivity activity;
}
