package com.calteria.faq.supportquestions

import `in`.calteria.pillion.architecture.Intention

/**
 * Sealed, so the model's ofType filters work over a closed set of intention types.
 */
sealed class SupportQuestionsIntention : Intention
