package com.calteria.pojo

/**
 * The details of one saved card. Every field defaults to null, so an empty body gives all nulls.
 */
data class CardDetailResponse(
    val code: String? = null,
    val error: String? = null,
    val data: Data? = null
) {
    data class Data(val cardData: CardData? = null)
}
