/*
 * Carries a single string payload for a reason-click action.
 */
package `in`.calteria.profile.adapters

data class ReasonClickedAction constructor(
    val data: String
)
