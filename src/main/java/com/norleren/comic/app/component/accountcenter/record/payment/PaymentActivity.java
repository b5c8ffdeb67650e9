/*
 * Shows a purchase log screen with a toolbar, back navigation, a visible restore text that opens
 * PayActivity, and a PaymentLogFragment in the container view. Views must be bound by ButterKnife
 * before the toolbar is installed, since mToolbar is null until then.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.norleren.comic.app.payment.PayActivity;
import com.dalnetec.i18n.app.R;
import com.jakewharton.rxbinding3.view.RxView;


public class PaymentActivity extends AppCompatActivity {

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
        // Must run after setContentView, which supplies the views that fill mToolbar and
        // mTvreStore.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns non-null here because setSupportActionBar was just given the
        // toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.title_purchase_log);

        mTvreStore.setVisibility(View.VISIBLE);
        RxView.clicks(mTvreStore)

                .subscribe(unit -> {
                    PayActivity.start(this, false);
                })
        ;

        // A new fragment is added when onCreate runs without saved state, tagged with the fragment's
        // simple class name.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            PaymentLogFragment fragment = new PaymentLogFragment();
            transaction.add(R.id.container, fragment, PaymentLogFragment.class.getSimpleName());

            transaction.commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // The home/up arrow acts like back; the call still falls through to the superclass
                // for the return value.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
