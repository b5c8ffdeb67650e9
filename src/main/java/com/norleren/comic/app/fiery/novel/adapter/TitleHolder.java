/*
 * Holds the views of a section title row: the name text, a LimitChronometer and a colored line,
 * filled by ButterKnife.bind through TitleHolder_ViewBinding.
 */
package com.norleren.comic.app.fiery.novel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norleren.comic.app.widget.LimitChronometer;
import com.dalnetec.i18n.app.R;

public class TitleHolder extends RecyclerView.ViewHolder {
    /**
     * Lets adapters inflate the matching layout without naming the resource themselves.
     */
    public static int getLayoutId() {
        return R.layout.fiery_item_comic_store_title;
    }

    public TextView name;
    public LimitChronometer chronometer;
    public View line_color;

    public TitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }


}
