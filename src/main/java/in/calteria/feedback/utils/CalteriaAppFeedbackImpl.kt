/*
 * Shows the in-app feedback bottom sheet for one task, built from its task id and feedback data,
 * on the activity passed to doReview.
 */
package `in`.calteria.feedback.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import `in`.calteria.feedback.interfaces.AppFeedback
import `in`.calteria.feedback.model.FeedbackData
import `in`.calteria.feedback.ui.AppFeedbackBottomSheet

class CalteriaAppFeedbackImpl(private val taskId: String, private val feedbackData: FeedbackData) :
    AppFeedback {
    override fun doReview(activity: Activity) {
        // The activity must be an AppCompatActivity: any other activity makes the cast throw a
        // ClassCastException.
        AppFeedbackBottomSheet.newInstance(
            taskId,
            feedbackData
        ).show((activity as AppCompatActivity).supportFragmentManager, "app_feedback_bottom_sheet")
    }
}
