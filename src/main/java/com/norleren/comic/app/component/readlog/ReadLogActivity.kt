/*
 * Shows ReadLogFragment as the whole content of a screen that has no layout of its own; launch
 * starts the screen from a Context.
 */
package com.norleren.comic.app.component.readlog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.readlog.view.ReadLogFragment

class ReadLogActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, ReadLogActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, ReadLogFragment.newInstance())
        }.commit()
    }
}
