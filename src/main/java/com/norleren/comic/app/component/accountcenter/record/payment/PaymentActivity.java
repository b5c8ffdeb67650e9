package com.norleren.comic.app.component.accountcenter.record.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.a.a.n_2;
import b.l.a.D;

import butterknife.ButterKnife;

import com.norleren.comic.app.payment.PayActivity;
import com.dalnetec.i18n.app.R;

import d.l.a.b.e.c.a.c_2;

/**
 * Screen listing purchase records through PaymentLogFragment, with a restore entry that opens
 * PayActivity.
 */
public class PaymentActivity extends n_2 {

    public Toolbar mToolbar;
    public TextView mTvreStore;

    public static void start(Context context) {
        Intent starter = new Intent(context, PaymentActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        b.a.a.a_2 actionBar = getSupportActionBar();
        actionBar.c(true);
        actionBar.d(true);
        actionBar.a(R.string.title_purchase_log);

        // The restore entry is made visible here; taps on it start PayActivity with false as the
        // second argument.
        mTvreStore.setVisibility(View.VISIBLE);
        c_2.a(mTvreStore)

                .d(unit -> {
                    PayActivity.Companion.start(this, false);
                })
        ;

        // A new fragment is added on every onCreate call, tagged with the fragment's simple class
        // name.
        D transaction = getSupportFragmentManager().a();

        PaymentLogFragment fragment = new PaymentLogFragment();
        transaction.a(R.id.container, fragment, PaymentLogFragment.class.getSimpleName());

        transaction.a();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Home is routed to onBackPressed, and the call still falls through to super
            // afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
