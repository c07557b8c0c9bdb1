package app.feedback.action

/**
 * Name and id may be null, while itemPosition is always present.
 */
data class SubCategoryClickAction(
  val subCategoryItemName: String?,
  val itemPosition: Int,
  val subCategoryId: String?
): FeedbackAction()
