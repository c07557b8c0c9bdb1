/*
 * Always registers the Timber client. The CT client is added only when the remote-config flag is
 * true or isSupportedFlavor returns true.
 */
package `in`.calteria.o11y

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.calteria.app.Initializer
import `in`.calteria.o11y.analytics.CtO11yClient
import timber.log.Timber

class O11yInitializer : Initializer {
    private fun isSupportedFlavor(): Boolean {
        return false
    }

    private fun isUserPartOfExperiment(): Boolean {
        val added = FirebaseRemoteConfig.getInstance()
            .getBoolean(O11Y_CT_CLIENT_ENABLED)
        Timber.d("(RC) %s set to `%b`", O11Y_CT_CLIENT_ENABLED, added)
        return added
    }

    /**
     * Calling init again registers the clients again.
     */
    override fun init() {
        O11y.addClient(TimberO11yClient)
        Timber.d("Added %s", TimberO11yClient::class.java.simpleName)

        if (isUserPartOfExperiment() || isSupportedFlavor()) {
            O11y.addClient(CtO11yClient())
            Timber.d("Added %s", CtO11yClient::class.java.simpleName)
        }
    }

    companion object {
        private const val O11Y_CT_CLIENT_ENABLED = "o11y_ct_client_enabled"
    }
}
