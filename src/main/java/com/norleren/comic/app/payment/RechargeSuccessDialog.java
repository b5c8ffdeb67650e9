/*
 * Shows a full-screen-themed dialog after a recharge, whose views are inflated and bound by
 * ButterKnife in the constructor. onCreate then installs that view and wires the positive button
 * to dismiss the dialog and finish its owner activity. show refuses to display until the public
 * rechargeState field has been set. onStart sizes the window to 80% of the screen width. An inner
 * adapter binds Book items for a recommendation list, and openUrl hands a banner's url to
 * UrlRouter.
 */
package com.norleren.comic.app.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.core.UrlRouter;
import app.util.ImageLoader;
import app.text.StringHelper;
import app.model.Book;
import app.model.ImagePair;
import app.dialog.recommend.DialogRecommend;
import app.dialog.recommend.DialogRecommendBanner;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class RechargeSuccessDialog extends Dialog {
    public View mPositive;
    public View mRecommendGroup;
    public TextView mDialogRechargeTitle;
    public TextView mDialogRechargeDesc;
    public TextView mRecommendTitle;
    public RecyclerView mBookListView;
    public ImageView mBannerImageView;
    public DialogRecommend rechargeState = null;
    public View contentView;
    public String source;

    public void openUrl(DialogRecommendBanner detail, View bannerView) {
        new UrlRouter().openUrl(getContext(), detail.url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        // Finishing the owner activity closes the page that opened the dialog as well; with no
        // owner only the dialog goes.
        mPositive.setOnClickListener(v -> {
            dismiss();
            if (getOwnerActivity() != null) {
                getOwnerActivity().finish();
            }
        });
    }

    /**
     * Binding happens here, before onCreate, so the view fields are already filled when onCreate
     * uses mPositive.
     */
    public RechargeSuccessDialog(Context context, String source) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        this.source = source;
        setCancelable(true);
        contentView = getLayoutInflater().inflate(R.layout.dialog_recharge_success, null, false);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives an 864-pixel window, with height following
        // the content.
        getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        // 检查是否有必要的数据
        if (rechargeState == null) return;

        super.show();
    }

    /**
     * Items arrive as Object and are cast to Book, so anything else fails at binding time.
     */
    public class RecommendBookAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        public RecommendBookAdapter() {
            super(R.layout.dialog_recommend_item_book, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            Book book = (Book) item;

            ImagePair cover = book.coverInfo;

            // A missing cover gives an empty URL, which leaves the placeholder in place.
            String coverUrl = cover == null ? "" : cover.vert;

            AppCompatImageView imageView = helper.getView(R.id.item_book_cover);

            ImageLoader.with(RechargeSuccessDialog.this.getContext())
                    .load(coverUrl)
                    .applyOptions(((RequestOptions) StringHelper.sizedRequestOptions(R.drawable.default_cover)).placeholder(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);

            helper.setText(R.id.item_book_name, book.name);
        }

        @Override
        public long getItemId(int position) {
            // The book id becomes the row's id, with the same cast as in convert.
            return ((Book) getItem(position)).bookId;
        }
    }

}
