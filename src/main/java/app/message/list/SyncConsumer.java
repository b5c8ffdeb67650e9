/*
 * Turns a batch of message items into a list of sections and pushes it to the presenter's subject.
 * Each item is keyed by its formatted add time. The first time a key is seen, a header section
 * goes before the item and the key is added to the presenter's shared set. As a result, a date
 * already seen in an earlier batch gets no second header.
 */
package app.message.list;

import app.model.MessageItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class SyncConsumer implements Consumer<List<MessageItem>> {

    public final MessageListPresenter store;

    public SyncConsumer(MessageListPresenter store) {
        this.store = store;
    }

    @Override
    public void accept(List<MessageItem> messageItems) {
        List<MessageListPresenter.MessageSection> messageSections = new ArrayList<>();

        // For dates A, A, B the output is header A, item, item, header B, item.
        for (MessageItem messageItem : messageItems) {
            String dateKey = store.formatDate((long) messageItem.getAddTime());

            // 每个新日期先插入一个分组标题
            if (!store.getSelectedKeys().contains(dateKey)) {
                store.getSelectedKeys().add(dateKey);
                messageSections.add(new MessageListPresenter.MessageSection(true, dateKey));
            }

            messageSections.add(new MessageListPresenter.MessageSection(messageItem));
        }

        String message = ">>>>>>>>>>>>>>>>>" + messageItems.size();
        message = ">>>>>>>>>>>>>>>>>" + messageItems.toString();

        // Only this batch's sections are emitted, not the items of earlier batches.
        store.getMessagesSubject().onNext(messageSections);
    }

}
