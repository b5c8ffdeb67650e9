/*
 * Hides the fragment's progress bar when the animation ends; PageWebViewClient attaches it to the
 * final animation to 100.
 */
package app.refresh.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideProgressListener(private val webClient: PageWebViewClient) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        webClient.fragment.progressBar.visibility = View.GONE
    }
}
