/*
 * Hosts the comment list for one book: start puts the Book into the launch intent under the "book"
 * key, and onCreate reads it back and adds a CommentListFragment for it to the content view.
 */
package com.norleren.comic.app.component.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalnetec.i18n.app.R
import app.comment.list.CommentListFragment
import app.model.Book

class CommentActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, book: Book) {
            context.startActivity(Intent(context, CommentActivity::class.java).apply {
                putExtra("book", book)
            })
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)

        // The cast is unchecked against null, so an intent without a Book under "book" throws
        // here.
        val book = intent.getSerializableExtra("book") as Book
        // The fragment is added only on a first launch; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, CommentListFragment.newInstance(book))
                    .commit()
        }
    }
}
