/*
 * Response that extends BaseResponse with an optional payload describing a confirmation dialog.
 */
package com.calteria.pojo.feedback

import com.calteria.pojo.BaseResponse
import java.io.Serializable

data class FeedbackConfirmationResponse(val data: FeedbackConfirmationResponseData? = null) : BaseResponse() {
    /**
     * Serializable, and its options are Serializable too, so the payload can be passed as one
     * object.
     */
    data class FeedbackConfirmationResponseData(
            val header: String? = null,
            val actionType: String,
            val description: String? = null,
            val options: ArrayList<FeedbackDialogOption>
    ): Serializable
}
