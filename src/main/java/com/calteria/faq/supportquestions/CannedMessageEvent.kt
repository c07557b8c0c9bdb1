package com.calteria.faq.supportquestions

import com.calteria.faq.http.FaqQuestionsResponse

/**
 * Emitted by a question row when it is tapped, with the message it shows.
 */
data class CannedMessageEvent(
    val cannedMessage: FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage
)
