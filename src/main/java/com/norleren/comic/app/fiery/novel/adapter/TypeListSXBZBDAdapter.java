/*
 * Supplies a one-row section to a vlayout DelegateAdapter, and that row holds a horizontal
 * RecyclerView of books. Binding the row wires a StoreBookAdapter over the shared items list and
 * pageType. Tapping a book opens the reader for its ID and records an analytics event. Both the
 * nested adapter and the click handler read items, so it must be set before binding and match what
 * the nested list shows.
 */
package com.norleren.comic.app.fiery.novel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnetec.i18n.app.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import app.util.ImageLoader;

import app.analysis.store.AnalysisTracker;
import app.injection.AppProvider;
import app.model.Book;
import app.novel.list.SpacingDecoration;
import app.novel.list.StoreBookAdapter;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One-row section of a DelegateAdapter that shows items in a nested horizontal list.
 */
public class TypeListSXBZBDAdapter extends DelegateAdapter.Adapter {
    public List<Book> items;
    public int pageType;

    class BookHransverseHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public BookHransverseHolder(View view) {
            super(view);
            ButterKnife.bind(this,  view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 20; onCreateViewHolder ignores the type and always inflates
        // the same layout.
        return 20;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fiery_store_item_book_22, parent, false);
        view.setClickable(true);
        return new BookHransverseHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookHransverseHolder bannerHolder = (BookHransverseHolder) holder;

        Context context = bannerHolder.recyclerView.getContext();

        // Each bind builds a fresh layout manager and StoreBookAdapter, so a rebind picks up the
        // current items and pageType.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerHolder.recyclerView.setLayoutManager(layoutManager);

        BaseQuickAdapter adapter = new StoreBookAdapter(R.layout.fiery_store_book_22,items,pageType);
        bannerHolder.recyclerView.setAdapter(adapter);
        // A recycled holder keeps its decorations across binds, so this check adds spacing only
        // once instead of stacking it on every rebind.
        if (bannerHolder.recyclerView.getItemDecorationCount() == 0) {
            bannerHolder.recyclerView.addItemDecoration(new SpacingDecoration(this));
        }

        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            Book book = items.get(position1);
            if (book != null) {
                com.zalratec.view.ReaderActivity.start(context, book.bookId, -1, true);
                Map<String, String> params = new HashMap<>();
                // The event carries the tapped index and book ID as strings, plus the current user
                // ID.
                params.put("position",position1 + "");
                params.put("book_id",book.bookId + "");
                AnalysisTracker.recordEvent("home_recommend_book", AppProvider.repositories.getUserRepository().getUserId(), params);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole book list lives inside the nested horizontal list, so this section is always
        // one row.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        ColumnLayoutHelper helper = new ColumnLayoutHelper();
        helper.setMargin(0, 0, ImageLoader.dpToPx(0), 0);
        return helper;
    }

}
