/*
 * Shows a full-screen screen for choosing a boy or girl channel. Each of the five clickable views
 * (two images, two checkboxes and a skip label) gets its own ChannelSelectConsumer, built with a
 * distinct code from 0 to 4 and this activity. selectGender saves the chosen gender and then opens
 * the main screen through OpenMainRunnable after a short delay.
 */
package com.norleren.comic.app.fiery

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox

import com.dalnetec.i18n.app.R

import app.fiery.navigation.OpenMainRunnable
import app.reader.util.ReaderPrefs
import com.jakewharton.rxbinding3.view.clicks
import unnamed.ChannelSelectConsumer

class SelectChannelActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive sticky mode hides the status and navigation bars and lays content out beneath
        // them, and a swipe shows the bars only briefly.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        setContentView(R.layout.activity_select_channel)
        findViewById<ImageView>(R.id.img_check_boy).clicks().subscribe(ChannelSelectConsumer(0, this));
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_boy).clicks().subscribe(ChannelSelectConsumer(1, this));
        findViewById<ImageView>(R.id.img_check_girl).clicks().subscribe(ChannelSelectConsumer(2, this));
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_girl).clicks().subscribe(ChannelSelectConsumer(3, this));
        findViewById<TextView>(R.id.tv_skip).clicks().subscribe(ChannelSelectConsumer(4, this));
    }

    fun selectGender(gender: Int, needUpdateChannel: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the runnable posted next already reads the new gender.
        ReaderPrefs.mPreferences.edit().putInt("gender", gender).apply()
        // The runnable runs on the main thread 300 ms later, and the needUpdateChannel flag is
        // passed through unchanged.
        window.decorView.postDelayed(OpenMainRunnable(this, needUpdateChannel), 300)
    }
}
