/*
 * Maps retry clicks and canned-message events from the UI into intention objects and merges both
 * into one stream of SupportQuestionsIntention.
 */
package com.calteria.faq.supportquestions

import io.reactivex.Observable

class SupportQuestionsIntentions constructor(
        private val retryClicks: Observable<Unit>,
        private val cannedMessageEvents: Observable<CannedMessageEvent>
) {

    /**
     * share() lets all subscribers of one returned stream reuse a single retry-click subscription.
     */
    fun stream(): Observable<SupportQuestionsIntention> =
        Observable.merge(
            retry().share(),
            cannedMessage()
        )

    private fun cannedMessage(): Observable<CannedMessageIntention> =
        cannedMessageEvents.map { CannedMessageIntention(it) }

    private fun retry(): Observable<RetryFetchFaqIntention> =
        retryClicks.map { RetryFetchFaqIntention }
}
