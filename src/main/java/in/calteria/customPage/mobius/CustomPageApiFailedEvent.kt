/*
 * Event wrapping the Throwable from a failed custom page call.
 */
package `in`.calteria.customPage.mobius

data class CustomPageApiFailedEvent(
    val error: Throwable
) : CustomPageEvent
