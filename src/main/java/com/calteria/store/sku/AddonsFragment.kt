/*
 * Lets the user pick add-ons and variants for one product before it goes into the cart.
 * newInstance packs a parcelable Screen into the arguments. onCreate unpacks it, adopts or builds
 * the CartItem being edited and records that item's earlier weight in previousCount. onViewCreated
 * then fills the AddOnAdapter. Adapter callbacks rewrite the cart item's addon and variant lists,
 * recompute its amount and post a CurrentCartItemEvent. A CartItemList event runs onContinue,
 * which checks count and weight limits and then shows a limit popup, shows an inline error, or
 * writes the item to Room and finishes the activity. Rx subscriptions go into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.calteria.store.sku

import com.calteria.pojo.sku.ProductItem
import com.calteria.user.R
import logging.CrashlyticsLogger
import `in`.calteria.extensions.hasItems
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import logging.AppLogger
import kotlin.collections.getOrNull
import addon.adapter.AddOnAdapter
import addon.adapter.AddOnSelectionListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import catalog.productAnalyticsTag
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.globalconfig.CartTooltipLimitComponent
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.toCartItemSimple
import com.calteria.preferences.ConfigPreferences
import com.calteria.user.databinding.ActivityAddonsBinding
import com.calteria.user.databinding.AddonsFragmentBinding
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.AppHelpers
import app.cart.event.CartItemList
import app.cart.event.CurrentCartItemEvent
import app.haptics.vibrateCompat
import app.cart.ActivityBindingHandler
import app.cart.cartItemToJson
import app.cart.variantNames
import app.cart.variantPrices
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.globalCart.GlobalCartRepoImpl
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.task.TaskSession
import store.ActionPerformerComponent
import java.io.Serializable
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import logging.AppLogger as Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.product2.CartItemsRepo
import app.product2.ProductItemRepository
import com.calteria.utils.NullUtils

/**
 * initRecyclerView passes this fragment to AddOnAdapter as its AddOnSelectionListener, so the
 * adapter's select and deselect callbacks arrive in the overrides below.
 */
class AddonsFragment : EventBusFragment(), AddOnSelectionListener {
    /**
     * A no-op callback object of type () -> Unit.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Each call returns a new RevampedUDFPopUpLayoutManager; nothing is cached here.
     */
    object LayoutManagerFactory : () -> RevampedUDFPopUpLayoutManager {
        override fun invoke(): RevampedUDFPopUpLayoutManager {
            return RevampedUDFPopUpLayoutManager()
        }
    }

    /**
     * Forwards the throwable, which may be null, to CrashlyticsLogger.recordError.
     */
    object ErrorLogger : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
            CrashlyticsLogger.recordError(error)
        }
    }

    /**
     * Drops the error, whether or not it is null.
     */
    object IgnoreError : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
        }
    }

    /**
     * Accepts only a non-null throwable and logs it through AppLogger.e.
     */
    object LogErrorAction : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            AppLogger.e(error)
        }
    }

    // Copies the cart item's variant onto the product item before it is handed to the fragment.
    class LatestVariantUpdater(private val shouldAdd: Boolean, private val fragment: AddonsFragment) : (ProductItem) -> Unit {
        /**
         * Does nothing when shouldAdd is false. Otherwise the first variant of the fragment's cart
         * item becomes the item's latestVariant, and the item is stored through addProductToCart.
         * If the cart item is null or has no variants, nothing is stored and the cart item is
         * logged instead.
         */
        private fun addLatestVariant(item: ProductItem) {
            if (shouldAdd) {
                if (fragment.cartItem != null && hasItems(fragment.cartItem?.variants)) {
                    item.latestVariant = fragment.cartItem?.variants?.getOrNull(0)
                    fragment.addProductToCart(item)
                } else {
                    AppLogger.e("Did not add latest variant to cart item : ${fragment.cartItem}")
                }
            }
        }

        /**
         * Delegating invoke lets this object be passed wherever a (ProductItem) -> Unit is
         * expected.
         */
        override fun invoke(item: ProductItem) = addLatestVariant(item)
    }

    /**
     * Ignores the error, including null.
     */
    object IgnoreErrorCallback : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {
        }
    }

    /**
     * Ignores the result, whether true, false or null.
     */
    object NoOpBooleanCallback : (Boolean?) -> Unit {
        override fun invoke(result: Boolean?) {
        }
    }

    /**
     * Set from the arguments in onCreate. It stays null if the bundle carries no Screen.
     */
    private var screen: Screen? = null
    /**
     * Every selection callback mutates this object in place, and onContinue persists it. It is
     * null only when onCreate found no Screen or toCartItemSimple returned null.
     */
    private var cartItem: CartItem? = null
    /**
     * Copied from the Screen in onCreate. addItemAndFinish reads it to repopulate the sku cart.
     */
    private var cartContext: CartContext? = null
    /**
     * True when the Screen carried an existing cart item. onContinue then updates the row instead
     * of inserting, and applies a strict greater-than to the general item limit.
     */
    private var hasCartItem: Boolean = false
    /**
     * Assigned in initRecyclerView during onViewCreated. The selection callbacks and
     * syncAdapterToCart read it, so they must not run before the view exists.
     */
    private lateinit var mAdapter: AddOnAdapter

    // Weight of the cart item being edited (unit weight times count)
    private var previousCount: Int? = null
    /**
     * Built in onCreate from the Room product dao. fetchDefaultVariant and addProductToCart read
     * and write through it.
     */
    private lateinit var productItemsRepo: ProductItemRepository
    /**
     * Fetched from the activity the first time a limit is hit, then reused.
     */
    private lateinit var vibratorService: Vibrator
    /**
     * Set only by newInstance and not parcelled, so it is null after the system recreates the
     * fragment.
     */
    private var activityBindingHandler: ActivityBindingHandler? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: AddonsFragmentBinding? = null

    /**
     * Filled by injectWithDagger, which onCreate calls before anything reads this field.
     */
    @Inject
    lateinit var actionPerformer: ActionPerformer
    /**
     * Replaced by newInstance. closeScreen runs it before finishing.
     */
    private var resetAction: () -> Unit = {}
    /**
     * Holds the insert and update subscriptions. Clearing it in onDestroy disposes them, so their
     * finish callbacks do not run after the fragment is gone.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val schedulers = DefaultSchedulersProvider

    /**
     * Created on first use. onContinue sets it up when a cart limit is hit.
     */
    val udfPopupLayoutManager: RevampedUDFPopUpLayoutManager by fastLazy { RevampedUDFPopUpLayoutManager() }

    /**
     * Throws a NullPointerException outside the view lifecycle, when _binding is null.
     */
    private val binding: AddonsFragmentBinding
        get() = _binding!!

    /**
     * Every launch input that must survive recreation, stored in the arguments under the key
     * "screen".
     */
    @Parcelize
    data class Screen(
        val taskSession: TaskSession,
        val product: ProductItem,
        val cartItem: CartItem?,
        val source: String,
        val landingPage: String,
        val vegInclusion: List<String>?,
        val isVegOnly: Boolean,
        val pageTypeName: String?,
        val cartContext: CartContext?,
        val isInRepeatMode: Boolean,
        val searchString: String?,
        val itemPosition: Int?,
        val isComingFromRevampedCPRecommendation: Boolean,
        val analyticsEventMeta: Map<String, String>?
    ) : Parcelable

    companion object {
        /**
         * resetAction and activityBindingHandler are set as plain fields rather than in the
         * bundle, so a recreated fragment loses them. The analytics container is split into
         * source, landingPage, searchString, itemPosition and analyticsEventMeta, which are stored
         * as separate Screen fields.
         */
        fun newInstance(
            taskSession: TaskSession,
            product: ProductItem,
            cartItem: CartItem?,
            vegInclusion: List<String>?,
            isVegOnly: Boolean,
            pageTypeName: String?,
            cartContext: CartContext?,
            isInRepeatMode: Boolean,
            resetAction: () -> Unit,
            activityBindingHandler: ActivityBindingHandler,
            analyticsUtils: AnalyticsUtils.ProductItemDataContainer,
            isComingFromRevampedCPRecommendation: Boolean
        ): AddonsFragment {
            val fragment = AddonsFragment()
            fragment.resetAction = resetAction
            fragment.activityBindingHandler = activityBindingHandler
            val bundle = Bundle()
            bundle.putParcelable(
                "screen",
                Screen(
                    taskSession, product, cartItem, analyticsUtils.source, analyticsUtils.landingPage,
                    vegInclusion, isVegOnly, pageTypeName, cartContext, isInRepeatMode,
                    analyticsUtils.searchString, analyticsUtils.itemPosition,
                    isComingFromRevampedCPRecommendation, analyticsUtils.analyticsEventMeta
                )
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Dismissals need no handling; the cart item is left unchanged.
     */
    override fun onAddonDismissed(addon: AddOn) {
    }

    /**
     * Runs after an existing cart item has been updated. When the launching intent has
     * returnResultIfTrue set to true, the activity returns RESULT_OK with the first variant's id
     * under SELECTED_VARIANT. Otherwise it only finishes.
     */
    private fun finishWithResult() {
        if (activity?.intent?.extras?.getBoolean("returnResultIfTrue") == true) {
            // Typed as Serializable so one variable can hold either the variant id or the Int
            // marker -1. For example, a cart item with no variants gives -1, and the result intent
            // then carries no SELECTED_VARIANT extra.
            val selectedVariant: Serializable? = if (cartItem?.variants.isNotNullAndNotEmpty()) {
                cartItem?.variants?.get(0)?.variantId
            } else {
                -1
            }
            val intent = Intent()
            if (selectedVariant != -1) {
                intent.putExtra("SELECTED_VARIANT", selectedVariant)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            activity?.finish()
        }
    }

    /**
     * Builds an ActionPerformerComponent bound to screenName and the host activity, then injects
     * actionPerformer. requireActivity means the fragment must already be attached.
     */
    fun injectWithDagger(screenName: String) {
        ActionPerformerComponent.builder()
            .setAppSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .setActionPerformerModule(ActionPerformerModule(screenName, requireActivity(), null))
            .build()
            .injectAddons(this)
    }

    /**
     * Copies the selection state into the cart item before it is saved. With nested levels the
     * adapter's types are authoritative: they are written back onto the product, and the cart
     * item's lists are rebuilt from their selections. Otherwise the lists are rebuilt from the
     * product's customizationData. The !! dereferences throw if cartItem is null.
     */
    private fun syncAdapterToCart() {
        if (mAdapter.hasNestedLevels()) {
            cartItem!!.product?.flatAddons = mAdapter.getAddOnTypes()
            cartItem!!.product?.flatVariants = mAdapter.getVariantTypes()
            cartItem!!.addons = flattenAddons(mAdapter.getAddOnTypes())
            cartItem!!.variants = flattenVariants(mAdapter.getVariantTypes())
        } else {
            // Each list is replaced only when its types list is non-null. A null types list leaves
            // the earlier list in place.
            cartItem?.product?.customizationData?.addOnTypes?.let {
                cartItem!!.addons = flattenAddons(it)
            }
            cartItem?.product?.customizationData?.variantTypes?.let {
                cartItem!!.variants = flattenVariants(it)
            }
        }
    }

    /**
     * Shows the inline error text and records it twice: once as a variant-error-shown event and
     * once as a generic error event.
     */
    private fun showError(dzid: String?, skuId: String?, error: String?) {
        binding.errorText.text = error
        binding.errorLayout.visibility = View.VISIBLE
        logErrorShown(error, dzid, skuId)
        logVariantSelectionError(error)
    }

    private fun fetchDefaultVariant() {
        // Runs only when hasDefaultVariant is non-null. The product is loaded by dzid and skuId,
        // and on success the cart item's own product, not the loaded value, is stored when the
        // flag is true. Both the load error and the subscribe error are swallowed.
        cartItem?.product?.hasDefaultVariant?.let { hasDefaultVariant ->
            productItemsRepo.getProduct(cartItem?.product?.dzid!!, cartItem?.product?.skuId!!)
                .subscribeOn(schedulers.io)
                .doOnError {}
                .subscribe({
                    val product = cartItem?.product
                    if (hasDefaultVariant && product != null) {
                        addProductToCart(product)
                    }
                }, {})
        }
    }

    /**
     * Inserts the product on the io scheduler and observes on the ui scheduler, ignoring errors.
     * The disposable is tracked so that it is cleared along with the fragment.
     */
    private fun addProductToCart(item: ProductItem) {
        val disposable = productItemsRepo.insertProduct(item)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnError {}
            .subscribe {}
        compositeDisposable.add(disposable)
    }

    /**
     * With nested levels, both lists are rebuilt from the adapter. Otherwise an item with an
     * addOnId goes into addons, and one with a variantId goes into variants. An item with neither
     * leaves the lists unchanged, but the amount is still recomputed and the event still posted,
     * so listeners see the current price.
     */
    override fun onAddonSelected(addon: AddOn) {
        if (mAdapter.hasNestedLevels()) {
            cartItem?.addons = flattenAddons(mAdapter.getAddOnTypes())
            cartItem?.variants = flattenVariants(mAdapter.getVariantTypes())
        } else if (!addon.addOnId.isNullOrEmpty()) {
            // The list is copied, edited and reassigned. A null addons list stays null, and the
            // addon is not added.
            cartItem?.addons?.toMutableList()?.let {
                // Removing before adding keeps a single copy and moves it to the end. For example,
                // [A, B] with A selected again becomes [B, A]. Matching relies on AddOn equality.
                it.remove(addon)
                it.add(addon)
                cartItem?.addons = it
            }
        } else if (!addon.variantId.isNullOrEmpty()) {
            cartItem?.variants?.toMutableList()?.let {
                it.remove(addon)
                it.add(addon)
                cartItem?.variants = it
            }
        }
        cartItem?.updateAmount()
        org.greenrobot.eventbus.EventBus.getDefault().post(CurrentCartItemEvent(cartItem))
    }

    /**
     * Mirrors onAddonSelected, except that any item without an addOnId is treated as a variant. It
     * is also removed from the product's variant type selection lists.
     */
    override fun onAddonDeselected(addon: AddOn) {
        if (mAdapter.hasNestedLevels()) {
            cartItem?.addons = flattenAddons(mAdapter.getAddOnTypes())
            cartItem?.variants = flattenVariants(mAdapter.getVariantTypes())
        } else if (!addon.addOnId.isNullOrEmpty()) {
            cartItem?.addons?.toMutableList()?.let {
                it.remove(addon)
                cartItem?.addons = it
            }
        } else {
            cartItem?.variants?.toMutableList()?.let {
                it.remove(addon)
                cartItem?.variants = it
            }
            // Keeps the product's customizationData in step, so a later syncAdapterToCart cannot
            // bring the removed variant back.
            removeAddonFromTypes(addon)
        }
        cartItem?.updateAmount()
        org.greenrobot.eventbus.EventBus.getDefault().post(CurrentCartItemEvent(cartItem))
    }

    /**
     * Only ProductListAction values are forwarded to actionPerformer; every other action is
     * ignored.
     */
    override fun onAction(action: HomeScreenAction) {
        if (action is ProductListAction) {
            actionPerformer.perform(action)
        }
    }

    /**
     * Sets up a vertical, non-reversed list. This must run before populateAddons, which calls
     * mAdapter.setData.
     */
    fun initRecyclerView() {
        mAdapter = AddOnAdapter(requireContext(), this)
        binding.addonsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
    }

    /**
     * Inserts the new cart item into Room on the io scheduler. On each emission outside repeat
     * mode, the sku cart is repopulated from cartContext. On completion the activity finishes with
     * RESULT_OK and an intent describing what was added. selectedVariant is read before the insert
     * starts.
     */
    fun addItemAndFinish() {
        val selectedVariant: Serializable? = if (cartItem?.variants.isNotNullAndNotEmpty()) {
            cartItem?.variants?.get(0)?.variantId
        } else {
            -1
        }
        val disposable = CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireActivity()))
            .insert(cartItem!!)
            .subscribeOn(schedulers.io)
            .doOnNext {
                // Comparing with false also skips this block when screen is null, because the null
                // comparison yields false.
                if (screen?.isInRepeatMode == false) {
                    cartContext?.let { context ->
                        val skuCartItem = AppHelpers.toSkuCartItem(context)
                        GlobalCartRepoImpl(CalteriaRoomDatabase.getDatabase(requireActivity()))
                            .populateSkuCart(skuCartItem, true)
                            .subscribeOn(schedulers.io)
                            .observeOn(schedulers.ui)
                            .doOnError {}
                            .subscribe({}, {})
                    }
                }
            }
            .doOnComplete {
                // For a result without variants, the intent carries only ADDED_PRODUCT_ITEM.
                val intent = Intent()
                if (selectedVariant != -1) {
                    intent.putExtra("SELECTED_VARIANT", selectedVariant)
                    // The recommendation flag is added only when a variant id is present.
                    if (screen?.isComingFromRevampedCPRecommendation == true) {
                        intent.putExtra("ADDED_CART_ITEM_SKU_ID", true)
                    }
                }
                val product = cartItem?.product
                // The receiver sees the chosen variant as latestVariant. It is null when the cart
                // item has no variants.
                product?.latestVariant = cartItem?.variants?.getOrNull(0)
                if (product != null) {
                    // ProductItem is already carried inside the parcelable Screen. The cast
                    // selects the Parcelable overload of putExtra.
                    intent.putExtra("ADDED_PRODUCT_ITEM", product as Parcelable)
                }
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Does nothing once the fragment is detached. Otherwise resetAction runs first. When the
     * launching intent has returnResultIfTrue set, the activity finishes with RESULT_OK and no
     * data; otherwise it simply finishes.
     */
    private fun closeScreen() {
        if (activity != null) {
            resetAction()
            if (activity?.intent?.extras?.getBoolean("returnResultIfTrue") == true) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Concatenates the selectedAddOns of each type in order. An empty input gives an empty list.
     */
    private fun flattenAddons(addOnTypes: List<AddOnType>): ArrayList<AddOn> {
        val result = ArrayList<AddOn>()
        for (type in addOnTypes) {
            result.addAll(type.selectedAddOns)
        }
        return result
    }

    /**
     * Handles a CartItemList event on the main thread. Limits are checked first: if one is hit,
     * only a popup is shown and nothing is written. Otherwise the selection is validated, synced,
     * logged and persisted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinue(continueEvent: CartItemList) {
        val constraint = ConfigPreferences.cartTooltipLimitConstraint
        // A null count counts as 1, and a null cartItems list gives 0.
        val totalCount = continueEvent.cartItems?.sumOf { it.count ?: 1 } ?: 0
        val totalWeight = continueEvent.cartItems?.sumOf { item ->
            if (item.variants?.isNullOrEmpty() == true) {
                0
            } else {
                // Each item adds the unitWeight of its first variant times its count. For example,
                // 250 × 2 gives 500. Items without variants, or with a null unitWeight, add 0.
                item.variants?.get(0)?.unitWeight?.let { it * (item.count ?: 1) } ?: 0
            }
        } ?: 0

        // The item being edited is already part of the cart totals, so its previous share is taken out
        val limitComponent: CartTooltipLimitComponent? =
            if (constraint.excludeDzid.contains(cartItem?.product?.dzid)) {
                // The edited item's count is subtracted only when previousCount was recorded in
                // onCreate; a null count is taken as 1.
                val previousItemCount = if (NullUtils.isNotNull(previousCount)) (cartItem?.count ?: 1) else 0
                // Excluded dzids use their own item limit, hit at or above the limit. For example,
                // with limit 10, total 11 and previous count 2, the result 9 is under the limit,
                // so the weight check follows.
                if (totalCount - previousItemCount >= constraint.excludeDzidMaxItemLimit.limit) {
                    constraint.excludeDzidMaxItemLimit
                } else {
                    val previousWeight = if (NullUtils.isNotNull(previousCount)) previousCount!! else 0
                    val currentWeight = if (cartItem?.variants?.isNullOrEmpty() != true) {
                        cartItem?.variants?.get(0)?.unitWeight?.let {
                            it * (if (NullUtils.isNotNull(previousCount)) (cartItem?.count ?: 1) else 1)
                        } ?: 0
                    } else {
                        0
                    }
                    // Worked example: totalWeight 3000, previousWeight 500, current weight 250 × 2
                    // = 500. That gives 3000, which is not above a limit of 3000, so no component
                    // is chosen.
                    if (totalWeight - previousWeight + currentWeight > constraint.excludeDzidWeightLimit.limit) {
                        constraint.excludeDzidWeightLimit
                    } else {
                        null
                    }
                }
            } else {
                val previousItemCount = if (NullUtils.isNotNull(previousCount)) (cartItem?.count ?: 1) else 0
                val updatedCount = totalCount - previousItemCount
                // An existing item is blocked only above the limit, while a new item is blocked at
                // the limit. For example, with limit 10 and updatedCount 10, an edit passes but an
                // add shows the popup.
                val maxItemsReached = if (hasCartItem) {
                    updatedCount > constraint.maxItemLimit.limit
                } else {
                    updatedCount >= constraint.maxItemLimit.limit
                }
                if (maxItemsReached) {
                    constraint.maxItemLimit
                } else {
                    val previousWeight = if (NullUtils.isNotNull(previousCount)) previousCount!! else 0
                    // When previousCount is null the unit weight is taken once, since no earlier
                    // count is being replaced.
                    val currentWeight = if (cartItem?.variants?.isNullOrEmpty() != true) {
                        cartItem?.variants?.get(0)?.unitWeight?.let {
                            it * (if (NullUtils.isNotNull(previousCount)) (cartItem?.count ?: 1) else 1)
                        } ?: 0
                    } else {
                        0
                    }
                    // Same formula as the excluded branch, but checked against the general
                    // weightLimit.
                    if (totalWeight - previousWeight + currentWeight > constraint.weightLimit.limit) {
                        constraint.weightLimit
                    } else {
                        null
                    }
                }
            }

        // A limit was hit: the device vibrates, any inline error is hidden, and the popup shows
        // the component's text, colors and icon. The cart item is not saved.
        if (NullUtils.isNotNull(limitComponent)) {
            if (!::vibratorService.isInitialized) {
                vibratorService = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            vibratorService.vibrateCompat()
            hideError()
            udfPopupLayoutManager.init(
                binding.udfPopUpLayoutAddons,
                limitComponent?.text,
                limitComponent?.textColor,
                limitComponent?.bgColor,
                limitComponent?.icon,
                this
            )
        } else if (isSelectionValid()) {
            // Writes the adapter's selections into the cart item before it is logged and saved.
            syncAdapterToCart()
            fetchDefaultVariant()
            // The first selected addon of the first addon type is preferred; the first selected
            // variant of the first variant type is the fallback.
            val selectedOption: AddOn? =
                if (NullUtils.isNotNull(cartItem?.product?.customizationData?.addOnTypes?.getOrNull(0)?.selectedAddOns?.getOrNull(0))) {
                    cartItem?.product?.customizationData?.addOnTypes?.getOrNull(0)?.selectedAddOns?.getOrNull(0)
                } else if (NullUtils.isNotNull(cartItem?.product?.customizationData?.variantTypes?.getOrNull(0)?.selectedVariants?.getOrNull(0))) {
                    cartItem?.product?.customizationData?.variantTypes?.getOrNull(0)?.selectedVariants?.getOrNull(0)
                } else {
                    null
                }
            // Taken from the same type as selectedOption, so an index found below is a position in
            // that option list.
            val options: List<AddOn>? =
                if (NullUtils.isNotNull(cartItem?.product?.customizationData?.addOnTypes?.getOrNull(0)?.addOns?.getOrNull(0))) {
                    cartItem?.product?.customizationData?.addOnTypes?.getOrNull(0)?.addOns
                } else if (NullUtils.isNotNull(cartItem?.product?.customizationData?.variantTypes?.getOrNull(0)?.variants?.getOrNull(0))) {
                    cartItem?.product?.customizationData?.variantTypes?.getOrNull(0)?.variants
                } else {
                    null
                }
            // Every index whose option equals the selection is logged. The zero-based index
            // becomes "option N" in logVariantOptionSelected.
            if (options != null) {
                options.forEachIndexed { index, _ ->
                    if (selectedOption == options[index]) {
                        logVariantOptionSelected(index)
                    }
                }
            }
            // An existing cart row is updated, and finishWithResult runs on the ui scheduler once
            // the update completes.
            if (hasCartItem) {
                val disposable = CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireActivity()))
                    .update(cartItem!!)
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.ui)
                    .subscribe { finishWithResult() }
                compositeDisposable.add(disposable)
            } else {
                // The add-to-cart event is logged only when the count is null, 0 or 1.
                if ((cartItem?.count ?: 1) <= 1) {
                    cartItem?.product?.let { logProductAdded(it) }
                }
                addItemAndFinish()
            }
        }
    }

    /**
     * Injection comes first because actionPerformer is read later in this method. It relies on
     * requireActivity, which works because the fragment is attached by the time onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectWithDagger("Addon Page")
        super.onCreate(savedInstanceState)
        productItemsRepo = ProductItemRepository(
            CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance()).productItemDao()
        )
        // API 33 and above use the typed getParcelable. Older versions cast the untyped result,
        // giving null when the key is missing or holds something else.
        screen = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("screen", Screen::class.java)
            } else {
                it.getParcelable<Parcelable>("screen") as? Screen
            }
        }
        // Passes the session's selected address, which may be null, to the navigator used by
        // onAction.
        actionPerformer.appNavigator.updateAddress(screen?.taskSession?.selectedAddress)
        val currentScreen = screen
        if (currentScreen != null) {
            cartContext = currentScreen.cartContext
            if (currentScreen.cartItem != null) {
                // The edited item's weight is its first variant's unitWeight times its count. For
                // example, 250 × 3 gives 750. An item without variants, or with a null unitWeight,
                // gives 0.
                previousCount = if (currentScreen.cartItem.variants?.isNullOrEmpty() == true) {
                    0
                } else {
                    currentScreen.cartItem.variants?.get(0)?.unitWeight?.let {
                        it * (currentScreen.cartItem.count ?: 1)
                    } ?: 0
                }
                cartItem = currentScreen.cartItem
                // When the item lacks flattened data, its addon and variant lists are cleared.
                // syncAdapterToCart or the selection callbacks rebuild them later from the
                // selections.
                if (!currentScreen.cartItem.hasFlattenedData()) {
                    cartItem?.clearAddonsAndVariants()
                }
                hasCartItem = true
            } else {
                // A new cart item is derived from the Screen's product. Screen is known to be
                // non-null here.
                val item = screen?.product!!.toCartItemSimple()
                cartItem = item
                if (item != null) {
                    item.isInRepeatMode = currentScreen.isInRepeatMode
                    // For a new item, the weight comes from the first selected variant of the
                    // first variant type times its count. It is 0 when there are no variant types,
                    // no selection or no unitWeight.
                    previousCount = if (item.product?.customizationData?.variantTypes.isNotNullAndNotEmpty()) {
                        if (item.product?.customizationData?.variantTypes?.get(0)?.selectedVariants.isNotNullAndNotEmpty()) {
                            item.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)?.unitWeight?.let {
                                it * (item.count ?: 1)
                            } ?: 0
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                }
            }
            // If the pre-selected variant in the first variant type has reached its add limit, the
            // first variant that is explicitly under the limit and available is marked selected.
            // Variants whose limit or availability flag is null are never chosen.
            if (cartItem?.product?.hasVariants() == true) {
                val selectedVariants = cartItem?.product?.customizationData?.variantTypes?.get(0)?.selectedVariants
                if (selectedVariants.isNotNullAndNotEmpty()) {
                    val selectedVariant = cartItem?.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)
                    var selectedVariantLimitReached = false
                    cartItem?.product?.customizationData?.variantTypes?.get(0)?.variants?.forEach { variant ->
                        if (variant.variantId == selectedVariant?.variantId && variant.maxAddLimitReached == true) {
                            selectedVariantLimitReached = true
                        }
                    }
                    // Move the selection to the first available variant that can still be added
                    if (selectedVariantLimitReached) {
                        cartItem?.product?.customizationData?.variantTypes?.get(0)?.variants
                            ?.firstOrNull { it.maxAddLimitReached == false && it.availabilityStatus == true }
                            ?.isSelected = true
                    }
                }
            }
        }
        // Logs the variants of the Screen's original cart item, not of the current cartItem.
        Logger.debug("samoncreate end", screen?.cartItem?.variants.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here; the fragment manager attaches it.
        _binding = AddonsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Disposes any pending Room insert or update, so their callbacks cannot touch a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access through binding throws, so no callback may touch views after the
        // view is destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Posts the current cart item again each time the fragment resumes, including when it is
        // null.
        org.greenrobot.eventbus.EventBus.getDefault().post(CurrentCartItemEvent(cartItem))
    }

    /**
     * The order matters: initRecyclerView creates mAdapter, which populateAddons then fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecyclerView()
        populateAddons()
    }

    /**
     * Concatenates the selectedVariants of each type in order. An empty input gives an empty list.
     */
    private fun flattenVariants(variantTypes: List<AddOnType>): ArrayList<AddOn> {
        val result = ArrayList<AddOn>()
        for (type in variantTypes) {
            result.addAll(type.selectedVariants)
        }
        return result
    }

    /**
     * A "Food" subTag, matched case-insensitively, gets the food background and subtitle; any
     * other subTag, or a null one, gets the default. The title comes from the cart item's product,
     * and the close button runs closeScreen.
     */
    private fun initToolbar() {
        val header = binding.addonsHeader
        if ("Food".equals(screen?.taskSession?.subTag, ignoreCase = true)) {
            header.headerContainer.setBackgroundResource(R.drawable.food_sku_icon_background)
            header.headerSubtitle.text = getString(R.string.addons_food_subtitle)
        } else {
            header.headerContainer.setBackgroundResource(R.drawable.sku_default_cart_icon_background)
            header.headerSubtitle.text = getString(R.string.addons_subtitle)
        }
        header.headerTitle.text = cartItem?.product?.title
        header.closeButton.setOnClickListener { closeScreen() }
    }

    /**
     * Valid only when both cart item checks return false, in which case the error is hidden.
     * Otherwise the max error message takes priority over the min one. A null cartItem counts as
     * valid.
     */
    private fun isSelectionValid(): Boolean {
        val minAddonsSelected = cartItem?.minAddonsSelected() ?: false
        val moreThanMaxAddonsSelected = cartItem?.moreThanMaxAddonsSelected() ?: false
        return if (!moreThanMaxAddonsSelected && !minAddonsSelected) {
            hideError()
            true
        } else {
            showError(
                screen?.product?.dzid,
                cartItem?.skuId,
                if (moreThanMaxAddonsSelected) cartItem?.maxErrorString() else cartItem?.minErrorString()
            )
            false
        }
    }

    /**
     * Gives the adapter the customization data along with the veg filters and analytics context
     * from the Screen. The continue button in the host activity's footer is grayed out only when
     * the product has variants and every variant of the first type has maxAddLimitReached set to
     * true. A null or empty variants list leaves the flag true, so the button is disabled.
     */
    private fun populateAddons() {
        var disableContinue = false
        cartItem?.product?.customizationData?.let { customizationData ->
            mAdapter.setData(
                customizationData,
                screen?.isVegOnly ?: false,
                screen?.vegInclusion,
                screen?.taskSession,
                screen?.source,
                screen?.landingPage,
                screen?.product
            )
        }
        var allVariantsLimitReached = true
        if (cartItem?.product?.hasVariants() == true) {
            cartItem?.product?.customizationData?.variantTypes?.get(0)?.variants?.forEach { variant ->
                if (variant.maxAddLimitReached == null || variant.maxAddLimitReached == false) {
                    allVariantsLimitReached = false
                }
            }
            disableContinue = allVariantsLimitReached
        }
        if (disableContinue) {
            // A fragment the system recreated has no handler and grays nothing; the activity
            // replaces it with one that has.
            val activityBinding = activityBindingHandler?.getViewBinding() as? ActivityAddonsBinding
            // Both casts are safe casts, so nothing is grayed out if the binding is not
            // ActivityAddonsBinding or the view is not a Button.
            val continueButton = activityBinding?.footer?.findViewById<View>(R.id.btn_continue) as? Button
            continueButton?.grayOutAndDisable(disableContinue)
        }
    }

    /**
     * Records an inline "Variant Selection Error" event. The dzid comes from the Screen's
     * cartContext rather than from the product.
     */
    private fun logVariantSelectionError(error: String?) {
        Analytics.logErrorEvent(
            "Variant Selection Error", null, null, null, null, error, null,
            ErrorPresentationType.INLINE.toString(), screen?.source,
            dzid = screen?.cartContext?.dzid,
            landingPage = screen?.landingPage
        )
    }

    /**
     * Builds an add-to-cart event from the given item and the cart item's latestVariant. Nullable
     * values passed through toString, such as selectedVariants or itemPosition, become the text
     * "null". search_string is added to the tab_name metadata through addValueNullable.
     */
    private fun logProductAdded(item: ProductItem) {
        val selectedVariants = if (cartItem?.product?.customizationData?.variantTypes.isNotNullAndNotEmpty()) {
            cartItem?.product?.customizationData?.variantTypes?.get(0)?.selectedVariants
        } else {
            null
        }
        val eventMeta = mapOf("tab_name" to item.tabName)
        Analytics.logAddToCartEvent(
            item.dzid,
            item.skuId,
            item.title,
            item.subTitle,
            item.selectedVariantPrice.toString(),
            item.category,
            item.subCategory,
            AnalyticsUtils.ProductVariantType.VARIANT.type,
            screen?.taskSession?.tag,
            screen?.taskSession?.subTag,
            screen?.taskSession?.funnelId,
            screen?.taskSession?.globalTag,
            screen?.source,
            screen?.landingPage,
            eventMeta.addValueNullable(mapOf("search_string" to screen?.searchString)),
            selectedVariants.toString(),
            cartItem?.product?.latestVariant?.variantId,
            itemPosition = screen?.itemPosition.toString(),
            pageSource = screen?.source,
            widgetName = item.currentWidgetName,
            widgetType = item.currentWidgetType,
            pageTypeName = screen?.pageTypeName,
            productData = AnalyticsUtils.ProductItemDataContainer(
                cartItem?.product?.isComboFlow().toString(),
                originalPriceText = cartItem?.product?.latestVariant?.originalPriceText,
                priceText = cartItem?.product?.latestVariant?.priceText,
                savingsText = cartItem?.product?.latestVariant?.savingsText,
                offerId = cartItem?.product?.latestVariant?.offerId,
                isCustomizationAvailable = cartItem?.product?.isCustomizationAvailable().toString(),
                variantImageUrl = cartItem?.product?.latestVariant?.variantImageUrl,
                areaId = screen?.taskSession?.selectedAddress?.areaId,
                cityId = screen?.taskSession?.selectedAddress?.cityId,
                widgetName = screen?.product?.currentWidgetName,
                hasPromotionalLabel = NullUtils.isNotNull(screen?.product?.promotionalLabelData).toString(),
                analyticsEventMeta = screen?.analyticsEventMeta
            )
        )
    }

    private fun logVariantOptionSelected(position: Int) {
        val dzid = screen?.product?.dzid
        val skuId = screen?.product?.skuId
        // Customizations are serialized from the live cartItem. The other fields come from the
        // Screen's product, which was captured at launch.
        val customizations = cartItemToJson(cartItem)
        val tag = screen?.taskSession?.tag
        val subTag = screen?.taskSession?.subTag
        val funnelId = screen?.taskSession?.funnelId
        val globalTag = screen?.taskSession?.globalTag
        val source = screen?.source
        val landingPage = screen?.landingPage
        // toString turns a missing area or city id into the text "null".
        val areaId = screen?.taskSession?.selectedAddress?.areaId.toString()
        val cityId = screen?.taskSession?.selectedAddress?.cityId.toString()
        val isComboFlow = screen?.product?.isComboFlow().toString()
        val originalPriceText = screen?.product?.latestVariant?.originalPriceText
        val priceText = screen?.product?.latestVariant?.priceText
        val savingsText = screen?.product?.latestVariant?.savingsText
        val offerId = screen?.product?.latestVariant?.offerId
        val variantCount = if (screen?.product?.hasVariants() == true) {
            screen?.product?.customizationData?.variantTypes?.get(0)?.variants?.size.toString()
        } else {
            null
        }
        val productTag = productAnalyticsTag(screen?.product)
        val variantNames = if (screen?.product?.hasVariants() == true) {
            variantNames(screen?.product?.customizationData?.variantTypes?.get(0)?.variants)
        } else {
            null
        }
        val variantId = screen?.product?.latestVariant?.variantId
        // The position is zero-based, so index 0 is reported as "option 1".
        val optionPosition = "option " + (position + 1)
        val variantPrices = if (screen?.product?.hasVariants() == true) {
            variantPrices(screen?.product?.customizationData?.variantTypes?.get(0)?.variants)
        } else {
            null
        }
        val currentWidgetName = screen?.product?.currentWidgetName
        val productData = AnalyticsUtils.ProductItemDataContainer(
            isComboFlow,
            originalPriceText = originalPriceText,
            priceText = priceText,
            savingsText = savingsText,
            offerId = offerId,
            variantCount = variantCount,
            productTag = productTag,
            variantNames = variantNames,
            variantId = variantId,
            optionPosition = optionPosition,
            variantPrices = variantPrices,
            widgetName = currentWidgetName
        )
        Analytics.logVariantClicked(
            dzid, skuId, customizations, tag, subTag, funnelId, globalTag, source, landingPage, productData,
            variantPrice = screen?.product?.selectedVariantPrice.toString(),
            areaId = areaId,
            cityId = cityId
        )
    }

    /**
     * Reports the shown error with the session tags and source, along with the dzid and skuId
     * passed in by showError.
     */
    private fun logErrorShown(error: String?, dzid: String?, skuId: String?) {
        Analytics.logVariantErrorShown(
            dzid,
            skuId,
            error,
            screen?.taskSession?.tag,
            screen?.taskSession?.subTag,
            screen?.taskSession?.funnelId,
            screen?.source
        )
    }

    /**
     * For each variant type, the method first tries to remove the item from selectedAddOns. Only
     * if that removes nothing does it remove the item from selectedVariants. Lists that are not
     * ArrayList are skipped, and any exception is logged rather than thrown.
     */
    private fun removeAddonFromTypes(addon: AddOn) {
        try {
            cartItem?.product?.customizationData?.variantTypes?.forEach { type ->
                if ((type.selectedAddOns as? ArrayList<AddOn>)?.remove(addon) != true) {
                    (type.selectedVariants as? ArrayList<AddOn>)?.remove(addon)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message ?: "e.message", e)
        }
    }

    /**
     * Called both when a selection passes validation and before the limit popup is shown, so an
     * earlier inline error does not remain visible.
     */
    fun hideError() {
        binding.errorLayout.visibility = View.GONE
    }
}
