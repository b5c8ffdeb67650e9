package app.auth.flow;

import app.model.User;
import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class ResultDispatchObserver<T> implements Consumer<Resource> {
    public final SignInFragment owner;

    public ResultDispatchObserver(SignInFragment signInFragment) {
        this.owner = signInFragment;
    }

    @Override
    public final void accept(Resource resource) {
        // Only SUCCESS and ERROR are acted on; every other state falls through untouched.
        switch (resource.state) {
            case SUCCESS: {
                User data = (User) resource.data;
                // A SUCCESS without a User payload is dropped without any feedback.
                if (data != null) {
                    SignInFragment.onLoginSuccess(this.owner, data);
                }
                break;
            }
            case ERROR: {
                String message = resource.message;
                // An ERROR with a null message shows no snackbar.
                if (message != null) {
                    SignInFragment.showSnackbar(this.owner, message);
                }
                break;
            }
            default:
                break;
        }
    }
}
