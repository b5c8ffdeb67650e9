/*
 * Shows a record screen whose kind comes from the recordType extra. Values 1, 2 and 3 pick the
 * package, reward and subscription-detail titles, and the same value decides which fragment goes
 * into the container. A non-blank bookName replaces that title. The launcher only builds type 3,
 * passing the book's name and id.
 */
package com.norleren.comic.app.component.accountcenter.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalnetec.i18n.app.BuildConfig
import com.dalnetec.i18n.app.R
import com.zalratec.comic.app.component.accountcenter.record.reward.RewardFragment
import com.zalratec.comic.app.component.accountcenter.record.subscribe.SubscribeFragment

class RecordActivity: AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_subscribe)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The custom back icon is set only when the build's application id equals that package
        // string.
        BuildConfig.APPLICATION_ID.let {
            if ("com.dalnetec.i18n.app" == it) {
                toolbar.setNavigationIcon(R.drawable.ic_back)
            }
        }
        //设置标题
        val recordType = intent.getIntExtra("recordType", -1)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            when(recordType){
                1 -> it.title = getString(R.string.title_package_log)
                2 -> it.title = getString(R.string.title_reward_log)
                3 -> it.title = getString(R.string.title_subscription_detail_log)
            }
            // The bookName extra must be present; when it is blank, the title chosen from
            // recordType stays.
            intent.getStringExtra("bookName")!!.takeIf { v ->
                v.isNotBlank()
            }?.let {  str ->
                it.title = str
            }
        }
        //选择要展示的布局
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // Type 2 adds the reward list, and type 3 adds the subscription list with the bookId
        // forwarded as an argument. Any other type, such as 1, commits an empty transaction.
        if (recordType == 2) {
            transaction.add(R.id.container, RewardFragment())
        } else if (recordType == 3) {
            transaction.add(R.id.container, SubscribeFragment().apply {
                arguments = Bundle().apply {
                    putString("bookId", intent.getStringExtra("bookId"))
                }
            })
        }
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item?.itemId){
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    companion object RecordLauncher{
        /**
         * 启动页面
         * 用于查看单本漫画的订阅详情
         * */
        @JvmStatic
        fun start(context:Context, bookName: String, bookId: String){
            val intent = Intent(context, RecordActivity::class.java).apply {
                putExtra("recordType", 3)
                putExtra("bookName", bookName)
                putExtra("bookId", bookId)
            }
            context.startActivity(intent)
        }
    }
}
