/*
 * A FeedbackAction that carries a nullable URL string and is compared by value.
 */
package app.feedback.action

data class AppRatingSubmitAction(
  val actionUrl: String?
): FeedbackAction()
