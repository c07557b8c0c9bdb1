/*
 * CheckoutEvent with four nullable string identifiers and a required repeat-mode flag that has no
 * default.
 */
package `in`.calteria.checkout.components

data class RemoveSamplingSkuEvent(
    val dzid:String?,
    val subtag:String?,
    val skuId:String?,
    val offerId:String?,
    val isInRepeatMode:Boolean
):CheckoutEvent
