/*
 * Binds books into a BaseQuickAdapter list: convert fills name, cover and intro from each Book and
 * picks the row background from the gender given at construction.
 */
package app.novel.list;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.util.ImageLoader;
import app.model.Book;
import app.model.ImagePair;
import app.text.StringHelper;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class StoreBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public int gender;

    public StoreBookAdapter(int layoutResId, List<Book> data,int gender) {
        super(layoutResId, data);
        this.gender = gender;

    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        //主题
        String name = item.getName();
        // Name and intro are set only when non-null; otherwise the view keeps its previous
        // binding's text.
        if (name != null)
            helper.setText(R.id.store_item_book_name, name);
        //封面
        ImagePair cover = item.getCoverInfo();
        ImageView coverView = helper.getView(R.id.store_item_book_cover);
        // Without cover info no load starts and the image is left unchanged; otherwise options
        // come from StringHelper.sizedRequestOptions.
        if (cover != null)
            ImageLoader.with(coverView)
                    .load(cover.getVert())
                    .applyOptions(((RequestOptions) StringHelper.sizedRequestOptions(R.drawable.default_cover_horizontal))
                            .placeholder(R.drawable.default_cover_horizontal))
                    .into(coverView);
        //简介
        String intro = item.getIntro();
        if (intro != null)
            helper.setText(R.id.store_item_book_desc, intro);
        // A gender of 1 selects the girl background; 0 or any other value gets the default.
        helper.setBackgroundRes(R.id.con_novel_bg,gender==1?R.drawable.ic_novel_level_girl:R.drawable.ic_novel_level);


    }
}
