/*
 * Hosts a RankingFragment for one section: start puts the section id into the intent, and onCreate
 * reads it back, falling back to 1, and adds the fragment to the content view.
 */
package com.norleren.comic.app.component.bookdetail.novel.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.bookdetail.novel.ui.RankingFragment
import androidx.appcompat.app.AppCompatActivity

class NovelRankingActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, sectionId: Int) {
            val intent = Intent(context, NovelRankingActivity::class.java)
            intent.putExtra("section_id", sectionId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sectionId = intent.getIntExtra("section_id", 1)
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, so adding it again would stack a copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, RankingFragment.newInstance(sectionId), null)
                    .commit()
        }
    }
}
