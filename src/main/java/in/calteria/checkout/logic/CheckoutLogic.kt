/*
 * Turns each checkout screen event into the next `CheckoutModel` and a set of effects, as a Mobius
 * `Update`, so views and effect handlers act only on what `update` returns. SKU and add or remove
 * taps are handled here when the item is already in the cart or needs a variant or customization
 * choice; other store events go to `CartUpdate`, combo events to `ComboLogic` and pending payment
 * events to `PendingPaymentRelatedLogic`. Several events change one field of the model, mark it
 * with `callApi()` and emit an `ApiEffect` whose request is built from the changed model.
 * `ApiSuccessEvent` stores the response and then either asks for the items to be re-ranked through
 * `UpdateItemsRankEffect` or goes straight to `handleCheckoutApiSuccess`, which gathers the
 * recommendation, sampling, payment, next-action and analytics effects. The payment page branches
 * read `apiSuccessResponse` with `!!`, so a response must already be stored in the model before
 * those events arrive.
 */
package `in`.calteria.checkout.logic

import cart.AddOrRemoveClickEvent
import cart.CartUpdate
import cart.DispatchNextActionEffect
import cart.DispatchQuantityChangedEffect
import cart.ObserveLiveCartItemsEffect
import cart.RepeatLastCustomizationEffect
import cart.SkuActionCartEvent
import cart.SkuCustomizationEffect
import cart.ShowVariantSelectorBottomSheetEffect
import cart.StoreEvents
import cart.UpdateItemsRankEffect
import com.calteria.pojo.sku.toCartItemWithoutVariantsOrAddons
import com.calteria.utils.AppHelpers
import com.spotify.mobius.Effects
import com.spotify.mobius.Effects.effects
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import combo.ComboEvent
import combo.ComboLogic
import app.config2.ConfigPreferences2
import `in`.core.AddSkuAction
import `in`.core.RemoveSingleSkuAction
import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.checkout.components.AddMoreClickEffect
import `in`.calteria.checkout.components.AddMoreClickEvent
import `in`.calteria.checkout.components.AddMoreDetailsEffect
import `in`.calteria.checkout.components.AddMoreDetailsEvent
import `in`.calteria.checkout.components.AddNewAddressEffect
import `in`.calteria.checkout.components.AddNewAddressEvent
import `in`.calteria.checkout.components.AddNewPrescriptionEffect
import `in`.calteria.checkout.components.AddNewPrescriptionEvent
import `in`.calteria.checkout.components.AddPrescriptionImageData
import `in`.calteria.checkout.components.AddPrescriptionPathEvent
import `in`.calteria.checkout.components.AddRevampedRecommendationOosSkuIdToSetEvent
import `in`.calteria.checkout.components.AddRevampedRecommendedFromAddOnsToModel
import `in`.calteria.checkout.components.AddRevampedRecommendedToModel
import `in`.calteria.checkout.components.AddSamplingSkuEvent
import `in`.calteria.checkout.components.ApiEffect
import `in`.calteria.checkout.components.ApiFailureEvent
import `in`.calteria.checkout.components.ApiSuccessEvent
import `in`.calteria.checkout.components.BatchingCallCheckoutApi
import `in`.calteria.checkout.components.BulkInsertSamplingItems
import `in`.calteria.checkout.components.CancelledClearCartEffect
import `in`.calteria.checkout.components.CancelledClearCartEvent
import `in`.calteria.checkout.components.CartItemsRankUpdatedEvent
import `in`.calteria.checkout.components.CartSavingAnimationEffect
import `in`.calteria.checkout.components.CartSavingAnimationEvent
import `in`.calteria.checkout.components.CheckoutEffect
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.ClearCartDataEffect
import `in`.calteria.checkout.components.ClearCartDataEvent
import `in`.calteria.checkout.components.ConfirmButtonClickedEvent
import `in`.calteria.checkout.components.ConfirmOrderEffect
import `in`.calteria.checkout.components.ConfirmOrderEvent
import `in`.calteria.checkout.components.CouponCodeAppliedEvent
import `in`.calteria.checkout.components.CouponCodeRemovedEvent
import `in`.calteria.checkout.components.CreateTaskFailedEffect
import `in`.calteria.checkout.components.CreateTaskFailedEvent
import `in`.calteria.checkout.components.CreateTaskSuccessEffect
import `in`.calteria.checkout.components.CreateTaskSuccessEvent
import `in`.calteria.checkout.components.DecreaseSamplingQuantityEffect
import `in`.calteria.checkout.components.DelayedDeliverySlotSelectedEvent
import `in`.calteria.checkout.components.DeleteAllSamplingEffect
import `in`.calteria.checkout.components.DeleteSamplingDueToError
import `in`.calteria.checkout.components.EtaFailureEffect
import `in`.calteria.checkout.components.EtaFailureEvent
import `in`.calteria.checkout.components.EtaSuccessEffect
import `in`.calteria.checkout.components.EtaSuccessEvent
import `in`.calteria.checkout.components.FetchDataAndFireAnalyticsEffect
import `in`.calteria.checkout.components.FetchEtaEffect
import `in`.calteria.checkout.components.FetchEtaEvent
import `in`.calteria.checkout.components.FetchQuickPayEffect
import `in`.calteria.checkout.components.FetchQuickPayEvent
import `in`.calteria.checkout.components.FetchRecommendationFailedEvent
import `in`.calteria.checkout.components.FetchRecommendationSuccessEvent
import `in`.calteria.checkout.components.FetchRecommendationsEffect
import `in`.calteria.checkout.components.FetchRevampedRecommendationEffect
import `in`.calteria.checkout.components.FetchRevampedRecommendationFailedEvent
import `in`.calteria.checkout.components.FetchRevampedRecommendationSuccessEvent
import `in`.calteria.checkout.components.FetchSamplingCartItems
import `in`.calteria.checkout.components.HandleCheckoutApiSuccessEvent
import `in`.calteria.checkout.components.IncreaseSamplingQuantityEffect
import `in`.calteria.checkout.components.InitFetchCartItems
import `in`.calteria.checkout.components.InvoiceIdChangedEvent
import `in`.calteria.checkout.components.LogAnalyticsEffect
import `in`.calteria.checkout.components.LogAnalyticsEvent
import `in`.calteria.checkout.components.LogItemOOSInRevampedReccomendationEffect
import `in`.calteria.checkout.components.LogLazyLoadApiErrorEffect
import `in`.calteria.checkout.components.LogWidgetDisappearedEffect
import `in`.calteria.checkout.components.MakeFinalConfirmationCallEvent
import `in`.calteria.checkout.components.NotifyRVEffect
import `in`.calteria.checkout.components.OOSItemModifyEffect
import `in`.calteria.checkout.components.OOSItemModifyEvent
import `in`.calteria.checkout.components.OpenAgeAlertDialog
import `in`.calteria.checkout.components.OpenAgeAlertDialogEffect
import `in`.calteria.checkout.components.OpenBottomSheetEffect
import `in`.calteria.checkout.components.OpenBottomSheetEvent
import `in`.calteria.checkout.components.OpenCLPEvent
import `in`.calteria.checkout.components.OpenPaymentPageEffect
import `in`.calteria.checkout.components.OpenPaymentPageEvent
import `in`.calteria.checkout.components.OpenTaskTrackingEffect
import `in`.calteria.checkout.components.OpenTaskTrackingEvent
import `in`.calteria.checkout.components.OpenTaskTrackingFail
import `in`.calteria.checkout.components.OpenTaskTrackingFailedEffect
import `in`.calteria.checkout.components.OpenTaskTrackingSuccess
import `in`.calteria.checkout.components.OpenTaskTrackingSuccessEffect
import `in`.calteria.checkout.components.PerformNextActionEffect
import `in`.calteria.checkout.components.PrescriptionImageUploadFailedEvent
import `in`.calteria.checkout.components.QuickPayButtonAction
import `in`.calteria.checkout.components.RefreshEvent
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartEffect
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartEvent
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartFailureEffect
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartFailureEvent
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartSuccessEvent
import `in`.calteria.checkout.components.RemoveCouponCodeEffect
import `in`.calteria.checkout.components.RemoveCouponEvent
import `in`.calteria.checkout.components.RemovePrescriptionImage
import `in`.calteria.checkout.components.RemovePrescriptionPathEvent
import `in`.calteria.checkout.components.RemoveSamplingSkuEvent
import `in`.calteria.checkout.components.RemoveWidgetEvent
import `in`.calteria.checkout.components.RemovedPrescriptionSuccess
import `in`.calteria.checkout.components.ResetAlertDialog
import `in`.calteria.checkout.components.ResetBottomAlert
import `in`.calteria.checkout.components.ResetBottomStickyAlert
import `in`.calteria.checkout.components.ResetCheckoutCartItemsView
import `in`.calteria.checkout.components.ResetQuickPayEvent
import `in`.calteria.checkout.components.ResetViewEffect
import `in`.calteria.checkout.components.RestartCheckout
import `in`.calteria.checkout.components.RevampedRecommendationShownOnScreenEvent
import `in`.calteria.checkout.components.RevampedRecommendationWidgetViewedEvent
import `in`.calteria.checkout.components.SamplingCartItemFetched
import `in`.calteria.checkout.components.SamplingCartItemsUpdate
import `in`.calteria.checkout.components.SamplingItemsFetched
import `in`.calteria.checkout.components.SetAgeVerificationErrorDataEvent
import `in`.calteria.checkout.components.SetDeliverySlotsApiPayloadEvent
import `in`.calteria.checkout.components.SetEtaTextEvent
import `in`.calteria.checkout.components.SetPrevAndCurrentQuickPaymentMethodEvent
import `in`.calteria.checkout.components.SetToDeliverLaterEvent
import `in`.calteria.checkout.components.SetToolTipDataEvent
import `in`.calteria.checkout.components.ShowBreakDownEffect
import `in`.calteria.checkout.components.ShowBreakdownEvent
import `in`.calteria.checkout.components.ShowClearCartEffect
import `in`.calteria.checkout.components.ShowClearCartEvent
import `in`.calteria.checkout.components.ShowDeletePrescriptionBottomSheet
import `in`.calteria.checkout.components.ShowDeletePrescriptionBottomSheetEffect
import `in`.calteria.checkout.components.ShowLocationSearchEffect
import `in`.calteria.checkout.components.ShowLocationSearchEvent
import `in`.calteria.checkout.components.ShowPrescriptionImageEffect
import `in`.calteria.checkout.components.ShowPrescriptionImageView
import `in`.calteria.checkout.components.ShowSavedAddressEffect
import `in`.calteria.checkout.components.ShowSavedAddressEvent
import `in`.calteria.checkout.components.ShowSkuOverflowEffect
import `in`.calteria.checkout.components.SingleAndSamplingItemsFetchedEvent
import `in`.calteria.checkout.components.SkuAddActionOverflowEvent
import `in`.calteria.checkout.components.TermsAndConditionWebViewEffect
import `in`.calteria.checkout.components.TermsAndConditionWebViewEvent
import `in`.calteria.checkout.components.TippingCallCheckoutApi
import `in`.calteria.checkout.components.UpdateAgeConsentState
import `in`.calteria.checkout.components.UpdateCartSizeBeforePdpAdded
import `in`.calteria.checkout.components.UpdateCheckoutAction
import `in`.calteria.checkout.components.UpdateConfirmButtonAction
import `in`.calteria.checkout.components.UpdateDeliveryRequestType
import `in`.calteria.checkout.components.UpdateDropAddress
import `in`.calteria.checkout.components.UpdateEducationalInstituteCheckBoxEvent
import `in`.calteria.checkout.components.UpdateEducationalInstituteConsentEvent
import `in`.calteria.checkout.components.UpdateFreebieCartItemsState
import `in`.calteria.checkout.components.UpdateMoreOptionPaymentEvent
import `in`.calteria.checkout.components.UpdatePrescriptionView
import `in`.calteria.checkout.components.UpdateSamplingQuantityEffect
import `in`.calteria.checkout.components.UpdateSamplingSkuEvent
import `in`.calteria.checkout.components.UpdateSavedLocation
import `in`.calteria.checkout.components.UpdateSnoozeConsent
import `in`.calteria.checkout.components.UpdateSpecialInstruction
import `in`.calteria.checkout.components.state.CheckoutModel
import `in`.calteria.checkout.util.ProcessCheckoutIntentConstants
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.IVariantSelectorHelper
import `in`.calteria.pendingPayment.PendingPaymentRelatedEvent
import `in`.calteria.pendingPayment.PendingPaymentRelatedLogic
import preferences.DunzoPreferences

/**
 * The constructor arguments are used in these ways: `configPreferences` is only handed to
 * `ComboLogic` and is not kept as a property, `calteriaPreferences` is passed into every
 * `getApiRequest` call and written by `RemoveWidgetEvent`, `globalCartDatabaseWrapper` supplies
 * the coupon code and the task and coupon ids, and `variantSelectorHelper` chooses between the
 * variant bottom sheet and customization and is also given to `CartUpdate`.
 */
class CheckoutLogic(
        configPreferences : ConfigPreferences2,
        private val calteriaPreferences: DunzoPreferences,
        private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        private val variantSelectorHelper: IVariantSelectorHelper
) : Update<CheckoutModel, CheckoutEvent, CheckoutEffect> {

    /**
     * Reduces every store event that the branches below do not resolve themselves. Its result is
     * cast to `Next<CheckoutModel, CheckoutEffect>`; generic types are erased, so the cast is
     * unchecked and the returned model and effects must really be of those types.
     */
    private val cartLogic = CartUpdate(variantSelectorHelper)
    /**
     * Created with `CheckoutModel` as its model type, so its `update` result can be returned from
     * this class after the same kind of unchecked cast.
     */
    private val pendingPaymentRelatedLogic = PendingPaymentRelatedLogic<CheckoutModel>()
    /**
     * The only use of `configPreferences`. Combo events are passed straight to it at the
     * `ComboEvent` branch.
     */
    private val comboLogic = ComboLogic(configPreferences)

    /**
     * Besides building the returned `Next`, some branches change objects carried by the event in
     * place (the SKU's `dzid` and default variant, cart item flags), and `RemoveWidgetEvent`
     * writes a preference. Branches that use `dispatch` leave the model as it is and only emit
     * effects. Events that match no branch give `noChange()`.
     */
    override fun update(model: CheckoutModel, event: CheckoutEvent): Next<CheckoutModel, CheckoutEffect> {
        return when (event) {

            is StoreEvents -> {
                // Only `SkuActionCartEvent` and `AddOrRemoveClickEvent` get handling of their own
                // here. Every other store event is passed unchanged to `cartLogic`.
                when (event) {
                    is SkuActionCartEvent -> {
                        // The model's `dzId()` takes priority. The SKU keeps its own `dzid` only
                        // when the model has none.
                        with(event.action.sku) {
                            dzid = model.dzId() ?: event.action.sku.dzid
                        }

                        // Also calls `assignDefaultVariant()` on the SKU, so the SKU already has a
                        // variant chosen when it reaches the bottom sheet or customization effect
                        // below.
                        with(event.action.sku) {
                            dzid = model.dzId() ?: event.action.sku.dzid
                            assignDefaultVariant()
                        }

                        // Inside this block `this` is the action's cart item, which may be null.
                        // It is the cart item passed to `SkuCustomizationEffect`.
                        with(event.action.cartItem) {
                            // With no cart item the safe call skips the flag. A null
                            // `isInRepeatMode` on the action is treated as false.
                            this?.isInRepeatMode = event.action.isInRepeatMode ?: false
                            // The model is unchanged and exactly one effect is sent. If the helper
                            // says the new V1 variant sheet applies to this SKU, the sheet opens
                            // with the SKU and item position; otherwise customization opens with
                            // the SKU, the existing cart item and the position.
                            dispatch(
                                Effects.effects(
                                    if (variantSelectorHelper.isShowNewVariantBottomSheetV1(event.action.sku)) {
                                        ShowVariantSelectorBottomSheetEffect(
                                            event.action.sku,
                                            event.action.itemPosition
                                        )
                                    } else {
                                        SkuCustomizationEffect(
                                            event.action.sku,
                                            this,
                                            event.action.itemPosition
                                        )
                                    }
                                )
                            )
                        }
                    }


                    is AddOrRemoveClickEvent -> {

                        // Each branch casts `event.action` again with `as`. These casts hold
                        // because the `when` subject check has already matched the action's type.
                        when (event.action) {
                            is AddSkuAction -> {
                                // As for the other SKU actions, the SKU gets the model's `dzid`
                                // when the model has one.
                                with((event.action as AddSkuAction).sku) {
                                    dzid = model.dzId() ?: (event.action as AddSkuAction).sku.dzid
                                }
                                // SKUs that go to the cart directly become a cart item with no
                                // variants or addons, at the action's count. They are sent as an
                                // add (`isAdd = true`) without any variant or customization step.
                                if ((event.action as AddSkuAction).sku.shouldAddToCartDirectly()) {
                                    val cartItem =
                                        (event.action as AddSkuAction).sku
                                            .toCartItemWithoutVariantsOrAddons(
                                                (event.action as AddSkuAction).count
                                            )
                                    // A null `isInRepeatMode` on the action is stored as false.
                                    cartItem.isInRepeatMode =
                                        (event.action as AddSkuAction).isInRepeatMode ?: false
                                    // The flag is reset only when it is true; null or false is
                                    // left as is. `product!!` needs the converted cart item to
                                    // have a product, or it throws `NullPointerException`.
                                    if (cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                                        cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                                            false
                                    }
                                    // The SKU's own store details are used first. For example,
                                    // with no details on the SKU and cart items A (none), B ("x")
                                    // and C ("y"), the loop ends with C's details. If no cart item
                                    // has any, the SKU's value is passed on to `parseStoreDetails`
                                    // unchanged.
                                    var storeDetailData =
                                        (event.action as AddSkuAction).sku.storeDetailsData
                                    if (storeDetailData.isNullOrEmpty()) {
                                        // Takes the store details of the last cart item that has them
                                        model.currentCartItems()?.forEach {
                                            if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                                                storeDetailData = it.product?.storeDetailsData
                                            }
                                        }
                                    }
                                    // The parsed store details select the cart context for the
                                    // current store. The action's `callCheckoutApi` flag tells the
                                    // quantity change whether a checkout request should follow.
                                    dispatch(
                                        effects(
                                            DispatchQuantityChangedEffect(
                                                cartItem,
                                                cartContext = model.formAndFetchCartContextForCurrentStore(
                                                    AppHelpers.parseStoreDetails(storeDetailData)
                                                ),
                                                callCheckoutApi = (event.action as AddSkuAction).callCheckoutApi,
                                                isAdd = true
                                            )
                                        )
                                    )
                                } else {

                                    // Looks for cart items that match this SKU. Only the first
                                    // match, `similarProduct[0]`, is used below. If the check
                                    // fails, the event goes to `CartUpdate` at the end of this
                                    // branch.
                                    val similarProduct =
                                        model.getSimilarProduct((event.action as AddSkuAction).sku)
                                    if (similarProduct.isNotNullAndNotEmpty()) {
                                        // For a SKU with a single variant, the cloned cart item
                                        // takes the action's count, and its amount grows by the
                                        // latest variant price, or by 0 when there is none.
                                        if ((event.action as AddSkuAction).sku.hasOneVariant()) {
                                            val cartItem =
                                                similarProduct!![0].clonedObject
                                            cartItem.count =
                                                (event.action as AddSkuAction).count
                                            // For example, a stored amount of 100 and a latest
                                            // variant price of 50 give 150. `amount!!` needs the
                                            // matched item to have an amount.
                                            cartItem.amount = cartItem.amount!! +
                                                    ((event.action as AddSkuAction).sku.latestVariant?.price
                                                        ?: 0)
                                            cartItem.isInRepeatMode =
                                                (event.action as AddSkuAction).isInRepeatMode ?: false
                                            if (cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                                                cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                                                    false
                                            }

                                            // Same store details fallback as in the direct add
                                            // branch above.
                                            var storeDetailData =
                                                (event.action as AddSkuAction).sku.storeDetailsData
                                            if (storeDetailData.isNullOrEmpty()) {
                                                model.currentCartItems()?.forEach {
                                                    if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                                                        storeDetailData = it.product?.storeDetailsData
                                                    }
                                                }
                                            }
                                            // The arguments are given by position here: the cart
                                            // item, the action's count, the store's cart context,
                                            // the `callCheckoutApi` flag and `true` for an add.
                                            dispatch(
                                                effects(
                                                    DispatchQuantityChangedEffect(
                                                        cartItem,
                                                        (event.action as AddSkuAction).count,
                                                        model.formAndFetchCartContextForCurrentStore(
                                                            AppHelpers.parseStoreDetails(storeDetailData)
                                                        ),
                                                        (event.action as AddSkuAction).callCheckoutApi,
                                                        true
                                                    )
                                                )
                                            )
                                        } else {
                                            // For a SKU with several variants, the cart count goes
                                            // up by one and the amount is scaled by (tc - 1) / tc.
                                            // For example, count 2, amount 300 and tc 3 give count
                                            // 3 and amount 300 * 2 / 3 = 200. When tc is 1 the
                                            // amount becomes 0, and tc must not be 0, since Int
                                            // division by zero throws.
                                            val tc: Int = (event.action as AddSkuAction).count
                                            val cartItem = similarProduct!![0].clonedObject
                                            // A null count is taken as 0, so such an item ends
                                            // with count 1.
                                            cartItem.count=(cartItem.count?:0).plus(1)
                                            // Multiplied before dividing, as in CartUpdate, so Int
                                            // division does not drop the ratio to 0.
                                            cartItem.amount = (cartItem.amount ?: 0).times(tc.minus(1)) / tc
                                            cartItem.isInRepeatMode =
                                                (event.action as AddSkuAction).isInRepeatMode ?: false
                                            // The V1 variant sheet wins whenever it applies. In
                                            // that case only the SKU is passed, with no position
                                            // and no cart item.
                                            if (variantSelectorHelper.isShowNewVariantBottomSheetV1(
                                                    (event.action as AddSkuAction).sku
                                                )
                                            ) {
                                                dispatch(
                                                    effects(
                                                        ShowVariantSelectorBottomSheetEffect(
                                                            (event.action as AddSkuAction).sku
                                                        )
                                                    )
                                                )
                                            } else
                                                when (variantSelectorHelper.canShowCustomization(cartItem)) {

                                                    // When the cloned item can be customized,
                                                    // customization opens for the SKU with no cart item
                                                    // and with the event's `resetAction`. The adjusted
                                                    // count and amount are not sent in this case.
                                                    true -> {
                                                        dispatch(
                                                            effects(
                                                                SkuCustomizationEffect(
                                                                    (event.action as AddSkuAction).sku.apply {
                                                                        // `apply` changes the SKU itself, giving it a `dzid`
                                                                        // and a default variant before it is placed in the
                                                                        // effect.
                                                                        dzid =
                                                                            model.dzId()
                                                                                ?: (event.action as AddSkuAction).sku.dzid
                                                                        assignDefaultVariant()
                                                                    },
                                                                    null,
                                                                    resetAction = event.resetAction
                                                                )
                                                            )
                                                        )
                                                    }
                                                    // When customization cannot be shown, the last
                                                    // customization is repeated. The adjusted cart item
                                                    // and the action's count are sent with the SKU.
                                                    false -> {
                                                        dispatch(
                                                            effects(
                                                                RepeatLastCustomizationEffect(
                                                                    (event.action as AddSkuAction).sku,
                                                                    cartItem,
                                                                    (event.action as AddSkuAction).count
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                        }


                                    } else {
                                        // There is no matching cart item, so the whole event, with
                                        // its original action, goes to `CartUpdate`.
                                        cartLogic.reduce(model, event as StoreEvents) as Next<CheckoutModel, CheckoutEffect>
                                    }
                                }
                            }

                            is RemoveSingleSkuAction -> {
                                // Same `dzid` rule as for adds: the model's value takes priority
                                // over the SKU's.
                                with((event.action as RemoveSingleSkuAction).sku) {
                                    dzid = model.dzId() ?: (event.action as RemoveSingleSkuAction).sku.dzid
                                }
                                // Only the first matching cart item is used. With no match, the
                                // action is converted at the `else` below.
                                val similarProduct =
                                    model.getSimilarProduct((event.action as RemoveSingleSkuAction).sku)
                                if (similarProduct.isNotNullAndNotEmpty()) {
                                    // The clone's count becomes the action's count, and its amount
                                    // becomes count × unit price. For example, count 2 and unit
                                    // price 40 give 80. Both `count!!` and `unitPrice!!` must be
                                    // non-null.
                                    val cartItem =
                                        similarProduct!![0].clonedObject
                                    cartItem.count = (event.action as RemoveSingleSkuAction).count
                                    cartItem.amount =
                                        cartItem.count!! * cartItem.product?.unitPrice!!
                                    // `maxedOut` holds when the new count is one below the first
                                    // selected variant's limit: with limit 5, a count of 4 gives
                                    // true and a count of 3 gives false. When `variantTypes` is
                                    // null the safe call gives null, so the `else` branch runs; it
                                    // compares the count with null and gives false. A missing
                                    // limit also gives false.
                                    cartItem.product!!.maxedOut =
                                        if (cartItem.product?.customizationData?.variantTypes?.isNullOrEmpty() == true) {
                                            false
                                        } else {
                                            cartItem.count == cartItem?.product?.customizationData?.variantTypes?.get(
                                                0
                                            )?.selectedVariants?.get(
                                                0
                                            )?.limit?.value?.minus(1)
                                                ?: null
                                        }
                                    // Reset only when the flag is true, as in the add branches
                                    // above.
                                    if (cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                                        cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                                            false
                                    }
                                    // Same fallback to the store details of the last cart item
                                    // that has them.
                                    var storeDetailData =
                                        (event.action as RemoveSingleSkuAction).sku.storeDetailsData
                                    if (storeDetailData.isNullOrEmpty()) {
                                        model.currentCartItems()?.forEach {
                                            if (!it.product?.storeDetailsData.isNullOrEmpty()) {
                                                storeDetailData = it.product?.storeDetailsData
                                            }
                                        }
                                    }
                                    // Sent with `isAdd = false`, so the quantity change is treated
                                    // as a removal down to the action's count.
                                    dispatch(
                                        effects(
                                            DispatchQuantityChangedEffect(
                                                cartItem,
                                                (event.action as RemoveSingleSkuAction).count,
                                                model.formAndFetchCartContextForCurrentStore(
                                                    AppHelpers.parseStoreDetails(storeDetailData)
                                                ),
                                                (event.action as RemoveSingleSkuAction).callCheckoutApi,
                                                false
                                            )
                                        )
                                    )
                                } else {
                                    // When the item is not already in the cart, the event is
                                    // passed to the shared cart logic. Its action is swapped for
                                    // the action's `toRemoveSkuAction()`, so `CartUpdate` sees that
                                    // action instead of the `RemoveSingleSkuAction`.
                                    with((event.action as RemoveSingleSkuAction).toRemoveSkuAction()) {
                                        // `copy` keeps every other field of the original event,
                                        // and only the action is replaced before `CartUpdate`
                                        // reduces it.
                                        cartLogic.reduce(model, event.copy(action = this)) as Next<CheckoutModel, CheckoutEffect>
                                    }
                                }
                            }

                            else -> cartLogic.reduce(model, event as StoreEvents) as Next<CheckoutModel, CheckoutEffect>
                        }
                    }

                    else -> cartLogic.reduce(model, event as StoreEvents) as Next<CheckoutModel, CheckoutEffect>
                }
            }

            is CartItemsRankUpdatedEvent -> {
                // The model is not changed. The pending next action and the `openPaymentsPage`
                // flag are passed on, with empty strings when `dzId()` or the task session's
                // `subTag` is null.
                dispatch(
                    setOf(
                        DispatchNextActionEffect(
                            event.nextAction,
                            event.openPaymentsPage,
                            model.dzId() ?: "",
                            model.screenData.taskSession.subTag ?: ""
                        )
                    )
                )
            }

            is SingleAndSamplingItemsFetchedEvent -> {

                // The reordered sampling items are written first and the reordered cart items
                // after, and the result then goes through the normal success path.
                // `assignCartItems` returns a wider type, so the checked cast needs it to be a
                // `CheckoutModel` at runtime.
                handleCheckoutApiSuccess(
                    model = model.onlyUpdateSamplingInModel(event.samplingItemsWithNewOrder)
                        .assignCartItems(event.cartItemsWithNewOrder) as CheckoutModel,
                    action = event.nextAction,
                    openPayment = event.openPaymentsPage
                )
            }

            is HandleCheckoutApiSuccessEvent -> {
                // Uses the model as it stands. `handleCheckoutApiSuccess` reads
                // `apiSuccessResponse!!`, so a response must already be stored.
                handleCheckoutApiSuccess(
                    model = model,
                    action = event.nextAction,
                    openPayment = event.openPaymentsPage
                )
            }

            is ApiSuccessEvent -> {
                // `nextAction` is a `var` because opening the coupon listing page can replace it.
                var modifiedModel = model.setApiSuccessResponse(event.response)
                var nextAction = event.nextAction

                // The open coupon listing flag set by `OpenCLPEvent` is cleared here. A later
                // success then keeps its own next action unless the flag is set again.
                if (modifiedModel.shouldOpenCouponListingPage()) {
                    modifiedModel = modifiedModel.setOpenClp(false)
                    nextAction = modifiedModel.getCouponListingAction()
                }
                // When the items need new ranks, the model keeps the new response, but
                // `handleCheckoutApiSuccess` is not called from this branch. The ranked cart items
                // (first of the pair) and sampling items (second) go out in
                // `UpdateItemsRankEffect`, together with the next action and the payment page
                // flag.
                if (modifiedModel.shouldUpdateItemsRank()) {
                    val cartItemPair = modifiedModel.getCartItemsPairWithNewRank()
                    next(
                        modifiedModel,
                        effects(
                            UpdateItemsRankEffect(
                                nextAction = nextAction,
                                openPaymentsPage = event.openPaymentsPage,
                                cartItems = cartItemPair.first,
                                sampling = cartItemPair.second,
                                dzid = model.dzId() ?: "",
                                subTag = model.screenData.taskSession.subTag ?: ""
                            )
                        )
                    )
                } else {
                    // Otherwise the success path runs straight away, with the model that holds the
                    // response and the next action, which may have been replaced.
                    handleCheckoutApiSuccess(
                        modifiedModel,
                        nextAction,
                        event.openPaymentsPage
                    )
                }

            }

            is ApiFailureEvent -> {
                // Only the model records the error. No retry or other effect is emitted.
                next(model.apiFailure(event.error))
            }

            is FetchRecommendationSuccessEvent -> {
                // Stores the recommendation data. This follows the `FetchRecommendationsEffect`
                // that `handleCheckoutApiSuccess` emits.
                next(model.recommendations(event.data))
            }

            is FetchRecommendationFailedEvent -> {
                // Stores the failure without emitting anything.
                next(model.recommendationsFailed(event.error))
            }
            is FetchRevampedRecommendationSuccessEvent -> {
                // Data counts only when `widgetData` exists and its product list is not empty. For
                // example, a response with `widgetData` but an empty product list stores null and
                // logs `recommendation_load` as "false".
                if (event.data?.widgetData != null && event.data?.widgetData?.productItems?.isNotEmpty() == true) {
                    next(
                        model.updateRevampedRecommendation(event.data),
                        effects(createAnalyticsEffect(true))
                    )
                } else {
                    next(
                        model.updateRevampedRecommendation(null),
                        effects(createAnalyticsEffect(false))
                    )
                }
            }
            is FetchRevampedRecommendationFailedEvent -> {
                // A failed lazy load clears the revamped recommendation, logs the error, and
                // records `recommendation_load` as "false".
                next(
                    model.updateRevampedRecommendation(null),
                    effects(LogLazyLoadApiErrorEffect(event.error), createAnalyticsEffect(false))
                )
            }

            is AddMoreClickEvent ->
                dispatch(effects(AddMoreClickEffect(event.type)))

            is TippingCallCheckoutApi -> {
                // The request is built from the model that holds the tip. The model that is stored
                // is that same model after `callApi()`.
                val modifiedModel = model.setSelectedTipOption(event.selectedTipOption)
                next(
                    modifiedModel.callApi(),
                    effects(
                        ApiEffect(modifiedModel.getApiRequest(event.requestId, calteriaPreferences))
                    )
                )
            }

            is ShowBreakdownEvent ->
                dispatch(
                    effects(
                        ShowBreakDownEffect(
                            event.listOfPricingData,
                            event.breakdownTitle
                        )
                    )
                )

            is AddNewPrescriptionEvent ->
                dispatch(effects(AddNewPrescriptionEffect.INSTANCE))

            is AddPrescriptionPathEvent ->
                next(model.updatePrescriptionPath(event.file))

            is RemovePrescriptionPathEvent ->
                next(model.removePrescriptionPath())

            is BatchingCallCheckoutApi -> {
                // Same pattern as tipping, here for the batched delivery type.
                val modifiedModel = model.setBatchDeliveryType(event.isBatched)
                next(
                    modifiedModel.callApi(),
                    effects(ApiEffect(modifiedModel.getApiRequest(event.requestId, calteriaPreferences)))
                )
            }

            is OpenPaymentPageEvent -> {
                // The stored model gets the more-option flag, but the effect's fields are read
                // from the model before that change, and the flag comes straight from the event.
                // `apiSuccessResponse!!` throws if no checkout response has been stored.
                val modifiedModel = model.updateMorePaymentOption(event.isMorePaymentOptionSelected)
                next(
                    modifiedModel,
                    effects(
                        OpenPaymentPageEffect(
                            model.getCreateTaskRequestForBuy(event.userId),
                            model.apiSuccessResponse!!.invoiceId,
                            model.getTotalAmount(),
                            model.instructionText,
                            model.snoozeConsent,
                            model.screenData.taskSession,
                            model.couponCode,
                            model.getDeliveryRequestType(),
                            model.getQuickPayData(),
                            event.isMorePaymentOptionSelected
                        )
                    )
                )
            }

            is UpdateSpecialInstruction ->
                next(
                    model.updateSpecialInstruction(
                        event.instruction
                    )
                )
            is ConfirmOrderEvent ->
                confirmOrderEffect(model)

            // The placed order's cart is cleared as a paid one's is (OpenTaskTrackingSuccess), then tracking opens.
            is CreateTaskSuccessEvent ->
                dispatch(effects(clearCartDataEffect(model), CreateTaskSuccessEffect(event.response)))

            is CreateTaskFailedEvent ->
                dispatch(effects(CreateTaskFailedEffect(event.serverError)))

            is OpenTaskTrackingEvent ->
                dispatch(effects(OpenTaskTrackingEffect(event.response, model.screenData)))

            is OpenTaskTrackingSuccess ->
                dispatch(
                    effects(
                        clearCartDataEffect(model),
                        OpenTaskTrackingSuccessEffect(event.order)
                    )
                )

            is OpenTaskTrackingFail ->
                dispatch(effects(OpenTaskTrackingFailedEffect.INSTANCE))

            is UpdateDeliveryRequestType ->
                next(
                    model.setDeliveryRequestType(
                        event.deliveryRequestType
                    )
                )

            is OpenAgeAlertDialog -> dispatch(effects(OpenAgeAlertDialogEffect(event.action)))

            is ShowSavedAddressEvent -> next(
                model.updateEduCheckBox(false),
                effects(ShowSavedAddressEffect.INSTANCE)
            )

            is UpdateDropAddress -> {
                // When the event asks for a request, the address is stored with `callApi = false`,
                // and the selected delivery slot and deliver-later choice are cleared. The model
                // is then marked with `callApi()` and the request is sent. Without a request, the
                // address is stored with `callApi = true` and no effect is emitted. In both cases
                // the flag given to `updateDropAddress` is the opposite of `event.callApi`.
                if (event.callApi) {
                    // The slot is cleared and deliver-later is reset before the request is built,
                    // so the request sent for the new address carries neither.
                    val modifiedModel = model.updateDropAddress(
                        event.address,
                        isUserSelectedAddress = event.isUserSelectedAddress,
                        callApi = false,
                        isForceAddress = event.isForceAddress
                    ).updateSelectedDeliverySlot(null).setToDeliverLater(false)
                    // The request comes from the model before `callApi()`, and the model marked
                    // with `callApi()` is the one stored.
                    next(
                        modifiedModel.callApi(),
                        effects(
                            ApiEffect(
                                modifiedModel.getApiRequest(
                                    event.requestId,
                                    calteriaPreferences
                                )
                            )
                        )
                    )
                } else
                    next(
                        model.updateDropAddress(
                            event.address,
                            event.isUserSelectedAddress,
                            true,
                            isForceAddress = event.isForceAddress
                        )
                    )
            }
            is ShowLocationSearchEvent -> dispatch(effects(ShowLocationSearchEffect.INSTANCE))

            is AddNewAddressEvent -> dispatch(effects(AddNewAddressEffect.INSTANCE))

            is UpdateSavedLocation -> next(model.updateSavedLocations(event.savedLocations))

            is AddMoreDetailsEvent -> dispatch(
                effects(
                    AddMoreDetailsEffect(
                        event.addressId,
                        event.directlyShowEditScreen,
                        event.isFromVerifyFlow
                    )
                )
            )

            is AddPrescriptionImageData -> {
                // The images are stored as a mutable copy of the list, and null stays null. The
                // view effect gets the list exactly as it came with the event.
                next(
                    model.updatePrescriptionImages(event.imageUploadData?.toMutableList()),
                    effects(UpdatePrescriptionView(event.imageUploadData))
                )
            }

            is RemovePrescriptionImage ->
                model.removePrescriptionImages(event.imageUploadData).let {
                    // The effect carries the prescriptions of the model after removal, so the view
                    // gets the list that remains.
                    next(it, effects(RemovedPrescriptionSuccess(it.getListOfPrescriptions())))
                }

            is ShowDeletePrescriptionBottomSheet -> dispatch(effects(
                ShowDeletePrescriptionBottomSheetEffect(
                    event.data
                )
            ))

            is MakeFinalConfirmationCallEvent -> {
                // The snapping addresses are updated unless both are null. For example, a first
                // address with a null last address takes the second branch and calls
                // `updateSnappingDeciderAddresses(first, null)`. Both branches mark the
                // recommendation item as added, call `callApi()` and set the `CheckoutToCheckout`
                // intent.
                val modifiedModel =
                    if (event.firstAddress == null && event.lastAddress == null) {
                        model.updateRecommendationItemAdded().callApi()
                            .updateCheckoutIntent(ProcessCheckoutIntentConstants.CheckoutToCheckout.value)
                    } else {
                        model.updateRecommendationItemAdded().callApi().updateCheckoutIntent(
                            ProcessCheckoutIntentConstants.CheckoutToCheckout.value
                        )
                            .updateSnappingDeciderAddresses(event.firstAddress, event.lastAddress) as CheckoutModel
                    }
                // The only request in this class that also carries the event's `nextAction`. After
                // success, that action reaches `PerformNextActionEffect` through
                // `ApiSuccessEvent`.
                next(
                    modifiedModel,
                    effects(
                        ApiEffect(
                            modifiedModel.getApiRequest(
                                event.requestId,
                                calteriaPreferences
                            ),
                            event.nextAction
                        )
                    )
                )
            }

            is ShowPrescriptionImageView -> dispatch(
                effects(
                    ShowPrescriptionImageEffect(event.data)
                )
            )

            is UpdateCheckoutAction -> next(
                model.updateCheckoutAction(event.action)
            )

            is UpdateAgeConsentState -> next(
                model.setAgeConsentProvided(
                    event.isAgeConsentProvided
                )
            )

            is UpdateSnoozeConsent -> next(
                model.setSnoozeConsent(
                    event.isSnoozeConsentProvided
                )
            )

            is UpdateConfirmButtonAction -> next(
                model.updateConfirmButtonAction(
                    event.actionType
                )
            )

            is QuickPayButtonAction -> {
                // The model keeps the new quick pay data, and the effect takes it from the event,
                // since `model` still holds the old value. The more-option flag is the one already
                // stored.
                next(
                    model.updateQuickPayData(event.quickPayData),
                    effects(
                        OpenPaymentPageEffect(
                            model.getCreateTaskRequestForBuy(event.userId),
                            model.apiSuccessResponse!!.invoiceId,
                            model.getTotalAmount(),
                            model.instructionText,
                            model.snoozeConsent,
                            model.screenData.taskSession,
                            model.couponCode,
                            model.getDeliveryRequestType(),
                            event.quickPayData,
                            model.isMorePaymentOptionSelected()
                        )
                    )
                )
            }

            is ConfirmButtonClickedEvent -> {
                // `confirmButtonAction` is set by `UpdateConfirmButtonAction`. `PAY_NOW` opens the
                // payment page, `CONFIRM_ORDER` confirms the order, and any other value, null
                // included, changes nothing.
                when (model.confirmButtonAction) {
                    // Every field is read from the stored model, including the quick pay data and
                    // the more-option flag. `apiSuccessResponse!!` needs a stored response.
                    PayNowConfirmOrderData.ActionType.PAY_NOW -> {
                        dispatch(
                            effects(
                                OpenPaymentPageEffect(
                                    model.getCreateTaskRequestForBuy(event.userId),
                                    model.apiSuccessResponse!!.invoiceId,
                                    model.getTotalAmount(),
                                    model.instructionText,
                                    model.snoozeConsent,
                                    model.screenData.taskSession,
                                    model.couponCode,
                                    model.getDeliveryRequestType(),
                                    model.getQuickPayData(),
                                    model.isMorePaymentOptionSelected()
                                )
                            )
                        )
                    }

                    // Same path as `ConfirmOrderEvent`, which needs `taskId` to be non-null.
                    PayNowConfirmOrderData.ActionType.CONFIRM_ORDER -> {
                        confirmOrderEffect(model)
                    }

                    else -> {
                        // The type arguments are given explicitly because the `when` result must
                        // be a `Next<CheckoutModel, CheckoutEffect>`.
                        noChange<CheckoutModel, CheckoutEffect>()
                    }
                }

            }

            is ClearCartDataEvent -> {
                // Same fields as `clearCartDataEffect`, except that `shouldFinish` comes from the
                // event instead of being false.
                dispatch(
                    effects(
                        ClearCartDataEffect(
                            model.screenData.isSampling,
                            model.isInRepeatMode(),
                            event.shouldFinish,
                            dzid = model.screenData.dzid,
                            subtag = model.screenData.taskSession.subTag
                        )
                    )
                )
            }

            is CancelledClearCartEvent -> {
                // The model refreshes its cart items with `true`, and the items that were removed
                // go to the effect. The cast needs `refreshCartItems` to return a `CheckoutModel`.
                next(
                    model.refreshCartItems(true) as CheckoutModel,
                    effects(CancelledClearCartEffect(event.removedItems))
                )
            }

            is ShowClearCartEvent ->
                dispatch(
                    effects(ShowClearCartEffect(event.previousItems))
                )

            is RefreshEvent -> {
                // The event's `removedItems` become the model's cart items; null gives an empty
                // list. Live cart observation then starts again.
                next(
                    model.assignCartItems(event.removedItems ?: emptyList()) as CheckoutModel,
                    effects(ObserveLiveCartItemsEffect())
                )
            }

            is ResetBottomAlert ->
                next(
                    model.setBottomAlert(
                        event.showBottomSheet
                    )
                )

            is ResetAlertDialog ->
                next(
                    model.setAlertDialog(
                        event.showDialogAlert
                    )
                )

            is ResetBottomStickyAlert ->
                next(
                    model.setBottomStickyAlert(
                        event.showBottomStickyAlert
                    )
                )
            is LogAnalyticsEvent -> {
                // The whole current model goes with the event, so the effect handler can read any
                // field it needs for the log.
                dispatch(
                    effects(
                        LogAnalyticsEffect(
                            eventName = event.eventName,
                            eventData = event.eventData,
                            model = model,
                            source = event.source,
                            pageId = event.pageId
                        )
                    )
                )
            }

            is SkuAddActionOverflowEvent ->
                dispatch(effects(ShowSkuOverflowEffect(event.maxQuantity)))

            is ComboEvent -> {
                // Combo events are reduced only by `comboLogic`. Its result goes through the same
                // unchecked cast as the cart logic's.
                comboLogic.reduce(model, event) as Next<CheckoutModel, CheckoutEffect>
            }

            is UpdateFreebieCartItemsState ->
                next(
                    model.updateFreebieInModel(
                        event.data
                    )
                )

            is ResetCheckoutCartItemsView ->
                dispatch(effects(ResetViewEffect(event.reset)))

            is PrescriptionImageUploadFailedEvent ->
                next(
                    model.prescriptionImageUploadFailed(
                        event.listOfPrescriptions?.toMutableList()
                    )
                )

            is ResetQuickPayEvent ->
                next(model.updateQuickPayData(null))

            is UpdateMoreOptionPaymentEvent ->
                next(
                    model.updateMorePaymentOption(
                        event.isMoreOptionPaymentSelected
                    )
                )

            is PendingPaymentRelatedEvent ->
                pendingPaymentRelatedLogic.update(model, event) as Next<CheckoutModel, CheckoutEffect>

            is AddSamplingSkuEvent ->
                dispatch(
                    effects(
                        IncreaseSamplingQuantityEffect(
                            samplingCartItem = event.samplingCartItem.copy(
                                quantity = 1,
                                isInRepeatMode =
                                event.isInRepeatMode
                            )
                        )
                    )
                )

            is UpdateSamplingSkuEvent ->
                dispatch(
                    effects(
                        UpdateSamplingQuantityEffect(
                            samplingCartItem = if (event.samplingCartItem.isUnSelected == true)
                                event.samplingCartItem.copy(isUnSelected = false)
                            else
                                event.samplingCartItem.copy(isUnSelected = true)
                        )
                    )
                )

            is RemoveSamplingSkuEvent ->
                dispatch(
                    effects(
                        DecreaseSamplingQuantityEffect(
                            dzid = event.dzid
                                ?: "",
                            subtag = event.subtag
                                ?: "",
                            skuId = event.skuId
                                ?: "",
                            offerId = event.offerId
                                ?: "",
                            isInRepeatMode = event.isInRepeatMode
                        )
                    )
                )

            is SamplingCartItemsUpdate ->
                dispatch(
                    effects(
                        FetchSamplingCartItems(
                            dzid = model.dzId() ?: "",
                            subtag = model.screenData.taskSession.subTag ?: "",
                            callApi = event.callApi
                        )
                    )
                )

            is SamplingItemsFetched -> {
                // With `callApi`, the new sampling items are stored, the model is marked with
                // `callApi()`, and a request is sent from that model. Without it, the items are
                // only stored and the list with the tag "CHECKOUT_RECYCLERVIEW" is told to redraw.
                if (event.callApi) {
                    // `callApi()` runs after the sampling update, so the request built below
                    // includes the new sampling items.
                    val modifiedModel =
                        model.onlyUpdateSamplingInModel(event.samplingItems).callApi()
                    // Sent with no next action and without opening the payment page.
                    next(
                        modifiedModel,
                        effects(
                            ApiEffect(
                                modifiedModel.getApiRequest(
                                    event.requestId,
                                    calteriaPreferences
                                )
                            )
                        )
                    )
                } else {
                    // No request is sent here, so the totals keep their earlier values until some
                    // other event calls the API.
                    next(
                        model.onlyUpdateSamplingInModel(event.samplingItems),
                        effects(NotifyRVEffect("CHECKOUT_RECYCLERVIEW"))
                    )
                }
            }

            is SamplingCartItemFetched ->
                next(
                    model.onlyUpdateSamplingInModel(event.samplingItems),
                    effects(ObserveLiveCartItemsEffect())
                )

            is DeleteSamplingDueToError ->
                dispatch(effects(DeleteAllSamplingEffect(model.getSamplingToBeRemoved())))

            is FetchEtaEvent ->
                dispatch(
                    effects(
                        FetchEtaEffect(
                            event.url,
                            event.etaApiCallback,
                            event.request
                        )
                    )
                )

            is EtaSuccessEvent ->
                dispatch(
                    effects(
                        EtaSuccessEffect(
                            event.etaApiCallback,
                            event.response
                        )
                    )
                )

            is EtaFailureEvent ->
                dispatch(
                    effects(
                        EtaFailureEffect(
                            event.etaApiCallback,
                            event.throwable
                        )
                    )
                )

            is FetchQuickPayEvent ->
                dispatch(
                    effects(
                        FetchQuickPayEffect(
                            event.url,
                            event.requestPayload,
                            event.quickPayApiResult
                        )
                    )
                )

            is DelayedDeliverySlotSelectedEvent -> {
                // The chosen slot is stored before `callApi()`, so the request carries it.
                val modifiedModel =
                    model.updateSelectedDeliverySlot(event.selectedSlot).callApi()
                // Built from the model that already holds the slot.
                next(
                    modifiedModel,
                    effects(
                        ApiEffect(
                            modifiedModel.getApiRequest(
                                event.requestId,
                                calteriaPreferences
                            )
                        )
                    )
                )
            }

            is SetDeliverySlotsApiPayloadEvent ->
                next(
                    model.updateDelayedDeliverySlotsApiPayload(
                        event.payload
                    )
                )

            is SetEtaTextEvent -> next(
                model.updateEtaText(event.etaText)

            )

            is SetToDeliverLaterEvent -> next(
                model.setToDeliverLater(event.toDeliverLater)
            )

            is CartSavingAnimationEvent -> next(
                model.updateCartSavingAnimationInfo(event.showAnimation),
                effects(CartSavingAnimationEffect.INSTANCE)
            )

            is UpdateEducationalInstituteConsentEvent -> {
                // The stored model gets the consent and is marked with `callApi()`. The request,
                // however, is built from the model before the change, with the consent passed as
                // an extra argument to `getApiRequest`.
                val modifiedModel =
                    model.updateEduConsent(event.consentProvided).callApi()
                // Unlike the other request branches, this one reads `model` instead of
                // `modifiedModel`, so the consent reaches the request only through the third
                // argument.
                val effect = ApiEffect(
                    model.getApiRequest(
                        event.requestId,
                        calteriaPreferences,
                        event.consentProvided
                    )
                )
                // The stored model is the one that holds the consent.
                next(
                    modifiedModel,
                    effects(effect)
                )
            }

            is UpdateEducationalInstituteCheckBoxEvent -> {
                // Only the checkbox state changes. `ShowSavedAddressEvent` also sets it to false.
                next(model.updateEduCheckBox(event.checkBoxEnabled))
            }

            is RemoveAgeRestrictedItemsFromCartEvent -> {
                // The model is not changed. The removal itself is left to the effect handler.
                dispatch(
                    effects(RemoveAgeRestrictedItemsFromCartEffect.INSTANCE)
                )
            }

            is RemoveAgeRestrictedItemsFromCartSuccessEvent -> {
                // After a successful removal, live cart observation restarts, so the cart changes
                // come back through the normal cart item events.
                dispatch(
                    effects(ObserveLiveCartItemsEffect())
                )
            }

            is RemoveAgeRestrictedItemsFromCartFailureEvent -> {
                // The failure is passed on to the view without changing the model.
                dispatch(
                    effects(RemoveAgeRestrictedItemsFromCartFailureEffect.INSTANCE)
                )
            }

            is SetAgeVerificationErrorDataEvent -> {
                // Stores the error together with the minimum age, so both can be shown together.
                next(
                    model.updateAgeVerificationErrorData(
                        event.ageVerificationError, event.minimumAgeRequired
                    )
                )
            }

            is OpenBottomSheetEvent -> {
                // Passes the widgets and drop-down behaviour through without reading the model.
                dispatch(
                    effects(
                        OpenBottomSheetEffect(
                            cartWidgets = event.cartWidgets,
                            dropDownBehaviour = event.dropDownBehaviour
                        )
                    )
                )
            }

            is RestartCheckout -> {
                // The current `model` is ignored. The event's model gets the task and coupon ids
                // from `globalCartDatabaseWrapper`.
                val configuredModel = initialModel(event.model)
                // The model is marked with `callApi()`, but no `ApiEffect` is emitted here; only
                // the cart items are fetched.
                val modifiedModel =
                    configuredModel.callApi()
                // The `dzid` and `subtag` come from the restarted model, not the old one.
                next(
                    modifiedModel,
                    effects(
                        InitFetchCartItems(
                            dzid = configuredModel.screenData.dzid,
                            subtag = configuredModel.screenData.taskSession.subTag
                        )
                    )
                )
            }
            is RemoveWidgetEvent -> {
                // The preference is written while the event is handled, before the new model is
                // returned.
                calteriaPreferences.setRefreshAndroidCart(true)
                // The widget at `event.position` is removed from the model.
                next(model.removeWidgetAtPosition(event.position))
            }

            is CouponCodeAppliedEvent ->
                event.let {
                    // The coupon id comes from the event, but the coupon code is read from
                    // `globalCartDatabaseWrapper`. The tooltip is turned on and the
                    // `CheckoutToCheckout` intent is set before the request is built.
                    val modifiedModel =
                        model.callApi().couponId(event.couponId)
                            .couponCode(globalCartDatabaseWrapper.couponCode)
                            .showToolTipDialog(true)
                            .updateCheckoutIntent(ProcessCheckoutIntentConstants.CheckoutToCheckout.value)
                    // The request is built from the model that holds the new coupon.
                    next(
                        modifiedModel,
                        effects(
                            ApiEffect(
                                modifiedModel.getApiRequest(
                                    it.requestId,
                                    calteriaPreferences
                                )
                            )
                        )
                    )

                }

            is RemoveCouponEvent -> {
                // The model keeps its coupon. Only `CouponCodeRemovedEvent` clears the coupon id
                // and code in the model.
                next(
                    model, effects(RemoveCouponCodeEffect.INSTANCE)
                )
            }
            is CouponCodeRemovedEvent -> {
                // `event.let` only names the event `it`, for use in the request id below.
                event.let {
                    // Both coupon fields become null and the tooltip is turned off, so the request
                    // below is sent without a coupon.
                    val modifiedModel =
                        model.callApi().couponId(null).couponCode(null)
                            .showToolTipDialog(false)
                            .updateCheckoutIntent(ProcessCheckoutIntentConstants.CheckoutToCheckout.value)
                    // Sent with no next action, so `PerformNextActionEffect` later gets null.
                    next(
                        modifiedModel,
                        effects(
                            ApiEffect(
                                modifiedModel.getApiRequest(
                                    it.requestId,
                                    calteriaPreferences
                                )
                            )
                        )
                    )
                }
            }

            is SetToolTipDataEvent -> {
                // Only the tooltip flag changes. Applying or removing a coupon also sets it.
                next(model.showToolTipDialog(event.showToolTip))
            }

            is InvoiceIdChangedEvent -> {
                // Sends a request with no next action and with `openPaymentsPage` set.
                val modifiedModel = model.callApi()
                    .updateCheckoutIntent(ProcessCheckoutIntentConstants.CheckoutToCheckout.value)
                next(
                    modifiedModel, effects(
                        ApiEffect(
                            modifiedModel.getApiRequest(
                                event.requestId,
                                calteriaPreferences
                            ),
                            null,
                            openPaymentsPage = true
                        )
                    )
                )
            }

            is SetPrevAndCurrentQuickPaymentMethodEvent -> {
                // The quick pay method from the response is stored in the model's previous and
                // current fields.
                next(
                    model.setPrevAndCurrentQuickPayPaymentMethod(
                        event.responseQuickPayPaymentMethod
                    )
                )
            }

            is TermsAndConditionWebViewEvent -> {
                // The title and URL are passed straight to the effect.
                dispatch(effects(TermsAndConditionWebViewEffect(event.title, event.url)))
            }

            is RevampedRecommendationShownOnScreenEvent -> {
                // Records that the revamped recommendation widget has been on screen.
                next(model.updateRevampedRecommendationShownOnScreen())
            }

            is AddRevampedRecommendedFromAddOnsToModel -> {
                // Marks a recommended item as added and records the current cart size as the count
                // before the product page add. A null cart list gives 0.
                next(
                    model.updateRecommendationItemAddedState()
                        .updateItemCountBeforePdpAdd(model.currentCartItems?.size ?: 0)
                )
            }

            is UpdateCartSizeBeforePdpAdded -> {
                // Same as above, but the count comes from the event instead of the model's cart
                // list.
                next(
                    model.updateRecommendationItemAddedState().updateItemCountBeforePdpAdd(event.noOfItems)
                )
            }

            is AddRevampedRecommendedToModel -> {
                // Only SKUs whose `currentWidgetType` is "RECOMMENDATION_WIDGET_V2" are recorded.
                // For example, a SKU from any other widget type leaves the model unchanged.
                if (event.action.sku.currentWidgetType == "RECOMMENDATION_WIDGET_V2") {
                    // The count is the cart size when the item was added, or 0 when there is no
                    // list.
                    next(
                        model.updateRecommendationItemAddedState()
                            .updateItemCountBeforePdpAdd(model.currentCartItems?.size ?: 0)
                    )
                } else
                        noChange()
            }

            is RevampedRecommendationWidgetViewedEvent -> next(
                    model.isRecommendationWidgetViewed(true)
                )

            is AddRevampedRecommendationOosSkuIdToSetEvent -> next(
                    model.addItemToOosList(
                        event.skuId
                    )
                )

            is OOSItemModifyEvent -> {
                // Passes the out-of-stock warning data to the view without changing the model.
                dispatch(
                    effects(OOSItemModifyEffect(event.oosWarningData))
                )
            }
            is OpenCLPEvent -> {
                // `ApiSuccessEvent` clears this flag with `setOpenClp(false)` when
                // `shouldOpenCouponListingPage()` holds.
                next(model.setOpenClp(true))
            }
            else -> noChange()
        }

    }



    /**
     * Settles the model after a successful checkout call and gathers every follow-up effect into
     * one set. The returned `Next` carries the updated model. `PerformNextActionEffect` and the
     * page load analytics effect are added on every call; the rest depend on the model's state.
     */
    private fun handleCheckoutApiSuccess(
        model: CheckoutModel,
        action: HomeScreenAction?,
        openPayment: Boolean
    ): Next<CheckoutModel, CheckoutEffect> {
        // Needs `apiSuccessResponse` to be already stored in the model; `ApiSuccessEvent` stores
        // it before calling this method.
        var modifiedModel = model.apiSuccessful(model.apiSuccessResponse!!)
        // Read before the widget dismissal update below, from the model that `apiSuccessful`
        // returns.
        val samplingItems = modifiedModel.needToInsertSampling()
        // Effects are gathered in a mutable set so that each check below can add to it. The set is
        // handed to `next` at the end.
        val effects = mutableSetOf<CheckoutEffect>()

        // Adds the out-of-stock logging effect when the model asks for it.
        if (modifiedModel.shouldLogRevampedReccomendationItemOOS()) {
            effects.add(LogItemOOSInRevampedReccomendationEffect.INSTANCE)
        }
        // When some items make the recommendation widget disappear, the disappearance is logged,
        // the revamped data is updated, and `recommendation_load` is recorded as "false". The
        // updated model is the one used by every later step.
        val eligibleItemsForWidgetDismissal = modifiedModel.shouldLogRecommendationWidgetDisappearedEvent()
        if (eligibleItemsForWidgetDismissal.isNotEmpty()) {
            effects.add(LogWidgetDisappearedEffect(eligibleItemsForWidgetDismissal))
            modifiedModel = modifiedModel.updateRevampRecommendionData()
            effects.add(
                createAnalyticsEffect(false)
            )
        }
        // Sampling rows are inserted only when the model contains sampling and
        // `needToInsertSampling()` returned a list. The `dzid` and `subtag` come from the input
        // model.
        if (modifiedModel.containsSampling() && samplingItems.isNotNull()) {
            effects.add(
                BulkInsertSamplingItems(
                    dzid = model.dzId() ?: "",
                    subtag = model.screenData.taskSession.subTag,
                    samplingItems = samplingItems!!
                )
            )
        }
        // Fetches recommendations from the URL the model builds.
        if (modifiedModel.containsRecommendations()) {
            effects.add(
                FetchRecommendationsEffect(modifiedModel.urlForRecommendations())
            )
        }
        // With revamped data present and `lazyLoadRequired` not true (false or null), the product
        // items are prepared in place and "true" is logged. When lazy loading is needed nothing is
        // logged here, and the fetch below takes over. With no revamped data, "false" is logged.
        if (modifiedModel.containsRevampedRecommendations()) {
            // `!= true` treats a null `lazyLoadRequired` as no lazy loading, so that data is used
            // as it is.
            if (modifiedModel.getRevampedRecommendationData()?.lazyLoadRequired != true) {
                // Each product item gets the screen's `dzid` and a default variant, in place on
                // the stored data.
                modifiedModel.getRevampedRecommendationData()?.widgetData?.productItems?.forEach {
                    it.dzid =  modifiedModel.screenData.dzid
                    it.assignDefaultVariant()
                }
                effects.add(createAnalyticsEffect(true))
            }
        } else {
            effects.add(createAnalyticsEffect(false))
        }
        // Checked apart from `containsRevampedRecommendations()`. Any stored revamped data that
        // needs lazy loading starts a fetch with its widget URL and payload, either of which may
        // be null.
        if (modifiedModel.getRevampedRecommendationData().isNotNull() && modifiedModel.getRevampedRecommendationData()?.lazyLoadRequired == true) {
            effects.addAll(
                listOf(
                    FetchRevampedRecommendationEffect(
                        modifiedModel.getRevampedRecommendationData()!!.recommendationWidget?.url,
                        modifiedModel.getRevampedRecommendationData()!!.recommendationWidget?.payload,
                    )
                )
            )
        }

        // Opens the payment page with the updated model's user id and stored quick pay data. The
        // more-option flag is always false here.
        if (openPayment) {
            effects.add(
                OpenPaymentPageEffect(
                    modifiedModel.getCreateTaskRequestForBuy(
                        modifiedModel.userId
                    ),
                    modifiedModel.apiSuccessResponse!!.invoiceId,
                    modifiedModel.getTotalAmount(),
                    modifiedModel.instructionText,
                    modifiedModel.snoozeConsent,
                    modifiedModel.screenData.taskSession,
                    modifiedModel.couponCode,
                    modifiedModel.getDeliveryRequestType(),
                    modifiedModel.getQuickPayData(),
                    false
                )
            )
        }

        // Added even when `action` is null, so the effect handler must accept a null action.
        effects.add(
            PerformNextActionEffect(action)
        )

        // Built from the updated model, so the cart and pricing values logged are those after this
        // response.
        effects.add(createCpPageLoadEventEffect(modifiedModel))

        // The model returned is the one from `apiSuccessful`, with the widget dismissal update
        // when that ran.
        return next(
            modifiedModel, effects
        )
    }

    /** Clears the cart of an order that is placed, leaving the screen open. */
    private fun clearCartDataEffect(model: CheckoutModel) = ClearCartDataEffect(
        model.screenData.isSampling,
        model.isInRepeatMode(),
        false,
        dzid = model.screenData.dzid,
        subtag = model.screenData.taskSession.subTag
    )

    /**
     * Needs a non-null `taskId`, or `!!` throws. A missing invoice id becomes an empty string. The
     * special instruction is sent as a one-item list, or as null when there is none. The third
     * argument is always null.
     */
    private fun confirmOrderEffect(model: CheckoutModel)
            : Next<CheckoutModel, CheckoutEffect> {
        // The model is not changed. Confirmation is left to the effect handler.
        return dispatch(
            effects(
                ConfirmOrderEffect(
                    model.taskId!!,
                    model.screenData.taskSession.parentTaskId,
                    null,
                    model.apiSuccessResponse?.invoiceId.orEmpty(),
                    model.getDeliveryRequestType(),
                    model.instructionText?.let { listOf(it) },
                    model.snoozeConsent
                )
            )
        )
    }

    /**
     * `let` only names the task reference id `it` and the coupon id `coupon`. Both are copied onto
     * the given model through `taskId` and `couponId`.
     */
    private fun initialModel(model: CheckoutModel): CheckoutModel =
        globalCartDatabaseWrapper.taskReferenceId.let {
            // The coupon id comes from the wrapper, not from the model passed in.
            globalCartDatabaseWrapper.couponId.let { coupon ->
                model
                    .taskId(it)
                    .couponId(coupon)

            }
        }

    /**
     * The event name and its single key are both "recommendation_load". The value is the Boolean
     * as text: "true" or "false".
     */
    private fun createAnalyticsEffect(recFetchSuccess: Boolean): FetchDataAndFireAnalyticsEffect {
        // Every recommendation load outcome in this class is logged through this one effect shape.
        return FetchDataAndFireAnalyticsEffect(
            "recommendation_load",
            mapOf(
                "recommendation_load" to recFetchSuccess.toString()
            )
        )
    }


    /**
     * Logs six fixed fields and then adds `extraAnalyticsData()` through `addValueNullable`. The
     * first value of the pricing pair is logged as `cart_value_sp` and the second as
     * `cart_value_mrp`, each turned into a Double before `toString`, so a value of 250 is logged
     * as "250.0". A variant key missing from the map gives null, and `toString` on null gives the
     * text "null".
     */
    private fun createCpPageLoadEventEffect(checkoutModel: CheckoutModel) = FetchDataAndFireAnalyticsEffect(
        AnalyticsEvent.CP_PAGE_LOAD.value,
        hashMapOf(
            "all_items_in_cart" to checkoutModel.getCheckoutCartItems().toString(),
            "cart_value_sp" to checkoutModel.getCartPricingData().first.toDouble().toString(),
            "cart_value_mrp" to checkoutModel.getCartPricingData().second.toDouble().toString(),
            "variant_id_JSON" to checkoutModel.getVariantRelatedDataForAnalytics()["variant_id_JSON"].toString(),
            "variant_price" to checkoutModel.getVariantRelatedDataForAnalytics()["variant_price"].toString(),
            "variant_qty" to checkoutModel.getVariantRelatedDataForAnalytics()["variant_qty"].toString()
        ).addValueNullable(checkoutModel.extraAnalyticsData())
    )


}
