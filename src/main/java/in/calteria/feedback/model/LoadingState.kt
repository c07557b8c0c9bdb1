/*
 * View state telling the feedback screen whether to show its loading indicator.
 */
package `in`.calteria.feedback.model

data class LoadingState(
    val showLoading: Boolean
) : AppFeedbackViewState()
