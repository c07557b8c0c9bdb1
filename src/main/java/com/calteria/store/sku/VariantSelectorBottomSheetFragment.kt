/*
 * Shows a product's variants in a bottom sheet and writes the user's choice into the Room cart
 * tables. newInstance puts ScreenData into the arguments, and onCreate turns its product into the
 * working cartItem. onViewCreated builds the header and list, then observes cart rows so that each
 * change refreshes the adapter. Adapter callbacks check the picked variant against the limits
 * computed from cartItems, which onResume mirrors from the global cart, and then insert or delete
 * the row. While started, scroll events feed rvTrackingBus, which collects SkuViewed items into
 * observedItems, and onStop logs and clears them.
 */
package com.calteria.store.sku

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.obvetec.utils.isNotNull
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.toCartItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeScrollEvents
import com.calteria.user.databinding.VariantSelectorBinding
import app.haptics.vibrateCompat
import com.calteria.store.sku.GsonHolder
import store.ActionPerformerComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.BottomSheetErrorDialog
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.GlobalCartRepoImpl
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.task.TaskSession
import java.io.Serializable
import javax.inject.Inject
import app.product2.CartItemsRepo
import timber.log.Timber
import analytics.SkuViewed
import addon.adapter.AddOnAdapter2
import variants.AddOnSelectionListener

class VariantSelectorBottomSheetFragment : EventBusFragment(), AddOnSelectionListener {

    companion object {
        /**
         * Only screenData goes into the arguments Bundle. resetAction and addonsData are plain
         * fields, so an instance re-created from saved state has them at their defaults, {} and
         * null.
         */
        fun newInstance(screenData: ScreenData, resetAction: () -> Unit, addonsData: AddonsActivity.UdfSnackbarData?): VariantSelectorBottomSheetFragment {
            return VariantSelectorBottomSheetFragment().apply {
                this.resetAction = resetAction
                arguments = Bundle().apply {
                    putParcelable("screen", screenData)
                }
                this.addonsData = addonsData
            }
        }
    }

    /**
     * Set in onAttach only when the host context implements GsonHolder. When it is null, every
     * listener?. call does nothing, and comparisons like listener?.shouldShowRevampSnackbar() ==
     * false are false, because null == false is false.
     */
    private var listener: GsonHolder? = null

    @Inject
    lateinit var actionPerformer: ActionPerformer
    /**
     * Assigned in initRecyclerView during onViewCreated. refreshAddonList and the rvTrackingBus
     * success callback read it, so they must not run before the view exists.
     */
    lateinit var variantAdapter: AddOnAdapter2
    private var screenData: ScreenData? = null
    private var cartItem: CartItem? = null
    private var resetAction: () -> Unit = {}
    private lateinit var vibratorService: Vibrator
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var scrollDisposable: Disposable? = null
    /**
     * Rows that loadProductItem observes: the rows for this SKU, or the whole cart when the SKU id
     * is empty. They are handed to the adapter on each emission.
     */
    private var liveCartItems = ArrayList<CartItem>()
    /**
     * Mirror of the global cart filled by observeGlobalCart. validateCartLimits sums it, and
     * onAddOnQuantityReduced checks its size.
     */
    private var cartItems = ArrayList<CartItem>()
    private var errorDialog: BottomSheetErrorDialog? = null
    /**
     * Filled by the rvTrackingBus success callback and drained by logObservedList on each onStop.
     */
    var observedItems: LinkedHashSet<SkuViewed> = linkedSetOf()
    /**
     * Becomes true only in showUdfDiscountFlow, after all four addonsData values are present. From
     * then on the global cart observer toggles the bottom margin.
     */
    private var isUdfFlow = false
    private var addonsData: AddonsActivity.UdfSnackbarData? = null
    private var cartContext: CartContext? = null
    private var _binding: VariantSelectorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: VariantSelectorBinding
        get() = _binding!!
    /**
     * Created in the init block when the fragment object is constructed. It is subscribed in
     * onResume and unsubscribed in onPause.
     */
    var rvTrackingBus: RVTrackingBus
        private set

    /**
     * Built on first access, which happens in observeGlobalCart during onResume. It shares the
     * fragment's disposables, so its work is cleared with them in onDestroy.
     */
    private val globalCartDatabaseWrapperLazy: Lazy<GlobalCartDatabaseWrapper> = fastLazy {
        GlobalCartDatabaseWrapper(context, disposables, CalteriaRoomDatabase.getDatabase(requireContext()))
    }

    override fun onAttach(context: Context) {
        // The safe cast leaves listener null when the host does not implement GsonHolder.
        super.onAttach(context)
        (context as? GsonHolder)?.let { listener = it }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        injectWithDagger("Addon Page")
        super.onCreate(savedInstanceState)
        screenData = arguments?.let {
            // API 33 and later use the typed getParcelable. Older versions cast the result, which
            // gives null if the stored value is not a ScreenData.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("screen", ScreenData::class.java)
            } else {
                it.getParcelable<Parcelable>("screen") as? ScreenData
            }
        }
        screenData?.let {
            // The working cart item is derived from the product, not taken from
            // ScreenData.cartItem, which this fragment never reads.
            cartItem = it.product.toCartItem()
            cartContext = it.cartContext
        }
        // Passes null when screenData or its session is missing.
        actionPerformer.appNavigator.updateAddress(screenData?.taskSession?.selectedAddress)
    }

    /**
     * requireActivity means this can only run once the fragment is attached. The source label is
     * handed to ActionPerformerModule.
     */
    fun injectWithDagger(source: String) {
        ActionPerformerComponent.builder()
            .setAppSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .setActionPerformerModule(ActionPerformerModule(source, requireActivity(), null))
            .build()
            .injectVariantSelector(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription, including pending cart writes, but leaves the
        // composite usable.
        disposables.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = VariantSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. The binding getter throws after this point.
        _binding = null
    }

    private fun setUdfBottomMarginVisible(shouldShowMargin: Boolean) {
        binding.udfBottomMargin.setVisibility(shouldShowMargin)
    }

    override fun onPause() {
        super.onPause()
        rvTrackingBus.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        rvTrackingBus.subscribe()
        // A null screenData skips both snackbar branches, because null == false is false.
        if (screenData?.isComingFromCP == false) {
            if (listener?.shouldShowRevampSnackbar() == false) {
                showUdfDiscountFlow()
            } else {
                setUdfBottomMarginVisible(true)
                listener?.initSnackbars()
            }
        }
        // Starts mirroring the global cart into cartItems before any limit check can run.
        observeGlobalCart()
    }

    override fun onStart() {
        super.onStart()
        // Kept separately so that onStop can remove just this subscription from the shared
        // composite.
        val d = observeRecyclerViewScroll(getRecyclerViewScrollObservable())
        scrollDisposable = d
        disposables.add(d)
    }

    override fun onStop() {
        super.onStop()
        // CompositeDisposable.remove also disposes the removed subscription.
        scrollDisposable?.let { disposables.remove(it) }
        scrollDisposable = null
        logObservedList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. The header needs cartItem from onCreate, and the adapter must exist
        // before loadProductItem's observers call refreshAddonList.
        setupHeader()
        initRecyclerView()
        screenData?.product?.let { loadProductItem(it) }
    }

    /**
     * observedItems is a set, so an item seen on several scrolls is logged once per stop.
     */
    @Synchronized
    private fun logObservedList() {
        val extras = mutableMapOf("variant_bottom_sheet_flow" to "true")
        // For example, two observed items with unit quantities 500 and 1000 produce the tag "[500,
        // 1000]".
        val price = observedItems.map { it.unitQuantity }
        extras["price_per_unit_tag"] = price.toString()
        val screenData = getAnalyticsData()
        extras.addValueNullable(screenData)
        AnalyticsUtils.sendItemsInBatches(0, LinkedHashSet(observedItems), extras, extras)
        observedItems.clear()
    }

    private fun observeRecyclerViewScroll(sharedVisibleRange: Observable<Int>): Disposable {
        // doOnSubscribe posts the range that is visible at start, before any scroll. Each scroll
        // emission after that posts the current fully visible range.
        return sharedVisibleRange.subscribeOn(DefaultSchedulersProvider.io)
            .doOnSubscribe { rvTrackingBus.postFocusEvent(binding.addonsRecyclerviewV1.getCompletelyVisibleRange()) }
            .subscribe { rvTrackingBus.postFocusEvent(binding.addonsRecyclerviewV1.getCompletelyVisibleRange()) }
    }

    private fun setupHeader() {
        with(binding.header) {
            title.text = cartItem?.product?.title
            // Closing the sheet goes through returnSelectedVariant, which always finishes the host
            // activity.
            close.setOnClickListener { returnSelectedVariant() }
        }
    }

    private fun getAnalyticsData(): Map<String, String?> {
        val data: MutableMap<String, String?> = LinkedHashMap()
        data["store_dzid"] = screenData?.product?.dzid
        data["funnel_id"] = screenData?.taskSession?.funnelId
        data["page_type"] = screenData?.pageTypeName
        data["source_page"] = screenData?.source
        data["landing_page"] = screenData?.landingPage
        // toString on a null id yields the text "null", not a null value.
        data["area_id"] = screenData?.taskSession?.selectedAddress?.areaId.toString()
        data["city_id"] = screenData?.taskSession?.selectedAddress?.cityId.toString()
        return data
    }

    // Hands the selected variant back to the caller when it asked for a result
    private fun returnSelectedVariant() {
        // A missing extra counts as false, so the activity finishes without setting a result.
        if (activity?.intent?.extras?.getBoolean("returnResultIfTrue") ?: false) {
            // Takes the first variant's id, or -1 when the item has no variants.
            val selectedVariant: Serializable? = if (cartItem?.variants.isNotNullAndNotEmpty()) {
                cartItem?.variants?.getOrNull(0)?.variantId
            } else {
                -1
            }
            val intent = Intent()
            // The -1 marker leaves out SELECTED_VARIANT, but RESULT_OK is still set.
            if (selectedVariant != -1) {
                intent.putExtra("SELECTED_VARIANT", selectedVariant)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            finishHostActivity()
        } else {
            finishHostActivity()
        }
    }

    /**
     * An empty SKU id observes the whole cart; otherwise only rows matching the SKU id are
     * observed. Each emission replaces liveCartItems and redraws the list. Observers are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun loadProductItem(productItem: ProductItem) {
        val productDzid = productItem.skuId
        if (productDzid.isEmpty()) {
            CalteriaRoomDatabase.getDatabase(requireContext()).run {
                CartItemsRepo(this).getCartItemsLiveData().observe(viewLifecycleOwner) {
                    liveCartItems = ArrayList(it)
                    refreshAddonList()
                }
            }
        } else {
            CalteriaRoomDatabase.getDatabase(requireContext()).run {
                CartItemsRepo(this).cartItemDao.observeBySkuId(productDzid).observe(viewLifecycleOwner) {
                    liveCartItems = ArrayList(it)
                    refreshAddonList()
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The fragment passes itself as the AddOnSelectionListener, so the adapter's selection and
        // reduce events come back to onAddOnSelected and onAddOnQuantityReduced.
        variantAdapter = AddOnAdapter2(this, screenData)
        binding.addonsRecyclerviewV1.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = variantAdapter
        }
    }

    /**
     * Repeat mode clears the cart table and deletes the repeat sampling for the dzid. Non-sampling
     * mode clears all user data instead. Sampling outside repeat mode, or a null screenData,
     * clears nothing. In every case the result code is set to 334 and the host finishes.
     */
    private fun finishAfterCartUpdate(dzid: String) {
        if (screenData?.isInRepeatMode == true) {
            CalteriaUtils.clearCartTable()
            CalteriaUtils.deleteRepeatSampling(dzid, screenData?.taskSession?.subTag)
        } else if (screenData?.isSampling == false) {
            CalteriaUtils.clearAllUserData()
        }
        activity?.run {
            setResult(334)
        }
        finishHostActivity()
    }

    /**
     * Travels in the fragment arguments. writeToParcel and createFromParcel must keep exactly the
     * same field order, and each nullable object field is preceded by an int flag: 0 for null, 1
     * for present.
     */
    data class ScreenData(
        val taskSession: TaskSession,
        val product: ProductItem,
        val cartItem: CartItem?,
        val source: String,
        val landingPage: String,
        val pageTypeName: String?,
        val cartContext: CartContext?,
        val isInRepeatMode: Boolean,
        val itemPosition: Int?,
        val isComingFromRevampedCPRecommendation: Boolean,
        val analyticsEventMeta: Map<String, String>?,
        val isSampling: Boolean,
        val isComingFromCP: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            taskSession.writeToParcel(out, flags)
            product.writeToParcel(out, flags)
            if (cartItem == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                cartItem.writeToParcel(out, flags)
            }
            out.writeString(source)
            out.writeString(landingPage)
            // writeString accepts null, so pageTypeName is read back as nullable. source and
            // landingPage are read with !!.
            out.writeString(pageTypeName)
            if (cartContext == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                cartContext.writeToParcel(out, flags)
            }
            out.writeInt(if (isInRepeatMode) 1 else 0)
            if (itemPosition == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(itemPosition)
            }
            out.writeInt(if (isComingFromRevampedCPRecommendation) 1 else 0)

            // Layout: flag, then size, then key and value pairs. For example, {"a" to "1"} writes
            // 1, 1, "a", "1", and a null map writes only 0.
            analyticsEventMeta?.let { map ->
                out.writeInt(1)
                out.writeInt(map.size)
                for ((key, value) in map) {
                    out.writeString(key)
                    out.writeString(value)
                }
            } ?: out.writeInt(0)
            out.writeInt(if (isSampling) 1 else 0)
            out.writeInt(if (isComingFromCP) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ScreenData> = object : Parcelable.Creator<ScreenData> {
                override fun createFromParcel(parcel: Parcel): ScreenData {
                    val taskSession = TaskSession.CREATOR.createFromParcel(parcel)
                    val product = ProductItem.CREATOR.createFromParcel(parcel)
                    val cartItem = if (parcel.readInt() == 0) null else CartItem.CREATOR.createFromParcel(parcel)
                    val source = parcel.readString()!!
                    val landingPage = parcel.readString()!!
                    val pageTypeName = parcel.readString()
                    val cartContext = if (parcel.readInt() == 0) null else CartContext.CREATOR.createFromParcel(parcel)
                    val isInRepeatMode = parcel.readInt() != 0
                    // The flag is read first and the value only when the flag is 1, mirroring the
                    // writer.
                    val itemPosition = if (parcel.readInt() == 0) null else parcel.readInt()
                    val isComingFromRevampedCPRecommendation = parcel.readInt() != 0
                    val analyticsEventMeta = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // A LinkedHashMap keeps the pairs in the order they were written.
                        val map = LinkedHashMap<String?, String?>(size)
                        var index = 0
                        while (index != size) {
                            map[parcel.readString()] = parcel.readString()
                            index++
                        }
                        // Keys and values are read as nullable and cast to non-null types without
                        // a check.
                        @Suppress("UNCHECKED_CAST")
                        map as Map<String, String>
                    }
                    val isSampling = parcel.readInt() != 0
                    val isComingFromCP = parcel.readInt() != 0
                    return ScreenData(
                        taskSession,
                        product,
                        cartItem,
                        source,
                        landingPage,
                        pageTypeName,
                        cartContext,
                        isInRepeatMode,
                        itemPosition,
                        isComingFromRevampedCPRecommendation,
                        analyticsEventMeta,
                        isSampling,
                        isComingFromCP
                    )
                }

                override fun newArray(size: Int): Array<ScreenData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The position value serves as the new quantity. It is used in the limit check and in
     * updateCartItem, where 0 means delete. When validation fails, resetAction lets the caller
     * undo its UI change.
     */
    override fun onAddOnSelected(addOn: AddOn, position: Int?, resetAction: () -> Unit) {
        cartItem?.let { selectedCartItem ->
            if (validateCartLimits(selectedCartItem, addOn, position ?: 0)) {
                selectedCartItem.variants = ArrayList<AddOn>().apply { add(addOn) }
                selectedCartItem.product?.customizationData?.variantTypes?.getOrNull(0)?.selectedVariants?.toMutableList()?.let { variantToSelected ->
                    variantToSelected.clear()
                    variantToSelected.add(addOn)
                    selectedCartItem.product?.customizationData?.variantTypes?.getOrNull(0)?.selectedVariants = variantToSelected
                }
                // Runs after the variant swap and before the row is written.
                selectedCartItem.updateAmount()
                updateCartItem(selectedCartItem, position ?: 0, true)
            } else resetAction.invoke()
        }
    }

    /**
     * Reducing skips validateCartLimits entirely.
     */
    override fun onAddOnQuantityReduced(addOn: AddOn, position: Int?, resetAction: () -> Unit) {
        cartItem?.let { selectedCartItem ->
            // Removing the last item of the cart asks before the store is left
            if (cartItems.size == 1 && position == 0 && screenData?.isComingFromCP == true) {
                showLeaveStoreDialog(selectedCartItem, addOn, position, resetAction)
                return
            }
            addVariantToCart(selectedCartItem, addOn, position)
        }
    }

    /**
     * Does nothing when cartItem or its product is null. Posting the visible range afterwards lets
     * rows that appear after a refresh be tracked.
     */
    private fun refreshAddonList() = cartItem?.let { cartItem ->
        cartItem.product?.let { product ->
            variantAdapter.updateItems(product.getAddOnList(), liveCartItems)
            rvTrackingBus.postFocusEvent(binding.addonsRecyclerviewV1.getCompletelyVisibleRange())
        }
    }

    private fun updateCartItem(
        selectedCartItem: CartItem,
        quantity: Int,
        isAddedFromBottomSheet: Boolean
    ) {
        // Quantity 0 deletes the row, after its add-ons hash is refreshed.
        if (quantity == 0) {
            selectedCartItem.updateAddonsHash()
            CalteriaRoomDatabase.getDatabase(requireActivity().application).run {
                CartItemsRepo(this).delete(selectedCartItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.e(it) }
                    .subscribe {
                        if (it == true) {
                            Timber.d("Successfully item deleted")
                        }
                    }
                    .let { disposables.add(it) }
            }
        } else {
            // Without a cartContext nothing is written for a non-zero quantity.
            cartContext?.let { context ->
                CalteriaRoomDatabase.getDatabase(requireActivity().application).run {
                    val insertWithCount = CartItemsRepo(this).insertWithCount(selectedCartItem, quantity)
                    val item = AppHelpers.toSkuCartItem(context)
                    // Runs the row insert and the SKU cart population concurrently. Any true
                    // emission from either one re-runs loadProductItem.
                    Observable.merge(
                        insertWithCount,
                        GlobalCartRepoImpl(CalteriaRoomDatabase.getDatabase(requireActivity().application))
                            .populateSkuCart(item, isAddedFromBottomSheet)
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.e(it) }
                    .subscribe({
                        if (it == true) {
                            screenData?.product?.let { product -> loadProductItem(product) }
                        }
                    }, {})
                    .let { disposables.add(it) }
            }
        }
    }

    private fun finishHostActivity() {
        activity?.finish()
    }

    /**
     * Replaces all variants with the single addOn and writes without a limit check. It reports
     * isAddedFromBottomSheet as false.
     */
    private fun addVariantToCart(cartItem: CartItem, addOn: AddOn, position: Int?) {
        cartItem.variants = ArrayList()
        (cartItem.variants as ArrayList<AddOn>).add(addOn)
        cartItem.updateAmount()
        updateCartItem(cartItem, position ?: 0, false)
    }

    /**
     * The stop observer dismisses the dialog if the screen stops while it is open. Each button
     * removes the observer so that it does not fire later.
     */
    private fun showLeaveStoreDialog(cartItem: CartItem, addOn: AddOn, position: Int?, resetAction: () -> Unit) {
        // Closes the dialog once the screen is stopped
        val lifeCycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                dismissBottomSheet()
            }
        }
        lifecycle.addObserver(lifeCycleObserver)

        val okayAction = ActionButton(getString(R.string.no_cancel)) {
            lifecycle.removeObserver(lifeCycleObserver)
            resetAction()
            dismissBottomSheet()
        }
        val leaveStoreAction = ActionButton(getString(R.string.leave_store)) {
            lifecycle.removeObserver(lifeCycleObserver)
            addVariantToCart(cartItem, addOn, position)
            finishAfterCartUpdate(cartItem.dzid)
        }
        val message = getString(R.string.cart_empty_dialog_title)
        // The trailing lambda binds to the last parameter, closeButtonAction, so
        // submitButtonAction stays null.
        showErrorBottomSheet(leaveStoreAction, okayAction, "", message, cartItem.dzid) {
            lifecycle.removeObserver(lifeCycleObserver)
            resetAction()
            dismissBottomSheet()
        }
    }

    private fun dismissBottomSheet() {
        // Nulling the field makes a second call do nothing.
        errorDialog?.apply {
            dismiss()
            errorDialog = null
        }
    }

    private fun showErrorBottomSheet(
        leaveStoreAction: ActionButton,
        okayAction: ActionButton,
        title: String,
        message: String?,
        dzid: String,
        submitButtonAction: (() -> Unit)? = null,
        closeButtonAction: (() -> Unit)? = null
    ) {
        // The title is passed as an empty string by showLeaveStoreDialog. The message falls back
        // to empty when null.
        val errorResponse = ServerErrorResponse.ServerError(
            "CLEAR_CART",
            message.orEmpty(),
            title,
            null
        )
        val submitButtonText = leaveStoreAction.text
        val discardButtonText = okayAction.text
        errorDialog = ErrorHandler.showBottomSheetErrorForCheckout(
            requireContext(),
            errorResponse,
            leaveStoreAction,
            okayAction,
            R.raw.cart_mark_dialog,
            true,
            AnalyticsExtras(
                errorType = errorResponse.type,
                errorMessage = "",
                errorTitle = errorResponse.subtitle,
                underlyingError = errorResponse.toString(),
                errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                source = screenData?.source,
                dzid = dzid,
                pageContext = BaseUrlProvider.PageContext.CHECKOUT,
                actionOptions = "$submitButtonText / $discardButtonText",
                landingPage = screenData?.landingPage,
            ),
            submitButtonAction,
            closeButtonAction
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun validateCartLimits(cartItem: CartItem, addOn: AddOn, position: Int): Boolean {
        val componentConfig = ConfigPreferences.cartTooltipLimitConstraint
        // A null count counts as 1. For example, entries with counts 2 and 3 give 5, and a
        // maxItemLimit of 5 already blocks.
        val cannotAddCheck = cartItems.sumBy { it.count ?: 1 }
        // Only the first variant's unitWeight counts. For example, 500×2 already in the cart plus
        // a new 300 gives 1300, which is over a limit of 1200.
        val totalWeight = cartItems.sumBy { cartItem ->
            if (cartItem.variants?.isNullOrEmpty() == false) {
                (cartItem.variants?.getOrNull(0)?.unitWeight ?: 0) * (cartItem.count ?: 1)
            } else {
                0
            }
        }
        val weight = addOn.unitWeight ?: 0
        val partialOOSLimitExceeded = exceedsPartialLimit(position, addOn)
        if (partialOOSLimitExceeded) {
            // Formats the configured text with the add-on's limit value, then applies the
            // configured span before converting back to a string.
            val maxOrderBuyRestrictionErrorMessage = String.format(
                componentConfig.partialOOSConfig.text.text,
                addOn.limit?.value
            ).spannedText(componentConfig.partialOOSConfig.text.span).toString()
            if (listener?.shouldShowRevampSnackbar() == false) {
                listener?.initUdfPopupWithText(maxOrderBuyRestrictionErrorMessage, null, componentConfig.partialOOSConfig.bgColor, componentConfig.partialOOSConfig.icon)
            } else listener?.showGenericSnackbar(maxOrderBuyRestrictionErrorMessage, null, componentConfig.partialOOSConfig.bgColor, componentConfig.partialOOSConfig.icon)
            return false
        }
        val componentConfigLimit = if (componentConfig.excludeDzid.contains(cartItem.product?.dzid)) {
            if (cannotAddCheck >= componentConfig.excludeDzidMaxItemLimit.limit) {
                componentConfig.excludeDzidMaxItemLimit
            } else if ((totalWeight + weight) > componentConfig.excludeDzidWeightLimit.limit) {
                componentConfig.excludeDzidWeightLimit
            } else {
                null
            }
        } else {
            if (cannotAddCheck >= componentConfig.maxItemLimit.limit) {
                componentConfig.maxItemLimit
            } else {
                if ((totalWeight + weight) > componentConfig.weightLimit.limit) {
                    componentConfig.weightLimit
                } else {
                    null
                }
            }
        }
        if (isNotNull(componentConfigLimit)) {
            // The vibrator is fetched from the activity once and reused on later calls.
            if (!::vibratorService.isInitialized) {
                vibratorService = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            vibratorService.vibrateCompat()

            if (listener?.shouldShowRevampSnackbar() == false) {
                listener?.initUdfPopupWithText(componentConfigLimit?.text, componentConfigLimit?.textColor, componentConfigLimit?.bgColor, componentConfigLimit?.icon)
            } else listener?.showGenericSnackbar(componentConfigLimit?.text, componentConfigLimit?.textColor, componentConfigLimit?.bgColor, componentConfigLimit?.icon)
        }
        return componentConfigLimit.isNull()
    }

    private fun showUdfDiscountFlow() {
        // Returns early, leaving isUdfFlow false, when addonsData or any of its four values is
        // null.
        val dzId = addonsData?.dzId ?: return
        val udfDiscount = addonsData?.udfDiscount ?: return
        val udfEvents = addonsData?.udfEvents ?: return
        val dismissCartLimitReachedTooltip = addonsData?.dismissCartLimitReachedTooltip ?: return
        isUdfFlow = true
        setUdfBottomMarginVisible(true)
        listener?.initUdfPopup(udfDiscount, dzId, udfEvents, dismissCartLimitReachedTooltip)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun exceedsPartialLimit(itemQuantity: Int, addOn: AddOn) = itemQuantity > (addOn.limit?.value ?: 100)

    @Suppress("MemberVisibilityCanBePrivate")
    fun getRecyclerViewScrollObservable(): Observable<Int> {
        return binding.addonsRecyclerviewV1.observeScrollEvents()
    }

    override fun onHomeScreenAction(homeScreenAction: HomeScreenAction) {
        // Only ProductListAction is handled. The host finishes before the action is performed, and
        // every other action is ignored.
        when (homeScreenAction) {
            is ProductListAction -> {
                finishHostActivity()
                actionPerformer.perform(homeScreenAction)
            }
          else -> {}
        }
    }

    private fun observeGlobalCart() {
        // The bottom margin follows whether the cart is empty only once the UDF flow has started.
        // The list is cleared and refilled so that validateCartLimits sees the latest cart.
        getGlobalCartDatabaseWrapper().liveCart.observe(viewLifecycleOwner) { cartItems ->
            if (isUdfFlow) {
                setUdfBottomMarginVisible(cartItems.isNotEmpty())
            }
            this.cartItems.clear()
            this.cartItems.addAll(cartItems)
        }
    }

    fun getGlobalCartDatabaseWrapper() = globalCartDatabaseWrapperLazy.value

    init {
        // Converts each fully visible range into the adapter's tracking events. observedItems is a
        // set, so repeats are added once.
        rvTrackingBus = RVTrackingBus(
            onSuccess = {
                observedItems.addAll(
                    variantAdapter.collectTrackingEvents(
                        it.firstCompletelyVisible,
                        it.lastCompletelyVisible
                    )
                )
            },
            onError = { it.printStackTrace() }
        )
    }
}
