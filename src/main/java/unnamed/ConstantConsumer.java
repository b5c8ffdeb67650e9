/*
 * RxJava consumer offered as three shared instances keyed by kind; every valid kind handles its
 * value the same way, so any of them serves as an error callback that takes no action.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ConstantConsumer<T> implements Consumer {
   /**
    * These instances can be reused across subscriptions because they hold no state beyond the
    * fixed kind.
    */
   public static final ConstantConsumer KIND_ONE = new ConstantConsumer<>(1);
   public static final ConstantConsumer KIND_TWO = new ConstantConsumer<>(2);
   public static final ConstantConsumer KIND_ZERO = new ConstantConsumer<>(0);
   public final int kind;

   public ConstantConsumer(int kind) {
      this.kind = kind;
   }

   // Only checks that the value is a Throwable; the error itself is ignored.
   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               // A kind outside 0, 1 and 2 throws NullPointerException.
               throw null;
            } else {
               Throwable error = (Throwable)value;
            }
         } else {
            Throwable error = (Throwable)value;
         }
      } else {
         Throwable error = (Throwable)value;
      }
   }
}
