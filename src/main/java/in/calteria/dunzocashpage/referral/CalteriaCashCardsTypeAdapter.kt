/*
 * Moshi adapter that decodes a polymorphic page widget by reading the whole JSON value as a tree
 * and choosing a concrete adapter from its "type" field. The element must be a JSON object, or the
 * cast to Map throws ClassCastException.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.di.JsonParserProvider

class CalteriaCashCardsTypeAdapter : JsonAdapter<CalteriaCashPageWidget>() {
    override fun fromJson(reader: JsonReader): CalteriaCashPageWidget? {
        val value = reader.readJsonValue()
        val map = (value as Map<*, *>)
        val type = map["type"]
        val adapter: JsonAdapter<*>
        val moshi = JsonParserProvider.moshi
        // A missing or null type yields null; any unlisted type, including a non-string value,
        // decodes as UnKnownCard.
        if (type != null) {
            adapter = when (type) {
                "CONTACTS" -> {
                    moshi.adapter(CalteriaCashContactsWidget::class.java)
                }
                "OFFERS" ->
                    moshi.adapter(CalteriaCashOffersWidget::class.java)
                "SEPARATOR" ->
                    moshi.adapter(CalteriaCashSeparator::class.java)
                "BULLET_POINTS" ->
                    moshi.adapter(CalteriaCashBulletPointsWidgetV2::class.java)
                "REFERRAL_V2" ->
                    moshi.adapter(CalteriaCashReferralWidgetV2::class.java)
                "NO_CALTERIA_CASH_V2" ->
                    moshi.adapter(NoCalteriaCashWidgetV2::class.java)
                "CALTERIA_CASH_V2" ->
                    moshi.adapter(CalteriaCashHeaderWidgetV2::class.java)
                else ->
                    moshi.adapter(UnKnownCard::class.java)
            }
            // SEPARATOR is decoded from the whole object; every other type is decoded from its
            // nested "data" object, and a missing or non-object data value makes the cast throw.
            if (type == "SEPARATOR"){
                return adapter.fromJsonValue(map) as CalteriaCashPageWidget
            }
            val data = map["data"]
            val jsonBuffer = data as Map<*, *>
            return adapter.fromJsonValue(jsonBuffer) as CalteriaCashPageWidget
        }

        return null
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashPageWidget?) {
        TODO("not required yet!")
    }
}
