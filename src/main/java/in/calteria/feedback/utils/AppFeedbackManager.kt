/*
 * Chooses the review flow for a feedback payload. The in-app bottom sheet is used when the native
 * flow flag is set, and the Play review flow otherwise. A payload with no feedback data yields
 * null, so callers must handle that case.
 */
package `in`.calteria.feedback.utils

import `in`.calteria.feedback.interfaces.AppFeedback
import `in`.calteria.feedback.model.AppFeedbackData

object AppFeedbackManager {

    fun setup(appFeedbackData: AppFeedbackData): AppFeedback? {
        val bottomSheetData = appFeedbackData.feedbackData
        return if (bottomSheetData != null) {
            if (bottomSheetData.isNativeFlowEnabled) CalteriaAppFeedbackImpl(
                appFeedbackData.taskId,
                bottomSheetData
            ) else {
                GoogleAppFeedbackImpl(bottomSheetData)
            }
        } else {
            null
        }
    }
}
