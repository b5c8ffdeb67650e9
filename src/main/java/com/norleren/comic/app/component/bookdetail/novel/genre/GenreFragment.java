/*
 * Shows a two-column grid of genres for one section and keeps it in step with a GenreRepository.
 * onAttach creates the repository and starts the first load, using the section id from the
 * arguments. onCreateView binds the views and sets up the grid, status pages and pull-to-refresh,
 * then subscribes to the repository's genre and error streams. Results go to onGenreState and
 * errors to showError, while retry and refresh both show loading and call loadGenres again.
 * onDestroyView drops the view subscriptions, and onDetach disposes the repository's own
 * disposables.
 */
package com.norleren.comic.app.component.bookdetail.novel.genre;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import app.util.ToastUtils;

import butterknife.ButterKnife;

import com.norleren.comic.app.widget.NewStatusLayout;
import com.norleren.comic.app.widget.ScrollChildSwipeRefreshLayout;
import com.dalnetec.i18n.app.R;

import app.genre.list.load.GenreItemClickListener;
import app.genre.list.load.GenreRepository;
import app.model.Genre;
import app.state.Resource;
import app.widget.StatusViewBuilder;
import app.text.StringHelper;
import app.decoration.GridSpacingDecoration;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import dmw.mangacat.app.component.novel.genre.GenreAdapter;

import java.util.List;
import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;

public class GenreFragment extends Fragment {
    private static final String SECTION_ID = "sectionId";
    public GenreRepository mViewModel;
    public CompositeDisposable mDisposables;

    public ScrollChildSwipeRefreshLayout mViewRefresh;
    public RecyclerView mRecyclerView;
    public NewStatusLayout mViewStatus;
    public Toolbar mViewToolbar;

    public int mSectionId;
    public StatusViewBuilder mStatusController;
    public GenreAdapter mGenreAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDisposables = new CompositeDisposable();
        mViewModel = new GenreRepository();
        // Arguments must be set, or getArguments returns null here; a bundle without the key
        // yields section 0.
        mSectionId = getArguments().getInt(SECTION_ID);
        mViewModel.loadGenres(mSectionId);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fiery_genre_frag, container, false);
        // Fills the four view fields through GenreFragment_ViewBinding; they are null before this
        // call.
        ButterKnife.bind(this, view);
        mViewToolbar.setTitle(getString(R.string.genre_toolbar_title));
        mViewToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(requireActivity()));

        mGenreAdapter = new GenreAdapter();
        mGenreAdapter.setHasStableIds(true);
        mGenreAdapter.setEnableLoadMore(false);

        mRecyclerView.setAdapter(mGenreAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // Spacing values go straight to the decoration: 22 at the edges, 10 between columns and 20
        // top spacing, with the first-row top and bottom spacing set to 0.
        GridSpacingDecoration.Builder decorationBuilder = new GridSpacingDecoration.Builder();
        decorationBuilder.setEdgeSpacing(22);
        decorationBuilder.setFirstRowTop(0);
        decorationBuilder.setBottomSpacing(0);
        decorationBuilder.setColumnSpacing(10);
        decorationBuilder.setTopSpacing(20);
        mRecyclerView.addItemDecoration(decorationBuilder.build());
        mRecyclerView.addOnItemTouchListener(new GenreItemClickListener(this));

        StatusViewBuilder builder = new StatusViewBuilder(mViewStatus);
        builder.showEmpty(R.drawable.img_page_empty, getString(R.string.view_status_empty));
        // The retry lambda reads mStatusController only when tapped, so it works even though the
        // field is assigned after the builder is configured.
        builder.showError(getString(R.string.error_get_purchase_list), v -> {
            mStatusController.getLayout().showLoading();
            mViewModel.loadGenres(mSectionId);
        });
        mStatusController = builder;

        // Every pull shows the loading page and reloads, and the spinner is stopped in
        // onGenreState or showError.
        final Disposable disposable1 = RxSwipeRefreshLayout.refreshes(mViewRefresh).doOnNext(v -> {
            mStatusController.getLayout().showLoading();
            mViewModel.loadGenres(mSectionId);
        }).subscribe();

        mDisposables.add(disposable1);
        mViewRefresh.setScollUpChild(mRecyclerView);


        // Both streams are hidden before subscribing, so this fragment only observes them and
        // cannot push values. Their disposables join mDisposables so they end with the view.
        final Disposable disposable2 = StringHelper.subscribeOnIo(mViewModel.getGenresSubject().hide(), "mGenreType.hide()")
                .subscribe(this::onGenreState);
        mDisposables.add(disposable2);
        final Disposable disposable3 = StringHelper.subscribeOnIo(mViewModel.getErrorSubject().hide(), "mGenreTypeError.hide()")
                .subscribe(this::showError);
        mDisposables.add(disposable3);


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewRefresh.setRefreshing(false);
        // clear rather than dispose leaves the composite usable, so a recreated view can add new
        // subscriptions. The repository keeps running until onDetach.
        mDisposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mViewModel.getDisposables().dispose();
    }

    public final void onGenreState(Resource<List<Genre>> resource) {
        // 1: loaded, 2: failed, anything else: still loading
        switch (resource.getState().ordinal()) {
            case 1:
                // A success replaces the whole adapter list, shows the content page and ends the
                // refresh spinner.
                List<Genre> result = resource.getData();
                mStatusController.getLayout().showContent();
                mGenreAdapter.setNewData(result);
                mViewRefresh.setRefreshing(false);
                break;

            case 2:
                showError(resource.getMessage());
                break;

            default:
                mStatusController.getLayout().showLoading();
                break;
        }

    }

    public final void showError(String error) {
        ToastUtils.showToast(getContext(), (CharSequence) error);
        // The error page appears only when no genres are shown, so a failed refresh keeps an
        // already loaded list and only shows the toast.
        if (mGenreAdapter.getGenreCount() == 0) {
            mStatusController.getLayout().showError();
        }
        mViewRefresh.setRefreshing(false);
    }

    /**
     * Static accessors let outside code read the section id and the adapter of a given fragment.
     */
    public static int getSectionId(GenreFragment fragment) {
        return fragment.mSectionId;
    }

    public static GenreAdapter getGenreAdapter(GenreFragment fragment) {
        return fragment.mGenreAdapter;
    }
}
