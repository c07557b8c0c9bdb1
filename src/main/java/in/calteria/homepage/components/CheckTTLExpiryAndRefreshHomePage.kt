/*
 * A HomeEvent carrying GPS state, session and current time for a TTL check.
 */
package `in`.calteria.homepage.components

data class CheckTTLExpiryAndRefreshHomePage(
    val isGpsOn: Boolean,
    val launchSessionId: String,
    val currentTimeInMillis: Long,
    val platformReferenceId: String
): HomeEvent
