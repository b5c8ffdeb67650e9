/*
 * Shows the app's version on the about screen and opens the terms and privacy pages in the in-app
 * web screen. ButterKnife.bind has to run right after setContentView, because the lateinit views
 * are read straight after it. Other screens open this one through start.
 */
package com.norleren.comic.app.component.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.util.ToastUtils
import butterknife.ButterKnife
import com.dalnetec.i18n.app.R
import com.norleren.comic.app.component.web.ActWebActivity
import config.AppConfig

/**
 * The about page: logo, version, and the service terms and privacy policy pages.
 * AboutActivity_ViewBinding (through ButterKnife.bind) fills the views and the two clicks.
 */
class AboutActivity : AppCompatActivity() {

    lateinit var mToolbar: Toolbar
    lateinit var mVersion: TextView
    lateinit var mLogo: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_act)
        ButterKnife.bind(this)
        mToolbar.setNavigationIcon(R.drawable.ic_back)
        mToolbar.setTitle(R.string.about_title)
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // When the package lookup fails, versionName gives empty text, so the label is blank.
        mVersion.text = ToastUtils.versionName(this)
    }

    fun clickServiceTerms(view: View) {
        ActWebActivity.WebActivityLauncher.openUrl(this, AppConfig.getTermUrl())
    }

    fun clickProvacyPolicy(view: View) {
        ActWebActivity.WebActivityLauncher.openUrl(this, AppConfig.getPrivacyAgreementUrl())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and acts like back; super still
        // runs, and its result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
