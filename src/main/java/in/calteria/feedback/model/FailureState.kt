/*
 * A feedback view state that carries only an error message.
 */
package `in`.calteria.feedback.model

data class FailureState(val errorMessage: String) : AppFeedbackViewState()
