/*
 * Opens the comic reader for a book and chapter. Ids come as string extras, or for the book as the
 * last path segment of a data URI. onCreate and onNewIntent both parse the ids and show a
 * ComicReaderFragment. Back presses go to that fragment first when it implements BackPressHandler.
 */
package com.norleren.comic.app.component.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.reader.listener.BackPressHandler

class ReaderActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, bookId: Int, chapterId: Int) {
            val intent = Intent(context, ReaderActivity::class.java)
            // Ids travel as strings, and the receiving side parses them back with toInt.
            intent.putExtra("book_id", bookId.toString())
            intent.putExtra("chapter_id", chapterId.toString())
            context.startActivity(intent)
        }
    }

    private var bookId = 0

    private var chapterId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps window content out of screenshots and non-secure displays; it is set
        // before super.onCreate so it is in place before anything is drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        super.onCreate(savedInstanceState)

        bookId = parseBookId(intent)
        // A missing extra gives 0, but a non-numeric one makes toInt throw NumberFormatException.
        chapterId = intent.getStringExtra("chapter_id")?.toInt() ?: 0

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ComicReaderFragment.newInstance(bookId, chapterId))
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bookId = parseBookId(intent)
        chapterId = intent.getStringExtra("chapter_id")?.toInt() ?: 0
        // Each new intent replaces the reader fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ComicReaderFragment.newInstance(bookId, chapterId))
            .commit()
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (currentFragment is BackPressHandler) {
            // A true result means the fragment consumed the press, so the default back handling is
            // skipped.
            if (currentFragment.onBackPressed())
                return
        }
        super.onBackPressed()
    }

    private fun parseBookId(intent: Intent): Int {
        val uri = intent.data
        return if (uri != null) {
            // A path ending in 42 gives 42, and a non-numeric or missing segment gives 0. A URI,
            // when present, takes precedence over any book_id extra.
            uri.lastPathSegment?.toIntOrNull() ?: 0
        } else {
            intent.getStringExtra("book_id")?.toInt() ?: 0
        }
    }
}
