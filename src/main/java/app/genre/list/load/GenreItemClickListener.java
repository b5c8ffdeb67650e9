/*
 * Opens the genre list screen for a tapped genre, passing the fragment's section id together with
 * that genre's class type, target class id and name.
 */
package app.genre.list.load;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.component.bookdetail.novel.genre.GenreFragment;
import com.norleren.comic.app.component.bookdetail.novel.genrelist.GenreListActivity;

import app.model.Genre;

public class GenreItemClickListener extends OnItemClickListener {

    public final GenreFragment fragment;

    public GenreItemClickListener(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each argument reads the Genre at position from the adapter's current data, so position
        // must index that list; requireContext throws IllegalStateException if the fragment is not
        // attached.
        GenreListActivity.Companion.start(
                fragment.requireContext(),
                GenreFragment.getSectionId(fragment),
                ((Genre) GenreFragment.getGenreAdapter(fragment).getData().get(position)).getClassType(),
                ((Genre) GenreFragment.getGenreAdapter(fragment).getData().get(position)).getTargetClassId(),
                ((Genre) GenreFragment.getGenreAdapter(fragment).getData().get(position)).getName());
    }
}
