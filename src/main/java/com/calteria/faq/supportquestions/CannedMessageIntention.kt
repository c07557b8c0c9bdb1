package com.calteria.faq.supportquestions

/**
 * A tap on a canned message, carried to the model as an intention.
 */
data class CannedMessageIntention(
    val cannedMessageEvent: CannedMessageEvent
) : SupportQuestionsIntention()
