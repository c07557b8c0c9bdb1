package `in`.calteria.feedback.model

/**
 * Holds no state; it is the only object of its kind.
 */
object GoogleAppFeedbackState : AppFeedbackViewState()
