/*
 * Hosts a subscription log screen with a toolbar that has a custom back icon and title, plus a
 * SubscribeRecordFragment added to the container on first creation. ButterKnife binding must come
 * before setSupportActionBar so mToolbar is set.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dalnetec.i18n.app.R;

public class SubscribeRecordActivity extends AppCompatActivity {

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
        ActionBar actionBar = getSupportActionBar();
        // The action bar is non-null because a toolbar was just installed; enabling home-as-up
        // routes its taps to onOptionsItemSelected with android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_subscription_log);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            SubscribeRecordFragment fragment = new SubscribeRecordFragment();
            // Tagged with SubscribeRecordFragment.TAG so lookups by that constant find it; a new
            // instance is added only on a fresh start, and restored state keeps the existing one.
            transaction.add(R.id.container, fragment, SubscribeRecordFragment.TAG);
            // Allows the commit even if the activity's state has already been saved, in which case
            // the add may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // Up navigation behaves like back; the superclass still supplies the return value.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
