package com.calteria.faq.faqoptions

import io.reactivex.Observable

/**
 * The screen's input streams: retry taps, the index of the checked option, taps on the call to
 * action and the text typed into the free-text field.
 */
class FaqOptionsIntentions(
    private val faqOptionsRetryClicks: Observable<Unit>,
    private val selectedOptionIndices: Observable<Int>,
    private val ctaClicks: Observable<*>,
    private val otherTextChanges: Observable<CharSequence>
) {

    fun faqOptionsRetry(): Observable<Unit> = faqOptionsRetryClicks

    fun selectOption(): Observable<Int> = selectedOptionIndices

    fun cta(): Observable<Unit> = ctaClicks.map { Unit }

    fun other(): Observable<String> = otherTextChanges.map { it.toString() }
}
