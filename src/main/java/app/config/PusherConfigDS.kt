/*
 * Event stream that does nothing on start() and, on each stop(), fetches config through
 * CalteriaUtils and publishes the response it gets back.
 */
package app.config

import app.base.EventStream
import com.calteria.pojo.userconfig.ConfigResponse
import com.calteria.utils.CalteriaUtils

object PusherConfigDS: EventStream() {

    override val name: String
        get() = "PUSHER"

    override fun start() {}

    override fun stop() {
        CalteriaUtils.fetchConfig(10) {
            onConfigReceived(it)
        }
    }

    private fun onConfigReceived(response: ConfigResponse) {
        publish(response)
    }

}
