/*
 * Debounced click listener built from an authorization fragment view binding. Its constructor
 * keeps no reference to that binding, so the listener holds no state.
 */
package app.auth.flow;

import android.view.View;

import com.norleren.comic.app.component.authorization.AuthorizationFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ForgetPasswordClickStub extends DebouncingOnClickListener {
    public ForgetPasswordClickStub(AuthorizationFragment_ViewBinding authorizationFragment_ViewBinding) {
    }

    @Override
    public void doClick(View view) {
        throw null;
    }
}
