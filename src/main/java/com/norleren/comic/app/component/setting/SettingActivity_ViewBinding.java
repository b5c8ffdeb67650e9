/*
 * Assigns the settings screen's views from the given root to SettingActivity fields. These cover
 * the entry rows (about, auto-subscribe, flip animation, cache clearing, update and sensitive
 * content), the push and experimental-reader switches, a progress bar for update checks and text
 * views for the two cache sizes. The one-argument constructor searches the window's decor view.
 */
package com.norleren.comic.app.component.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Rows bound with findRequiredView are typed as plain View and only need to exist; those
        // bound with findRequiredViewAsType are also checked against the named class.
        target.mAbout = Utils.findRequiredView(source, R.id.setting_about, "field 'mAbout'");
        target.mAutoSubscribe = Utils.findRequiredView(source, R.id.setting_subscribe, "field 'mAutoSubscribe'");
        target.mFlipAnimation = Utils.findRequiredView(source, R.id.setting_flip_animation, "field 'mFlipAnimation'");
        // The view is looked up but not stored on the activity.
        TextView flipValue = Utils.findRequiredViewAsType(source, R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
        target.mClearImageCache = Utils.findRequiredView(source, R.id.setting_clear_image_cache, "field 'mClearImageCache'");
        target.mClearBookCahce = Utils.findRequiredView(source, R.id.setting_clear_book_cache, "field 'mClearBookCahce'");
        target.mUpdate = Utils.findRequiredView(source, R.id.setting_update, "field 'mUpdate'");
        // mReceivePush and mExperimentReader are typed SwitchCompat, so the activity can read and
        // set their checked state directly.
        target.mReceivePush = Utils.findRequiredViewAsType(source, R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
        target.mCheckUpdateProgress = Utils.findRequiredViewAsType(source, R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
        // The two cache-size fields are TextViews, separate from the clickable clear rows bound
        // above them.
        target.mImageCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
        target.mBookCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
        target.mExperimentReader = Utils.findRequiredViewAsType(source, R.id.setting_experiment_reader, "field 'mExperimentReader'", SwitchCompat.class);
        target.mAutoSensitive = Utils.findRequiredView(source, R.id.setting_sensitive, "field 'mAutoSensitive'");
    }

    @Override
    public void unbind() {
    }
}
