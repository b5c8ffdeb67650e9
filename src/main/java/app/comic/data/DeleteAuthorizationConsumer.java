package app.comic.data;

import app.cache.repository.CacheRepository;
import app.layout.UserInfo;
import app.model.User;
import com.norleren.comic.cache.sqlite.AuthorizationStore;
import io.reactivex.functions.Consumer;

public final class DeleteAuthorizationConsumer<T> implements Consumer
{
    public final UserRepository holder;

    @Override
    public void accept(Object t) {
        // The user is only cast. The row to reset is chosen by the current user's id, read at the
        // moment accept runs.
        User user = (User) t;
        CacheRepository cache = (CacheRepository) holder.getFactory().getCache();
        // The row is deleted, not blanked: the current user is the UserStore row joined with it, so none is left.
        cache.getProvider().getCache().delete("AuthorizationStore", "id=?",
                String.valueOf(((UserInfo) cache.observeCurrentUser().blockingFirst()).getUserId()));
    }

    public DeleteAuthorizationConsumer(UserRepository holder) {
        this.holder = holder;
    }
}
