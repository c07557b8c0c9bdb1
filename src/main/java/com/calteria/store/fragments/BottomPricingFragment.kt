/*
 * Shows a bottom pricing bar for the store flow: a cart total, a savings line, an item count, a
 * store label and a continue button. The global cart database supplies three live sources, which
 * onResume observes: the SKU cart list, a pick-and-drop item and an "others" item. Each observer
 * clears the other two when it gets data, and then refreshes the UI. EventBus events for the
 * current item and for refresh call the same updatePricingUi and updateVisibility path. A
 * debounced button click calls addToCart, which either posts the current item or starts the global
 * cart navigation flow.
 */
package com.calteria.store.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.Subscribe
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.sku.AddonsActivity
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils.CartBottomSheetAnalyticsData
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.FunctionConsumer
import com.calteria.user.databinding.CardBinding
import app.cart.event.AnalyticsEvent as CartAnalyticsEvent
import app.cart.event.CartClearedEvent
import app.cart.event.CartItemList
import app.cart.event.CurrentCartItemEvent
import com.calteria.utils.ConnectivityUtils
import com.calteria.utils.AppHelpers
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.GlobalCartDelegate
import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.globalCart.skuCart.SkuCartItem
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listing.CartActionListener
import listing.IUseBottomPricingFragment
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Every view access goes through binder. Call it only between onCreateView and onDestroyView.
 */
class BottomPricingFragment() : EventBusFragment() {

    /**
     * Read only in the AddonsActivity branch of updatePricingUi. The button reads "add to cart"
     * only when this is true and isModifyMode is false.
     */
    var isAddMode: Boolean = false
    var isModifyMode: Boolean = false
    private var storeDzid: String? = null
    private var binding: CardBinding? = null
    /**
     * Replaced with a new list on each SKU cart emission and emptied when a PND or others item
     * arrives. In the AddonsActivity path, addToCart appends the current item to it.
     */
    var cartItems: ArrayList<CartItem> = ArrayList()
    private val compositeDisposable = CompositeDisposable()
    private var clickDisposable: Disposable? = null
    private lateinit var variantSelectorBottomSheetHelper: VariantSelectorBottomSheetHelper
    private var storeName: String? = null
    /**
     * The item the user is configuring, set by CurrentCartItemEvent. Outside AddonsActivity, its
     * amount, offer and count are added on top of the other cart items in the mini-cart summary.
     */
    var cartItem: CartItem? = null
    /**
     * Set by the PND cart observer. updateVisibility uses it and othersCartItem to keep the bar
     * visible when the SKU cart list is empty.
     */
    var pndCartItem: PndCartItem? = null
    var othersCartItem: OthersCartItem? = null
    private var listener: CartActionListener? = null
    /**
     * Built on first access. It is null if the fragment has no activity at that point, and then
     * addToCart's navigation branch does nothing.
     */
    private val appNavigator by fastLazy { activity?.run { AppNavigator("", this, null, Addresses()) } }
    /**
     * requireContext throws if this is first read while detached. In practice the first read is in
     * onResume or addToCart.
     */
    private val globalCartDatabaseWrapper by fastLazy {
        GlobalCartDatabaseWrapper(
            context,
            compositeDisposable,
            CalteriaRoomDatabase.getDatabase(requireContext())
        )
    }
    /**
     * The item count last sent with CART_BUTTON_VIEWED, used so the event is not logged again for
     * an unchanged count. onPause resets it to 0, so the event is logged again after the screen
     * returns.
     */
    private var lastBuyCartCount = 0

    /**
     * Throws if used before onCreateView or after onDestroyView has nulled binding.
     */
    private val binder get() = binding!!
    /**
     * The listener is set only when the host activity implements CartActionListener. Without it,
     * showProgress and hideProgress only toggle contentLayout.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CartActionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("Arvid onCreateView - $activity")
        binding = CardBinding.inflate(inflater, container, false)
        variantSelectorBottomSheetHelper =
            VariantSelectorBottomSheetHelper(ConfigPreferences)
        return binder.root
    }

    /**
     * Stored only to be sent as store_dzid in the cart-button analytics event.
     */
    fun setStoreDzid(dzid: String) {
        storeDzid = dzid
    }

    /**
     * A non-empty list becomes the SKU cart: it is copied, the store name is fetched in the
     * background and any PND or others item is dropped. A null or empty list clears the store
     * label. In both cases the pricing and visibility are recomputed afterwards.
     */
    private fun onCartItemsChanged(cartList: List<CartItem>?) {
        if (isNotNullAndNotEmpty(cartList)) {
            cartItems = ArrayList(cartList!!)
            loadStoreName()
            pndCartItem = null
            othersCartItem = null
        } else {
            cartItems = ArrayList()
            storeName = null
            showStoreLabel(storeName)
        }
        updatePricingUi(cartItems)
        updateVisibility()
    }

    /**
     * Only stores the item and redraws. The cart list itself is left as the last database emission
     * set it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentCartItem(currentCartItemEvent: CurrentCartItemEvent) {
        cartItem = currentCartItemEvent.cartItem
        updatePricingUi(cartItems)
    }

    /**
     * totalItem and cartItems exclude the current item, so the current item's amount, offer and
     * count are added back here. Example: the other items make 2 units for 300, and the current
     * item is 1 unit for 150, so the bar shows "3 items" and 450. A zero count hides the price and
     * saving and leaves the count text unchanged.
     */
    private fun bindCartSummary(totalItem: Int, cartItems: ArrayList<CartItem>) {
        if (totalItem == 0) {
            binder.cartDetails.tvTotalPrice.setVisibility(View.GONE)
            binder.cartDetails.priceDivider.setVisibility(View.GONE)
            binder.cartDetails.tvSaving.setVisibility(false)
        } else {
            binder.cartDetails.tvItemCount.visibility = View.VISIBLE
            binder.cartDetails.tvTotalPrice.visibility = View.VISIBLE
            binder.cartDetails.priceDivider.visibility = View.VISIBLE
            binder.cartDetails.tvTotalPrice.text = String.format(
                Locale.getDefault(),
                getString(R.string.price_unicode_with_value),
                sumCartAmount(cartItems) +
                        (cartItem?.let { it.amount!! } ?: 0)
            )
            // The saving line appears only when the other cart items carry an offer. An offer on
            // the current item alone does not show it.
            if (cartItems.getOfferAmount() > 0) {
                binder.cartDetails.tvSaving.setVisibility(true)
                binder.cartDetails.tvSaving.text = String.format(
                    getString(R.string.saved_amount),
                    cartItems.getOfferAmount() +
                            (cartItem?.offerAmount ?: 0)
                )
            } else {
                binder.cartDetails.tvSaving.setVisibility(false)
            }

            val count: Int = totalItem + (cartItem?.count ?: 0)

            binder.cartDetails.tvItemCount.text = String.format(
                if (count == 1) getString(R.string.item)
                else getString(R.string.items),
                count
            )
        }
    }

    /**
     * Used when the variant selector sheet is enabled. The totals come from the full list as
     * given, with no separate adjustment for the current item.
     */
    private fun bindCartTotals(cartItems: ArrayList<CartItem>) {
        val totalCount = countItems(cartItems)
        binder.cartDetails.tvItemCount.visibility = View.VISIBLE
        binder.cartDetails.tvTotalPrice.visibility = View.VISIBLE
        binder.cartDetails.priceDivider.visibility = View.VISIBLE

        binder.cartDetails.tvTotalPrice.text = String.format(
            Locale.getDefault(),
            getString(R.string.price_unicode_with_value),
            sumCartAmount(cartItems)
        )

        if (cartItems.getOfferAmount() > 0) {
            binder.cartDetails.tvSaving.setVisibility(true)
            binder.cartDetails.tvSaving.text = String.format(
                getString(R.string.saved_amount),
                cartItems.getOfferAmount()
            )
        } else {
            binder.cartDetails.tvSaving.setVisibility(false)
        }

        totalCount.let {
            binder.cartDetails.tvItemCount.text = String.format(
                if (totalCount == 1) getString(R.string.item)
                else getString(R.string.items),
                totalCount
            )
        }
    }

    /**
     * Makes the bar's content visible and also asks the host listener, if any, to show its
     * progress state.
     */
    private fun showProgress() {
        binder.contentLayout.setVisibility(View.VISIBLE)
        if (listener.isNotNull()) {
            listener?.showProgress()
        }
    }

    /**
     * There are two modes. Inside AddonsActivity, when no new variant sheet is shown, the bar
     * prices only the current item. Otherwise it summarises the cart and logs the view event.
     */
    private fun updatePricingUi(cartItems: ArrayList<CartItem>) {
        // This is the default label. The AddonsActivity branch overwrites it.
        binder.btnContinue.text = getString(R.string.proceed_to_buy)

        val addonsActivity = activity as? AddonsActivity
        if (addonsActivity != null && !addonsActivity.isNewVariantSheetShown) {
            binder.btnContinue.text =
                if (isAddMode && !isModifyMode) getString(R.string.add_to_cart_btn_name)
                else getString(R.string.buy_btn_name)

            if (cartItem != null) {
                updateVisibility()
                binder.cartDetails.tvTotalPrice.text = String.format(
                    getString(R.string.price_unicode_with_value),
                    cartItem!!.amount
                )
                binder.cartDetails.tvItemCount.text = getString(R.string.for_single_store)
                bindAddonTitle()

                // The button is disabled and the details are hidden when every variant of the
                // first variant type has reached its add limit. Example: with 3 variants all at
                // their limit, reachedCount is 3 and equals the size. An empty variant list also
                // matches, because 0 equals 0.
                if (cartItem?.product?.hasVariants() == true) {
                    val variantSet = cartItem?.product?.customizationData?.variantTypes?.get(0)?.variants
                    var reachedCount = 0
                    variantSet?.forEach { addOn ->
                        if (addOn.maxAddLimitReached == true) {
                            reachedCount++
                        }
                    }

                    if (variantSet != null && reachedCount == variantSet.size) {
                        binder.btnContinue.grayOutAndDisable(true)
                        binder.titleText.visibility = View.INVISIBLE
                        binder.descriptionText.visibility = View.INVISIBLE
                        binder.cartDetails.root.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            // The mini-cart summary is used when the host activity implements the interface or
            // when the variant selector is enabled.
            val hasMiniCart = (activity is IUseBottomPricingFragment) || variantSelectorBottomSheetHelper.isEnabled()
            updateVisibility()
            binder.titleText.visibility = View.GONE
            binder.descriptionText.visibility = View.GONE
            val updatedCartItems = ArrayList(cartItems)
            // This removes the current item from a second copy of the cart. remainingItems and the
            // list sent to analytics below are then one list without that item.
            val remainingItems = removeItemById(ArrayList(cartItems), cartItem)
            val totalItem = countItems(remainingItems)
            (parentFragment as? IUseBottomPricingFragment)?.run {
                trackCartButtonViewed(
                    totalItem,
                    cartAnalyticsData,
                    remainingItems
                )
            } ?: kotlin.run {
                if (activity is IUseBottomPricingFragment) {
                    (activity as IUseBottomPricingFragment).run {
                        trackCartButtonViewed(
                            totalItem,
                            cartAnalyticsData,
                            remainingItems
                        )
                    }
                }
            }
            // A variant-selector bar shows totals for the full list. A mini cart shows totals with
            // the current item added back. Otherwise the bar shows only the unit count and an
            // "added to cart" label.
            if (variantSelectorBottomSheetHelper.isEnabled()) bindCartTotals(updatedCartItems) else if (hasMiniCart)
                bindCartSummary(
                    totalItem,
                    remainingItems
                )
            else {
                var total = totalItem
                // count must be non-null whenever a current item exists, or this throws.
                if (cartItem != null) total += cartItem!!.count!!
                binder.cartDetails.tvItemCount.text = String.format(
                    if (total == 1) getString(R.string.item)
                    else getString(R.string.items), total
                )
                binder.cartDetails.tvTotalPrice.text = getString(R.string.added_to_cart)
            }
        }
    }


    /**
     * In AddonsActivity with a current item, "empty" means that item's amount is 0. Otherwise it
     * means there is no cart list and no current item. The bar hides and posts CartClearedEvent
     * only when the list is also empty and there is no PND or others item.
     */
    private fun updateVisibility() {
        var isEmpty = if (activity is AddonsActivity && cartItem != null) {
            (cartItem?.amount ?: 0) == 0
        } else {
            cartItems.isNullOrEmpty() && cartItem == null
        }

        if (cartItems.isNullOrEmpty() && isEmpty) {
            if (!pndCartItem.isNotNull() && !othersCartItem.isNotNull()) {
                hideProgress()
                org.greenrobot.eventbus.EventBus.getDefault().post(CartClearedEvent())
            } else {
                showProgress()
                updateCtaText(pndCartItem.isNotNull(), othersCartItem.isNotNull())
            }
        } else {
            showProgress()
        }
    }

    /**
     * The title is the first selected variant's title in upper case, or else the first add-on's
     * title. The description counts the rest. Example: 2 variants plus 1 add-on make 3, which
     * shows "+2 more".
     */
    private fun bindAddonTitle() {
        var addonsCount = (cartItem?.variants?.size ?: 0) + (cartItem?.addons?.size ?: 0)
        binder.titleText.visibility = View.GONE
        binder.descriptionText.visibility = View.GONE
        if (addonsCount > 0) {
            binder.titleText.visibility = View.VISIBLE
            binder.titleText.text =
                if (cartItem?.product?.hasVariants() == true && !cartItem?.product?.customizationData?.variantTypes?.get(
                        0
                    )?.selectedVariants.isNullOrEmpty()
                )
                    cartItem?.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)?.title?.uppercase(Locale.getDefault())
                else
                    cartItem?.addons?.get(0)?.title
            if (addonsCount > 1) {
                binder.descriptionText.visibility = View.VISIBLE
                addonsCount -= 1
                binder.descriptionText.text = "+$addonsCount more"
            }
        }
    }

    /**
     * Redraws from the stored cart list without reading the database again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent() {
        updatePricingUi(cartItems)
    }

    /**
     * Only the click subscription and the binding are released here. compositeDisposable is
     * cleared in onStop.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Arvid onDestroyView - $activity")
        clickDisposable?.dispose()
        clickDisposable = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Lets the next resume log CART_BUTTON_VIEWED again, even for an unchanged count.
        lastBuyCartCount = 0
    }

    override fun onResume() {
        super.onResume()
        // Observers from an earlier resume are removed first, so repeated resumes on the same view
        // owner do not stack duplicate callbacks.
        globalCartDatabaseWrapper.liveCart.removeObservers(viewLifecycleOwner)
        globalCartDatabaseWrapper.livePndCart.removeObservers(viewLifecycleOwner)
        globalCartDatabaseWrapper.liveOthersCart.removeObservers(viewLifecycleOwner)
        globalCartDatabaseWrapper.liveCart.observe(viewLifecycleOwner) { onCartItemsChanged(it) }
        globalCartDatabaseWrapper.livePndCart.observe(viewLifecycleOwner) {
            pndCartItem = it
            // Clearing storeName and, when an item is present, the SKU list and others item keeps
            // at most one cart kind active at a time.
            storeName = null
            if (it.isNotNull()) {
                cartItems = ArrayList()
                othersCartItem = null
            }
            updateVisibility()
        }
        globalCartDatabaseWrapper.liveOthersCart.observe(viewLifecycleOwner) {
            othersCartItem = it
            storeName = null
            if (it.isNotNull()) {
                cartItems = ArrayList()
                pndCartItem = null
            }
            updateVisibility()
        }
    }

    /**
     * clear rather than dispose, so the same container can accept new subscriptions from the
     * database wrapper after the fragment restarts.
     */
    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }

    /**
     * The page id is set on the navigator before any click can use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is IUseBottomPricingFragment) {
            appNavigator?.pageId = (activity as IUseBottomPricingFragment).currentPageId
        }
        // debounce emits only after 400 ms without another tap, so a burst of taps gives one
        // addToCart. It delivers on a background scheduler, so observeOn switches back to the main
        // thread for the UI work.
        clickDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(binder.btnContinue)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer {
                    // A product with variants and no selected variant shows a toast instead of
                    // adding. This also guarantees the selectedVariants get(0) in addToCart has an
                    // element.
                    when {
                        (cartItem?.product?.hasVariants() == true) -> {
                            if (cartItem?.product?.customizationData?.variantTypes?.get(0)?.selectedVariants.isNullOrEmpty()) {
                                AppHelpers.showToast(
                                    requireContext(),
                                    getString(R.string.select_variant),
                                    0
                                )
                            } else
                                addToCart()
                        }

                        else -> {
                            addToCart()
                        }
                    }
                },
                FunctionConsumer(ErrorLoggingHandler)
            )
        binder.cartDetails.tvSaving.setBackgroundResource(R.drawable.discount_bg)
    }

    /**
     * Returns the sum of each item's amount after updateAmount. A null amount throws.
     */
    private fun sumCartAmount(cartItems: ArrayList<CartItem>): Int {
        var totalAmount = 0
        for (cartItem in cartItems) {
            // Every summing call also recomputes each item's amount, including the call made for
            // analytics.
            cartItem.updateAmount()
            totalAmount += cartItem.amount!!
        }
        return totalAmount
    }

    /**
     * Sums unit counts, not entries. Example: two entries with counts 2 and 1 give 3. A null count
     * throws.
     */
    private fun countItems(cartItems: ArrayList<CartItem>): Int {
        var totalCount = 0
        for (cartItem in cartItems) {
            totalCount += cartItem.count!!
        }
        return totalCount
    }

    // Removes the first entry whose id matches the given item (ignoring case) from the list itself
    private fun removeItemById(
        cartItems: ArrayList<CartItem>,
        cartItem: CartItem?
    ): ArrayList<CartItem> {
        // A null item, or no match, returns the list unchanged. Only the first id match is
        // removed, so duplicates stay.
        if (cartItem != null) {
            val match = cartItems.find { cartItem.id.equals(it.id, true) }
            if (match != null) {
                cartItems.remove(match)
            }
        }
        return cartItems
    }

    /**
     * The label is shown only while the SKU cart list is non-empty and the name is non-null. An
     * empty name is still shown.
     */
    private fun showStoreLabel(text: String?) {
        if (isNotNullAndNotEmpty(cartItems) && text.isNotNull()) {
            binder.cartDetails.tvStoreName.visibility = View.VISIBLE
            binder.cartDetails.tvStoreName.text = text
        } else {
            binder.cartDetails.tvStoreName.visibility = View.GONE
        }
    }

    /**
     * The host listener hides progress only when the content is currently visible. In every other
     * case the content layout itself is hidden.
     */
    private fun hideProgress() {
        if (listener.isNotNull() && binder.contentLayout.getVisibility() == View.VISIBLE) {
            listener?.hideProgress()
        } else {
            binder.contentLayout.setVisibility(View.GONE)
        }
    }

    /**
     * An offline check runs first and shows a toast. The method also returns early when the
     * fragment is not attached to an activity.
     */
    private fun addToCart() {
        when {
            !ConnectivityUtils.isConnected(ChatApplication.getInstance()) -> {

                CalteriaUtils.showMessageToast(getString(R.string.no_internet_connection))
                return
            }
        }

        if (activity == null) return

        when {
            // Inside AddonsActivity, the variant that equals the first selected variant is marked
            // selected and the rest are cleared. The max-reached flag is reset, and the current
            // item is appended to the list and posted as CartItemList.
            activity is AddonsActivity && cartItem != null && !(activity as AddonsActivity).isNewVariantSheetShown -> {
                if (cartItem?.product?.hasVariants() == true) {
                    val selectedVariant = cartItem?.product?.customizationData?.variantTypes?.get(0)
                        ?.selectedVariants?.get(0)

                    val variantList =
                        cartItem?.product?.customizationData?.variantTypes?.get(0)?.variants
                    if (variantList != null) {
                        for (index in 0 until variantList.size) {
                            variantList[index].isSelected = selectedVariant == variantList[index]
                        }
                    }
                    if (cartItem?.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                        cartItem?.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                            false
                    }
                }
                cartItems.add(cartItem!!)
                org.greenrobot.eventbus.EventBus.getDefault().post(CartItemList(cartItems))
            }

            else -> {
                // Otherwise control passes to the global cart flow, which calls back into
                // whichever handler fits the stored cart kind.
                appNavigator?.let { navigator ->
                    globalCartDatabaseWrapper.navigateToGlobalCartFlow(object :
                        GlobalCartDelegate(navigator) {
                        // The task session's selected address is replaced with the host's current
                        // address when the host provides one. The buy analytics event carries the
                        // current cart list, and the delegate is always called with isRefresh set
                        // to false.
                        override fun onBuyCart(skuCartItem: SkuCartItem, isRefresh: Boolean) {
                            var finalItem = skuCartItem
                            if (activity is IUseBottomPricingFragment) {
                                (activity as IUseBottomPricingFragment).currentAddress?.let { address ->
                                    finalItem = skuCartItem.copy(
                                        taskSession = skuCartItem.taskSession.copy(selectedAddress = address)
                                    )
                                }
                            }

                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                CartAnalyticsEvent(
                                    cartItems,
                                    CartType.BUY
                                )
                            )
                            super.onBuyCart(finalItem, false)
                        }

                        override fun onNoGlobalCart() {
                            super.onNoGlobalCart()
                        }

                        // Each branch posts its analytics event before handing off to the default
                        // navigation.
                        override fun onOthersCart(othersCartItem: OthersCartItem) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                CartAnalyticsEvent(cartType = CartType.OTHERS)
                            )
                            super.onOthersCart(othersCartItem)
                        }

                        override fun onPndCart(pndCartItem: PndCartItem) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                CartAnalyticsEvent(cartType = CartType.PND)
                            )
                            super.onPndCart(pndCartItem)
                        }
                    })
                }
            }
        }
    }

    /**
     * An others-store item takes precedence over a PND item for the label. The store label is
     * hidden in both cases.
     */
    private fun updateCtaText(hasPndItem: Boolean, hasOthersItem: Boolean) {
        binder.cartDetails.tvStoreName.visibility = View.GONE
        if (hasOthersItem) {
            binder.cartDetails.tvItemCount.text = getString(R.string.view_other_store_cart)
        } else if (hasPndItem) {
            binder.cartDetails.tvItemCount.text = getString(R.string.view_pnd_store_cart)
        }
    }

    /**
     * The name is read on the IO dispatcher and shown on the main thread. Because the job uses the
     * view's lifecycle scope, it is cancelled when the view is destroyed.
     */
    private fun loadStoreName() {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                storeName = globalCartDatabaseWrapper.storeName
                withContext(Dispatchers.Main) {
                    showStoreLabel(storeName)
                }
            }
        }
    }

    /**
     * Logs only when the global cart is a BUY cart and the count differs from the last one logged,
     * or none has been logged yet. Example: counts 2, 2, 3 log twice. A count of 0 logs every
     * time. The event map is extended with analyticsData.extras.
     */
    private fun trackCartButtonViewed(
        totalItem: Int,
        analyticsData: CartBottomSheetAnalyticsData,
        cartItems: ArrayList<CartItem>
    ): Job {
        // The totals are read on the main thread, before the IO work starts.
        val totalCartAmount = sumCartAmount(cartItems).toString()
        val totalSaving = cartItems.getOfferAmount().toString()
        return lifecycleScope.launch(Dispatchers.IO) {
            if (globalCartDatabaseWrapper.globalCartType == CartType.BUY &&
                (lastBuyCartCount == 0 || lastBuyCartCount != totalItem)
            ) {
                lastBuyCartCount = totalItem
                Analytics.logEvent(
                    AnalyticsEvent.CART_BUTTON_VIEWED.value,
                    (
                        mapOf(
                            "udf_banner_text" to analyticsData.udfAmount.toString(),
                            "store_dzid" to storeDzid,
                            "source_page" to analyticsData.sourcePage,
                            "landing_page" to analyticsData.pageId,
                            "total_cart_amount" to totalCartAmount,
                            "total_items_in_cart" to totalItem.toString(),
                            "area_id" to analyticsData.areaId.toString(),
                            "city_id" to analyticsData.cityId.toString(),
                            "total_saving" to totalSaving
                        )
                    ).addValueNullable(analyticsData.extras)
                )
            }
        }
    }
}
