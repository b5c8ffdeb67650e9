package app.auth.flow;

import d.k.f.L;
import d.k.n_2;

/**
 * Holds the SignInFragment it was built for and declares no methods itself.
 */
public final class LoginViewModelFactory implements n_2<L> {
    public final SignInFragment owner;

    public LoginViewModelFactory(SignInFragment signInFragment) {
        this.owner = signInFragment;
    }
}
