/*
 * Turns a checkout PricingItem into the response PricingItem. Its key and value HTML are copied,
 * and its subtitles become nested response items.
 */
package pricing

import `in`.core.checkout.model.PricingItem
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.pnd.http.GetPndPricingResponse

/**
 * Always adds a trailing comma, so "a".appendValue("b") gives "ab,".
 */
fun String.appendValue(value: String): String {
	return this + value + ","
}

fun PricingItem.mapPricingItems(): List<GetPndPricingResponse.PricingItem>? {
	// Null or empty subtitles give null rather than an empty list.
	return if (subtitles.isNotNullAndNotEmpty()) {
		val pricingItemList = arrayListOf<GetPndPricingResponse.PricingItem>()
		this.subtitles?.forEach { subtitle ->
			pricingItemList.add(GetPndPricingResponse.PricingItem(subtitle.keyHtml, subtitle.valueHtml))
		}
		pricingItemList
	} else null
}

fun PricingItem.toPricingItemResponse(): GetPndPricingResponse.PricingItem {
	return GetPndPricingResponse.PricingItem(
			this.keyHtml,
			this.valueHtml,
			this.mapPricingItems()
	)
}
