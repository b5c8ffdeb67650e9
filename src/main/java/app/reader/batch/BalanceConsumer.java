/*
 * Shows the user's balance and bonus balance in the batch-subscribe fragment. It then switches the
 * subscribe button between a confirm label and a pay-now label, depending on whether the two
 * balances together cover the discounted price, and sets the fragment's subscribing flag to match.
 */
package app.reader.batch;

import com.dalnetec.i18n.app.R;
import com.zalratec.subscribe.BatchSubscribeFragment;

import app.model.BatchSubscribeInfo;
import app.model.User;

import io.reactivex.functions.Consumer;

public final class BalanceConsumer implements Consumer<Object> {
  public final BatchSubscribeFragment fragment;
  public final BatchSubscribeInfo priceInfo;

  public BalanceConsumer(BatchSubscribeFragment batchSubscribeFragment, BatchSubscribeInfo batchSubscribeInfo) {
    this.fragment = batchSubscribeFragment;
    this.priceInfo = batchSubscribeInfo;
  }

  @Override
  public final void accept(Object object) {
    // The stream must emit a User, or this cast throws ClassCastException.
    User user = (User)object;

    BatchSubscribeFragment.getBalanceView(this.fragment).setText((CharSequence)this.fragment.getString(R.string.balance_hint, user.balance, user.bonusBalance));
    // The sum is compared with the price, and an equal amount counts as enough: balance 30 plus
    // bonus 20 against a price of 50 takes the confirm branch with the flag false, while a price
    // of 51 takes the pay-now branch with the flag true.
    if (user.balance + user.bonusBalance >= this.priceInfo.getDiscountPrice()) {
      BatchSubscribeFragment.getSubscribeViewOf(this.fragment).setText(this.fragment.getString(R.string.confirm_subscribe));
      BatchSubscribeFragment.setSubscribing(this.fragment, false);
    }
    else {
      BatchSubscribeFragment.getSubscribeViewOf(this.fragment).setText(this.fragment.getString(R.string.payment_pay_now));
      BatchSubscribeFragment.setSubscribing(this.fragment, true);
    }
  }
}
