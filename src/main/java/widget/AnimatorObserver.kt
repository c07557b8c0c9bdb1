/*
 * Tracking event carrying one optional dzid string, which may be null.
 */
package widget

data class AnimatorObserver(val dzid: String?) : TrackingEvent()
