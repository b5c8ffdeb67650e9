/*
 * Stores a fetched popup-activity list in the cache under a key derived from the user captured at
 * construction.
 */
package app.comic.data;

import app.cache.repository.CacheApi;
import app.layout.UserInfo;
import app.text.StringHelper;
import com.norleren.comic.remote.model.PopupActListModel;
import com.norleren.comic.remote.model.PopupActModel;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class PopupActCacheConsumer<T> implements Consumer
{
    public final PopupRepository owner;

    public final UserInfo user;

    @Override
    public void accept(Object t) {
        PopupActListModel model = (PopupActListModel) t;
        UserInfo activeUser = user;

        // A null user falls back to id 0, which is the same id PopupActListConsumer always uses,
        // so both write to one key.
        int userId = activeUser != null ? activeUser.getUserId() : 0;

        // The key combines the fixed prefix with the user id through StringHelper.concatInt.
        String cacheKey = StringHelper.concatInt("popup_act:user:", userId);

        CacheApi cache = owner.getFactory().getCache();
        List<PopupActModel> list = model.getList();
        // The list from getList() is passed on exactly as returned, including when it is null or
        // empty.
        cache.savePopupActs(cacheKey, list);
    }

    public PopupActCacheConsumer(PopupRepository owner, UserInfo user) {
        this.owner = owner;
        this.user = user;
    }
}
