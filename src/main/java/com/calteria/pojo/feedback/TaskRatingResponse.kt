/*
 * Top-level rating reply that pairs rating_response with task_data, both nullable so either may be
 * missing.
 */
package com.calteria.pojo.feedback

import com.squareup.moshi.Json
import `in`.calteria.revampedorderlisting.data.remote.ListingData

data class TaskRatingResponse(
        @Json(name = "rating_response")
        val ratingResponse: TaskFeedbackResponseData?,
        @Json(name = "task_data")
        val taskData: ListingData?)
