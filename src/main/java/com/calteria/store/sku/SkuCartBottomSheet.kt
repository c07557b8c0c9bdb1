/*
 * Bottom sheet that shows a cart item already in the cart, with its option text and the summed
 * price of its variants and add-ons, and offers two actions. Confirm either hands the product and
 * cart item to a CustomisationListener or notifies the CartUpdateListener and opens
 * AddonsActivity. Add-to-cart inserts the item into Room on the io scheduler, refreshes the sku
 * cart when the insert completes, then notifies and closes on the main thread. Both actions clear
 * the listeners and call super.dismiss(), which bypasses this class's dismiss override; only the
 * override sends the callCheckoutApi = true update and the dismissal analytics. Analytics events
 * are sent when the sheet loads, on each action and on dismissal.
 */
package com.calteria.store.sku

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cart.FetchCartItemsEvent
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.Analytics
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calteria.user.databinding.RepeatVariantBottomSheetBinding
import `in`.calteria.extensions.getActivityContext
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.GlobalCartRepoImpl
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.homepage.fragment.HomepageFragmentAnalytics
import `in`.calteria.task.TaskSession
import `in`.dortarix.hypersdk.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.product2.CartItemsRepo

/**
 * isCustomisationFlow decides which branch Confirm takes. isLegacyFlow, pendingItems and
 * cartContext are passed through to AddonsActivity. The two listeners are vars so clearListeners
 * can null them.
 */
class SkuCartBottomSheet(
    context: Context,
    private val taskSession: TaskSession,
    private val mCartItem: CartItem,
    private val mProductItem: ProductItem,
    private val isLegacyFlow: Boolean = false,
    private val source: String,
    private val landingPage: String,
    private var cartUpdateListener: CartUpdateListener? = null,
    private val isCustomisationFlow: Boolean = false,
    private val pendingItems: List<CartItem?>? = null,
    private val cartContext: CartContext?,
    private var customisationListener: CustomisationListener? = null,
) :
    BottomSheetDialog(context, R.style.BottomSheetTheme) {

    /**
     * Null until onCreate inflates the layout.
     */
    private var binding: RepeatVariantBottomSheetBinding? = null

    /**
     * Throws if read before onCreate has set binding, so setViews and attachListeners must run
     * only after inflation.
     */
    private val _binding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated and set as content before super.onCreate. The view setup below
        // runs after that, once the views exist.
        binding = RepeatVariantBottomSheetBinding.inflate(LayoutInflater.from(context))
        setContentView(_binding.root)
        super.onCreate(savedInstanceState)
        setViews()
        attachListeners()
        trackViewEvent()
    }

    fun setViews() {
        // Case-insensitive match, so "food" or "FOOD" also gets the food background. A null subTag
        // does not match and falls to the default.
        if ("Food".equals(taskSession.subTag, ignoreCase = true)) {
            _binding.header.iconBackground.setBackgroundResource(R.drawable.food_sku_icon_background)
        } else {
            _binding.header.iconBackground.setBackgroundResource(R.drawable.sku_default_cart_icon_background)
        }
        // Throws if the cart item has no product.
        _binding.header.titleText.text = mCartItem.product!!.title
        _binding.header.subtitleText.text = context.getString(R.string.its_repeat_variant)
        _binding.cartItemText.text = CalteriaUtils.getItemOptionsText(mCartItem)
        // Null lists sum to 0 and null prices count as 0. For example, variants priced 120 and
        // null plus an add-on priced 30 give 120 + 0 + 30 = 150, shown as the rupee symbol
        // followed by " 150".
        val variantPrice = mCartItem.variants?.sumOf { it.price ?: 0 } ?: 0
        val addOnPrice = mCartItem.addons?.sumOf { it.price ?: 0 } ?: 0
        val finalPrice = variantPrice + addOnPrice
        _binding.priceText.text = CalteriaUtils.getRupeeSymbol() + " " + finalPrice
        // Removes the click handler from the sheet's outside-touch area, so tapping outside the
        // sheet does nothing here.
        window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
    }

    fun attachListeners() {
        _binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
        _binding.addToCartButton.setOnClickListener { onAddToCartClicked(it) }
        _binding.header.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Declared as a fun interface so newInstance can wrap a plain lambda with
     * CartUpdateListener(onCartUpdated).
     */
    fun interface CartUpdateListener {
        fun onCartUpdated(fetchCartItemsEvent: FetchCartItemsEvent)
    }

    interface CustomisationListener {
        fun openCustomisationScreen(repeatedItem: ProductItem, cartItem: CartItem)
    }

    /**
     * Reached from the close button and from outside callers. The action handlers call
     * super.dismiss() instead, so they skip this update and the dismissal event. Because the
     * listeners are cleared afterwards, a second call does not notify again, but it still sends
     * the analytics event.
     */
    override fun dismiss() {
        super.dismiss()
        cartUpdateListener?.onCartUpdated(FetchCartItemsEvent(callCheckoutApi = true))
        trackAddOnsEvent()
        clearListeners()
    }

    /**
     * Called once from onCreate, after the views are bound.
     */
    private fun trackViewEvent() {
        with(mProductItem) {
            Analytics.trackRepeatVariantBottomsheetLoad(
                dzid, skuId, buildVariantIdList(), taskSession.tag, taskSession.subTag,
                taskSession.funnelId, source, mapOf("landing_page" to landingPage),
                productItemDataContainer =
                AnalyticsUtils.ProductItemDataContainer(
                    isCombo = isComboFlow().toString(),
                    totalDiscountedPrice = latestVariant?.originalPriceText,
                    discountPercentage = latestVariant?.priceText,
                    offerType = latestVariant?.savingsText,
                    offerId = latestVariant?.offerId,
                    variantId = latestVariant?.variantId,
                    areaId = taskSession.selectedAddress.areaId,
                    cityId = taskSession.selectedAddress.cityId,
                    pageId = currentWidgetName
                )
            )
        }
    }

    /**
     * Lists variant ids first, then add-on ids, and formats them with ArrayList.toString. For
     * example, variant "v1" and add-ons "a1" and "a2" give "[v1, a1, a2]", and no variants or
     * add-ons give "[]". Any null id throws.
     */
    private fun buildVariantIdList(): String {
        val list = arrayListOf<String>()
        mCartItem.variants?.forEach {
            list.add(it.variantId!!)
        }
        mCartItem.addons?.forEach {
            list.add(it.addOnId!!)
        }
        return list.toString()
    }

    /**
     * Sent on Confirm before the branch is chosen, so it is sent in both flows.
     */
    private fun trackCartEvent() {
        with(mProductItem) {
            Analytics.trackItemRepeatVariantSelected(
                dzid,
                skuId,
                taskSession.tag,
                taskSession.subTag,
                taskSession.funnelId,
                source,
                AnalyticsUtils.ProductItemDataContainer(
                    isCombo = isComboFlow().toString(),
                    totalDiscountedPrice = latestVariant?.originalPriceText,
                    discountPercentage = latestVariant?.priceText,
                    offerType = latestVariant?.savingsText,
                    offerId = latestVariant?.offerId,
                    variantId = latestVariant?.variantId,
                    areaId = taskSession.selectedAddress.areaId,
                    cityId = taskSession.selectedAddress.cityId,
                    pageId = currentWidgetName
                ),
                mapOf("landing_page" to landingPage),
            )
        }
    }

    /**
     * Sends the bottom sheet dismissed event. It is called only from the dismiss override.
     */
    private fun trackAddOnsEvent() {
        with(mProductItem) {
            Analytics.trackRepeatVariantBottomsheetDismissed(
                dzid, skuId, taskSession.tag, taskSession.subTag, taskSession.funnelId,
                source, mapOf("landing_page" to landingPage),
                productItemDataContainer =
                AnalyticsUtils.ProductItemDataContainer(
                    isCombo = isComboFlow().toString(),
                    totalDiscountedPrice = latestVariant?.originalPriceText,
                    discountPercentage = latestVariant?.priceText,
                    offerType = latestVariant?.savingsText,
                    offerId = latestVariant?.offerId,
                    variantId = latestVariant?.variantId,
                    areaId = taskSession.selectedAddress.areaId,
                    cityId = taskSession.selectedAddress.cityId,
                    pageId = currentWidgetName
                )
            )
        }
    }

    /**
     * Sent after a successful add-to-cart. productPrice is the first variant's price as a string.
     * It is "" when variants are null or empty, and "null" when that first price is null.
     */
    private fun trackCustomisationEvent() {
        with(mProductItem) {
            Analytics.trackRepeatVariantBottomsheetSelected(
                dzid, skuId, buildVariantIdList(), taskSession.tag, taskSession.subTag,
                taskSession.funnelId, source, mapOf("landing_page" to landingPage),
                productPrice =
                if (mCartItem.variants.isNotNullAndNotEmpty()) mCartItem.variants?.get(0)?.price.toString() else "",
                productItemDataContainer =
                AnalyticsUtils.ProductItemDataContainer(
                    isCombo = isComboFlow().toString(),
                    totalDiscountedPrice = latestVariant?.originalPriceText,
                    discountPercentage = latestVariant?.priceText,
                    offerType = latestVariant?.savingsText,
                    offerId = latestVariant?.offerId,
                    variantId = latestVariant?.variantId,
                    areaId = taskSession.selectedAddress.areaId,
                    cityId = taskSession.selectedAddress.cityId,
                    pageId = currentWidgetName
                )
            )
        }
    }

    /**
     * Completion hook for the sku cart refresh chain.
     */
    private fun noOp() {}

    private fun onConfirmClicked(view: View) {
        trackCartEvent()
        // In the customisation flow the cart is not updated here. Only the customisation screen is
        // asked to open.
        if (isCustomisationFlow) {
            customisationListener?.openCustomisationScreen(mProductItem, mCartItem)
            // Clearing here means a later call to dismiss() cannot notify either listener again.
            clearListeners()
        } else {
            cartUpdateListener?.onCartUpdated(
                FetchCartItemsEvent(
                    callCheckoutApi = false
                )
            )
            clearListeners()
            // The listener is notified and cleared before AddonsActivity is launched.
            openAddonsScreen()
        }
        // Bypasses the override, so no callCheckoutApi = true update and no dismissal event follow
        // a confirm.
        super.dismiss()
    }

    /**
     * Copies the cart item's variant types onto mProductItem, which is a shared object that gets
     * changed in place, before opening AddonsActivity with it. Nothing is copied when the cart
     * item has no variant types.
     */
    private fun openAddonsScreen() {
        val variantTypes = mCartItem.product?.customizationData?.variantTypes
        if (!variantTypes.isNullOrEmpty()) {
            mProductItem.customizationData?.variantTypes = variantTypes
            // Keeps only the first selected variant of the first variant type
            val selectedVariants =
                mProductItem.customizationData?.variantTypes?.get(0)?.selectedVariants?.toMutableList()
            selectedVariants?.let {
                if (selectedVariants.size > 1) {
                    // For example, selected [A, B, C] becomes [A]. Lists of size 0 or 1 are left
                    // unchanged and not reassigned.
                    selectedVariants.subList(1, selectedVariants.size).clear()
                    mProductItem.customizationData?.variantTypes?.get(0)?.selectedVariants =
                        selectedVariants
                }
            }
        }

        // The cast throws if getActivityContext does not give an Activity.
        AddonsActivity.startForResult(
            context.getActivityContext() as Activity,
            screen =
            AddonsActivity.Screen(
                taskSession = taskSession,
                product = mProductItem,
                null,
                source = source,
                landingPage = landingPage,
                pendingItems = pendingItems,
                isLegacyFlow = isLegacyFlow,
                cartContext = cartContext,
                isInRepeatMode = mCartItem.isInRepeatMode
            )
        )
    }

    private fun onAddToCartClicked(view: View) {
        if (mCartItem.product?.hasVariants() == true) {
            // When the product has variants, this flag is reset to false if it was true.
            if (mCartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                mCartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = false
            }
        }
        val calteriaRoomDatabase = CalteriaRoomDatabase.getDatabase(context)
        // Inserts mCartItem with its own count. The completion hook sits before observeOn, so
        // refreshSkuCart runs on the io-side thread, not on the main thread.
        val cartItemsResult =
            CartItemsRepo(calteriaRoomDatabase).insertWithCount(mCartItem, mCartItem.count)
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    refreshSkuCart()
                }
                .observeOn(AndroidSchedulers.mainThread())
        cartItemsResult.subscribe(
            {
                // Runs on the main thread after the insert.
                cartUpdateListener?.onCartUpdated(
                    FetchCartItemsEvent(
                        callCheckoutApi = false
                    )
                )
                clearListeners()
                // Bypasses the override, so no dismissal event or callCheckoutApi = true update
                // follows an add-to-cart. The selected event is sent instead.
                super.dismiss()
                trackCustomisationEvent()
            }
        )
    }

    /**
     * Skipped for items in repeat mode and when there is no cartContext. The chain logs errors
     * through CartErrorLogger and passes results to TrueResultHandler. The returned Disposable is
     * not kept, so nothing here cancels it.
     */
    private fun refreshSkuCart() {
        if (!mCartItem.isInRepeatMode) {
            this.cartContext?.let {
                val skuCartItem = AppHelpers.toSkuCartItem(this.cartContext)
                val dzdb = CalteriaRoomDatabase.getDatabase(this.context)
                GlobalCartRepoImpl(dzdb)
                    .populateSkuCart(skuCartItem, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(
                        CartErrorLogger
                    )
                    .doOnNext(
                        TrueResultHandler
                    )
                    .doOnComplete {
                        noOp()
                    }
                    .subscribe()
            }
        }
    }

    /**
     * Goes through the override, so closing sends a callCheckoutApi = true update and the
     * dismissal event.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * After this, every listener call in the class is a no-op through the safe calls.
     */
    private fun clearListeners() {
        cartUpdateListener = null
        customisationListener = null
    }

    companion object {
        /**
         * Builds a homepage sheet with fixed values: not legacy, homepage analytics source,
         * landing page "home_page_load", no customisation flow, no pending items and no
         * CustomisationListener. As a result, Confirm always takes the add-ons path.
         */
        fun newInstance(
            context: Context,
            cartItem: CartItem,
            productItem: ProductItem,
            taskSession: TaskSession,
            cartContext: CartContext?,
            onCartUpdated: (FetchCartItemsEvent) -> Unit
        ): SkuCartBottomSheet {
            return SkuCartBottomSheet(
                context,
                taskSession,
                cartItem,
                productItem,
                false,
                HomepageFragmentAnalytics.source,
                "home_page_load",
                CartUpdateListener(onCartUpdated),
                false,
                null,
                cartContext
            )
        }
    }
}
