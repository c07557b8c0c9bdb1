/*
 * Sends observability events to every registered client, in the order they were added. A client
 * that throws does not stop delivery to the rest: its class name goes to analytics, and the
 * exception goes to Crashlytics and a Timber warning. The reporters are replaceable lambdas, so
 * tests can check failure handling without the real backends.
 */
package `in`.calteria.o11y

import androidx.annotation.VisibleForTesting
import com.calteria.utils.AnalyticsEvents
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object O11y {
    /**
     * Duplicates are not rejected, so a client added twice gets each event twice.
     */
    private val clients = mutableListOf<Client>()

    fun addClient(client: Client) {
        clients.add(client)
    }

    interface Client {
        fun onEvent(event: O11yEvent)
    }

    fun record(event: O11yEvent) {
        for (client in clients) {
            try {
                client.onEvent(event)
            } catch (t: Throwable) {
                // The fully qualified class name identifies which client failed.
                reportToAnalytics(client::class.java.name)
                reportToCrashlytics(t)
            }
        }
    }

    private const val EVENT_FAULTY_O11Y_CLIENT = "faulty_o11y_client"
    private const val KEY_CLIENT_FQN = "client_fqn"

    @VisibleForTesting
    internal var analyticsReporter: (String) -> Unit = { clientFqn ->
        AnalyticsEvents.newEvent(EVENT_FAULTY_O11Y_CLIENT)
            .putMap(mapOf(KEY_CLIENT_FQN to clientFqn))
            .sendEvent()
    }

    private fun reportToAnalytics(clientFqn: String) {
        analyticsReporter(clientFqn)
    }

    @VisibleForTesting
    internal var exceptionReporter: (Throwable) -> Unit = { t ->
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    private fun reportToCrashlytics(t: Throwable) {
        exceptionReporter(t)
        Timber.w(t)
    }

    @VisibleForTesting
    internal fun clearClients() = clients.clear()
}
