/*
 * Request body with an option number under JSON key "id" and optional text.
 */
package com.calteria.pojo.feedback

import com.google.gson.annotations.SerializedName

data class SubmitFeedbackRequest(@SerializedName("id") val optionId: Int,
                                 val text: String? = null)
