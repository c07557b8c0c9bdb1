/*
 * Runs the Play in-app review flow. It requests review info, launches the flow on the activity and
 * reports the outcome through an analytics event and a toast. Production builds use the real
 * review manager and other builds use a fake one. Success and failure show the same toast text;
 * only the tracked event name differs.
 */
package `in`.calteria.feedback.utils

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calteria.activities.ChatApplication
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.android.play.core.tasks.Task
import `in`.calteria.extensions.getActivityContext
import `in`.calteria.feedback.interfaces.AppFeedback
import `in`.calteria.feedback.model.FeedbackData

class GoogleAppFeedbackImpl(private val feedbackData: FeedbackData) :
    AppFeedback {
    override fun doReview(activity: Activity) {
        // Returns without doing anything when no activity context can be resolved.
        val context = activity.getActivityContext() ?: return

        val reviewManager: ReviewManager = if (BaseUrlProvider.isProd) {
            ReviewManagerFactory.create(ChatApplication.getInstance())
        } else {
            FakeReviewManager(ChatApplication.getInstance())
        }
        reviewManager.requestReviewFlow().addOnCompleteListener { request: Task<ReviewInfo?> ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                val reviewFlow: Task<Void?> =
                    reviewManager.launchReviewFlow(context as AppCompatActivity, reviewInfo!!)
                reviewFlow.addOnCompleteListener { result: Task<Void?> ->
                    if (result.isSuccessful) {
                        reviewSuccess(context)
                    } else if (result.exception == null) {
                        reviewFailure(context)
                    }
                }
                reviewFlow.addOnFailureListener { _: Exception -> reviewFailure(context) }
            } else {
                // When the request fails, the flow is never launched and the outcome is reported
                // as a review failure.
                reviewFailure(context)
            }
        }
    }

    private fun reviewFailure(context: Context) {
        Analytics.trackEvent("app_rating_bs_google_review_failure", "home_page_load")
        // Uses the toast text from the feedback data when it is present, and otherwise the bundled
        // thank-you string.
        val string = feedbackData.playStoreSuccessToast ?: context.getString(R.string.app_feedback_thank_you)
        Toast.makeText(context, string, Toast.LENGTH_SHORT)
            .show()
    }

    private fun reviewSuccess(context: Context) {
        Analytics.trackEvent("app_rating_bs_google_review_complete", "home_page_load")
        val string = feedbackData.playStoreSuccessToast ?: context.getString(R.string.app_feedback_thank_you)
        Toast.makeText(context, string, Toast.LENGTH_SHORT)
            .show()
    }
}
