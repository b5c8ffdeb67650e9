/*
 * Shows the result of a successful sign-in: onCreate inflates the layout, styles the premium and
 * the next-day hint with spans, then fills the recommendation area from the optional
 * recommendation data. A banner, when present, wins over the book list; with neither, the
 * recommendation group is hidden. The close button, banner taps and list item taps are each
 * handled by listeners that receive this dialog, and onStart sizes the window to 80% of the screen
 * width. RecommendAdapter binds each recommended Book to a cover image and name.
 */
package com.norleren.comic.app.component.welfare

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.model.Book
import app.model.WelfareSign
import app.dialog.recommend.DialogRecommend
import app.benefit.mapping.DialogRouteClickListener
import app.benefit.mapping.RecommendItemClickListener
import app.benefit.mapping.SignSuccessDismissListener
import app.util.ImageLoader
import app.core.UrlRouter
import app.decoration.GridSpacingDecoration

class SignSuccessDialog(mContext: Context,
                        val mRouter: UrlRouter,
                        private val welfareData: DialogRecommend?,
                        private val welfareSign: WelfareSign
) : Dialog(mContext, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    /**
     * These view fields are first read after setContentView in onCreate, when the dialog's layout
     * is in place.
     */
    private val mPositive: View by ImageLoader.bindView(this, R.id.dialog_common_button_positive)
    private val mRecommendGroup: View by ImageLoader.bindView(this, R.id.dialog_recommend_title_group)
    private val mDialogCommonTitle: TextView by ImageLoader.bindView(this, R.id.dialog_common_title)
    private val mDialogSignDay: TextView by ImageLoader.bindView(this, R.id.dialog_sign_day)
    private val mPremiumNext: TextView by ImageLoader.bindView(this, R.id.dialog_sign_premium_next)
    private val mRecommendTitle: TextView by ImageLoader.bindView(this, R.id.dialog_recommend_title)
    private val mBannerImageView: ImageView by ImageLoader.bindView(this, R.id.dialog_banner_cover)
    private val mBookListView: RecyclerView by ImageLoader.bindView(this, R.id.dialog_recommend_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_dialog_sign_success)
        setCancelable(true)

        mPositive.setOnClickListener(SignSuccessDismissListener(this))
        val premium = welfareSign.premium.toString()
        mDialogCommonTitle.text = String.format(context.getString(R.string.lottery_success))

        // Long values keep their last 8 characters in the small size, the rest is highlighted
        val spannableStringBuilder = SpannableStringBuilder(premium)
        // For a premium of 1234567890 (10 characters), indices 0 to 2 get the red colour and
        // indices 2 to 10 get 12sp; a premium of 150 is coloured and set at 20sp in full.
        if (premium.length > 8) {
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#EC5567")),
                    0,
                    premium.length - 8,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(12, true),
                    premium.length - 8,
                    premium.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#EC5567")),
                    0,
                    premium.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(20, true),
                    0,
                    premium.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mDialogSignDay.text = spannableStringBuilder

        val nextPremiumHint = String.format(context.getString(R.string.lottery_next_hint), welfareSign.tomorrowPremium)
        val builder = SpannableStringBuilder(nextPremiumHint)
        // The colour and 14sp size cover index 7 to the end of the formatted hint, so the hint
        // must be at least 7 characters long or setSpan throws.
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF96A2")),
                7,
                nextPremiumHint.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(14, true),
                7,
                nextPremiumHint.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mPremiumNext.text = builder

        val bannerData = welfareData?.banner ?: null
        val recommendData = welfareData?.recommends ?: null

        // Only one recommendation form is shown: banner data is checked first, so recommends are
        // ignored whenever a banner exists.
        if (bannerData != null) {
            mRecommendTitle.text = bannerData.title

            val recommendRequestBuilder = ImageLoader.with(context).load(bannerData.imageUrl)
            recommendRequestBuilder.transition(DrawableTransitionOptions.withCrossFade())
            recommendRequestBuilder.into(mBannerImageView)

            // A banner tap goes to DialogRouteClickListener, which receives this dialog and the
            // banner data.
            mBannerImageView.setOnClickListener(DialogRouteClickListener(this, bannerData))
            mBannerImageView.setVisibility(View.VISIBLE)
            mRecommendGroup.setVisibility(View.VISIBLE)
        } else if (recommendData != null) {
            mRecommendTitle.text = recommendData.name

            // Books are laid out three per row, spaced by the decoration built below.
            mBookListView.setLayoutManager(GridLayoutManager(context, 3))
            val mAdapter = RecommendAdapter()
            val decorationBuilder = GridSpacingDecoration.Builder()
            decorationBuilder.columnSpacing = 16
            decorationBuilder.topSpacing = 8
            decorationBuilder.edgeSpacing = 16
            mBookListView.addItemDecoration(decorationBuilder.build())

            mAdapter.setNewData(recommendData.books)
            mBookListView.setAdapter(mAdapter)
            // Taps on list items go to RecommendItemClickListener, which receives this dialog, the
            // recommendation data and the adapter.
            mBookListView.addOnItemTouchListener(RecommendItemClickListener(this, recommendData, mAdapter))

            mBookListView.setVisibility(View.VISIBLE)
            mRecommendGroup.setVisibility(View.VISIBLE)
        } else {
            mRecommendGroup.setVisibility(View.GONE)
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = context.resources.displayMetrics
        // Runs on each show after onCreate; on a 1080-pixel-wide screen the window becomes 864
        // pixels wide and as tall as its content.
        window!!.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * An inner class, so convert can reach the dialog's context for image loading; its items come
     * from setNewData in onCreate.
     */
    inner class RecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_item_book, null) {

        override fun convert(helper: BaseViewHolder, item: Book) {
            val coverInfo = item.coverInfo
            // A book without cover info loads an empty string, and imageOptions supplies the
            // placeholder and error drawables for the cover.
            val vertCover = if (coverInfo == null) "" else coverInfo.vert!!
            val imageOptions = RequestOptions().placeholder(R.drawable.default_cover_placeholder).error(R.drawable.default_cover)
            val requestBuilder = ImageLoader.with(context).load(vertCover).apply(imageOptions)

            requestBuilder.transition(DrawableTransitionOptions.withCrossFade())

            requestBuilder.into(helper.getView<View>(R.id.item_book_cover) as AppCompatImageView)
            helper.setText(R.id.item_book_name, item.name)
        }

        /**
         * Item ids come from each book's bookId, so they follow the book rather than its position.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.bookId.toLong()
        }
    }
}
