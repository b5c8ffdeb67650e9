/*
 * Shows the nickname editing screen. onCreate makes the toolbar the action bar, with an up arrow
 * and the update-nick title. On first creation only, it adds the editing fragment into the
 * container. Tapping the toolbar's home item goes back, as the back button does.
 */
package com.norleren.comic.app.component.accountcenter.nickname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalnetec.i18n.app.R
import app.ui.state.mapping.UpdateNickFragment

class NickNameActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nick_name)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.title = getString(R.string.title_update_nick)
        }
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container, UpdateNickFragment())
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After handling home, the method still falls through to the superclass call and returns
        // its result.
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context, NickNameActivity::class.java)
            context.startActivity(intent)
        }
    }
}
