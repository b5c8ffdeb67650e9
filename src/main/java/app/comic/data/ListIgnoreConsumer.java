/*
 * Singleton consumer that accepts a List and discards it. A non-List argument throws
 * ClassCastException at the cast.
 */
package app.comic.data;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListIgnoreConsumer<T> implements Consumer {
    public static final ListIgnoreConsumer INSTANCE;

    @Override
    public void accept(Object o) {
        List list = (List) o;
    }

    static {
        ListIgnoreConsumer listIgnoreConsumer = new ListIgnoreConsumer();
        INSTANCE = listIgnoreConsumer;
    }
}
