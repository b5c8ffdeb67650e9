/*
 * RxJava success consumer for a TypedBookListPresenter: both kinds wrap each Pagination in a
 * Resource and emit it on the presenter's result subject. ErrorMessageConsumer sends failures to
 * the same subject, so its observers get results and errors on one stream. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import app.data.secondary.TypedBookListPresenter;
import app.model.Pagination;
import app.state.Resource;
import app.state.StateHolder;
import io.reactivex.functions.Consumer;

public final class ResultConsumer<T> implements Consumer {
   public final int kind;

   public final Object owner;

   public ResultConsumer(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind == 1) {
            // A value that is not a Pagination fails here with ClassCastException before anything
            // is emitted.
            Pagination page = (Pagination)value;
            StateHolder holder = ((TypedBookListPresenter)this.owner).getResultSubject();
            Resource resource = new Resource<>(page);
            holder.getSubject().onNext(resource);
         } else {
            throw null;
         }
      } else {
         Pagination page = (Pagination)value;
         StateHolder holder = ((TypedBookListPresenter)this.owner).getResultSubject();
         Resource resource = new Resource<>(page);
         holder.getSubject().onNext(resource);
      }
   }
}
