/*
 * Immutable screen state that pairs the fetched canned messages with the fetch status.
 * FETCH_FAQ_IN_FLIGHT pairs an empty list with IN_FLIGHT, and each result method returns a changed
 * copy rather than mutating this one.
 */
package com.calteria.faq.supportquestions

import com.calteria.faq.NetworkRequestStatus as FetchFaqStatus
import com.calteria.faq.http.FaqQuestionsResponse
import `in`.calteria.pillion.architecture.State
import kotlinx.parcelize.Parcelize

@Parcelize
data class SupportQuestionsState constructor(
    val cannedMessages: List<FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage>,
    val fetchFaqStatus: FetchFaqStatus
) : State {

    fun fetchSuccessful(cannedMessages: List<FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage>) = copy(
        cannedMessages = cannedMessages,
        fetchFaqStatus = FetchFaqStatus.SUCCEEDED
    )

    /**
     * A failed fetch drops any earlier messages, so the list is always empty when the status is
     * FAILED.
     */
    fun fetchFailed() = copy(
        cannedMessages = emptyList(),
        fetchFaqStatus = FetchFaqStatus.FAILED
    )

    companion object {

        val FETCH_FAQ_IN_FLIGHT =
            SupportQuestionsState(
                cannedMessages = emptyList(),
                fetchFaqStatus = FetchFaqStatus.IN_FLIGHT
            )
    }
}
