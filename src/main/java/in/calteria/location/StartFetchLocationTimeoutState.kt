/*
 * Marks the start of a location-fetch timeout and carries the runnable to run on failure.
 */
package `in`.calteria.location

data class StartFetchLocationTimeoutState(val failureActionRunnable: Runnable) : FetchLocationTimeoutState()
