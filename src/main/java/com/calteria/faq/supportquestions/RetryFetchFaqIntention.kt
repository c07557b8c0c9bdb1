package com.calteria.faq.supportquestions

/**
 * Holds no data; every retry click maps to this one object.
 */
object RetryFetchFaqIntention : SupportQuestionsIntention()
