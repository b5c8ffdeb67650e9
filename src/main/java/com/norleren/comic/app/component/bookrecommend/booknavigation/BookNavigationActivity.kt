/*
 * Shows a navigation screen chosen by the last path segment of the intent's data URI: "ranking"
 * opens a RankingFragment, and any other segment opens a NavigationListFragment for that segment.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation

import android.net.Uri
import android.os.Bundle
import app.melroria.navigation.NavigationListFragment
import app.ranking.RankingFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalnetec.i18n.app.R

class BookNavigationActivity : AppCompatActivity() {

    var lastPathSegment: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_navigation)
        val navFragment: Fragment

        // Both !! throw if the intent has no data or the URI has no path segment.
        val uri: Uri = intent.data!!
        lastPathSegment = uri.lastPathSegment!!

        val manager = supportFragmentManager.beginTransaction()
        navFragment = when(lastPathSegment) {
            "ranking" -> RankingFragment.newInstance()
            else -> NavigationListFragment.newInstance(lastPathSegment)
        }
        // The fragment is built on every create but added only when there is no saved state, since
        // a restored one is already attached.
        if (savedInstanceState == null) manager.add(android.R.id.content, navFragment, null).commit()
    }


}
