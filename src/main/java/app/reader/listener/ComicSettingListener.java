/*
 * Holds the reader fragment and serves as the setting dialog's OnBrightnessChangeListener; it
 * declares no methods of its own.
 */
package app.reader.listener;

import com.norleren.comic.app.component.reader.ComicReaderFragment;
import com.norleren.comic.app.component.reader.ComicSettingDialog;

public class ComicSettingListener implements ComicSettingDialog.OnBrightnessChangeListener {
    public final ComicReaderFragment fragment;

    public ComicSettingListener(ComicReaderFragment fragment) {
        this.fragment = fragment;
    }
}
