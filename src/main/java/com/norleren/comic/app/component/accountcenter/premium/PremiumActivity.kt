/*
 * Hosts the premium list screen: start launches it from any Context, and onCreate sets the layout
 * and places the list fragment in the window's content area.
 */
package com.norleren.comic.app.component.accountcenter.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalnetec.i18n.app.R
import app.premium.list.PremiumListFragment

class PremiumActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PremiumActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fiery_activity_premium)
        // A restored instance already gets its fragment back from saved state, so only a fresh
        // start adds one.
        if (savedInstanceState != null) return
        val fragment = PremiumListFragment.create()
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commit()
    }
}
