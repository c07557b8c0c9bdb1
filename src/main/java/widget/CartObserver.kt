/*
 * Tracking event holding two counts plus a mutable add-on and flag.
 */
package widget

import com.calteria.pojo.sku.AddOn

data class CartObserver(
    val count: Int,
    val differentVariantCount: Int,
    var recentlySelectedVariant: AddOn? = null,
    var updateSkuWhenRSVisMaxOrUnMax: Boolean = false
): TrackingEvent()
