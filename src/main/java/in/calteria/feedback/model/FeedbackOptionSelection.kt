/*
 * Records a chosen option id with an optional comment. Title defaults to an empty string and type
 * to null, and neither has an explicit JSON name.
 */
package `in`.calteria.feedback.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class FeedbackOptionSelection(
    @SerializedName("id")
    @Json(name = "id")
    val id: Int,
    @SerializedName("additional_comments")
    @Json(name = "additional_comments")
    val additionalComments: String?,
    val title: String? = "",
    val type: String? = null
) {
}
