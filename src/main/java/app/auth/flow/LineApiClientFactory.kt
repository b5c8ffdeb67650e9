/*
 * Builds a LINE API client bound to the fragment's context and AppConfig.lineChannelID(), so it
 * can only run once the fragment is attached.
 */
package app.auth.flow

import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import config.AppConfig

class LineApiClientFactory(private val fragment: SignInFragment) : () -> LineApiClient {
    override fun invoke(): LineApiClient {
        val context = fragment.requireContext()
        return LineApiClientBuilder(context, AppConfig.lineChannelID()).build()
    }
}
