/*
 * HomeEvent wrapping a Throwable that may be null, so a failure may carry no cause.
 */
package `in`.calteria.homepage.components

data class FetchStickyWidgetFailureEvent(val throwable: Throwable?) : HomeEvent
