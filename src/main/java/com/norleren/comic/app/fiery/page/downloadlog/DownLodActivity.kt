/*
 * Hosts a DownloadFragment inside fl_content, below a toolbar with an edit checkbox. The toolbar's
 * back action goes to DownloadLogClickListener, and checkbox changes go to SelectModeListener;
 * both receive this activity. uncheckEditBox and setEditEnabled let other code reset or lock the
 * edit toggle.
 */
package com.norleren.comic.app.fiery.page.downloadlog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dalnetec.i18n.app.R

import app.fiery.bookshelf.BaseShelfFragment
import app.ui.tabs.download.DownloadFragment
import app.ui.tabs.download.DownloadLogClickListener
import app.ui.tabs.download.SelectModeListener
import app.util.ImageLoader

class DownLodActivity : AppCompatActivity() {

    private val mViewToolbar by ImageLoader.bindView<Toolbar>(this, R.id.toolbar)

    private val mViewEdit by ImageLoader.bindView<CheckBox>(this, R.id.download_manager_edit)

    /**
     * The fragment is assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: BaseShelfFragment

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, DownLodActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downlog)
        mViewToolbar.setTitle(getString(R.string.center_download))
        mViewToolbar.setNavigationOnClickListener(DownloadLogClickListener(this))
        fragment = DownloadFragment.create()
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_content, fragment, null)
            commit()
        }
        // The listener is attached after the fragment is added, so checkbox changes are handled
        // only once the fragment exists.
        mViewEdit.setOnCheckedChangeListener(SelectModeListener(this))
    }

    fun uncheckEditBox() {
        // If the box was checked, setting it to false runs the checked-change listener, so
        // SelectModeListener also sees the change.
        mViewEdit.isChecked = false
    }

    fun setEditEnabled(enable: Boolean) {
        mViewEdit.isEnabled = enable
    }
}
