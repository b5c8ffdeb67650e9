/*
 * Compares PaymentActivity.d(activity) with the current time. If it is still ahead,
 * DelayedShowTask is scheduled on a new Timer after the gap; otherwise PaymentActivity.e runs at
 * once. Errors go to ErrorDialogs with code 1.
 */
package payment.display;

import com.paypal.android.sdk.payments.PaymentActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public final class DelayedActivityDisplay
  implements ActivityCallbacks
{
  public final PaymentActivity activity;
  
  public DelayedActivityDisplay(PaymentActivity paramPaymentActivity)
  {
    this.activity = paramPaymentActivity;
  }
  
  @Override
  public final void showAfterMinimumDelay()
  {
    Date localDate = Calendar.getInstance().getTime();
    if (PaymentActivity.d(this.activity).compareTo(localDate) > 0)
    {
      // The delay is the gap in milliseconds; a target 300 ms ahead gives 300.
      long l = PaymentActivity.d(this.activity).getTime() - localDate.getTime();
      String str = PaymentActivity.a;
      StringBuilder localStringBuilder = new StringBuilder("Delaying ").append(l).append(" miliseconds so user doesn't see flicker.");
      PaymentActivity.a(this.activity, new Timer());
      PaymentActivity.f(this.activity).schedule(new DelayedShowTask(this), l);
      return;
    }
    PaymentActivity.e(this.activity);
  }
  
  @Override
  public final void showError(PaymentError paramPaymentError)
  {
    ErrorDialogs.show(this.activity, paramPaymentError, 1);
  }
}
