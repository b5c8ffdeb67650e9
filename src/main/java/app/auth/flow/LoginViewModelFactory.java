package app.auth.flow;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Hands a Facebook sign-in to the fragment's presenter: the access token goes to phoneSubject, an
 * error to the snackbar. A cancel needs nothing here, since onActivityResult already hides the
 * dialog.
 */
public final class LoginViewModelFactory implements FacebookCallback<LoginResult> {
    public final SignInFragment owner;

    public LoginViewModelFactory(SignInFragment signInFragment) {
        this.owner = signInFragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        owner.getAuthViewModel().getPhoneSubject().getSubject().onNext(result.getAccessToken().getToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        owner.showSignInError(String.valueOf(error.getMessage()));
    }
}
