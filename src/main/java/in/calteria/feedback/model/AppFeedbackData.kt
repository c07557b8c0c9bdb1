/*
 * Pairs a task id with optional feedback content, passable through a Parcel or Java serialization.
 */
package `in`.calteria.feedback.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppFeedbackData(
    val taskId: String,
    val feedbackData: FeedbackData?
) : Parcelable, Serializable
