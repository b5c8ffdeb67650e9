/*
 * On receiving a payment result, deletes the pending payment order stored under key from the
 * cache. The result's contents are never read.
 */
package app.comic.data;

import app.cache.repository.CacheApi;
import app.cache.repository.CacheRepository;
import com.norleren.comic.remote.model.PaymentResultModel;
import io.reactivex.functions.Consumer;

public final class PaymentSaveConsumer<T> implements Consumer
{
    public final PaymentRepository owner;

    public final String key;

    @Override
    public void accept(Object t) {
        PaymentResultModel model = (PaymentResultModel) t;
        // Reaches the cache through owner.getProvider(), unlike the consumers here that go through
        // getFactory().
        CacheApi cache = owner.getProvider().getCache();

        String deleteKey = key;

        cache.deletePaymentOrder(deleteKey);
    }

    public PaymentSaveConsumer(PaymentRepository owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
