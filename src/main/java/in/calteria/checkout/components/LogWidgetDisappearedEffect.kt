package `in`.calteria.checkout.components

/**
 * [LogWidgetDisappearedEffect] carries the event data to log when a widget disappears from the screen.
 */
data class LogWidgetDisappearedEffect(val eventData: Map<String, String>) : CheckoutEffect
