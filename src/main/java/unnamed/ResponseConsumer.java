/*
 * RxJava consumer of User values for a NovelDetailPresenter: kind 0 republishes each user on the
 * presenter's userSubject, while kind 1 ignores the user and only sets the presenter's loaded
 * flag. Other kinds throw NullPointerException.
 */
package unnamed;

import app.model.User;
import app.novel.detail.binding.NovelDetailPresenter;
import io.reactivex.functions.Consumer;

public final class ResponseConsumer<T> implements Consumer {
   public final int kind;

   public final Object owner;

   public ResponseConsumer(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind == 1) {
            User user = (User)value;
            ((NovelDetailPresenter)this.owner).loaded = true;
         } else {
            throw null;
         }
      } else {
         User user = (User)value;
         ((NovelDetailPresenter)this.owner).userSubject.onNext(user);
      }
   }
}
