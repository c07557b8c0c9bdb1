/*
 * View state telling the feedback screen whether its submit button is enabled.
 */
package `in`.calteria.feedback.model

data class SubmitButtonState(
    val enabled: Boolean
) : AppFeedbackViewState()
