package com.calteria.orderDetails.itemList

import com.calteria.pojo.sku.ExtraMetaSkuInformation

/**
 * One row of an order's item list: the item's name and count, its customisation, its price text,
 * its food type, whether it needs a prescription, and an optional badge.
 */
interface ItemListEntry {
    val title: String
    val subtitle: String
    val price: String
    val foodType: String?
    val prescriptionRequired: Boolean
    val badge: ExtraMetaSkuInformation?
}
