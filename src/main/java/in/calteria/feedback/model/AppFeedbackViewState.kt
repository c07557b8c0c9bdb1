/*
 * Empty sealed base, so a when over its subclasses can be exhaustive.
 */
package `in`.calteria.feedback.model

sealed class AppFeedbackViewState
