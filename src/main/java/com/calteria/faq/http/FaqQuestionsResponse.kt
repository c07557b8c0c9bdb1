/*
 * Models the question-list form of an FAQ response: a data wrapper holding canned messages, each
 * pairing display text with an action type and an action value. Messages are Parcelable, so the
 * Parcelize-generated code can write them into Android Parcels.
 */
package com.calteria.faq.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class FaqQuestionsResponse(val data: FaqQuestionsResponseData) : FaqResponse {

    data class FaqQuestionsResponseData(
        val cannedMessages: List<CannedMessage>
    ) {

        @Parcelize
        data class CannedMessage(
            val title: String,
            val subtitle: String? = "",
            val actionType: String,
            val actionValue: String,
            val meta: Map<String, String>? = null,
            val iconUrl: String? = null
        ) : Parcelable {

            /**
             * Known values for actionType and actionValue; the fields themselves are plain
             * strings, so other values pass through unchecked.
             */
            companion object {

                const val ACTION_TYPE_NEXT_QUESTIONS = "NEXT_QUES"
                const val ACTION_TYPE_GOTO_SCREEN = "GOTO_SCREEN"
                const val ACTION_TYPE_GOTO_WEBVIEW = "GOTO_WEBVIEW"
                const val ACTION_VALUE_CHAT_WITH_SUPPORT = "CHAT_WITH_SUPPORT"
            }
        }
    }
}
