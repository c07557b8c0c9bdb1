/*
 * View state carrying the FeedbackScreen to show as the thank-you screen.
 */
package `in`.calteria.feedback.model

data class ThankYouScreenState(
    val thankYouScreen: FeedbackScreen
) : AppFeedbackViewState()
