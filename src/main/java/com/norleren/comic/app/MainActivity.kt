/*
 * Sets up the main screen's tab pager and, for as long as the activity lives, listens for the
 * sign-in broadcast. Selecting a tab again asks the visible fragment to refresh when it implements
 * Refreshable, and the back key opens the exit dialog instead of closing the screen. The receiver
 * is registered at the end of onCreate and unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package com.norleren.comic.app

import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.comic.data.DeleteAuthorizationConsumer
import app.comic.data.UserRepository
import app.dialog.ExitConfirmDialog
import app.injection.AppProvider
import app.model.User
import app.login.receiver.LoginReceiver
import app.main.MainInitCallback
import app.main.MainLogoutDialogListener
import app.main.MainPagerAdapter
import com.dalnetec.i18n.app.R
import com.google.android.material.tabs.TabLayout

/**
 * The main screen: a pager of the four tabs of MainPagerAdapter (store, novel, bookshelf, user) under a
 * tab bar. Started by the splash and the channel choice (extra "isComic": false opens the novel tab).
 */
class MainActivity : AppCompatActivity() {

    /** A tab whose content reloads when its tab is selected again. */
    interface Refreshable {
        fun refresh()
    }

    private lateinit var pager: ViewPager

    private val loginReceiver by lazy { LoginReceiver(MainInitCallback(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_act)
        pager = findViewById(R.id.main_home_pager)
        val tabs = findViewById<TabLayout>(R.id.main_home_navigation_2)
        pager.adapter = MainPagerAdapter(supportFragmentManager, TAGS)
        // A limit equal to the tab count keeps the page of every tab attached once it is created,
        // so switching tabs does not rebuild them.
        pager.offscreenPageLimit = TAGS.size
        tabs.setupWithViewPager(pager)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                (currentFragment() as? Refreshable)?.refresh()
            }
        })
        // The default of true keeps the first tab, and only an explicit false jumps to the novel
        // tab; this runs after the adapter is set, so the pager has pages to select.
        if (!intent.getBooleanExtra("isComic", true)) {
            selectNovelTab()
        }
        // Through the local broadcast manager, only ACTION_USER_LOGIN broadcasts sent inside this
        // app reach the receiver; onDestroy unregisters the same lazily built instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, IntentFilter(ACTION_USER_LOGIN))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        super.onDestroy()
    }

    /**
     * Takes the first fragment that is both resumed and visible to the user; when none matches,
     * the result is null and a reselected tab does nothing.
     */
    private fun currentFragment(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it.isResumed && it.userVisibleHint }

    fun selectNovelTab() {
        // The position is the tag's index in TAGS, which is 1 with the list as given.
        pager.currentItem = TAGS.indexOf("novel")
    }

    /**
     * super is not called, so back never finishes the activity directly and leaving always goes
     * through the dialog.
     */
    override fun onBackPressed() {
        val dialog = ExitConfirmDialog(this)
        dialog.clickListener = MainLogoutDialogListener(this)
        dialog.show()
    }

    companion object {
        val TAGS = listOf("store", "novel", "bookshelf", "user")

        private const val ACTION_USER_LOGIN = "elritix.intent.action.USER_LOGIN"

        /**
         * Leaves the app: the exit dialog's OK (MainLogoutDialogListener). The signed-in user's authorization is cleared
         * first (DeleteAuthorizationConsumer).
         */
        @JvmStatic
        fun logout(activity: MainActivity) {
            val users = AppProvider.mProviderImpl.userRepository() as UserRepository
            // With no signed-in user, the authorization step is skipped and the activity still
            // finishes.
            users.getCurrentUser()?.let { DeleteAuthorizationConsumer<User>(users).accept(it) }
            activity.finish()
        }
    }
}
