/*
 * Creates a new Facebook CallbackManager on every call; the fragment keeps one lazily.
 */
package app.auth.flow

import com.facebook.CallbackManager

object CallbackManagerFactory : () -> CallbackManager {
    override fun invoke(): CallbackManager {
        return CallbackManager.Factory.create()
    }
}
