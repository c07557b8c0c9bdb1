/*
 * Forwards each O11y event to analytics by building an analytics event from it and sending that
 * event at once.
 */
package `in`.calteria.o11y.analytics

import `in`.calteria.o11y.O11y
import `in`.calteria.o11y.O11yEvent

internal class CtO11yClient : O11y.Client {
    override fun onEvent(event: O11yEvent) {
        o11yCtEvent(event).send()
    }
}
