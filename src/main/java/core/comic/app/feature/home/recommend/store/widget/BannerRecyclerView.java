package core.comic.app.feature.home.recommend.store.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal list inside a store BannerView.
 */
public class BannerRecyclerView extends RecyclerView {

    public BannerRecyclerView(Context context) {
        super(context);
    }
}
