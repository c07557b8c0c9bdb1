/*
 * Builds a PillionPricing from a Gson array of arrays of objects. deserialize sorts the objects in
 * the first inner array by their keys into the breakdown or plain pricing field.
 * getCalteriaCashDescription then scans the second inner array for the cash item and its
 * description. Each match replaces the value through copy, so later matches win. Input that is not
 * a non-empty array, or whose first element is not an array, gives all four fields null.
 */
package `in`.calteria.pillion.network.adapter

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import `in`.calteria.pillion.bookmyride.http.PricingItem
import `in`.calteria.pillion.bookmyride.http.PricingItemWithBreakDown

import java.lang.reflect.Type

class PricingResponseDeserializer(private val gson: Gson) : JsonDeserializer<PillionPricing> {

    companion object {
        private const val TYPE = "type"
        private const val DESCRIPTION = "description"
        private const val BREAKDOWN = "breakdown"
        private const val KEY_HTML = "keyHtml"
        private const val VALUE_HTML = "valueHtml"
        private const val VALUE = "value"
    }

    /**
     * Reads index 1 of the full outer array and returns the input unchanged if that element is
     * missing or not an array. An object with keyHtml, valueHtml and value becomes
     * calteriaCashItem, and one typed calteria_cash sets the description.
     */
    private fun getCalteriaCashDescription(
        pillionPricing: PillionPricing,
        jsonArray: JsonArray
    ): PillionPricing {
        return pillionPricing.run {
            var newPillionPricing = copy()
            if (jsonArray.size() > 1 && jsonArray[1] is JsonArray) {
                val jsonArrayChild = jsonArray[1] as JsonArray
                jsonArrayChild.forEach {
                    // Each element is cast to JsonObject, so a non-object element throws
                    // ClassCastException.
                    val child = it as JsonObject
                    if (child.has(KEY_HTML) && child.has(VALUE_HTML) && child.has(VALUE)) {
                        newPillionPricing =
                            newPillionPricing.copy(calteriaCashItem = gson.fromJson(child, PricingItem::class.java))
                    }
                    // A calteria_cash entry must also carry description, or reading it fails.
                    if (child.has(TYPE) && child[TYPE].asString == "calteria_cash") {
                        newPillionPricing = newPillionPricing.copy(
                            calteriaCashDiscountDescription = child[DESCRIPTION].asString
                        )
                    }
                }
            }

            newPillionPricing
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PillionPricing {
        var pillionPricing = PillionPricing(null, null, null, null)
        if (json is JsonArray && json.size() > 0) {
            if (json[0] is JsonArray) {
                val jsonArray = json[0] as JsonArray
                jsonArray.forEach {
                    val child = it as JsonObject
                    when {
                        // breakdown is tested first, so an object that has both breakdown and the
                        // three html keys fills only the breakdown field.
                        child.has(BREAKDOWN) -> pillionPricing = pillionPricing.copy(
                            pricingItemWithBreakDown = gson.fromJson(
                                child,
                                PricingItemWithBreakDown::class.java
                            )
                        )
                        child.has(KEY_HTML) && child.has(VALUE_HTML) && child.has(VALUE) -> {
                            gson.fromJson(child, PricingItem::class.java).run {
                                pillionPricing = pillionPricing.copy(pricingItem = this)
                                // Only an object whose type equals the string "description" also
                                // sets calteriaCashDiscountDescription from its description field.
                                if (child.has(TYPE) && child[TYPE].asString == DESCRIPTION) {
                                    pillionPricing = pillionPricing.copy(
                                        pricingItem = this,
                                        calteriaCashDiscountDescription = child[DESCRIPTION].asString
                                    )
                                }
                            }
                        }
                    }
                }
                // Passes the whole outer array rather than jsonArray, because the helper reads
                // index 1.
                pillionPricing = getCalteriaCashDescription(pillionPricing, json)
            }
        }
        return pillionPricing
    }
}
