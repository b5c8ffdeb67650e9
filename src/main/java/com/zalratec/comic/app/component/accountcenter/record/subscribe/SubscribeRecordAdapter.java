/*
 * Binds each BookRecord to one row of the item_subscribe_record layout. The row shows a
 * centre-cropped cover loaded with a cross-fade, a title, a date, a count line and a price line.
 * Finished records show the item_subscribe_all view and hide the detail view; unfinished ones do
 * the reverse. Clicks on the detail view go to the adapter's child-click listener.
 */
package com.zalratec.comic.app.component.accountcenter.record.subscribe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;
import app.util.ImageLoader;
import app.model.BookRecord;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.imageload.ImageRequestBuilder;

import java.util.ArrayList;

public class SubscribeRecordAdapter extends BaseQuickAdapter<BookRecord, BaseViewHolder> {


    public SubscribeRecordAdapter() {
        super(R.layout.item_subscribe_record, new ArrayList<>());

    }


    @Override
    public void convert(BaseViewHolder helper, BookRecord item) {
        Context c = helper.itemView.getContext();

        ImageView mCover = helper.getView(R.id.item_subscribe_record_cover);
        // When getStatus is null, the loader gets an empty string rather than a null URL.
        String url = "";
        if (item.getStatus() != null)
            url = item.getStatus().getVert();
        ImageRequestBuilder<Drawable> request = ImageLoader.with(c).load(url).applyOptions(new RequestOptions().centerCrop());
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(mCover);
        if(item.getFinished()){
            helper.setVisible(R.id.item_subscribe_all, true);
            helper.setVisible(R.id.item_subscribe_record_detail, false);

        }else{
            helper.setVisible(R.id.item_subscribe_all, false);
            helper.setVisible(R.id.item_subscribe_record_detail, true);
        }

        // Finished records show the fixed "entire" string; others pass getWordCount as text into
        // the count string, e.g. 12 becomes "12".
        String word = item.getFinished() ? c.getString(R.string.subscription_log_entire) : c.getString(R.string.subscription_log_count, item.getWordCount() + "");
        String coin = "";
        // A getBookId of 0 leaves coin empty; otherwise the value is followed by the coin unit,
        // e.g. 30 gives "30" plus that unit.
        coin = item.getBookId() == 0 ? coin : item.getBookId() + c.getString(R.string.coin_unit);
        String premium = "";
        if (item.getChapterCount() != 0) {
            // The plus sign is only added when coin is non-empty. Coin 30 with chapter count 2
            // gives 30, coin unit, +2, premium unit; coin 0 with count 2 gives just 2 and the
            // premium unit. A zero chapter count leaves premium empty.
            premium = (coin.equals("") ? new StringBuilder() : new StringBuilder("+"))
                    .append(item.getChapterCount()).append(c.getString(R.string.premium_unit)).toString();
        }
        // getReadTime is multiplied by 1000, treating it as seconds for a millisecond formatter.
        // Splitting on whitespace keeps only the first token, dropping any time part.
        helper.setText(R.id.item_subscribe_record_title, item.getBookName())
                .addOnClickListener(R.id.item_subscribe_record_detail)
                .setText(R.id.item_subscribe_record_time, ToastUtils.formatDatetime(item.getReadTime() * 1000L, "yyyy-MM-dd").split("\\s+")[0])
                .setText(R.id.item_subscribe_record_count, word)
                .setText(R.id.item_subscribe_record_coin, coin + premium);
    }
}
