/*
 * A FeedbackAction that pairs a FeedbackOption with its new text, which may be null.
 */
package app.feedback.action

import `in`.calteria.feedback.model.FeedbackOption

data class FeedbackOptionEditTextChanged(
  val textChanged: String?,
  val feedbackOption: FeedbackOption
): FeedbackAction()
