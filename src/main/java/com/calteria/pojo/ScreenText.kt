/*
 * Serializable bundle of screen strings: an image URL, age texts, consent texts and two action
 * texts.
 */
package com.calteria.pojo

import java.io.Serializable

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class ScreenText(
    var imgUrl: String? = null,
    var ageCaption: String? = null,
    var ageLimitString: String? = null,
    var consentTitle: String? = null,
    var consentText: String? = null,
    var actionText1: String? = null,
    var actiontext2: String? = null
) : Serializable {
}
