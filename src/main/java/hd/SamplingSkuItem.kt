package hd

import `in`.calteria.checkout.sampling.SamplingCartItem

/**
 * A free sample offered at checkout, as the sampling widget shows it and the sampling cart
 * stores it.
 */
interface SamplingSkuItem {
    fun toSamplingCartItem(uid: String, timeStamp: String, isSkuMissed: Boolean, supportCsi: Boolean?): SamplingCartItem

    fun offerId(): String?

    fun description(): String?

    fun eventMeta(): Map<String, String>?

    fun isSelected(): Boolean

    fun strikedPriceColor(): String?

    fun skuId(): String?

    fun imageUrl(): String?

    fun itemPriceText(): String?

    fun itemType(): String?

    fun itemPriceColor(): String?

    fun name(): String

    fun strikedPriceText(): String?

    companion object {
        /**
         * The sampling cart line for the item. A missed sku is stored selected, any other
         * unselected, so passing whether the item is added now gives the line after a tap.
         */
        fun create(item: SamplingSkuItem, uid: String, timeStamp: String, isSkuMissed: Boolean): SamplingCartItem =
            item.toSamplingCartItem(uid, timeStamp, isSkuMissed, null)
    }
}
