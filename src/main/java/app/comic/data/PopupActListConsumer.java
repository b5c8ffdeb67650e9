/*
 * Caches a received popup-activity list under the key for user id 0, whoever is signed in.
 */
package app.comic.data;

import app.cache.repository.CacheApi;
import app.text.StringHelper;
import com.norleren.comic.remote.model.PopupActListModel;
import com.norleren.comic.remote.model.PopupActModel;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class PopupActListConsumer<T> implements Consumer
{
    public final PopupRepository holder;

    @Override
    public void accept(Object t) {
        PopupActListModel model = (PopupActListModel) t;
        // Hard-coded to 0, the id PopupActCacheConsumer also uses when it has no user, so both
        // consumers write the same cache entry.
        int userId = 0;

        String cacheKey = StringHelper.concatInt("popup_act:user:", userId);

        CacheApi cache = holder.getFactory().getCache();
        // The list is handed to savePopupActs as returned, with no filtering or copying here.
        List<PopupActModel> list = model.getList();

        cache.savePopupActs(cacheKey, list);
    }

    public PopupActListConsumer(PopupRepository holder) {
        this.holder = holder;
    }
}
