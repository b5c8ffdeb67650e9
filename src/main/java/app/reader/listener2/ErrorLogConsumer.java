/*
 * Rx consumer shared through one static instance; it prints the received throwable's message to
 * standard output after the prefix "SubscribeState:".
 */
package app.reader.listener2;

import app.text.StringHelper;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer<Object> {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        System.out.println(StringHelper.newBuilderFrom("SubscribeState:").append(th.getMessage()).toString());
    }
}
