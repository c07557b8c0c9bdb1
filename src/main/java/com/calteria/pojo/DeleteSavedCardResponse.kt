package com.calteria.pojo

/**
 * The answer to deleting a saved card. The card is gone when data.status is "success" and
 * data.deleted is true; otherwise data.message says why.
 */
class DeleteSavedCardResponse(val data: Data) : BaseResponse() {

    data class Data(
        val status: String?,
        val deleted: Boolean,
        val message: String?
    )
}
