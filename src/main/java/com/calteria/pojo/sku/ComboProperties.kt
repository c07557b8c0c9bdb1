/*
 * Adapts combo data read by a Moshi-generated adapter, with JSON "price" mapped to comboPrice, to
 * the ComboInfo interface. It flattens CalteriaRichText into plain strings and colours and
 * substitutes defaults, so callers get non-null titles, colours and prices.
 */
package com.calteria.pojo.sku

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import `in`.calteria.extensions.isNotNullAndNotEmpty
import java.io.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class ComboProperties(
    var title: CalteriaRichText,
    var subtitle: CalteriaRichText?,
    var description: CalteriaRichText?,
    var priceText: String?,
    @Json(name = "price")
    @SerializedName("price")
    var comboPrice: Int?,
    var originalPriceText: String?,
    var items: ArrayList<ProductItem>
) : ComboInfo, Serializable {
    /**
     * Returns an empty string when the title text is null or empty, never null.
     */
    override fun title(): String = if (title.text.isNotNullAndNotEmpty()) title.text!! else ""

    /**
     * "#0F1938" is the shared fallback colour for the title, subtitle and description whenever
     * textColor is null.
     */
    override fun titleColor(): String = title.textColor ?: "#0F1938"

    override fun subtitle(): String? = subtitle?.text

    override fun subtitleColor(): String = subtitle?.textColor ?: "#0F1938"

    override fun description(): String? = description?.text

    override fun descriptionColor(): String = description?.textColor ?: "#0F1938"

    override fun priceText(): String? = priceText

    /**
     * A missing price reads as 0, so callers cannot tell it from a real zero price.
     */
    override fun comboPrice(): Int = comboPrice ?: 0

    override fun originalPriceText(): String? = originalPriceText

    /**
     * Returns the same mutable list held in items, so changes made through either reference show
     * in both.
     */
    override fun comboItems(): List<ProductItem> = items
}
