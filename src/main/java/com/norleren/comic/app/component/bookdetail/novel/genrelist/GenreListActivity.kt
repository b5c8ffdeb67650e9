/*
 * Reads the section id, id, title and class id from the launching intent and passes them to a
 * GenreListFragment filling the content area; start builds that intent.
 */
package com.norleren.comic.app.component.bookdetail.novel.genrelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.genre.list.ui.GenreListFragment

class GenreListActivity : AppCompatActivity() {

    private var sectionId = 0
    /**
     * These string fields start empty and are replaced by the intent extras in onCreate.
     */
    private var bookId: String = ""
    private var classId: String = ""
    private var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            // A missing sectionId extra gives 0.
            sectionId = intent.getIntExtra("sectionId", 0)
            bookId = intent.getStringExtra("id")
            title = intent.getStringExtra("title")
            classId = intent.getStringExtra("class_id")
        }

        // Adds the fragment only on a fresh start, because the fragment manager restores it after
        // recreation.
        if (savedInstanceState == null) {
            val fragment = GenreListFragment.newInstance(sectionId, bookId, classId, title)
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, null).commit()
        }

    }

    companion object {
        /**
         * Uses the keys "sectionId", "id", "class_id" and "title", matching those read in
         * onCreate.
         */
        fun start(context: Context, sectionId: Int, id: String, classId: String, title: String) {
            val intent = Intent(context, GenreListActivity::class.java)
            intent.putExtra("sectionId", sectionId)
            intent.putExtra("id", id)
            intent.putExtra("class_id", classId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
