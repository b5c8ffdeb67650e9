package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import b.a.a.n_2;
import b.l.a.D;

import butterknife.ButterKnife;

import com.dalnetec.i18n.app.R;

/**
 * Hosts SubscribeRecordFragment under a toolbar that shows the subscription log title.
 */
public class SubscribeRecordActivity extends n_2 {

    public Toolbar mToolbar;

    public static void start(Context context) {
        Intent starter = new Intent(context, SubscribeRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_cost);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        b.a.a.a_2 actionBar = getSupportActionBar();
        actionBar.c(true);
        actionBar.a(R.string.title_subscription_log);
        D transaction = getSupportFragmentManager().a();

        SubscribeRecordFragment fragment = new SubscribeRecordFragment();
        // Tagged with SubscribeRecordFragment.TAG so lookups by that constant find it; a new
        // instance is added on each onCreate.
        transaction.a(R.id.container, fragment, SubscribeRecordFragment.TAG);
        transaction.c();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Toolbar home acts like the back key before super handles the item.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
