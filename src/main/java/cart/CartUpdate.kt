/*
 * Reduces cart events against a CartStore model in Mobius style, returning a Next that holds a new
 * model, effects, or both. Most events only turn their fields into one effect and leave the model
 * as it is. CartItemsUpdatedEvent, RefreshCartItemsEvent and SkuCartItemEvent are the only ones
 * that can return a new model. The add and remove handlers change the CartItem and ProductItem
 * objects already held by the model in place: counts, amounts, flags and variant data. They then
 * hand the changed item to a DispatchQuantityChangedEffect, or pass the SKU to a variant selector
 * or customization effect, as chosen by the injected IVariantSelectorHelper.
 */
package cart

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.toCartItem
import com.calteria.pojo.sku.toCartItemWithoutVariantsOrAddons
import com.calteria.utils.AppHelpers
import com.spotify.mobius.Effects.effects
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.calteria.checkout.components.state.CheckoutModel
import `in`.calteria.homepage.IVariantSelectorHelper
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import timber.log.Timber

/**
 * The injected helper decides, for a given SKU or cart item, whether the newer variant selector
 * bottom sheet or the customization flow is shown.
 */
class CartUpdate(
    private val variantSelectorHelper: IVariantSelectorHelper
) : Update<CartStore, StoreEvents, StoreEffects> {
    /**
     * Delegates entirely to reduce, which is public and can be called with the same arguments
     * outside the Mobius loop.
     */
    override fun update(
        model: CartStore,
        event: StoreEvents
    ): Next<CartStore, StoreEffects> = reduce(model, event)

    /**
     * If you are mutating any items, please make sure you don't have
     * instance variable = object reference in your model. That could
     * have un-excepted side effects on mutating them.
     */
    fun reduce(model: CartStore, event: StoreEvents):
            Next<CartStore, StoreEffects> {
        // Every branch yields a Next; events this when does not list are logged and leave the
        // model unchanged, and an AddOrRemoveClickEvent whose action is neither add nor remove
        // also gives no change.
        return when (event) {
            is AddOrRemoveClickEvent -> when (val action = event.action) {
                is RemoveSkuAction -> handleRemoveSku(action, model)
                is AddSkuAction -> handleAddSku(action, model)
                else -> Next.noChange()
            }
            is CartItemsUpdatedEvent -> {
                // The SKU and store ids of the event are carried unchanged into CartUpdatedEffect
                // so its handler can tell which product caused the refresh.
                val skuId = event.skuId
                val dzId = event.dzid
                // Repeat mode, sampling and the combo sheet flag exist only on CheckoutModel; for
                // any other store all three are false.
                val isInRepeatMode = when (model) {
                    is CheckoutModel -> model.isInRepeatMode()
                    else -> false
                }
                val isSampling = when (model) {
                    is CheckoutModel -> model.screenData.isSampling
                    else -> false
                }
                val comboBottomSheetShown = when (model) {
                    is CheckoutModel -> model.comboBottomSheetShown
                    else -> false
                }
                // Only CartItem instances from event.items are assigned to the model; other
                // element types are dropped here but still reach the effect through event.items.
                val updatedModel = model.assignCartItems(event.items.filterIsInstance<CartItem>())
                // The effect reads currentCartItems and triggerFirstItemAdd from the incoming
                // model, not from updatedModel, and pairs them with the unfiltered event.items.
                val effect = CartUpdatedEffect(
                    model.currentCartItems(),
                    event.items,
                    isInRepeatMode,
                    isSampling,
                    model.triggerFirstItemAdd(),
                    comboBottomSheetShown,
                    skuId,
                    dzId,
                    event.callCheckoutApi
                )
                // IdleStoreEffects is emitted together with the update effect in the same set.
                Next.next<CartStore, StoreEffects>(updatedModel, setOf(effect, IdleStoreEffects))
            }
            is SkuActionCartEvent -> {
                // Lines of this SKU in this store, newest first by updatedTimeStamp, so index 0 is
                // the most recently changed line; a null cart gives null.
                val cartItems = model.currentCartItems()?.filter { cartItem ->
                    cartItem.skuId == event.action.sku.skuId && cartItem.product?.dzid == event.action.sku.dzid
                }?.sortedByDescending { it.updatedTimeStamp }
                // Stays null when the SKU has no cart line, and then the event's own SKU is used
                // for the customization effect below.
                var productItem: ProductItem? = null
                if(cartItems.isNotNullAndNotEmpty()){
                    productItem = cartItems!![0].product
                    // Only the first variant type is synced, and only when the event's SKU has
                    // variant types.
                    if(event.action.sku.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true){
                        event.action.sku.customizationData?.variantTypes?.getOrNull(0)?.variants?.apply {
                            // Copies maxAddLimitReached from the event SKU's variant at each index
                            // onto the cart product's variant at the same index; indexes past the
                            // cart product's list are skipped by getOrNull.
                            for(index in 0 until size){
                                if(productItem?.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true){
                                   productItem?.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(index)?.maxAddLimitReached = event.action.sku.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(index)?.maxAddLimitReached
                                }
                            }
                            // Runs to the longer of the two variant lists: with 2 SKU variants and
                            // 3 cart variants, index 2 sets the cart variant's bottom sheet and
                            // offer label to null, because the SKU has no variant there.
                            for(index in 0 until maxOf(size, productItem?.customizationData?.variantTypes?.getOrNull(0)?.variants?.size ?: 0)){
                                if(productItem?.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true){
                                    copyVariantBottomSheets(cartItems, index, event.action.sku)
                                    copyVariantOfferLabels(cartItems, index, event.action.sku)
                                }
                            }
                        }
                    }
                }
                // The selector sheet receives the event's SKU, while the customization effect
                // prefers the cart line's product so existing selections are shown.
                if(variantSelectorHelper.isShowNewVariantBottomSheetV1(event.action.sku)) {
                    Next.dispatch(effects(ShowVariantSelectorBottomSheetEffect(event.action.sku)))
                }
                else{
                    // When no cart line exists, apply changes the event's SKU in place, taking the
                    // model's dzId if present and otherwise keeping its own.
                    Next.dispatch(effects(SkuCustomizationEffect(productItem?:event.action.sku.apply{dzid = model.dzId()?:dzid}, event.action.cartItem, event.action.itemPosition)))
                }
            }
            is ClearCartData -> Next.dispatch(
                effects(
                    ClearCartEffect(
                        event.action
                    )
                )
            )
            is NullStoreEvents -> Next.dispatch(
                effects(
                    SilentStoreEffects
                )
            )
            is OpenSkuDetailsEvent -> Next.dispatch(
                effects(
                    SkuDetailsPageOpenEffect(
                        event.action.sku,
                        event.action.count,
                        event.action.itemPosition,
                        event.action.analyticsEventMeta
                    )
                )
            )
            is ProductClickEvent -> {
                // Fills the action with store and cart data before it is dispatched; other action
                // types pass through unchanged.
                when (val action = event.action) {
                    is AddSkuAction -> {
                        // Total units in the cart, a null count counted as 1: counts 2, null and 3
                        // give 6.
                        var count = 0
                        model.currentCartItems()?.forEach {
                            count = count.plus(it.count ?: 1)
                        }
                        action.currentCartItemsCount = count

                        // Each line adds its first variant's unitWeight times its count, with a
                        // null count taken as 1; lines without variants or without a weight add 0.
                        // A line with unitWeight 250 and count 2 adds 500.
                        var currentCartItemsWeight = 0
                        model.currentCartItems()?.forEach {
                            currentCartItemsWeight += if (it.variants?.isNullOrEmpty() == true) 0
                            else it.variants?.getOrNull(0)?.unitWeight?.times(it.count ?: 1) ?: 0
                        }
                        action.currentCartItemsWeight = currentCartItemsWeight
                        // The model's store id wins; the SKU keeps its own only when the model has
                        // none.
                        action.sku.dzid = model.dzId() ?: action.sku.dzid
                    }
                    is RemoveSkuAction -> action.sku.dzid = model.dzId() ?: action.sku.dzid
                    is SkuCustomizationAction -> action.sku.dzid = model.dzId() ?: action.sku.dzid
                    else -> {}
                }
                // The effect carries the action object mutated above, not a copy.
                Next.dispatch<CartStore, StoreEffects>(
                    effects(
                        ProductClickEffect(
                            event.action,
                            event.resetAction
                        )
                    )
                )
            }
            is ShowMaxCartToolTipEvent -> Next.dispatch(
                effects(
                    ShowMaxCartToolTipEffect(
                        event.text,
                        event.textColor,
                        event.duration,
                        event.bgColor,
                        event.icon,
                        event.resetAction
                    )
                )
            )
            is ShowBottomSheetEvent -> Next.dispatch(
                effects(
                    ShowBottomSheetEffect(
                        event.globalCartType,
                        event.storeName,
                        event.dzid,
                        event.action,
                        event.resetAction
                    )
                )
            )
            is EmptyStoreEvents -> Next.dispatch(
                effects(
                    IdleStoreEffects
                )
            )
            is RemoveProductEvent -> {
                // Matches on skuId alone, newest first, so index 0 is the most recently updated
                // line of that SKU in any store.
                val cartItems = model.currentCartItems()?.filter { cartItem ->
                    cartItem.skuId == event.sku.skuId
                }?.sortedByDescending { it.updatedTimeStamp }
                // The SKU must already be in the cart: a null list or no match throws here, as
                // does a cart line without a product on the next line.
                val cartItem = cartItems!![0]
                // The event's SKU takes the customization object of that cart line's product, so
                // both refer to the same data afterwards.
                event.sku.customizationData = cartItem.product!!.customizationData
                Next.dispatch(
                    effects(NoOpCartEffect(cartItem))
                )
            }
            is FetchCartItemsEvent ->
                Next.dispatch(
                    effects(
                        ObserveLiveCartItemsEffect(event.skuId, event.dzid, event.callCheckoutApi),
                    )
                )
            is RefreshCartItemsEvent ->
                Next.next(
                    model.refreshCartItems(event.refreshCartItems),
                    effects(
                        ObserveLiveCartItemsEffect(
                            event.skuId,
                            event.dzid,
                            event.callCheckoutApi
                        ),
                    )
                )
            is CartItemUpdateEvent ->
                Next.dispatch(
                    effects(
                        UpdateCartItemEffect(event.cartItem),
                    )
                )

            // A repeat's checkout keeps the repeat's cart context: the saved store cart is not its cart.
            is SkuCartItemEvent -> event.skuCartItem?.takeUnless { model is CheckoutModel && model.isInRepeatMode() }?.let { item ->
                val cartContext = AppHelpers.toCartContext(item)
                // Snapping stores need two steps: the cart context update and then the first and
                // last added addresses.
                if (model is SnappingDeciderStore) {
                    // The result of the context update is kept only if it is still a
                    // SnappingDeciderStore; any other result or null ends in no change.
                    model.updateExistingCartContext(cartContext)
                        .let {
                            if (it is SnappingDeciderStore) {
                                it
                            } else {
                                null
                            }
                        }
                        .let { snappy ->
                            if (snappy != null) {
                                // A null result from the address update leaves the model
                                // unchanged; otherwise the new store becomes the next model with
                                // no effects.
                                snappy.updateSnappingDeciderAddresses(
                                    item.firstCartItemAddedAddress,
                                    item.lastCartItemAddedAddress
                                )?.let {
                                    Next.next(it) ?: Next.noChange<CartStore, StoreEffects>()
                                } ?: Next.noChange<CartStore, StoreEffects>()
                            } else {
                                Next.noChange<CartStore, StoreEffects>()
                            }
                        }
                } else {
                    // Other stores get only the context update; a null result means no change.
                    model.updateExistingCartContext(cartContext)?.let {
                        Next.next(it) ?: Next.noChange<CartStore, StoreEffects>()
                    } ?: Next.noChange<CartStore, StoreEffects>()
                }
            } ?: Next.noChange()
            else -> {
                // Reaching this branch keeps the model and emits nothing, so a newly added event
                // type stays silent until it gets its own branch.
                Timber.e("Some unexpected event is being used, please remove it.")
                Next.noChange()
            }
        }
    }

    /**
     * Works on the first variant type of the first cart line's product, which callers pass sorted
     * newest first. The variant at index is changed in place. A missing SKU variant at that index
     * sets the bottom sheet to null, and a missing cart variant makes this do nothing.
     */
    private fun copyVariantBottomSheets(cartItems: List<CartItem>?, index: Int, sku: ProductItem) {
        cartItems?.getOrNull(0)?.product?.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(index)?.apply {
            variantBottomSheet = sku.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(index)?.variantBottomSheet
        }
    }

    /**
     * Unlike the bottom sheet copy, this swaps in a new variants list whose element at index is a
     * data class copy with the SKU's offerLabel. Anyone still holding the old list or the old
     * AddOn does not see the new label.
     */
    private fun copyVariantOfferLabels(cartItems: List<CartItem>?, index: Int, sku: ProductItem){
        val variantType: AddOnType? = cartItems?.getOrNull(0)?.product?.customizationData?.variantTypes?.getOrNull(0)
        val variant: AddOn? = variantType?.variants?.getOrNull(index)
        // Returns without change when the cart line has no variant at index, so the set below is
        // never out of range.
        if (variantType != null && variant != null) {
            variantType.apply {
                variants = variants?.toMutableList()?.apply {
                    set(index, variant.copy(offerLabel = sku.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(index)?.offerLabel))
                }
            }
        }
    }

    /**
     * A null customization or variant type list counts as no variant types.
     */
    private fun hasVariantTypes(action: RemoveSkuAction): Boolean {
        return action.sku.customizationData?.variantTypes?.isNotNullAndNotEmpty() ?: false
    }

    /**
     * A null list counts as zero lines, so only two or more matching lines give true.
     */
    private fun hasMultipleItems(cartItems: List<CartItem>?): Boolean {
        return (cartItems?.size ?: 0) > 1
    }

    /**
     * Direct-add SKUs get a fresh cart item with the requested count. Others must match an
     * existing cart line, which is updated in place. When several lines match, the decision is
     * handed to a UI effect instead.
     */
    private fun handleRemoveSku(action: RemoveSkuAction, model: CartStore):
            Next<CartStore, StoreEffects> {
        // Sets the store id before shouldAddToCartDirectly and the cart item conversion read the
        // SKU.
        action.sku.dzid = model.dzId() ?: action.sku.dzid
        if (action.sku.shouldAddToCartDirectly()) {
            // Builds the item from the SKU alone, without variants or add-ons, at action.count.
            val currentItem = action.sku.toCartItemWithoutVariantsOrAddons(
                action.count
            )
            // If the SKU has no store details, the last cart line with non-empty details is used:
            // lines with details x, none and y give y.
            var storeDetailsData = action.sku.storeDetailsData
            if (storeDetailsData.isNullOrEmpty()) {
                model.currentCartItems()?.forEach {
                    if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                        storeDetailsData = it.product?.storeDetailsData
                    }
                }
            }
            // The repeat mode flag is copied as given, including a null value.
            currentItem.apply { isInRepeatMode = action.isInRepeatMode }
            // The quantity is left at the effect's default here
            return Next.dispatch(
                effects(
                    DispatchQuantityChangedEffect(
                        currentItem,
                        cartContext = model.formAndFetchCartContextForCurrentStore(
                            AppHelpers.parseStoreDetails(storeDetailsData)
                        ),
                        callCheckoutApi = action.callCheckoutApi,
                        isAdd = false
                    )
                )
            )
        } else {
            // Matches on skuId only, not on store id as the add path does, newest first.
            val cartItems = model.currentCartItems()?.filter { cartItem ->
                cartItem.skuId == action.sku.skuId
            }?.sortedByDescending { it.updatedTimeStamp }
            // hasVariantTypes makes the get(0) below non-empty; the loop covers only the SKU's
            // first variant type.
            if(cartItems!=null && hasVariantTypes(action)){
                action.sku.customizationData?.variantTypes?.get(0)?.variants?.apply {
                        for (index in 0 until size) {
                            copyVariantBottomSheets(cartItems, index, action.sku)
                            copyVariantOfferLabels(cartItems, index, action.sku)
                        }
                }
            }
            // With more than one line of this SKU the handler does not choose a line to reduce; it
            // passes the SKU to the selector sheet or to RemoveCartItemEffect.
            if (hasMultipleItems(cartItems)) {
                if(variantSelectorHelper.isShowNewVariantBottomSheetV1(action.sku))
                    return Next.dispatch(
                        effects(
                            ShowVariantSelectorBottomSheetEffect(
                                action.sku
                            )
                        )
                    )
                return Next.dispatch(
                    effects(
                        RemoveCartItemEffect(action.sku)
                    )
                )
            }
            // At least one matching line is required here; a null or empty list throws.
            val cartItem = cartItems!![0]
            // The amount is recomputed from the new count: count 2 at unitPrice 45 gives 90. A
            // null count or unitPrice throws.
            cartItem.apply {
                count = action.count
                amount = count!! * product?.unitPrice!!
            }
            // The SKU's variant and add-on types are turned into maps, and each of the cart
            // product's variant and add-on types gets its list replaced by the AddOnUtils merge
            // with those maps.
            action.sku.customizationData.apply {
                AddOnUtils.toVariantMap(this?.variantTypes).apply {
                    cartItem.product?.customizationData?.variantTypes?.forEach {
                                it.variants = AddOnUtils.mergeVariants(it, this)
                            }
                }
                AddOnUtils.toAddOnMap(this?.addOnTypes).apply {
                    cartItem.product?.customizationData?.addOnTypes?.forEach {
                        it.addOns = AddOnUtils.mergeAddOns(it, this)
                    }
                }
            }
            // From here the SKU and the cart product share one customization object, so later
            // changes to either show in both.
            action.sku.customizationData = cartItem.product!!.customizationData
            cartItem.apply { isInRepeatMode = action.isInRepeatMode }
            cartItem.product!!.apply {
                // True when the new count sits one below the first selected variant's limit, which
                // happens right after stepping down from the limit: limit 5 and count 4 give true.
                // A product without variant types gives false.
                isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                    if (cartItem.product?.customizationData?.variantTypes?.isNullOrEmpty() == true) false
                    else (cartItem.count == cartItem.product?.customizationData?.variantTypes?.getOrNull(0)
                        ?.selectedVariants?.getOrNull(0)?.limit?.value?.minus(
                        1
                    ))
            }
            // Dropping below the limit also clears maxedOut on the product.
            if (cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                cartItem.product!!.apply {
                    maxedOut = false
                }
            }
            // Same store details fallback as the direct path: the last cart line with non-empty
            // details wins.
            var storeDetailsData = action.sku.storeDetailsData
            if (storeDetailsData.isNullOrEmpty()) {
                model.currentCartItems()?.forEach {
                    if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                        storeDetailsData = it.product?.storeDetailsData
                    }
                }
            }
            // Unlike the direct path, the count is passed explicitly, with isAdd false.
            return Next.dispatch(
                effects(
                    DispatchQuantityChangedEffect(
                        cartItem,
                        action.count,
                        model.formAndFetchCartContextForCurrentStore(
                            AppHelpers.parseStoreDetails(storeDetailsData)
                        ),
                        action.callCheckoutApi,
                        false
                    )
                )
            )
        }
    }

    /**
     * Direct-add SKUs get a fresh item. A SKU already in the cart for this store is incremented
     * when it has one variant; otherwise the newest line goes through repeat or customization. A
     * SKU not yet in the cart is added with its single or default variant, or goes to the selector
     * or customization.
     */
    private fun handleAddSku(action: AddSkuAction, model: CartStore): Next<CartStore, StoreEffects> {
        // Must come first, because the cart filters below compare the SKU's store id.
        action.sku.dzid = model.dzId() ?: action.sku.dzid
        if (action.sku.shouldAddToCartDirectly()) {
            val currentItem = action.sku.toCartItemWithoutVariantsOrAddons(action.count)
            var storeDetailsData = action.sku.storeDetailsData
            if (storeDetailsData.isNullOrEmpty()) {
                model.currentCartItems()?.forEach {
                    if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                        storeDetailsData = it.product?.storeDetailsData
                    }
                }
            }
            // A null repeat mode flag becomes false here, while the remove path copies it
            // unchanged.
            currentItem.apply { isInRepeatMode = action.isInRepeatMode ?: false }
            // The quantity is left at the effect's default here
            return Next.dispatch(
                effects(
                    DispatchQuantityChangedEffect(
                        currentItem,
                        cartContext = model.formAndFetchCartContextForCurrentStore(
                            AppHelpers.parseStoreDetails(storeDetailsData)
                        ),
                        callCheckoutApi = action.callCheckoutApi,
                        isAdd = true
                    )
                )
            )
        } else {
            // Matches on both skuId and store id; order is not needed here because only presence
            // is tested.
            val cartItems = model.currentCartItems()?.filter { cartItem ->
                cartItem.skuId == action.sku.skuId && cartItem.product?.dzid == action.sku.dzid
            }
            if (cartItems.isNotNullAndNotEmpty()) {
                // The same filter is run again, and index 0 exists because the list was just found
                // non-empty.
                val cartItem: CartItem = model.currentCartItems()?.filter { cartItem ->
                    cartItem.skuId == action.sku.skuId && cartItem.product?.dzid == action.sku.dzid
                }!![0]
                // With a single variant there is nothing to choose, so the existing line takes the
                // new count and its amount grows by one variant price: amount 90 and price 45 give
                // 135.
                if (action.sku.hasOneVariant()) {
                    cartItem.apply {
                        count = action.count
                        amount = amount!! + (action.sku.latestVariant?.price ?: 0)
                        isInRepeatMode = action.isInRepeatMode ?: false
                    }
                    // Clears the flag the remove path sets one step below the limit, so the hidden
                    // error text can show again.
                    if (cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                        cartItem.product!!.apply {
                            isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                                false
                        }
                    }
                    var storeDetailsData = action.sku.storeDetailsData
                    if (storeDetailsData.isNullOrEmpty()) {
                        model.currentCartItems()?.forEach {
                            if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                                storeDetailsData = it.product?.storeDetailsData
                            }
                        }
                    }
                    // The mutated cart line is dispatched with the new count and isAdd true.
                    return Next.dispatch(
                        effects(
                            DispatchQuantityChangedEffect(
                                cartItem,
                                action.count,
                                model.formAndFetchCartContextForCurrentStore(
                                    AppHelpers.parseStoreDetails(storeDetailsData)
                                ),
                                action.callCheckoutApi,
                                true
                            )
                        )
                    )
                } else {
                    // With several variants only the newest line of this SKU in this store is
                    // changed.
                    val allCartItemsOfSameSkuSortedByLatestUpdatedTimeStamp =
                        model.currentCartItems()?.filter { cartItem ->
                            cartItem.skuId == action.sku.skuId && cartItem.product?.dzid == action.sku.dzid
                        }?.sortedByDescending { it.updatedTimeStamp }
                    allCartItemsOfSameSkuSortedByLatestUpdatedTimeStamp?.getOrNull(0)?.apply {
                        // Count goes up by exactly one, a null count becoming 1, whatever
                        // action.count holds.
                        count = count?.let { it + 1 } ?: 1
                        // The amount is multiplied before dividing, so Int division does not drop
                        // the fraction to 0. For example, amount 90 with count 3 gives 60.
                        amount = (amount!! * (action.count - 1) / action.count)
                        isInRepeatMode = action.isInRepeatMode ?: false
                    }
                    // Syncs limits, bottom sheets and offer labels from the SKU into that newest
                    // line, index by index over the SKU's first variant type.
                    if (action.sku.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true) {
                        action.sku.customizationData?.variantTypes?.getOrNull(0)?.variants?.apply {
                            for(index in 0 until size){
                                if(allCartItemsOfSameSkuSortedByLatestUpdatedTimeStamp?.getOrNull(0)?.product?.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true){
                                    allCartItemsOfSameSkuSortedByLatestUpdatedTimeStamp.getOrNull(0)?.product?.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(index)?.maxAddLimitReached =
                                        action.sku.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(index)?.maxAddLimitReached
                                    copyVariantBottomSheets(allCartItemsOfSameSkuSortedByLatestUpdatedTimeStamp, index, action.sku)
                                    copyVariantOfferLabels(allCartItemsOfSameSkuSortedByLatestUpdatedTimeStamp, index, action.sku)
                                }
                            }
                        }
                    }
                    val cartItem1 = allCartItemsOfSameSkuSortedByLatestUpdatedTimeStamp?.getOrNull(0)
                    // Choice order: the selector sheet first, then customization if the helper
                    // allows it for the newest line, and otherwise repeating the last
                    // customization.
                    if(variantSelectorHelper.isShowNewVariantBottomSheetV1(action.sku)){
                        return Next.dispatch(
                            effects(
                                ShowVariantSelectorBottomSheetEffect(
                                    action.sku
                                )
                            )
                        )
                    }
                    else if(variantSelectorHelper.canShowCustomization(cartItem1)){
                        return Next.dispatch(
                            effects(
                                SkuCustomizationEffect(
                                    cartItem1?.product?:action.sku.apply{dzid = model.dzId()?:dzid},
                                    null
                                )
                            )
                        )
                    }
                    // If no line were found, a cart item would be built from the SKU, with the
                    // model's store id applied first.
                    return Next.dispatch(effects(RepeatLastCustomizationEffect(action.sku, cartItem1 ?: action.sku.apply { dzid = model.dzId() ?: dzid }.toCartItem(), action.count)))
                }
            } else {
                // Auto add only on the first direct increment, and only when the SKU has one
                // variant or a default variant whose default customization is not disabled. A null
                // selectDefaultCustomization counts as allowed: hasDefaultVariant true with null
                // gives true.
                val shouldAddVariantAutomatically = (
                    action.firstTimeDirectIncrement && (
                        action.sku.hasOneVariant()
                            ||
                            (action.sku.hasDefaultVariant == true && action.sku.selectDefaultCustomization != false)
                        )
                    )

                if (shouldAddVariantAutomatically) {
                    // Unlike the direct path, toCartItem keeps the SKU's variant data.
                    val currentItem = action.sku.toCartItem()
                    currentItem.apply { isInRepeatMode = action.isInRepeatMode ?: false }
                    // Clears the error text flag on the new item's product, as in the
                    // single-variant path.
                    if (currentItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                        currentItem.product!!.apply { isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = false }
                    }
                    var storeDetailsData = action.sku.storeDetailsData
                    if (storeDetailsData.isNullOrEmpty()) {
                        model.currentCartItems()?.forEach {
                            if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                                storeDetailsData = it.product?.storeDetailsData
                            }
                        }
                    }
                    // The count passed is 0 here, with isAdd true.
                    return Next.dispatch(
                        effects(
                            DispatchQuantityChangedEffect(
                                currentItem,
                                0,
                                model.formAndFetchCartContextForCurrentStore(
                                    AppHelpers.parseStoreDetails(storeDetailsData)
                                ),
                                action.callCheckoutApi,
                                true
                            )
                        )
                    )
                }
                else if(variantSelectorHelper.isShowNewVariantBottomSheetV1(action.sku)){
                    // The new item is not built on this path; the sheet receives only the SKU.
                    return Next.dispatch(
                        effects(
                            ShowVariantSelectorBottomSheetEffect(
                                action.sku
                            )
                        )
                    )
                }
                // This refers to the same ProductItem as action.sku, so the store id and default
                // variant set below also show through the action.
                val skuClone = action.sku
                skuClone.dzid = model.dzId() ?: skuClone.dzid
                skuClone.assignDefaultVariant()
                // Customization opens with the SKU and no existing cart line.
                return Next.dispatch(
                    effects(
                        SkuCustomizationEffect(
                            skuClone,
                            null
                        )
                    )
                )
            }
        }
    }
}
