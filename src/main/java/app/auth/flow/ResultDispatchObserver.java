/*
 * Routes each sign-in Resource to the owning SignInFragment. A SUCCESS carrying a User calls
 * onSignInSuccess, and an ERROR carrying a message calls showSignInError.
 */
package app.auth.flow;

import app.model.User;
import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class ResultDispatchObserver implements Consumer<Resource> {
    public final SignInFragment owner;

    public ResultDispatchObserver(SignInFragment signInFragment) {
        this.owner = signInFragment;
    }

    @Override
    public final void accept(Resource resource) {
        switch (resource.getState()) {
            case SUCCESS: {
                User data = (User) resource.getData();
                if (data != null) {
                    this.owner.onSignInSuccess(data);
                }
                break;
            }
            case ERROR: {
                String message = resource.getMessage();
                if (message != null) {
                    this.owner.showSignInError(message);
                }
                break;
            }
            // Any other state is dropped, as are a SUCCESS without data and an ERROR without a
            // message, so the fragment is told nothing.
            default:
                break;
        }
    }
}
