/*
 * Binds the reader settings dialog's brightness seek bar to the dialog, and checks that the
 * system-brightness toggle exists.
 */
package com.norleren.comic.app.component.reader;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class ComicSettingDialog_ViewBinding implements Unbinder {

  public ComicSettingDialog_ViewBinding(ComicSettingDialog target) {
    // Uses the dialog window's decor view as the root. The dialog's content must be set before
    // this runs, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ComicSettingDialog_ViewBinding(ComicSettingDialog target, View source) {
    target.mViewBrightness = Utils.findRequiredViewAsType(source, R.id.reader_controller_brightness_value, "field 'mViewBrightness'", SeekBar.class);
    // Checked only for presence and type. The result is not stored.
    Utils.findRequiredViewAsType(source, R.id.reader_controller_brightness_system, "field 'mBrightSystem'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
  }
}
