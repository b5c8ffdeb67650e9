/*
 * Hosts the reward log screen: it sets up a toolbar with an up arrow and title, hides the restore
 * text, and adds the reward log fragment to the container once.
 */
package com.norleren.comic.app.component.accountcenter.rewardlog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.reward.log.RewardLogBackClickListener
import app.reward.log.RewardLogFragment
import com.dalnetec.i18n.app.R
import app.util.ImageLoader

class ReWardLogActivity : AppCompatActivity() {
    /**
     * Both views come from the bindView delegate and are first read in onCreate after
     * setContentView.
     */
    private val mToolbar: Toolbar by ImageLoader.bindView(this, R.id.toolbar)
    private val mToolRestore: TextView by ImageLoader.bindView(this, R.id.tv_restore)

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_payment)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.account_reward_log)
        mToolbar.setNavigationOnClickListener(RewardLogBackClickListener(this))
        mToolRestore.visibility = View.INVISIBLE
        // After recreation the fragment manager restores the fragment already added, so adding
        // again would stack a second copy.
        if (savedInstance != null) return
        val mFragment = supportFragmentManager.beginTransaction()
        mFragment.add(R.id.container, RewardLogFragment(), RewardLogFragment::class.java.simpleName)
        mFragment.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through onBackPressed, then still falls through to the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    companion object LAUNCHER {
        fun start(context: Context) {
            context.startActivity(Intent(context,ReWardLogActivity::class.java))
        }
    }
}
