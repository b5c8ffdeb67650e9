/*
 * Shows a bottom-anchored reader settings dialog whose brightness slider starts from
 * readerSettings and sends each user drag to the reader fragment. brightnessListener must be a
 * ComicSettingListener for changes to arrive; with null, drags only move the slider.
 */
package com.norleren.comic.app.component.reader

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.SeekBar
import butterknife.BindView
import butterknife.ButterKnife
import com.dalnetec.i18n.app.R
import com.jakewharton.rxbinding3.widget.userChanges
import app.reader.listener.ComicSettingListener
import app.reader.listener.PageInfo

open class ComicSettingDialog(context: Activity, var readerSettings: PageInfo)
        : Dialog(context, R.style.BottomDialog) {
    @BindView(R.id.dialog_reader_setting_brightness_slider)
    lateinit var mViewBrightness: SeekBar

    interface OnBrightnessChangeListener

    var brightnessListener: OnBrightnessChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_reader_setting)
        // Needs the content view set first so the bound slider exists.
        ButterKnife.bind(this)

        window?.apply {
            // Spans the full width at content height, pinned to the bottom edge.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        setCanceledOnTouchOutside(true)

        mViewBrightness.max = readerSettings.limit
        mViewBrightness.progress = readerSettings.index

        // skipInitialValue drops the value emitted on subscription, so only real user drags switch
        // to day mode and apply brightness.
        mViewBrightness.userChanges().skipInitialValue().subscribe {
            (brightnessListener as ComicSettingListener?)?.run {
                fragment.apply {
                    mControllerView.setDayMode(true)
                    ComicReaderFragment.setBrightness(this, it)
                }
            }
        }
    }
}
