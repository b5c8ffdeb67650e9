/*
 * Turns a page of RewardDetail records into a flat section list for the view model. Each record
 * becomes a section item, preceded by a header section the first time its month key appears. Seen
 * keys live in the view model's sectionKeys, so a month that got its header on an earlier page
 * gets none now. The list is published as a Resource on mRewardSubject; a null list publishes
 * nothing.
 */
package app.reward.log;

import app.model.RewardDetail;
import app.state.Resource;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RewardRecordListConsumer<T> implements Consumer<List<? extends RewardDetail>> {
    public RewardRecordListConsumer(final RewardLogViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List it) {
        if (it != null) {
            java.util.List data = (java.util.List)(new ArrayList());
            Iterator iterator = it.iterator();

            // Insert a section header before the first record of each new month key
            while(iterator.hasNext()) {
                RewardDetail item = (RewardDetail)iterator.next();
                // E.g. on a fresh list, records keyed March, March, April yield header, record,
                // record, header, record, and offset grows by 2.
                String key = this.owner.formatMonth((long) item.getCostTime());
                if (!this.owner.getSectionKeys().contains(key)) {
                    this.owner.getSectionKeys().add(key);
                    data.add(new RewardLogViewModel.RewardSection(true, key));
                    this.owner.offset++;
                }

                data.add(new RewardLogViewModel.RewardSection(item));
            }

            this.owner.mRewardSubject.onNext(new Resource(data));
        }

    }

    public final RewardLogViewModel owner;
}
