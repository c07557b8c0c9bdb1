/*
 * Immutable value holding a FeedbackOption, whether it is checked, and optional extra text.
 */
package app.feedback.action

import `in`.calteria.feedback.model.FeedbackOption

data class AppRatingFeedbackOptionAction(
  val isChecked: Boolean,
  val feedbackOption: FeedbackOption,
  val additionalText: String?
): FeedbackAction()
