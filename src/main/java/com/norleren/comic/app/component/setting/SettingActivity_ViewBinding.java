package com.norleren.comic.app.component.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.a.c_2;

import com.dalnetec.i18n.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Binds against the window's decor view, so it must run after setContentView.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below must exist in the activity's layout. The quoted labels follow the target's
     * field names.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.mToolbar = c_2.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAbout = c_2.a(source, R.id.setting_about, "field 'mAbout'");
        target.mAutoSubscribe = c_2.a(source, R.id.setting_subscribe, "field 'mAutoSubscribe'");
        target.mFlipAnimation = c_2.a(source, R.id.setting_flip_animation, "field 'mFlipAnimation'");
        // The view is looked up but not stored on the activity.
        TextView flipValue = c_2.c(source, R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
        target.mClearImageCache = c_2.a(source, R.id.setting_clear_image_cache, "field 'mClearImageCache'");
        target.mClearBookCahce = c_2.a(source, R.id.setting_clear_book_cache, "field 'mClearBookCahce'");
        target.mUpdate = c_2.a(source, R.id.setting_update, "field 'mUpdate'");
        // These ids are requested as SwitchCompat, so the layout must declare switch widgets here.
        target.mReceivePush = c_2.c(source, R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
        target.mCheckUpdateProgress = c_2.c(source, R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
        target.mImageCacheSize = c_2.c(source, R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
        target.mBookCacheSize = c_2.c(source, R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
        target.mExperimentReader = c_2.c(source, R.id.setting_experiment_reader, "field 'mExperimentReader'", SwitchCompat.class);
        target.mAutoSensitive = c_2.a(source, R.id.setting_sensitive, "field 'mAutoSensitive'");
    }
}
