/*
 * A feedback view state wrapping one FeedbackScreen value.
 */
package `in`.calteria.feedback.model

data class FeedbackFormScreenState(val feedbackFormScreen: FeedbackScreen) : AppFeedbackViewState()
