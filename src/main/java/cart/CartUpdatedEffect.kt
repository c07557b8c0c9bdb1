/*
 * Bundles the cart's previous and next item lists, several flags and optional ids into one
 * StoreEffects value.
 */
package cart

data class CartUpdatedEffect(
    val prev : List<*>?,
    val next : List<*>?,
    val isInRepeatMode: Boolean?,
    val isSampling: Boolean?,
    val triggerFirstItemAdded: Boolean?,
    val comboBottomSheetShown : Boolean,
    val skuId : String?,
    val dzId : String?,
    val callCheckoutApi : Boolean
) : StoreEffects
