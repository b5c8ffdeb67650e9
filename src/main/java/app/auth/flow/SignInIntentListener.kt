/*
 * Runs once access revocation completes, whether or not it succeeded, and then launches the owner
 * fragment's Google sign-in intent with request code 5.
 */
package app.auth.flow

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class SignInIntentListener(private val owner: SignInConsumer) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val intent = owner.fragment.googleSignInClient.signInIntent
        owner.fragment.startActivityForResult(intent, 5, null)
    }

}
