/*
 * Hosts a GenreFragment for a section id taken from the launching intent; the id defaults to 1 and
 * is passed on in the fragment's arguments.
 */
package com.norleren.comic.app.component.bookdetail.novel.genre

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalnetec.i18n.app.R

class GenreActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        val sectionId = intent.getIntExtra("sectionId",1)
        val fragment = GenreFragment()
        val bundle = Bundle()
        bundle.putInt("sectionId", sectionId)
        fragment.setArguments(bundle)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, and adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, null).commit()

    }

    companion object {
        @JvmStatic
        fun start(context: Context, sectionId: Int) {
            val intent = Intent(context, GenreActivity::class.java)
            intent.putExtra("sectionId",sectionId)
            context.startActivity(intent)
        }
    }
}
