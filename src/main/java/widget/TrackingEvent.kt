/*
 * Sealed base type, so a when over its subclasses can be exhaustive.
 */
package widget

sealed class TrackingEvent
