package app.feedback.action

/**
 * The positive choice of the rating decision: the sheet goes on to the store's review flow.
 */
object GoogleAppFeedbackAction : FeedbackAction()
