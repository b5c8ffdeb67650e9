/*
 * When run, deletes the cached read log for each id in the collection, with one cache call per
 * element. An empty collection does nothing.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import io.reactivex.functions.Action;

import java.util.Collection;
import java.util.Iterator;

public final class UpdateBatchAction implements Action
{
    public final ReadingRepository holder;

    public final Collection ids;

    @Override
    public final void run() {
        Collection values = ids;
        Iterator iter = values.iterator();

        while (iter.hasNext()) {
            // Ids are narrowed from Number to int. A null element throws NullPointerException and
            // a non-Number element throws ClassCastException.
            int id = ((Number) iter.next()).intValue();
            ((CacheRepository) holder.getFactory().getCache()).deleteReadLog(id);
        }
    }

    public UpdateBatchAction(ReadingRepository holder, Collection ids) {
        this.holder = holder;
        this.ids = ids;
    }
}
