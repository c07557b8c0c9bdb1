/*
 * A bottom sheet dialog that lists cart rows from the Room database: all rows when skuId is empty,
 * otherwise only that sku's rows, observed through LiveData registered in onStart and removed in
 * onStop. Quantity changes from the adapter come in through onAddOrRemoveProduct and
 * onItemChecked, are written with CartItemsRepo on the IO scheduler, and are then followed by a
 * sku-cart populate through GlobalCartRepoImpl. onItemSelected recomputes per-variant limit flags
 * for grid products from pendingItems. The close button and cancel first persist currentItem's
 * count, then report lastSkuId and lastCartDzid through dismissFunction; if the observed list
 * becomes empty while the sheet is showing, autoDismissFunction is called instead.
 */
package app.cart

import addon.adapter.CartItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.user.databinding.RecyclerBinding
import com.calteria.adapters.MaxCartToolTipCallback
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.CartItemCallback
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.Analytics
import com.calteria.utils.AppHelpers
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.globalCart.GlobalCartRepoImpl
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.homepage.analytics.getTaskSession
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.fragment.HomepageFragmentAnalytics
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.task.TaskSession
import `in`.dortarix.hypersdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.product.CartChangeListener
import app.product2.CartItemsRepo

/**
 * skuId decides the data source in loadCartItems, and dzid, taskSession and sourcePage feed the
 * analytics events; dismissFunction runs on user close or cancel, and autoDismissFunction runs
 * when the list empties.
 */
class UdfCartBottomSheet(
    mContext: Context,
    private val lifeCycleOwner: LifecycleOwner,
    private val dzid: String,
    private val skuId: String,
    private val title: String,
    private val cartItemsCount: Int,
    private val cartWeight: Int,
    private val taskSession: TaskSession,
    private val sourcePage: String,
    private val landingPage: String,
    private val subPage: String? = null,
    private val dismissFunction: (String?, String?) -> Unit,
    private val autoDismissFunction: (String?, String?) -> Unit,
    private val cartContext: CartContext?
) : BottomSheetDialog(
    mContext,
    R.style.BottomSheetTheme
), CartChangeListener, CartItemCallback, MaxCartToolTipCallback {

    /**
     * Stays null until onCreate inflates it; binding() force-unwraps it, so view access before
     * onCreate throws.
     */
    private var binding: RecyclerBinding?= null
    /**
     * The last GRID item passed to onItemSelected; runWithCartCheck re-saves its count on close,
     * and syncSelectedSku reads it.
     */
    private var currentItem: CartItem? = null
    /**
     * Set only by syncSelectedSku, and only when currentItem has count 0, so it stays null
     * otherwise.
     */
    private var lastSkuId: String? = null
    private var lastCartDzid: String? = null
    /**
     * The latest snapshot from the observer; its emptiness drives auto-dismiss and the persist
     * check in runWithCartCheck.
     */
    private var cartItems: ArrayList<CartItem> = ArrayList()
    /**
     * Filled once per loadCartItems from a one-shot query for skuId and swapped in on Main;
     * observer updates do not refresh it, so the variant counts reflect load time.
     */
    private val pendingItems: ArrayList<CartItem>  = arrayListOf()
    /**
     * Built at construction with this sheet as callback; it only receives rows later, through
     * setCartItems in refreshCartState.
     */
    private val adapter = CartItemAdapter(
          dzid, cartItemsCount, cartWeight, taskSession, sourcePage,
        landingPage, this, subPage,  this)
    private val udfLayoutManager: RevampedUDFPopUpLayoutManager by fastLazy { RevampedUDFPopUpLayoutManager() }



    companion object {
        /**
         * Force-unwraps dzid and title, so a null in either throws. modelProvider is called once
         * for each value, so each one reads the model at that moment.
         */
        fun create(
            requireContext: Context,
            lifeCycleOwner: LifecycleOwner,
            productItem: ProductItem,
            modelProvider: () -> HomeModel,
            onDismiss: (String?, String?) -> Unit,
            onAutoDismiss: (String?, String?) -> Unit
        ): UdfCartBottomSheet {
            return UdfCartBottomSheet(
                mContext = requireContext,
                lifeCycleOwner = lifeCycleOwner,
                dzid = productItem.dzid!!,
                skuId = productItem.skuId,
                title = productItem.title!!,
                cartItemsCount = modelProvider().getCurrentCartItemsCount(),
                cartWeight = modelProvider().getCurrentCartItemsWeight(),
                taskSession = modelProvider().getTaskSession(),
                sourcePage = HomepageFragmentAnalytics.source,
                landingPage = "home_page_load",
                subPage = "Homepage",
                dismissFunction = onDismiss,
                autoDismissFunction = onAutoDismiss,
                cartContext =  modelProvider().formAndFetchCartContextForCurrentStore(null)
            )
        }
    }

    /**
     * Runs on a Main-dispatcher coroutine. Only GRID layout items are handled; for any other item,
     * currentItem is left unchanged.
     */
    override fun onItemSelected(cartItem: CartItem) {
        CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
            if (cartItem.product?.layoutType == "GRID") {
                // Count the cart quantity of each selected variant, then flag the variants that reached their limit
                var countOfAllItemsSameVariant : LinkedHashMap<String,Int?> = linkedMapOf()
                // Rows with the same variant id add their counts together.
                pendingItems.forEach {
                    // Only the first variant type and its first selected variant count, and a null
                    // count throws. Example: rows with v1 count 2 and v1 count 1 give {v1: 3}.
                    if (it.product != null && it.product?.hasVariants() == true) {
                        if (it.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0) != null) {
                            val variantId = it.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)!!.variantId!!
                            countOfAllItemsSameVariant.put(
                                variantId,
                                (countOfAllItemsSameVariant[variantId] ?: 0) + it.count!!
                            )
                        }
                    }

                }
                // Stays false for products without variants, so their error-text flag is cleared.
                var allItemReachedLimitCheckingFlag = false
                if(cartItem.product?.hasVariants() == true && cartItem.product?.customizationData?.variantTypes?.get(0)?.variants != null){
                    val variantList = cartItem.product?.customizationData?.variantTypes?.get(0)?.variants
                    if (variantList != null) {
                        var variantReachedLimit = 0
                        for(i in variantList.indices){
                            if(countOfAllItemsSameVariant.containsKey(variantList[i].variantId))
                            {
                                 // The elvis binds tighter than >=, so a missing limit compares
                                 // against Int.MAX_VALUE and never marks the variant. Example: v1
                                 // total 3 with limit 3 gives true; with limit 5 it gives false.
                                 variantList[i].maxAddLimitReached = (countOfAllItemsSameVariant[(variantList[i].variantId)] ?: 0) >= variantList[i].limit?.value?:Int.MAX_VALUE
                            }else{
                                variantList[i].maxAddLimitReached = false
                            }
                            if(variantList[i].maxAddLimitReached == true && countOfAllItemsSameVariant.containsKey(variantList[i].variantId)) {
                                variantReachedLimit += 1
                            }
                        }
                        // True only when every listed variant is at its limit. An empty variant
                        // list also yields true, since 0 == 0.
                        allItemReachedLimitCheckingFlag = (variantReachedLimit == variantList.size)
                    }
                }

                // The result is stored on the product object itself, which the adapter can read
                // when it next binds.
                cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                    allItemReachedLimitCheckingFlag
                currentItem = cartItem
            }
        }
    }

    /**
     * Returns early for repeat-mode items or a null cartContext. The sku cart item is built from
     * cartContext, not from the row. Errors are logged by doOnError and then absorbed by the empty
     * error consumer, so nothing reaches the UI.
     */
    private fun populateSkuCart2(cartItem: CartItem, flag : Boolean) {
        if (cartItem.isInRepeatMode) return
        val skuCartItem = AppHelpers.toSkuCartItem(cartContext ?: return)
        GlobalCartRepoImpl(CalteriaRoomDatabase.getDatabase(context))
            .populateSkuCart(skuCartItem, flag)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError(PopulateErrorLogger)
            .doOnNext(PopulateSuccessHandler)
            .doOnComplete { onPopulateComplete() }
            .subscribe({}, {})
    }

    /**
     * Same pipeline as populateSkuCart2, with repeat-specific logger and handler; called after the
     * plain insert branch of updateCartItemCount.
     */
    private fun populateSkuCartRepeat(cartItem: CartItem, flag : Boolean) {
        if (cartItem.isInRepeatMode) return
        val skuCartItem = AppHelpers.toSkuCartItem(cartContext ?: return)
        GlobalCartRepoImpl(CalteriaRoomDatabase.getDatabase(context))
            .populateSkuCart(skuCartItem, flag)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError(RepeatErrorLogger)
            .doOnNext(RepeatSuccessHandler)
            .doOnComplete { onRepeatComplete() }
            .subscribe({}, {})
    }

    /**
     * Same pipeline with the flag fixed to false; runWithCartCheck calls it after re-saving
     * currentItem on close.
     */
    private fun populateSkuCartNoFlag(cartItem: CartItem) {
        if (cartItem.isInRepeatMode) return
        val skuCartItem = AppHelpers.toSkuCartItem(cartContext ?: return)
        GlobalCartRepoImpl(CalteriaRoomDatabase.getDatabase(context))
            .populateSkuCart(skuCartItem, false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError(ClearErrorLogger)
            .doOnNext(ClearSuccessHandler)
            .doOnComplete { onClearComplete() }
            .subscribe({}, {})
    }

    private fun onPopulateComplete() {}
    private fun onRepeatComplete() {}
    private fun onClearComplete() {}

    /**
     * Uses the item's own count as the new count, and a null count throws.
     */
    override fun onItemChecked(cartItem: CartItem, isMoreItem:Boolean) {
        updateCartItemCount(cartItem, cartItem.count!!, isMoreItem)
    }

    /**
     * Branches are tested in order, so a row whose count is 0 is always deleted, even when
     * newCount differs. Example: count 2 becomes insertWithCount(item, 2), then populateSkuCart2
     * with isMoreItem. The insert branches set no observeOn, so their doOnComplete runs on the IO
     * thread.
     */
    private fun updateCartItemCount(item: CartItem, newCount: Int, isMoreItem: Boolean) {
        when {
            item.count != null && item.count == 0 ->
                CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
                    .delete(item).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(RemoveErrorLogger).subscribe({}, {})
            newCount == 0 ->
                CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
                    .insert(item).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete { populateSkuCartRepeat(item, isMoreItem) }
                    .doOnError(UpdateErrorLogger).subscribe({}, {})
            else ->
                CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
                    .insertWithCount(item, newCount).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete { populateSkuCart2(item, isMoreItem) }
                    .doOnError(AddErrorLogger).subscribe({}, {})
        }
    }

    /**
     * Dialog.cancel also dismisses, so trackDismissed fires before the persist finishes, and
     * dismissFunction can run after the sheet has closed.
     */
    override fun cancel() {
        super.cancel()
        runWithCartCheck {
            syncSelectedSku()
            dismissFunction(lastSkuId, lastCartDzid)
        }
    }

    /**
     * Every dismissal path passes through here, including auto-dismiss, close and cancel, so each
     * one records one dismissed event.
     */
    override fun dismiss() {
        super.dismiss()
        trackDismissed()
    }

    private fun trackDismissed() {
        Analytics.trackUdfDismissed(
            entityId = dzid, taskName = taskSession.tag, taskType = taskSession.subTag,
            taskTypeId = taskSession.funnelId, sourcePage = sourcePage
        )
    }

    private fun trackShown() {
        Analytics.trackUdfShown(
            entityId = dzid, skuId = lastSkuId, taskName = taskSession.tag,
            taskType = taskSession.subTag, taskTypeId = taskSession.funnelId, sourcePage = sourcePage
        )
    }

    /**
     * An empty list only dismisses while the sheet is showing; otherwise nothing changes and the
     * adapter keeps its previous rows.
     */
    private fun refreshCartState() {
        if (cartItems.isEmpty()) {
            if (isShowing) {
                syncSelectedSku()
                autoDismissFunction(lastSkuId, lastCartDzid)
                dismiss()
            }
        } else {
            adapter.setCartItems(cartItems)
        }
    }

    /**
     * Runs action directly unless there are rows and currentItem has a positive count; a null
     * count there throws. When it persists, the item is re-saved with its own count and
     * populateSkuCartNoFlag runs on completion. action is triggered from doOnError or from the
     * subscribe success callback, with no observeOn, so it is not tied to the main thread.
     */
    private fun runWithCartCheck(action: () -> Unit) {
        if (cartItems.isNotEmpty() && currentItem.isNotNull() && currentItem?.count!! > 0) {
            currentItem?.let { item ->
                CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
                    .insertWithCount(item, item.count).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete { populateSkuCartNoFlag(item) }
                    .doOnError { action() }
                    .subscribe({ action() }, {})
            }
        } else {
            action()
        }
    }

    /**
     * Records ids only for a current item brought to zero; a null skuId or cartDzid on that item
     * throws.
     */
    private fun syncSelectedSku() {
        if (currentItem.isNotNull() && currentItem!!.count == 0) {
            val selected = currentItem!!
            lastSkuId = selected.skuId!!
            lastCartDzid = selected.cartDzid!!
        }
    }

    override fun onAddOrRemoveProduct(
        isAdd: Boolean, productItem: ProductItem, possition: Int, newCount:Int,
        isMakeCall: Boolean, resetCountView: () -> Unit, isByVariantsChange: Boolean
    ) {
        // A fresh row is built from the product and newCount, and isAdd becomes the isMoreItem
        // flag for the sku-cart populate.
        onItemChecked(buildCartItem(productItem, newCount), isAdd )
    }

    /**
     * Both id and skuId take the product skuId, and a null dzid becomes an empty string. amount is
     * unitPrice times count, for example 45 × 3 = 135.
     */
    private fun buildCartItem(productItem: ProductItem, count: Int): CartItem {
        val cartItem = CartItem()
        cartItem.id = productItem.skuId!!
        cartItem.skuId = productItem.skuId
        cartItem.dzid = productItem.dzid ?: ""
        cartItem.product = productItem.clonedObject
        cartItem.count = count
        cartItem.amount = (productItem.unitPrice * count)
        return cartItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before super.onCreate and setViews, because setViews reads it
        // through binding().
        binding = RecyclerBinding.inflate(LayoutInflater.from(context))
        setContentView(binding().root)
        super.onCreate(savedInstanceState)
        setViews()
        // lastSkuId is normally still null here, since only the close, cancel and auto-dismiss
        // paths set it.
        trackShown()
    }

    override fun onStart() {
        super.onStart()
        // Observation starts on each start and is torn down in onStop, so a restart registers a
        // new observer.
        loadCartItems()
    }

    private var stopObserving: (() -> Unit)? = null

    override fun onStop() {
        super.onStop()
        // Removes the observers that loadCartItems captured, so a later onStart does not stack a
        // second observer on the same LiveData.
        stopObserving?.invoke()
        stopObserving = null
    }

    private fun loadCartItems() {
        // An empty skuId means every cart row is observed and pendingItems stays empty, so no
        // variant limits can be reached.
        if (skuId.isEmpty()) {
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
                .cartItemDao.getAllItems()
                .also { data -> stopObserving = { data.removeObservers(lifeCycleOwner) } }
                .observe(lifeCycleOwner) { cartItems -> onCartItemsUpdated(cartItems) }
        } else {

            // This one-shot load and the LiveData observer below run independently, so either one
            // may deliver first.
            CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                val loaded = CartItemsRepo(CalteriaRoomDatabase.getDatabase(context)).cartItemDao.getAllBySkuId(skuId) as ArrayList<CartItem>
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    pendingItems.clear()
                    pendingItems.addAll(loaded)
                }
            }
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(context))
                .cartItemDao.observeBySkuId(skuId)
                .also { data -> stopObserving = { data.removeObservers(lifeCycleOwner) } }
                .observe(lifeCycleOwner) { cartItems -> onCartItemsRefreshed(cartItems) }
        }
    }

    private fun onCartItemsUpdated(cartItems : List<CartItem>){
        // Copies into a new ArrayList, so the field does not share the list instance that LiveData
        // delivers.
        this.cartItems = java.util.ArrayList(cartItems )
        refreshCartState()

    }

    private fun onCartItemsRefreshed(cartItems : List<CartItem>){
        this.cartItems = java.util.ArrayList(cartItems)
        refreshCartState()
    }

    fun showUdfPopup(
        udfDiscount: UDFDiscount,
        taskInfoText: String?,
        udfEvents: UDFEvents,
        dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip
    ) {
        // A null taskInfoText skips initialization entirely. binding() requires onCreate to have
        // run first.
        taskInfoText?.let {
            udfLayoutManager.init(
                binding().udfPopUpLayout,
                udfDiscount,
                taskInfoText,
                lifeCycleOwner,
                udfEvents,
                dismissCartLimitReachedTooltip
            )
        }
    }

    fun binding(): RecyclerBinding = binding!!

    private fun setViews() {
        // Stable ids take effect only if the adapter supplies item ids.
        adapter.setHasStableIds(true)
        binding().list.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@UdfCartBottomSheet.adapter
        }
        // The subTag comparison ignores case, so "food" and "FOOD" both pick the food header
        // background.
        if("Food".equals(taskSession.subTag,ignoreCase = true)){
            binding().header.headerContainer.setBackgroundResource(R.drawable.food_sku_icon_background)
        }else {
            binding().header.headerContainer.setBackgroundResource(R.drawable.sku_default_cart_icon_background)
        }
        binding().header.headingText.text = context.getString(R.string.cart_other_store_heading)

        // The sheet title is passed as the format argument of the subheading string.
        binding().header.subHeadingText.text = context.getString(R.string.cart_other_store_subheading,title)

        binding().header.close.setOnClickListener { onCloseClicked(it) }

        // Replaces the click listener that Material's BottomSheetDialog sets on touch_outside, so
        // tapping outside the sheet does not cancel it.
        window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
    }

    private fun onCloseClicked(view: View) {
        // Same sequence as cancel, but the sheet is dismissed only after the persist and the
        // callback have run.
        runWithCartCheck {
            syncSelectedSku()
            dismissFunction(lastSkuId, lastCartDzid)
            dismiss()
        }
    }

    override fun showMaxCartToolTip(
        text: String,
        textColor: String,
        cartCount: Int,
        selectedVariantId: String?,
        productId: String?, resetAction: () -> Unit
    ) {
        // The tooltip reuses the same popup layout as showUdfPopup, through the other init
        // overload.
        udfLayoutManager.init(
            binding().udfPopUpLayout,
            text,
            textColor,
            selectedVariantId,
            productId,
            lifeCycleOwner
        )
    }
}
