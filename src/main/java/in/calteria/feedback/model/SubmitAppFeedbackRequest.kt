/*
 * Request body holding the chosen feedback options, which Moshi and Gson both serialize under the
 * key "feedback".
 */
package `in`.calteria.feedback.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SubmitAppFeedbackRequest(
        @Json(name = "feedback") @SerializedName("feedback") val feedbackSelectionList: List<FeedbackOptionSelection>
)
