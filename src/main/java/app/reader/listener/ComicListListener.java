/*
 * Holds the reader fragment and serves as the comic list's OnResponseListener; it declares no
 * methods of its own.
 */
package app.reader.listener;

import com.norleren.comic.app.component.reader.ComicList;
import com.norleren.comic.app.component.reader.ComicReaderFragment;

public class ComicListListener implements ComicList.OnResponseListener {
    public final ComicReaderFragment fragment;

    public ComicListListener(ComicReaderFragment fragment) {
        this.fragment = fragment;
    }
}
