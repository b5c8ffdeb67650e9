package app.comic.data;

import app.cache.repository.CacheApi;
import app.cache.CacheImpl;
import app.text.StringHelper;
import com.norleren.comic.remote.model.PopupActListModel;
import com.norleren.comic.remote.model.PopupActModel;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The user id is always 0, so every result lands under one key. A null user in
 * PopupActCacheConsumer writes to the same key.
 */
public final class PopupActListConsumer<T> implements Consumer
{
    public final BookListRepository holder;

    @Override
    public void accept(Object t) {
        PopupActListModel model = (PopupActListModel) t;
        int userId = 0;

        String cacheKey = StringHelper.concatStringInt("popup_act:user:", userId);

        CacheApi cache = holder.provider.cache;
        List<PopupActModel> list = model.getList();

        ((CacheImpl) cache).savePopupActs(cacheKey, list);
    }

    public PopupActListConsumer(BookListRepository holder) {
        this.holder = holder;
    }
}
