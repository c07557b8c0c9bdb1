/*
 * Request body whose optionId Gson writes under the JSON key "id".
 */
package com.calteria.pojo.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackConfirmationRequest(@SerializedName("id") val optionId: Int)
