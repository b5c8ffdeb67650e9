package app.comic.data;

import app.cache.CacheImpl;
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
        CacheImpl cache = (CacheImpl) holder.provider.cache;
        // 5 = replace on conflict
        cache.storage.database.update("AuthorizationStore", 5, AuthorizationStore.resetValues(), "id=?",
                new String[]{String.valueOf(((UserInfo) cache.observeCurrentUser().b()).id)});
    }

    public DeleteAuthorizationConsumer(UserRepository holder) {
        this.holder = holder;
    }
}
