/*
 * Gson deserializer that picks one of two FaqResponse types from the shape of the canned-messages
 * array under data. If that array holds exactly one entry and its type is MODAL, that entry
 * becomes a FaqOptionsResponse; otherwise the whole array becomes a FaqQuestionsResponse. Nested
 * parsing goes through the injected Gson rather than the context.
 */
package com.calteria.faq.http

import com.calteria.faq.http.FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class FaqResponseDeserializer(
    private val gson: Gson
) : JsonDeserializer<FaqResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext): FaqResponse {
        // TypeToken keeps the generic ArrayList<CannedMessage> type, which erasure would otherwise
        // hide from Gson.
        val cannedMessagesListType = object : TypeToken<ArrayList<CannedMessage>>() {}.type

        // A missing data or array key, or a value of the wrong JSON type, makes these calls throw
        // instead of yielding an empty response.
        val cannedMessagesJson = json.asJsonObject
            .get(KEY_DATA).asJsonObject
            .get(KEY_CANNED_MESSAGES).asJsonArray

        // A single MODAL entry is an options popup, anything else is a list of questions
        return if (cannedMessagesJson.size() == 1 &&
                cannedMessagesJson[0].asJsonObject.get(KEY_TYPE).asString == VALUE_MODAL) {
            val faqOptionsData = gson.fromJson(cannedMessagesJson[0].asJsonObject, FaqOptionsResponse.FaqOptionsData::class.java)
            FaqOptionsResponse(faqOptionsData)
        } else {
            // An empty array also ends up here as an empty list, and so do two entries even if
            // both are MODAL.
            val cannedMessages: List<CannedMessage> = gson.fromJson(
                cannedMessagesJson,
                cannedMessagesListType
            )
            FaqQuestionsResponse(
                FaqQuestionsResponse.FaqQuestionsResponseData(
                    cannedMessages
                )
            )
        }
    }

    companion object {
        const val KEY_DATA = "data"
        const val KEY_CANNED_MESSAGES = "cannedMesages"
        const val KEY_TYPE = "type"
        const val VALUE_MODAL = "MODAL"
    }
}
