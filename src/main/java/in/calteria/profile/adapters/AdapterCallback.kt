/*
 * Receives widget clicks from bound items; analytics logging defaults to doing nothing.
 */
package `in`.calteria.profile.adapters

interface AdapterCallback {
    fun <T> onClickWidget(widget: T)
    fun logAnalytics(eventName: String, map: Map<String, String?>?) {}
}
