/*
 * Sealed root of the feedback action types, itself a subtype of ScreenAction.
 */
package app.feedback.action

sealed class FeedbackAction : ScreenAction()
