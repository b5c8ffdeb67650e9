/*
 * Hosts the download manager screen for one book. launch passes the book id as an int extra, and
 * onCreate hands it to a new DownloadManagerFragment placed in the content view.
 */
package com.norleren.comic.app.component.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.download.ui.DownloadManagerFragment

class DownloadManagerActivity : AppCompatActivity() {
    companion object {
        const val KEY_BOOK = "book_id"

        @JvmStatic fun launch(context: Context, bookId: Int) {
            context.startActivity(Intent(context, DownloadManagerActivity::class.java)
                .putExtra(KEY_BOOK, bookId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bookId = getIntent().getIntExtra(KEY_BOOK, 0)
        // A missing extra yields id 0. Adding only on a fresh start avoids stacking a second
        // fragment over the one the fragment manager restores.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            android.R.id.content,
            DownloadManagerFragment.newInstance(bookId)
        ).commit()
    }
}
