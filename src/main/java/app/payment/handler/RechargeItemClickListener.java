/*
 * Handles taps on a recommended book in the recharge-success dialog. It records a dialog_book_pay
 * analytics event with the recommendation position and the tapped book id, opens the comic or
 * novel detail page for that book, and then closes the dialog.
 */
package app.payment.handler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import com.norleren.comic.app.payment.RechargeSuccessDialog;

import app.analysis.store.AnalysisTracker;
import app.injection.AppProvider;
import app.model.Book;
import app.model.StoreRecommend;

import java.util.HashMap;
import java.util.Map;

public class RechargeItemClickListener extends OnItemClickListener {
    public final RechargeSuccessDialog.RecommendBookAdapter adapter;
    public final RechargeSuccessDialog dialog;
    public final StoreRecommend recommend;

    public RechargeItemClickListener(RechargeSuccessDialog dialog, StoreRecommend recommend, RechargeSuccessDialog.RecommendBookAdapter adapter) {
        this.dialog = dialog;
        this.recommend = recommend;
        this.adapter = adapter;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Both values are stored as strings; for example, a posId of 2 becomes "2".
        Map map = new HashMap();
        map.put("position", "" + this.recommend.getPosId());
        // This id comes from the adapter handed to the callback, while the launches below read
        // bookId from the held adapter's item.
        map.put("book_id", "" + quickAdapter.getItemId(position));
        AnalysisTracker.recordEvent("dialog_book_pay", AppProvider.repositories.getUserRepository().getUserId(), map);
        // The page type is read from the recommend's own book list at the tapped position, so that
        // list must stay in the same order as the adapter's items.
        int sectionId = this.recommend.getBooks().get(position).maxPrice;
        System.out.println("section_id:" + sectionId);

        // Section 3 opens the comic detail page, any other the novel detail page
        if (sectionId == 3) {
            BookDetailActivity.launcher.start(this.dialog.getContext(), (int) ((Book) this.adapter.getItem(position)).bookId );
        } else {
            NovelDetailActivity.launcher.start(this.dialog.getContext(), (int) ((Book) this.adapter.getItem(position)).bookId );
        }

        // Runs after either launch, so the dialog closes whichever detail page opens.
        this.dialog.dismiss();
    }
}
