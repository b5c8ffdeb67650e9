/*
 * Hosts a message list screen: start launches it from any Context, and onCreate sets the layout
 * and then places the message fragment in the window's content area.
 */
package com.norleren.comic.app.component.accountcenter.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalnetec.i18n.app.R
import app.account.menu.message.MessageFragment

class MessageActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MessageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        // On recreation, the fragment manager restores the earlier fragment, so adding a new one
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = MessageFragment.createFragment()
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commit()
    }
}
