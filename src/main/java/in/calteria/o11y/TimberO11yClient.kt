/*
 * Logs every event at debug level under the o11y tag.
 */
package `in`.calteria.o11y

import timber.log.Timber

object TimberO11yClient : O11y.Client {
    override fun onEvent(event: O11yEvent) {
        Timber
            .tag("o11y")
            .d("%s", event)
    }
}
