/*
 * A clickable text span that opens the service terms URL in the in-app web activity; the fragment
 * must still be attached when it is tapped.
 */
package app.auth.flow

import android.text.style.ClickableSpan
import android.view.View
import com.norleren.comic.app.component.web.ActWebActivity
import config.AppConfig

class ServiceTermsSpan(val fragment: SignInFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        ActWebActivity.WebActivityLauncher.openUrl(fragment.requireContext(), AppConfig.getTermUrl())
    }
}
