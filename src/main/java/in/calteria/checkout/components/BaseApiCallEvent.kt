package `in`.calteria.checkout.components

/**
 * Subclasses must supply a non-null request id for each API call event.
 */
abstract class BaseApiCallEvent {
    abstract val requestId: String
}
