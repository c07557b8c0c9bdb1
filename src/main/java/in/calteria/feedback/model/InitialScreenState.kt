/*
 * A view state that carries only the initial feedback screen.
 */
package `in`.calteria.feedback.model

data class InitialScreenState(val initialScreen: FeedbackScreen) : AppFeedbackViewState()
