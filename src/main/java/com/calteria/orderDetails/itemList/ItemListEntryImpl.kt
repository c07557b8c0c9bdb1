package com.calteria.orderDetails.itemList

import com.calteria.pojo.sku.ExtraMetaSkuInformation

/**
 * An item list row built from an order's item data.
 */
class ItemListEntryImpl(private val data: Data) : ItemListEntry {

    /**
     * The row's data: title is "<name> × <count>", price the text to show (e.g. "₹ 40" or "₹-"),
     * isNonCatalogue whether the item was typed in rather than picked from a catalogue.
     */
    data class Data(
        val foodType: String?,
        val title: String,
        val subtitle: String,
        val price: String,
        val prescriptionRequired: Boolean,
        val isNonCatalogue: Boolean?,
        val extraMetaSkuInformation: ExtraMetaSkuInformation?
    )

    override val title: String get() = data.title
    override val subtitle: String get() = data.subtitle
    override val price: String get() = data.price
    override val foodType: String? get() = data.foodType
    override val prescriptionRequired: Boolean get() = data.prescriptionRequired
    override val badge: ExtraMetaSkuInformation? get() = data.extraMetaSkuInformation
}
