package com.calteria.faq.supportquestions

import pf.l_2

/**
 * Retry clicks and canned-message events are merged into one intention stream for the screen.
 */
class SupportQuestionsIntentions constructor(
        private val retryClicks: l_2<Unit>,
        private val cannedMessageEvents: l_2<CannedMessageEvent>
) {

    fun stream(): l_2<SupportQuestionsIntention> =
        l_2.merge(
            retry().share(),
            cannedMessage()
        )

    private fun cannedMessage(): l_2<CannedMessageIntention> =
        cannedMessageEvents.map { CannedMessageIntention(it) }

    /**
     * Every retry click maps to the same data-free RetryFetchFaqIntention object.
     */
    private fun retry(): l_2<RetryFetchFaqIntention> =
        retryClicks.map { RetryFetchFaqIntention }
}
