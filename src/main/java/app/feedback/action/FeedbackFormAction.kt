package app.feedback.action

/**
 * The negative choice of the rating decision: the sheet goes on to the feedback form.
 */
object FeedbackFormAction : FeedbackAction()
