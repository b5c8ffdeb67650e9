package com.norleren.comic.app.component.authorization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import b.a.a.n_2;
import b.l.a.h_2;

import butterknife.ButterKnife;

import com.dalnetec.i18n.app.R;

import app.auth.flow.SignInFragment;

public class LoginActivity extends n_2 {
    public Toolbar mToolbar;
    public static void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    /**
     * Both overloads add start_for_result=true; start() leaves it unset, so onCreate reads false.
     */
    public static void startForResult(n_2 activity, int requestCode) {
        Intent intent = createIntent(activity);
        intent.putExtra("start_for_result", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only while attached.
     */
    public static void startForResult(h_2 fragment, int requestCode) {
        Intent intent = createIntent(fragment.requireContext());
        intent.putExtra("start_for_result", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_act);
        // mToolbar is set here directly and again by ButterKnife.bind; both use R.id.toolbar.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        ButterKnife.bind(this);
        boolean startForResult = getIntent().getBooleanExtra("start_for_result", false);
        setSupportActionBar(mToolbar);
        b.a.a.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
        }
        // SignInFragment is tagged with its full class name, not the simple name used by the
        // record screens.
        b.l.a.a_2 transaction = (b.l.a.a_2) getSupportFragmentManager().a();
        SignInFragment fragment = new SignInFragment();
        transaction.a(R.id.container, fragment, SignInFragment.class.getName(), 1);
        transaction.a();
    }

    @Override
    public void onBackPressed() {
        // Back and toolbar home both report RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
