/*
 * Binds a product details layout to the ProductDetailsView interface. Views are looked up lazily,
 * two vertical RecyclerViews are fed through BaseHomeAdapter, and show/hide methods switch between
 * the loading, error, content, scroller and snackbar states. Reads go through the model held by
 * mobiusViewModelProvider, and user actions such as retry, clear cart and cart item updates are
 * posted as events to the dispatcher. The constructor registers the controller as a lifecycle
 * observer and sets up both lists and the back button. The cancel path cancels the two stored
 * coroutine jobs, and onDestroy also removes the snackbar layout listener.
 */
package `in`.calteria.productdetails.ui.viewcontroller

import app.feedback.action.ScreenAction
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.SpanText
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.isSelectedVariantInStock
import com.calteria.user.R
import com.calteria.user.designsystem.Button
import com.calteria.utils.Analytics
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.getVisibleRange
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding.LoadingWidgetBinding
import cart.CartItemUpdateEvent
import cart.ClearCartData
import app.haptics.vibrateCompat
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.clickWithThrottle
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setTopRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.LastItemDecoration
import `in`.calteria.homepage.fragment.fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffect
import `in`.calteria.productdetails.interfaces.ProductDetailsView
import `in`.calteria.productdetails.logic.ProductDetailsEvent
import `in`.calteria.productdetails.logic.RetryProductDetailsApiEvent
import `in`.calteria.productdetails.model.ProductDetailHeaderWidget
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.productdetails.ui.viewholderfactory.ProductDetailsViewHolderFactoryImpl
import `in`.calteria.productdetails.viewmodel.ProductDetailsModel
import `in`.calteria.revampedorderdetails.helpers.ErrorWrapper
import `in`.calteria.store.base.BaseMobiusProvider
import `in`.calteria.store.base.EventDispatcher
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import json.adapters.WidgetModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger

/**
 * Construction touches the views at once through the init block, so the passed view must already
 * hold every id looked up below, and the activity must be the one whose lifecycle should drive
 * cleanup.
 */
class ProductDetailViewController(
    private val view: ViewGroup,
    internal val dispatcher: EventDispatcher<ProductDetailsEvent>,
    private val productDetailsScreenData: ProductDetailsScreenData?,
    private val mobiusViewModelProvider: BaseMobiusProvider<ProductDetailsModel, ProductDetailsEvent,
            ProductDetailsEffect, Any>,
    internal val productDetailsActivityContext: ProductDetailsActivity,
    private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
) : ProductDetailsView, DefaultLifecycleObserver {
    /**
     * Each view is found on first access only, so a wrong id surfaces as a failure at that first
     * use and not when the controller is built.
     */
    internal val rvWidgets: RecyclerView by lazy { view.findViewById(R.id.rv_widgets) }
    private val ivBack by lazy { view.findViewById<ImageView>(R.id.iv_back) }

    private val rvStickyWidgets: RecyclerView by lazy { view.findViewById(R.id.rv_sticky_widgets) }
    private val revampSnackbarLayout: RevampedSnackbarLayout by lazy {
        view.findViewById(
            R.id.revamp_snackbar_layout
        )
    }
    private val errorContainer: LinearLayout by lazy { view.findViewById(R.id.error_container) }
    private val motionContainer: ConstraintLayout by lazy { view.findViewById(R.id.motion_container) }
    private val shimmerLayout: ShimmerFrameLayout by lazy { view.findViewById(R.id.shimmer_layout) }
    private val tvHeaderTitle: TextView by lazy { view.findViewById(R.id.tv_header_title) }
    private val btnScroller: Button by lazy { view.findViewById(R.id.btn_scroller) }
    private val bottomPricingFragmentContainer: ConstraintLayout by lazy {
        view.findViewById(R.id.bottom_pricing_fragment_container)
    }
    private val homeToolbarSeparator: View by lazy {
        view.findViewById(R.id.home_toolbar_separator)
    }
    private val udfPopupLayoutProductDetails: View by lazy { view.findViewById(R.id.udf_popup_layout_pdp) }
    /**
     * Holds the launch from maxItemVariantOrProductIsRemovedCompletelyFromCart so that onPause can
     * cancel it while it is still active.
     */
    private var maxItemVariantOrProductCompletelyRemovedComputationJob: Job? = null
    /**
     * Holds the job returned by the max-item helper, and is cancelled in onPause the same way.
     */
    private var maxItemComputationJob: Job? = null
    /**
     * Recomputes the scroller's bottom margin on every layout pass of the snackbar. For a banner
     * up to revamp_snackbar_height tall, the margin passed on is the banner height minus
     * height_20dp, and updateScrollerMargin then adds dimen_24. With a 100px banner and a 60px
     * height_20dp, 40 is passed and 40 + dimen_24 is applied. A banner shorter than height_20dp
     * passes a negative value. Taller banners are capped at height_136dp.
     */
    private val globalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val currentBannerHeight = revampSnackbarLayout.height
            val maxHeight =
                productDetailsActivityContext.resources.getDimensionPixelSize(R.dimen.revamp_snackbar_height)
            if (currentBannerHeight <= maxHeight) {
                updateScrollerMargin(currentBannerHeight - productDetailsActivityContext.resources.getDimensionPixelSize(R.dimen.height_20dp))
            } else {
                updateScrollerMargin(productDetailsActivityContext.resources.getDimensionPixelSize(R.dimen.height_136dp))
            }
        }
    }

    /**
     * An empty scroll listener that setRecyclerListener attaches. Keeping one lazy instance lets
     * that method remove and re-add the same object.
     */
    val listener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {}
    }
    private val udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager by fastLazy { RevampedUDFPopUpLayoutManager() }
    /**
     * Assigned on the first call to showMaxCartToolTip, and checked there with isInitialized
     * before any use.
     */
    private lateinit var vibratorService: Vibrator

    /**
     * Reads the model afresh on each click, so it scrolls to whatever widgetPosition the model
     * holds at that moment. It then clears isShowSpyScroll directly on that model object.
     */
    private val clickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            val model = mobiusViewModelProvider.mobiusViewModel().model
            rvWidgets.smoothScrollToPosition(model.widgetPosition)
            model.isShowSpyScroll = false
        }
    }

    /**
     * Observer registration uses a safe call. If lifeCycle is null, no lifecycle callbacks reach
     * this controller and the jobs and layout listener are never cleaned up by it.
     */
    init {
        productDetailsActivityContext.lifeCycle?.addObserver(this)
        setupRecyclerView()
        setupStickyRecyclerView()
        setupBackButton()
    }

    /**
     * Reports which button of the clear-cart alert was tapped. The current store comes from the
     * model, the previous one from the caller. A missing source is sent as an empty string.
     */
    private fun logCartAlertClickedEvent(action: String?, oldStoreDzid: String?) {
        Analytics.trackCartAlertClicked(
            action,
            mobiusViewModelProvider.mobiusViewModel().model.dzId(),
            oldStoreDzid,
            "product_details",
            "buy",
            productDetailsScreenData?.source ?: "",
            "product_details_page_load"
        )
    }

    private fun setupBackButton() {
        // Taps are throttled to one per 400 ms, so a quick double tap cannot trigger onBackPressed
        // twice.
        ivBack.clickWithThrottle(400L) {
            productDetailsActivityContext.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // Each list gets its own BaseHomeAdapter. Later code casts rvWidgets.adapter back to
        // BaseHomeAdapter, which relies on this assignment staying in place.
        rvWidgets.adapter = BaseHomeAdapter(
            productDetailsActivityContext,
            viewHolderFactory = ProductDetailsViewHolderFactoryImpl()
        )
        rvWidgets.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        // Adds space after the last item, sized by latest_order_height.
        rvWidgets.addItemDecoration(
            LastItemDecoration(
                rvWidgets.context.resources.getDimensionPixelSize(R.dimen.latest_order_height)
            )
        )
        // Toggles the header title and the toolbar separator from scroll position. At the top,
        // with item 0 fully visible, index 0 is not > 0, so both are GONE. Once, say, item 2 is
        // the first fully visible item, both become VISIBLE.
        rvWidgets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The title uses getVisibleRange and the separator uses getCompletelyVisibleRange,
                // and each reads its own firstCompletelyVisible field.
                val visibleRange = recyclerView.getVisibleRange()
                visibleRange.let {
                    if (it.firstCompletelyVisible > 0) tvHeaderTitle.setVisibility(View.VISIBLE) else tvHeaderTitle.setVisibility(
                        View.GONE
                    )

                    val completelyVisibleRange = recyclerView.getCompletelyVisibleRange()
                    completelyVisibleRange.let {
                        if (it.firstCompletelyVisible > 0) {
                            homeToolbarSeparator.setVisibility(View.VISIBLE)
                        } else {
                            homeToolbarSeparator.setVisibility(View.GONE)
                        }
                    }
                }
            }
        })
    }

    /**
     * Shares the vertical layout with the main list but adds no decoration or scroll listener.
     */
    private fun setupStickyRecyclerView() {
        rvStickyWidgets.adapter = BaseHomeAdapter(
            productDetailsActivityContext,
            viewHolderFactory = ProductDetailsViewHolderFactoryImpl()
        )
        rvStickyWidgets.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
    }

    /**
     * The value passed in is the offset below the base spacing, and dimen_24 is always added on
     * top. Assigning layoutParams back is what makes the view apply the new margin.
     */
    private fun updateScrollerMargin(marginBottom: Int) {
        val layoutParams = btnScroller.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = marginBottom +
                productDetailsActivityContext.resources.getDimensionPixelSize(R.dimen.dimen_24)
        btnScroller.layoutParams = layoutParams
    }

    override fun hideContent() {
        motionContainer.setVisibility(false)
    }

    override fun hideError() {
        errorContainer.setVisibility(false)
    }

    /**
     * Stops the shimmer animation as well as hiding it, so the animation does not keep running
     * while hidden.
     */
    override fun hideLoading() {
        shimmerLayout.setVisibility(false)
        shimmerLayout.stopShimmer()
    }

    override fun hideScroller() {
        // The early return keeps the hide animation from replaying when the button is already
        // gone.
        if (btnScroller.visibility == View.GONE) return
        val animHide = AnimationUtils.loadAnimation(btnScroller.context, R.anim.hide)
        btnScroller.startAnimation(animHide)
        btnScroller.visibility = View.GONE
    }

    override fun hideStickyWidgets() {
        rvStickyWidgets.visibility = View.GONE
    }

    override fun hideWidgets() {
        rvWidgets.visibility = View.GONE
    }

    override fun initSnackbar(presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo) {
        // Posted so the rounded outline is set after the container has been laid out and has its
        // size.
        bottomPricingFragmentContainer.post {
            bottomPricingFragmentContainer.setTopRoundedOutlineBounds(
                view.context.resources.getDimensionPixelSize(R.dimen.height_20dp)
            )
        }
        revampSnackbarLayout.initUdfSnackbar(
            productDetailsActivityContext, presenterRevampSnackBarInfo,
            globalCartDatabaseWrapper, productDetailsActivityContext
        )
        // From here on the scroller margin follows the snackbar height through
        // globalLayoutListener. The listener is removed in onDestroy.
        revampSnackbarLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun initUdf(udfDiscount: UDFDiscount) {
        // The activity is passed for three separate parameters of the popup manager's init. A
        // missing dzId is sent as an empty string.
        udfPopUpLayoutManager.init(
            LoadingWidgetBinding.bind(udfPopupLayoutProductDetails),
            udfDiscount,
            productDetailsScreenData?.dzId ?: "",
            productDetailsActivityContext,
            productDetailsActivityContext,
            productDetailsActivityContext
        )
        // Moves the scroller up by height_74dp plus dimen_24 to clear the discount popup.
        updateScrollerMargin(productDetailsActivityContext.resources.getDimensionPixelSize(R.dimen.height_74dp))
    }

    override fun maxItemReachedOrDegradeFromMaxItemUpdateItems(item: CartItem?) {
        val widgets = rvWidgets.adapter as BaseHomeAdapter
        // The job is kept so onPause can cancel it. The helper runs on the IO dispatcher over the
        // adapter's widgets (it handles the header widgets itself) and receives a row-refresh
        // callback and an event for cart updates.
        maxItemComputationJob = fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems(item,
            { Dispatchers.IO },
            { widgets.dataSet.filterIsInstance<WidgetModel>() },
            { },
            { pos: Int ->
                CoroutineScope(Dispatchers.Main).launch {
                    // The helper calls this row callback off the main thread, so the adapter
                    // notification is launched on Main. Each such launch uses its own scope and is
                    // not a child of maxItemComputationJob.
                    widgets.notifyItemChanged(pos)
                }
            },
            { cartItemPayload: CartItem? -> cartItemPayload?.let { dispatcher.postEvent(CartItemUpdateEvent(it)) } }
        )
    }

    /**
     * Refreshes the product header widgets in the adapter's data set after a max-item
     * variant or product is removed completely from the cart.
     */
    @Synchronized
    override fun maxItemVariantOrProductIsRemovedCompletelyFromCart(
        skuId: String?,
        dzId: String?
    ) {
        // @Synchronized only covers starting the launch and storing the job. The loop itself runs
        // later on Main. The skuId and dzId arguments are not read.
        maxItemVariantOrProductCompletelyRemovedComputationJob =
            CoroutineScope(Dispatchers.Main).launch {

                val widgets = rvWidgets.adapter as BaseHomeAdapter
                // Walks indices instead of items so that the index can be handed to
                // notifyItemChanged once the variant is reset.
                widgets.dataSet.indices.forEach {
                    if (widgets.dataSet[it] is ProductDetailHeaderWidget) {
                        val newProductItem =
                            (widgets.dataSet[it] as? ProductDetailHeaderWidget)?.productItem
                        // assignDefaultVariant runs on IO and the row is then refreshed on Main.
                        // This inner launch has its own scope, so cancelling the outer job does
                        // not stop one that has already started.
                        CoroutineScope(Dispatchers.IO).launch {
                            newProductItem?.assignDefaultVariant()
                            withContext(Dispatchers.Main) {
                                widgets.notifyItemChanged(it)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Cancels only jobs that are still active. onDestroy also calls this method directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        maxItemVariantOrProductCompletelyRemovedComputationJob?.takeIf { it.isActive }?.run {
            cancel()
        }
        maxItemComputationJob?.takeIf { it.isActive }?.run {
            cancel()
        }
    }

    /**
     * Cancels pending work first, then detaches the layout listener so no margin update runs after
     * destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onPause()
        revampSnackbarLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Unlike the removal path, this resets only the first header widget, and does so synchronously
     * on the calling thread before notifying that row.
     */
    override fun refreshProductDetailsHeader() {
        val adapter = rvWidgets.adapter as BaseHomeAdapter
        adapter.dataSet.withIndex()
            .firstOrNull {
                it.value is ProductDetailHeaderWidget
            }?.let {
                (it.value as ProductDetailHeaderWidget).productItem.assignDefaultVariant()
                adapter.notifyItemChanged(it.index)
            }
    }
    override fun setHeader(headerText: SpanText) {
        tvHeaderTitle.text = headerText.text.spannedText(headerText.span)
    }

    override fun setRecyclerListener() {
        // Removing before adding means repeated calls leave exactly one registration of listener.
        rvWidgets.removeOnScrollListener(listener)
        rvWidgets.addOnScrollListener(listener)
    }

    override fun setSpyScrollClickListener() {
        btnScroller?.setOnClickListener(clickListener)
    }

    override fun setSpyScrollVisibility(visibility: Int) {
        btnScroller.visibility = visibility
    }

    override fun showContent() {
        motionContainer.setVisibility(true)
    }

    /**
     * Shows the shared network-error UI inside error_container. Its retry action posts
     * RetryProductDetailsApiEvent, which presumably leads to a new load.
     */
    override fun showError(throwable: Throwable?) {
        errorContainer.setVisibility(true)
        ErrorWrapper.showNetworkError(
            view,
            throwable,
            "product_details_page_load",
            R.id.error_container,
            R.id.motion_container,
            productDetailsScreenData?.source,
            mobiusViewModelProvider.mobiusViewModel().model.dzId(),
        ) {
            dispatcher.postEvent(RetryProductDetailsApiEvent.INSTANCE)
        }
    }

    override fun showGlobalCartBottomSheet(
        cartType: CartType,
        oldStoreName: String?,
        oldStoreDzid: String?,
        skuAction: ScreenAction,
        resetAction: () -> Unit
    ) {
        // Only OTHERS, PND and BUY open the sheet. Any other cart type returns without showing
        // anything and without calling resetAction.
        when (cartType) {
            CartType.OTHERS,
            CartType.PND,
            CartType.BUY -> showGlobalCartBottomSheet(
                cartType.value,
                oldStoreName,
                oldStoreDzid,
                skuAction,
                resetAction
            )
            else -> Unit
        }
    }

    private fun showGlobalCartBottomSheet(
        cartTypeValue: String,
        oldStoreName: String?,
        oldStoreDzid: String?,
        skuAction: ScreenAction,
        resetAction: () -> Unit
    ) {
        val model = mobiusViewModelProvider.mobiusViewModel().model

        Analytics.trackProductDetailsCartAlert(
            oldStoreDzid,
            productDetailsScreenData?.dzId,
            "store",
            productDetailsScreenData?.taskSession?.globalTag,
            productDetailsScreenData?.source ?: "",
            "product_details_page_load"
        )
        // The incoming cart type is always the BUY value. The message combines it with the
        // existing cart's type and store name and with the current store name from the model
        // response, which is null when there is no response.
        val snsType = CartType.BUY.value
        val storeName = model.response?.storeInfo?.storeName
        val message =
            GlobalCartBottomSheetError.getMessage(
                snsType,
                cartTypeValue,
                oldStoreName,
                storeName
            )
        // The code and title passed here are also recorded in analyticsExtras, together with the
        // built message.
        val error = ServerErrorResponse.ServerError("CLEAR_CART", "Clear cart?", message, null)
        val analyticsExtras = AnalyticsExtras(
            "CLEAR_CART",
            "",
            errorMessage = message,
            underlyingError = error.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = productDetailsScreenData?.source ?: "",
            landingPage = "product_details_page_load"
        )
        // Clear cart logs the tap and posts ClearCartData carrying skuAction. Cancel logs the tap
        // and calls resetAction, and dismissing the sheet also calls resetAction.
        ErrorHandler.showBottomSheetError(view.context, error,
            ActionButton("Clear cart") {
                logCartAlertClickedEvent("Clear", oldStoreDzid)
                dispatcher.postEvent(ClearCartData(skuAction))
            },
            ActionButton("Cancel") {
                logCartAlertClickedEvent("Cancel", oldStoreDzid)
                resetAction()
            },
            imageRes = R.drawable.ic_exclamation,
            dismissible = true,
            extras = analyticsExtras,
            dismissAction = {
                resetAction()
            }
        )
    }

    override fun showLoading() {
        shimmerLayout.setVisibility(true)
        shimmerLayout.startShimmer()
    }

    override fun showMaxCartToolTip(
        text: String,
        textColor: String,
        toolTipId: Int,
        titleTextColor: String?,
        iconUrl: String?,
        resetAction: () -> Unit
    ) {
        // resetAction runs first, before any vibration or snackbar work.
        resetAction.invoke()
        // The vibrator service is looked up once, on first use, for haptic feedback.
        if (!::vibratorService.isInitialized) {
            val context = view.context
            vibratorService = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibratorService.vibrateCompat()
        val model = mobiusViewModelProvider.mobiusViewModel().model
        // The revamped snackbar is used only when the flag is on and the model response carries
        // revampSnackBarInfo. Otherwise the UDF popup shows the same text. parseColorSafe falls
        // back to the given defaults, and titleTextColor supplies the background colour.
        val revampRefactoringFlag =
            FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled")
        if (revampRefactoringFlag && isNotNull(model.response?.revampSnackBarInfo)) {
            revampSnackbarLayout.initGenericSnackbar(
                productDetailsActivityContext,
                UISnackbarTextData(
                    textColor = textColor.parseColorSafe("#FFFFFF"),
                    text = text,
                    bgColor = titleTextColor.parseColorSafe("#EF702E")
                ),
                UIIconData(
                    R.drawable.ic_exclamation_circle,
                    iconUrl
                ),
                RevampedSnackbarLayout.SnackbarType.MAX_ITEMS
            )
        } else {
            udfPopUpLayoutManager.init(
                LoadingWidgetBinding.bind(udfPopupLayoutProductDetails),
                text,
                textColor,
                titleTextColor,
                iconUrl,
                productDetailsActivityContext
            )
        }
    }

    /**
     * Passes the spanned spy-scroll text to showWhenDataIsAvailable, which decides the button's
     * display from that data.
     */
    override fun showSpyScroll(spyScrollData: SpanText) {
        btnScroller.showWhenDataIsAvailable(
            spyScrollData.text.spannedText(
                spyScrollData.span
            )
        )
    }

    override fun showStickyWidgets(widgets: List<HomeScreenWidget>) {
        // The list is made visible before the comparison, so it shows even when identical data
        // returns early.
        rvStickyWidgets.setVisibility(View.VISIBLE)
        val isDataSetSame =
            (rvStickyWidgets.adapter as BaseHomeAdapter).dataSet.deepEqualTo(
                widgets
            )
        if (isDataSetSame) {
            CrashlyticsLogger.debug("Same data, hence no change")
            return
        }
        val adapter = rvStickyWidgets.adapter as BaseHomeAdapter
        adapter.setData(widgets)
    }

    override fun showWidgets(widgets: List<HomeScreenWidget>) {
        rvWidgets.setVisibility(View.VISIBLE)
        // An unchanged data set returns before setData, so identical renders neither rebind rows
        // nor log the page load again.
        val isDataSetSame =
            (rvWidgets.adapter as BaseHomeAdapter).dataSet.deepEqualTo(
                widgets
            )
        if (isDataSetSame) {
            CrashlyticsLogger.debug("Same data, hence no change")
            return
        }
        with(rvWidgets.adapter as BaseHomeAdapter) {
            setData(widgets)
            // The page-load event is logged only when screen data exists. Its analyticsEventMeta
            // is merged into the map built by getAnalytics.
            productDetailsScreenData?.let {
                productDetailsActivityContext.logAnalytics(
                    AnalyticsEvent.PDP_PAGE_LOAD.value,
                    getAnalytics(
                        mobiusViewModelProvider.mobiusViewModel().model.getProductItem()
                    ).addValueNullable(it.analyticsEventMeta)
                )
            }

        }
    }

    /**
     * Nullable values converted with toString become the text "null". A missing itemPosition is
     * sent as "null", and with no productItem is_customizable, is_combo and oos_item are "null"
     * too.
     */
    private fun getAnalytics(productItem: ProductItem?): MutableMap<String, String?> {
        // type is "searched" when searchString is non-null and non-empty, and "browsed" otherwise.
        val length = productDetailsScreenData?.searchString.isNotNullAndNotEmpty()
        val description =
            mobiusViewModelProvider.mobiusViewModel().model.getProductDescription()
        return mutableMapOf<String, String?>().apply {
            put("store_dzid", productDetailsScreenData?.dzId)
            put("sku_id", productDetailsScreenData?.skuID)
            put("variant_id", productDetailsScreenData?.variantID)
            put("item_name", productItem?.title)
            put("total_item_name", productItem?.title)
            put("item_position", productDetailsScreenData?.itemPosition.toString())
            put("type", if (length) "searched" else "browsed")
            put("total_saving", productItem?.latestVariant?.savingsText)
            put("is_customizable", productItem?.isCustomizationAvailable().toString())
            put("item_category", productItem?.category)
            put("item_sub_category", productItem?.subCategory)
            put("sub_tag", productItem?.subTag)
            put("image_url", productItem?.imageUrl)
            put("is_combo", productItem?.isComboFlow().toString())
            put("pdp_description_text", description?.message?.text)
            put("total_initial_price", productItem?.latestVariant?.originalPriceText)
            put("total_final_price", productItem?.latestVariant?.priceText)
            put("offer_id", productItem?.latestVariant?.offerId)
            // Reports the inverse of stock status, so an in-stock selected variant gives "false".
            put("oos_item", productItem?.isSelectedVariantInStock()?.not().toString())
            put(
                "area_id",
                productDetailsScreenData?.taskSession?.selectedAddress?.areaId.toString()
            )
            put(
                "city_id",
                productDetailsScreenData?.taskSession?.selectedAddress?.cityId.toString()
            )
            put("category_list_tag", productDetailsScreenData?.categoryListTag)
            put("page_name", "product_details_page_load")
        }
    }

}
