/*
 * Builds the main screen's pages from an ordered list of tag strings, one page per tag.
 */
package app.main;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import accountcenter.AccountCenterFragment;
import app.melroria.RecommendFragment;
import app.fiery.bookshelf.BookshelfFragment;
import app.home.store.NovelStoreFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page i uses pageTags.get(i); the list is kept as given, so its size and order decide the
     * page count and order.
     */
    public List<String> pageTags;

    public MainPagerAdapter(FragmentManager fragmentManager, List<String> tags) {
        super(fragmentManager);
        pageTags = tags;
    }

    @Override
    public Fragment getItem(int i) {
        // For tags [store, bookshelf, user], page 0 is RecommendFragment, page 1 BookshelfFragment
        // and page 2 AccountCenterFragment; the tag novel gives NovelStoreFragment.
        String tag = pageTags.get(i);
        if ("user".equals(tag))
            return AccountCenterFragment.Companion.newInstance();
        if ("bookshelf".equals(tag))
            return BookshelfFragment.Companion.create();
        if ("novel".equals(tag))
            return NovelStoreFragment.Companion.newInstance();
        if ("store".equals(tag))
            return RecommendFragment.Companion.newInstance();
        // Any other tag, including null, which passes all the equals checks, ends here with
        // IllegalArgumentException.
        throw new IllegalArgumentException("there is no fragment for tag:" + tag);
    }

    @Override
    public int getCount() {
        return pageTags.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The title is the raw tag, so page 1 above is titled bookshelf.
        return pageTags.get(i);
    }
}
