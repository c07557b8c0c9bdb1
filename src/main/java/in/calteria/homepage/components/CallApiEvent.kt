/*
 * A HomeEvent requesting a home screen API call; lastPageIdentifier defaults to null.
 */
package `in`.calteria.homepage.components

data class CallApiEvent(
    val isGpsOn: Boolean,
    val pageNumber: Int,
    val lastPageIdentifier: String? = null,
    val launchSessionId: String,
    val platformReferenceId: String
): HomeEvent
