/*
 * On each Unit signal it copies the presenter's current selection into the chapter index adapter:
 * the id set is added to hiddenIds and the boolean becomes hideVipBadge.
 */
package app.reader.listener2;

import app.reader.share.ReaderIndexAdapter;
import com.zalratec.view.ReaderActivity;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

import app.text.StringHelper;

public final class SubscriptionConsumer implements Consumer<Object> {
    public final ReaderActivity activity;

    public SubscriptionConsumer(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void accept(Object obj) {
        Unit unit = (Unit) obj;
        Pair<Set<Integer>, Boolean> readState = this.activity.viewModel.getSelection();
        ReaderIndexAdapter adapter = this.activity.adapter;
        Set<Integer> set = readState.getFirst();
        boolean booleanValue = readState.getSecond().booleanValue();
        // addAll only adds, so ids hidden by earlier signals stay hidden after later ones.
        adapter.hiddenIds.addAll(set);
        adapter.hideVipBadge = booleanValue;
        // A set that holds only id 0 forces hideVipBadge to true whatever the flag says; for
        // example {0} with false ends true, while {0, 5} keeps false.
        if (set.size() == 1) {
            boolean containsZero = false;
            Iterator<Integer> it = set.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() == 0) {
                    containsZero = true;
                    break;
                }
            }
            if (containsZero) {
                adapter.hideVipBadge = true;
            }
        }
        StringHelper.newBuilderFrom("\u5168\u672c\u8ba2\u9605\uff1a").append(set.toString()).toString();
    }
}
