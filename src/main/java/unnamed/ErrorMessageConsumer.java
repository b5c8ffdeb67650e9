/*
 * RxJava error consumer that reports failed requests of a TypedBookListPresenter: both kinds turn
 * the Throwable into a Resource carrying its message and emit it on the presenter's result
 * subject, the same subject ResultConsumer sends successes to. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import app.data.secondary.TypedBookListPresenter;
import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer<T> implements Consumer {
   public final int kind;

   public final Object owner;

   public ErrorMessageConsumer(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         } else {
            Throwable error = (Throwable)value;
            StateHolder holder = ((TypedBookListPresenter)this.owner).getResultSubject();
            String message = error.getMessage();
            // getMessage is null for exceptions made without a message, and a fixed fallback text
            // is sent in that case; an error whose message is timeout yields a Resource holding
            // timeout.
            Resource resource = new Resource<>(message == null ? "请求失败" : message);
            holder.getSubject().onNext(resource);
         }
      } else {
         Throwable error = (Throwable)value;
         StateHolder holder = ((TypedBookListPresenter)this.owner).getResultSubject();
         String message = error.getMessage();
         Resource resource = new Resource<>(message == null ? "请求失败" : message);
         holder.getSubject().onNext(resource);
      }
   }
}
