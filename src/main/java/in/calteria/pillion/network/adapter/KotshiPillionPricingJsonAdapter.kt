/*
 * Reads and writes PillionPricing as a JSON object with Moshi. The two PricingItem fields and the
 * breakdown field are handled by adapters obtained once from the Moshi instance passed in, and the
 * description string is read directly. fromJson matches each name against options, fills local
 * variables and builds the object after endObject. toJson writes the four names in a fixed order.
 */
package `in`.calteria.pillion.network.adapter

import `in`.calteria.pillion.bookmyride.http.PricingItem
import `in`.calteria.pillion.bookmyride.http.PricingItemWithBreakDown

internal class KotshiPillionPricingJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    se.ansman.kotshi.NamedJsonAdapter<PillionPricing>("KotshiJsonAdapter(PillionPricing)") {

private val pricingItemAdapter = moshi.adapter<PricingItem>(
    PricingItem::class.java, kotlin.collections.emptySet(), "pricingItem"
    )

private val pricingItemWithBreakDownAdapter =
        moshi.adapter<PricingItemWithBreakDown>(
            PricingItemWithBreakDown::class.java, kotlin.collections.emptySet(), "pricingItemWithBreakDown"
        )

private val calteriaCashItemAdapter =
        moshi.adapter<PricingItem>(
            PricingItem::class.java, kotlin.collections.emptySet(), "calteriaCashItem"
        )

/**
 * Index order here must match the branches in fromJson: 0 pricingItem through 3 calteriaCashItem.
 */
private val options = com.squareup.moshi.JsonReader.Options.of(
    "pricingItem",
    "pricingItemWithBreakDown",
    "calteriaCashDiscountDescription",
    "calteriaCashItem"
    )

/**
 * A key that is missing leaves its field null. A repeated key overwrites the earlier value, so its
 * last occurrence wins.
 */
override fun fromJson(reader: com.squareup.moshi.JsonReader): PillionPricing? {
    // A JSON null in place of the object is consumed, and the method returns null instead of a
    // PillionPricing.
    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var pricingItem: PricingItem? = null
        var pricingItemWithBreakDown: PricingItemWithBreakDown? = null
        var calteriaCashDiscountDescription: String? = null
        var calteriaCashItem: PricingItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pricingItem = pricingItemAdapter.fromJson(reader)
                1 ->
                        pricingItemWithBreakDown = pricingItemWithBreakDownAdapter.fromJson(reader)
                // A null description is skipped, which leaves the variable null and keeps
                // nextString from failing on the null token.
                2 ->
                        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue()
                          else calteriaCashDiscountDescription = reader.nextString()
                3 -> calteriaCashItem = calteriaCashItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PillionPricing(
      pricingItem = pricingItem,
      pricingItemWithBreakDown = pricingItemWithBreakDown,
      calteriaCashDiscountDescription = calteriaCashDiscountDescription,
      calteriaCashItem = calteriaCashItem
  )
}

override fun toJson(writer: com.squareup.moshi.JsonWriter, value: PillionPricing?) {
    // A null PillionPricing becomes a JSON null rather than an object.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Names go out in this fixed order, whatever order fromJson read them in.
    writer.name("pricingItem")
    pricingItemAdapter.toJson(writer, value.pricingItem)
    writer.name("pricingItemWithBreakDown")
    pricingItemWithBreakDownAdapter.toJson(writer, value.pricingItemWithBreakDown)
    writer.name("calteriaCashDiscountDescription")
    writer.value(value.calteriaCashDiscountDescription)
    writer.name("calteriaCashItem")
    calteriaCashItemAdapter.toJson(writer, value.calteriaCashItem)
    writer.endObject()
}
}
