/*
 * One choice in a feedback dialog, carrying its id, title, action type and option type.
 */
package com.calteria.pojo.feedback

import java.io.Serializable

data class FeedbackDialogOption(
        val actionType: String,
        val id: Int,
        val title: String,
        val optionType: String) : Serializable {
    /**
     * Expected optionType values; the field is a plain String, so this class does not reject other
     * values.
     */
    companion object {
        const val OPTION_TYPE_NEUTRAL = "NEUTRAL"
        const val OPTION_TYPE_POSITIVE = "POSITIVE"
        const val OPTION_TYPE_NEGATIVE = "NEGATIVE"
    }
}
