/*
 * Hosts sign-in. Static helpers build the launch Intent, optionally flagged with a
 * "start_for_result" extra and started for a result from an activity or fragment. onCreate sets up
 * a toolbar with up navigation and, on a fresh start, adds a SignInFragment to the container. Back
 * and up both report RESULT_CANCELED to any caller waiting for a result.
 */
package com.norleren.comic.app.component.authorization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dalnetec.i18n.app.R;

import app.auth.flow.SignInFragment;

public class LoginActivity extends AppCompatActivity {
    public Toolbar mToolbar;
    public static void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    public static void startForResult(AppCompatActivity activity, int requestCode) {
        Intent intent = createIntent(activity);
        intent.putExtra("start_for_result", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        // requireContext throws if the fragment is not attached.
        Intent intent = createIntent(fragment.requireContext());
        intent.putExtra("start_for_result", true);
        // Started from the fragment so the result is delivered to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_act);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // ButterKnife rebinds mToolbar to the same R.id.toolbar view found above.
        ButterKnife.bind(this);
        boolean startForResult = getIntent().getBooleanExtra("start_for_result", false);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the existing SignInFragment, so adding
        // another would duplicate it.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SignInFragment fragment = new SignInFragment();
        // Tagged with the fully qualified class name.
        transaction.add(R.id.container, fragment, SignInFragment.class.getName());
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, which overrides any result set
        // earlier, so a waiting caller gets RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // Routes the up arrow through onBackPressed, so it also sets RESULT_CANCELED.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
