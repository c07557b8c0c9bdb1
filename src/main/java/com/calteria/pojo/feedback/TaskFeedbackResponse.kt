/*
 * Response that extends BaseResponse and nests an optional dialog inside an optional data payload.
 */
package com.calteria.pojo.feedback

import com.calteria.pojo.BaseResponse
import java.io.Serializable

data class TaskFeedbackResponse(val data: TaskFeedbackResponseData? = null) : BaseResponse() {
    /**
     * Both data and dialog may be null, so check each before reading the options.
     */
    data class TaskFeedbackResponseData(val dialog: TaskFeedbackDialogData? = null): Serializable {
        data class TaskFeedbackDialogData(val title: String? = null,
                                     val options: List<FeedbackDialogOption>): Serializable
    }
}
