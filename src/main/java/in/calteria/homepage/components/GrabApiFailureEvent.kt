/*
 * A HomeEvent that carries a failure Throwable which may be null, so handlers must cope with a
 * missing cause.
 */
package `in`.calteria.homepage.components

data class GrabApiFailureEvent(val throwable: Throwable?) : HomeEvent
