/*
 * Hosts a WelfareFragment in the activity's content view; start launches it with an explicit
 * intent from the given Context.
 */
package com.norleren.comic.app.component.welfare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.benefit.mapping.WelfareFragment

class WelfareActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val welfareIntent = Intent(context, WelfareActivity::class.java)
            context.startActivity(welfareIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier WelfareFragment, so one is
        // added only on a first start.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
                .add(android.R.id.content,
                        WelfareFragment.create())
                .commit()
    }
}
