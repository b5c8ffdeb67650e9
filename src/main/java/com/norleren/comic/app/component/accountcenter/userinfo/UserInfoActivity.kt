/*
 * Shows the user info screen: the toolbar becomes the action bar with an up arrow and title,
 * UserInfoFragment is added to the container on first creation, the up arrow is routed to back
 * handling, and start launches the screen from any Context.
 */
package com.norleren.comic.app.component.accountcenter.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import com.dalnetec.i18n.app.R
import app.main.ViewIds
import app.login.rx.UserInfoFragment

class UserInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fiery_activity_user_info)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(getString(R.string.title_user_info))
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container, UserInfoFragment(), null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // The up arrow behaves exactly like the back key.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, UserInfoActivity::class.java)
            )
        }
    }
}
