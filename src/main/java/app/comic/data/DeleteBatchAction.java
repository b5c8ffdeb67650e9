/*
 * When run, walks the id collection and asks the cache to mark each book as deleted, with one call
 * per element. An empty collection does nothing.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import io.reactivex.functions.Action;

import java.util.Collection;
import java.util.Iterator;

public final class DeleteBatchAction implements Action
{
    public final ReadingRepository holder;

    public final Collection ids;

    @Override
    public final void run() {
        Collection values = ids;
        Iterator iter = values.iterator();

        while (iter.hasNext()) {
            // Elements are narrowed from Number to int. A null element throws NullPointerException
            // and a non-Number element throws ClassCastException.
            int id = ((Number) iter.next()).intValue();
            ((CacheRepository) holder.getFactory().getCache()).markBookDeleted(id);
        }
    }

    public DeleteBatchAction(ReadingRepository holder, Collection ids) {
        this.holder = holder;
        this.ids = ids;
    }
}
