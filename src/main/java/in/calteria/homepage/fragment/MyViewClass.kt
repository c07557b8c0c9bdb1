/*
 * Drives the home page's views for the fragment. Most methods read the fragment's binding afresh
 * and return early when it is null, so calls made before the view exists or after it is gone
 * change nothing. The fragment passes in adapters, listeners and model providers as arguments.
 * This class keeps only the spy-scroll job, the last ETA data, the address click listener, the
 * skip flag and the stale-cart helper. The spy-scroll card runs as a coroutine on the fragment's
 * lifecycle scope that waits, shows the card on the main thread, waits again and hides it;
 * showSpyScroll, hideSpyScroll and onDestroy cancel it.
 */
package `in`.calteria.homepage.fragment

import com.calteria.user.databinding.FragmentHomepageBinding
import `in`.calteria.extensions.setVisibility
import `in`.calteria.homepage.network.api.SpyScrollData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.UdfCartBottomSheet
import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.calteria.utils.getCompletelyVisibleRange
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.defer.MyProfileClickedEvent
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstantsMarker
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.StaleCartBottomSheetHelper
import `in`.calteria.home.ToolTipType
import `in`.calteria.home.action.HomeSearchAction
import `in`.calteria.home.action.StaleCartBottomSheetAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.components.ChangeLocationClickEvent
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.components.SpyScrollClickEvent
import `in`.calteria.homepage.components.ViewGlobalCartEvent
import `in`.calteria.homepage.components.ViewProfileEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.components.view.RefactoredHomeView
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.network.api.EtaSupportData
import `in`.calteria.homepage.network.api.HeaderData
import `in`.calteria.homepage.network.api.TooltipConfig
import `in`.calteria.homepage.pagination.PaginationListener
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.util.ThemeManager
import `in`.core.FABCategoryClickAction
import home.recycling.FilteredViewPool
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import outline.RoundedOutlineProvider
import widget.AnalyticsLogger
// Shows the spy-scroll content after the idle time and hides the view again after the show time.
suspend fun MyViewClass.showSpyScrollRoutine(
    spyScrollData: SpyScrollData,
    map: Map<String, String>,
    storeBinding: FragmentHomepageBinding
) {
    // This runs inside the job launched by showSpyScroll. Because delay suspends, cancelling that
    // job during either wait skips every step after it.
    delay(spyScrollData.idleTime)
    // Switching to Dispatchers.Main keeps the view changes on the UI thread, whatever dispatcher
    // the launching scope uses.
    withContext(Dispatchers.Main) {
        showSpyScrollContent(map, storeBinding)
    }

    delay(spyScrollData.showTime)
    withContext(Dispatchers.Main) {
        // storeBinding is the binding captured when showSpyScroll launched the routine, not one
        // re-read from the fragment.
        storeBinding.spyScrollView.setVisibility(false)
    }
}

/**
 * The home page's views: the header (deliver-to address, ETA, search, cart and profile), the
 * sticky and main widget lists with their shimmer, the contextual error, the spy-scroll card, the
 * quick-category FAB with its tooltip, the stale-cart sheet, the revamped snackbar and the UDF
 * popup. Every call works on the fragment's current binding and does nothing while the fragment
 * has no view.
 */
class MyViewClass(private val fragment: HomepageFragment) : RefactoredHomeView {

    /**
     * PERCENTAGE_FACTOR turns a whole-number percentage into a fraction, so 50 becomes 0.5.
     * CLICK_THROTTLE_MS is handed to the throttled click listeners of the search bar and the FAB
     * views.
     */
    companion object {
        private const val PERCENTAGE_FACTOR = 0.01f
        private const val CLICK_THROTTLE_MS = 500L
    }

    /**
     * The fragment itself is the callback, so events raised here go straight to it.
     */
    val homeViewCallback: HomeViewCallback
        get() = fragment

    /**
     * The binding is read from the fragment on every access and never cached, so each method sees
     * the current view's binding, or null once the view is gone.
     */
    private val binding: FragmentHomepageBinding?
        get() = fragment.binding

    /**
     * One helper instance lives as long as this object, so showing, the visibility check,
     * dismissing and onDestroy all go through the same helper.
     */
    private val staleCartBottomSheetHelper = StaleCartBottomSheetHelper()
    /**
     * Holds the pending spy-scroll routine so that a new showSpyScroll, hideSpyScroll or onDestroy
     * can cancel it.
     */
    private var spyScrollJob: Job? = null
    /**
     * This is the last ETA set by setHeaderTheme. The ETA icon's click listener reads it at tap
     * time, so once setLoadingHeaderTheme clears it, taps do nothing.
     */
    private var etaData: EtaSupportData? = null
    /**
     * Stored by deliverToAddressListener and used by the snackbar action in showSnackbarForNDP. It
     * stays null until that listener is set, and the action then does nothing.
     */
    private var addressClickListener: ((Addresses) -> Unit)? = null

    /**
     * Set when the user skipped placing the address from the tooltip; the snackbar then offers it.
     */
    var isSkip: Boolean = false

    val isStaleCartBottomSheetVisible: Boolean
        get() = staleCartBottomSheetHelper.isShowing()

    /**
     * Null when there is no view or layout manager. Pass the result to
     * widgetsRecyclerViewRestoreInstanceState to bring back the scroll position.
     */
    val widgetRecyclerViewInstanceState: Parcelable?
        get() = binding?.secondaryRecyclerView?.layoutManager?.onSaveInstanceState()

    /**
     * fabTooltipPredicate reads this; it is null without a view.
     */
    val widgetRecyclerViewVisibleRange: VisibleRange?
        get() = binding?.secondaryRecyclerView?.getCompletelyVisibleRange()

    fun widgetsRecyclerViewRestoreInstanceState(state: Parcelable?) {
        // A null state is ignored, leaving the current scroll position as it is.
        state?.let { binding?.secondaryRecyclerView?.layoutManager?.onRestoreInstanceState(it) }
    }

    fun setupRecyclerViews(
        context: Context,
        stickyWidgetsAdapter: BaseHomeAdapter,
        homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>,
        recyclerViewPool: FilteredViewPool
    ) {
        val binding = binding ?: return
        // Each list gets its own vertical LinearLayoutManager, and only the main widget list
        // shares the given recycled view pool.
        binding.primaryRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.primaryRecyclerView.adapter = stickyWidgetsAdapter
        binding.secondaryRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.secondaryRecyclerView.setRecycledViewPool(recyclerViewPool)
        binding.secondaryRecyclerView.adapter = homeWidgetsAdapter
    }

    fun setupWidgetRecyclerViewLook(outlineProvider: RoundedOutlineProvider) {
        binding?.secondaryRecyclerView?.apply {
            this.outlineProvider = outlineProvider
            // clipToOutline makes the provider's rounded outline clip the list's content, not just
            // shape its shadow.
            clipToOutline = true
        }
    }

    fun addRecyclerViewScrollListener(listener: PaginationListener) {
        // showLoading later detaches and reattaches this same listener around a first-page load.
        binding?.secondaryRecyclerView?.addOnScrollListener(listener)
    }

    /**
     * A resumed fragment keeps its list, so returning to the page does not flash an empty list.
     */
    fun clearWidgetsRecyclerView(isResumingFragment: Boolean?, homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>) {
        // A null flag counts as not resuming, so the list is emptied.
        if (isResumingFragment == true) return
        homeWidgetsAdapter.removeAllItems()
        // The list returns to the top so the widgets that come next start from position 0 rather
        // than an old offset.
        binding?.secondaryRecyclerView?.scrollToPosition(0)
    }

    fun refreshAdapterAndNotifyItemChanged(position: Int, homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>) {
        // Positions outside the adapter are ignored. With 5 items, positions 0 to 4 are refreshed,
        // while -1 or 5 change nothing.
        if (position in 0 until homeWidgetsAdapter.itemCount) {
            homeWidgetsAdapter.notifyItemChanged(position)
        }
    }

    fun updateAdapter(position: Int, homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>) {
        refreshAdapterAndNotifyItemChanged(position, homeWidgetsAdapter)
    }

    fun showStickyWidgets(stickyWidgets: List<HomeScreenWidget>, stickyWidgetsAdapter: BaseHomeAdapter) {
        // The sticky list is made visible before its data is set; showLoading and
        // hideStickyWidgets may hide it again.
        binding?.primaryRecyclerView?.visibility = View.VISIBLE
        stickyWidgetsAdapter.setData(stickyWidgets)
    }

    /**
     * While loading, the shimmer covers the list; the sticky widgets stay as they are.
     */
    fun showLoading(
        isLoading: Boolean,
        modelProvider: () -> HomeModel,
        homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>,
        stickyWidgetsAdapter: BaseHomeAdapter,
        scrollListener: PaginationListener,
        layoutInflater: LayoutInflater
    ) {
        val binding = binding ?: return
        // Only the first page (pageNumber 1 or lower) shows the shimmer; loading page 2 or later
        // takes the else branch and leaves the list visible. The pagination listener is detached
        // so that no further page is requested while the shimmer covers the list.
        if (isLoading && modelProvider().pageNumber <= 1) {
            binding.secondaryRecyclerView.removeOnScrollListener(scrollListener)
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
            // INVISIBLE rather than GONE keeps the list's space in the layout while the shimmer
            // sits on top.
            binding.secondaryRecyclerView.visibility = View.INVISIBLE
        } else {
            hideShimmerLayout()
            // Removing the listener first means each pass through this branch adds no extra copy
            // of it.
            binding.secondaryRecyclerView.removeOnScrollListener(scrollListener)
            binding.secondaryRecyclerView.addOnScrollListener(scrollListener)
        }
        // The sticky list shows only while its adapter has items, whatever the loading state.
        binding.primaryRecyclerView.visibility =
            if (stickyWidgetsAdapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    fun hideShimmerLayout() {
        val binding = binding ?: return
        // The shimmer is stopped before it is hidden and the list is shown, which undoes the
        // first-page branch of showLoading.
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.secondaryRecyclerView.visibility = View.VISIBLE
    }

    fun deliverToAddressListener(
        deliverToLayoutHandler: (ChangeLocationClickEvent) -> Unit,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        addressClickListener: (Addresses) -> Unit
    ) {
        val binding = binding ?: return
        this.addressClickListener = addressClickListener
        // The view model is passed as a lambda, so the listener reads fragment.viewModel when it
        // runs, not when it is built.
        val listener = DeliverToAddressClickListener(
            deliverToLayoutHandler, binding, { fragment.viewModel }, lifecycleCoroutineScope
        )
        // The listener is invoked with Unit, so a single handler object serves every click on this
        // view.
        binding.deliverToLayout.setOnClickListener { listener(Unit) }
    }

    fun countLayoutListener(
        onLoggedInUserClick: (ViewProfileEvent) -> Unit,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        onGuestModeClick: (MyProfileClickedEvent) -> Unit,
        onOrdersCountClick: () -> Unit
    ) {
        val binding = binding ?: return
        val listener = CountLayoutClickListener(
            onGuestModeClick, onLoggedInUserClick, { fragment.viewModel }, lifecycleCoroutineScope
        )
        // The profile icon goes through the listener's guest and logged-in callbacks, while the
        // unread-count text calls onOrdersCountClick directly.
        binding.profileIcon.setOnClickListener { listener(Unit) }
        binding.unreadCountText.setOnClickListener { onOrdersCountClick() }
    }

    fun globalCartIconLayoutListener(onClick: (ViewGlobalCartEvent) -> Unit) {
        val listener = GlobalCartIconClickListener(onClick)
        binding?.globalCartLayout?.setOnClickListener { listener(Unit) }
    }

    fun searchIconLayoutListener(onClick: (HomeSearchAction) -> Unit) {
        val listener = SearchIconClickListener(onClick)
        binding?.searchIcon?.setOnClickListener { listener(Unit) }
    }

    /**
     * The search bar's placeholder comes from infoRequestApi, which is asked once here.
     */
    fun homeSearchBarListener(
        layoutHandler: (HomeSearchAction) -> Unit,
        coroutineScope: LifecycleCoroutineScope,
        infoRequestApi: () -> Unit
    ) {
        // When there is no binding, the listener is skipped, but infoRequestApi still runs below.
        binding?.homeSearchBar?.setOnClickListener(
            HomeSearchBarClickListener(CLICK_THROTTLE_MS, layoutHandler, { fragment.viewModel }, coroutineScope)
        )
        infoRequestApi()
    }

    fun headerLottieClickListener() {
        // Tapping the header animation replays it; a view that is not a LottieAnimationView is
        // ignored.
        binding?.headerLottie?.setOnClickListener { view ->
            (view as? com.airbnb.lottie.LottieAnimationView)?.playAnimation()
        }
    }

    /**
     * When an animation ends it is not replayed until the details are fetched again.
     */
    fun headerLottieAnimationListeners(
        reloadAnimation: () -> Unit,
        shouldLoadAnimation: () -> Boolean,
        fetchLottieAnimationDetails: () -> Unit
    ) {
        val lottie = binding?.headerLottie ?: return
        // reloadAnimation runs after every completed animation of the header view.
        lottie.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                reloadAnimation()
            }
        })
        // Details are fetched only if shouldLoadAnimation returns true at setup time.
        if (shouldLoadAnimation()) {
            fetchLottieAnimationDetails()
        }
    }

    fun etaIconAnimationListener(onClick: (EtaSupportData) -> Unit) {
        binding?.etaIcon?.setOnClickListener {
            // etaData is read when the icon is tapped; with no ETA stored, the tap does nothing.
            etaData?.let(onClick)
        }
    }

    fun categoryFABClickListener(onClick: (FABCategoryClickAction) -> Unit) {
        val binding = binding ?: return
        // The Lottie view and the cross view each get their own listener instance with the same
        // throttle and callback.
        binding.fabLottieView.setOnClickListener(CategoryFabClickListener(CLICK_THROTTLE_MS, onClick))
        binding.fabCrossView.setOnClickListener(CategoryFabClickListener(CLICK_THROTTLE_MS, onClick))
    }

    fun setDeliveryAddress(context: Context, address: Addresses?) {
        val binding = binding ?: return
        // Without an address, the title falls back to the app name.
        binding.titleText.text = address?.titleToDisplay ?: context.getString(R.string.app_name)
        binding.subtitleText.showWhenDataIsAvailable(address?.subTitleToDisplay)
    }

    fun showSearchBar(searchText: String?, model: HomeModel, outlineProvider: RoundedOutlineProvider) {
        val searchBar = binding?.homeSearchBar ?: return
        // Explicit search text wins over the model's placeholder; when both are null, the bar's
        // text is cleared.
        searchBar.text = searchText ?: model.searchContext?.placeholder
        searchBar.outlineProvider = outlineProvider
        searchBar.clipToOutline = true
        searchBar.visibility = View.VISIBLE
        // The search bar and the search icon are swapped: showSearchBar shows the bar and hides
        // the icon, and hideSearchBar does the reverse.
        binding?.searchIcon?.visibility = View.GONE
    }

    fun hideSearchBar() {
        binding?.homeSearchBar?.visibility = View.GONE
        binding?.searchIcon?.visibility = View.VISIBLE
    }

    /**
     * The cart icon pops when it appears on a page that is already drawn.
     */
    fun updateCartIconView(shouldShow: Boolean, animate: Boolean) {
        val cartLayout = binding?.globalCartLayout ?: return
        cartLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow && animate) {
            // fade_in starts only when the icon is shown and animate is set; updateGlobalCartView
            // always passes false.
            cartLayout.startAnimation(AnimationUtils.loadAnimation(cartLayout.context, android.R.anim.fade_in))
        }
    }

    override fun updateGlobalCartView(isSavedCartVisible: Boolean) {
        updateCartIconView(isSavedCartVisible, false)
    }

    fun collapseHeaderView() {
        val binding = binding ?: return
        // The animation is cancelled before the view is hidden, so it does not keep running while
        // gone.
        binding.headerLottie.cancelAnimation()
        binding.headerLottie.visibility = View.GONE
        binding.etaDescriptionText.visibility = View.GONE
    }

    fun expandHeaderView(modelProvider: () -> HomeModel, context: Context) {
        val binding = binding ?: return
        val lottieUrl = modelProvider().headerData?.background?.lottie
        // A null or empty URL hides the header animation instead of loading it.
        if (lottieUrl.isNullOrEmpty()) {
            binding.headerLottie.visibility = View.GONE
        } else {
            binding.headerLottie.visibility = View.VISIBLE
            binding.headerLottie.setAnimationFromUrl(lottieUrl)
            binding.headerLottie.playAnimation()
        }
        // The ETA and subtitle are then themed from the same header data.
        setHeaderTheme(modelProvider().headerData)
    }

    override fun setHeaderTheme(headerData: HeaderData?) {
        val binding = binding ?: return
        // Stored for the ETA icon's click listener.
        etaData = headerData?.eta
        val eta = headerData?.eta
        // The icon shows only when the header carries an ETA.
        binding.etaIcon.visibility = if (eta != null) View.VISIBLE else View.GONE
        binding.etaDescriptionText.showWhenDataIsAvailable(eta?.description?.text)
        // Only the first subtitle entry is used; with no entry, the subtitle keeps its current
        // text.
        headerData?.subtitle?.list?.firstOrNull()?.let { binding.subtitleText.text = it.text }
    }

    override fun setLoadingHeaderTheme() {
        val binding = binding ?: return
        // Clearing etaData makes ETA taps do nothing until setHeaderTheme stores new data.
        etaData = null
        binding.etaIcon.visibility = View.GONE
        binding.etaDescriptionText.visibility = View.GONE
        binding.headerLottie.visibility = View.GONE
    }

    override fun setStatusBar() {
        // An attached activity and a status bar color in the header data are both needed.
        val activity = fragment.activity ?: return
        val color = fragment.viewModel.headerData?.statusBarColor ?: return
        // Color.parseColor throws on a string it cannot parse. runCatching turns that into null,
        // so the status bar keeps its current color.
        runCatching { android.graphics.Color.parseColor(color) }.getOrNull()?.let {
            activity.window.statusBarColor = it
        }
    }

    override fun setFabScrollListener(position: Int) {
        val binding = binding ?: return
        // The listener's geometry is set inside doOnLayout, which runs at once if the list is
        // already laid out and otherwise after its next layout, so the screen position and height
        // are real values.
        val listener = FabScrollListener(homeViewCallback)
        // The button sits in the page's bottom corner: its bottom edge its margin above the list's bottom edge,
        // its top the button's height above that.
        binding.secondaryRecyclerView.doOnLayout { list ->
            val fabBottom = IntArray(2).also(list::getLocationOnScreen)[1] + list.height -
                (binding.includedBanner.container.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            // For example, a list whose top is at screen y 200, with a height of 1600 and a banner
            // bottom margin of 48, gives a FAB bottom of 200 + 1600 - 48 = 1752.
            listener.setValues(binding.fabLottieView.layoutParams.height, fabBottom, position)
        }
        binding.secondaryRecyclerView.addOnScrollListener(listener)
    }

    override fun hideWidgets() {
        binding?.secondaryRecyclerView?.visibility = View.GONE
    }

    override fun hideStickyWidgets() {
        binding?.primaryRecyclerView?.visibility = View.GONE
    }

    /**
     * The card waits for the idle time, shows for the show time and is then hidden.
     */
    override fun showSpyScroll(spyScrollData: SpyScrollData, clickEvents: Map<String, String>?) {
        val binding = binding ?: return
        // Null click events become an empty map, so the click event and the card always get a map.
        val map = clickEvents ?: emptyMap()
        binding.spyScrollView.setOnClickListener {
            homeViewCallback.callHomeEvent(SpyScrollClickEvent(map))
            // The list scrolls to the share of its items that the card names.
            val recyclerView = binding.secondaryRecyclerView
            // For example, 40 items at a scrollPercentage of 50 give 40 × 50 × 0.01 = 20. 7 items
            // give 3.5, which toInt truncates to 3. An empty or missing adapter gives 0.
            val target = ((recyclerView.adapter?.itemCount ?: 0) * spyScrollData.scrollPercentage * PERCENTAGE_FACTOR).toInt()
            recyclerView.smoothScrollToPosition(target)
            // A tap hides the card at once; the routine's later hide then finds it already hidden.
            binding.spyScrollView.setVisibility(false)
        }
        // Cancelling first leaves at most one routine from this class, so an older timer cannot
        // hide a newer card early.
        spyScrollJob?.cancel()
        spyScrollJob = homeViewCallback.lifeCycleCoroutineScope.launch {
            showSpyScrollRoutine(spyScrollData, map, binding)
        }
    }

    internal fun showSpyScrollContent(map: Map<String, String>, storeBinding: FragmentHomepageBinding) {
        // The content comes from the view model's spy-scroll model, not from the data passed to
        // showSpyScroll; without that model, nothing is shown.
        val data = fragment.viewModel.spyScrollModel?.spyScrollData ?: return
        storeBinding.headingText.text = data.title.text
        // An unparseable bgColor is ignored and the background stays as it was.
        runCatching { android.graphics.Color.parseColor(data.bgColor) }.getOrNull()?.let {
            storeBinding.spyScrollView.setBackgroundColor(it)
        }
        showSpyScrollCard(map, storeBinding)
    }

    override fun hideSpyScroll() {
        // Cancelling stops a pending show, so the card stays hidden.
        spyScrollJob?.cancel()
        binding?.spyScrollView?.setVisibility(false)
    }

    override fun hideError() {
        binding?.errorContainer?.visibility = View.INVISIBLE
        binding?.contentLayout?.visibility = View.VISIBLE
    }

    fun showContextualErrorView(themeManager: ThemeManager?) {
        // The shimmer and the FAB are hidden before the error container is shown.
        hideShimmerLayout()
        hideFAB()
        binding?.errorContainer?.visibility = View.VISIBLE
    }

    fun hideGlobalCartLayout(
        error: ServerErrorResponse.ServerError,
        errorData: HomeErrorData?,
        errorLoggingConstants: ErrorLoggingConstantsMarker
    ) {
        hideGlobalCartLayoutView()
    }

    fun hideGlobalCartLayoutView() {
        binding?.globalCartLayout?.visibility = View.GONE
    }

    /**
     * The retry clears the fetched cart and asks for the page again; the second button, when the
     * error offers one, runs onCancel.
     */
    fun createContextualErrorViewHolder(
        error: ServerErrorResponse.ServerError,
        errorData: HomeErrorData?,
        source: String?,
        clearFetchCart: () -> Unit,
        errorLoggingConstants: ErrorLoggingConstantsMarker,
        onRetry: () -> Unit,
        onCancel: (String) -> Unit
    ): ContextualErrorViewHolder? {
        // Returns null and shows nothing while the fragment has no view.
        val binding = binding ?: return null
        val context = binding.root.context
        return ErrorHandler.showContextualError(
            binding.root,
            R.id.contentLayout,
            R.id.errorContainer,
            error,
            ActionButton(context.getString(R.string.retry)) {
                // The fetched cart is cleared before the page is requested again, and onRetry runs
                // last.
                clearFetchCart()
                fragment.retryApiCall()
                onRetry()
            },
            ActionButton(context.getString(R.string.cancel)) { onCancel(error.type ?: "") },
            extras = AnalyticsExtras(
                errorType = error.type,
                errorSourceApi = errorData?.url,
                httpCode = errorData?.errorCode,
                errorMessage = errorData?.errorMessage,
                landingPage = source
            )
        )
    }

    fun createContextualUnknownErrorViewHolder(
        errorData: HomeErrorData?,
        errorLoggingConstants: ErrorLoggingConstantsMarker,
        onCancel: (String) -> Unit,
        onRetry: () -> Unit
    ): ContextualErrorViewHolder? {
        // Returns null and shows nothing while the fragment has no view.
        val binding = binding ?: return null
        return ErrorHandler.showUnknownContextualError(
            binding.root,
            R.id.contentLayout,
            R.id.errorContainer,
            AnalyticsExtras(
                errorSourceApi = errorData?.url,
                httpCode = errorData?.errorCode,
                errorMessage = errorData?.errorMessage,
                landingPage = HomepageFragmentAnalytics.source
            ),
            onRetry
        )
    }

    fun showPopupDialog(popupDialog: PopupDialog?) {
        // The deliver-to layout anchors the popup; a null popup or a missing view shows nothing.
        val anchor = binding?.deliverToLayout ?: return
        popupDialog?.show(anchor, ToolTipType.SHOW_AT_CENTRE)
    }

    fun hideSkipAddress() {
        // Clearing isSkip and showing the subtitle again undoes the skipped-address state.
        isSkip = false
        binding?.subtitleText?.visibility = View.VISIBLE
    }

    /**
     * After a skipped address the snackbar offers to set the pickup; its action hands the current
     * pickup to the address listener.
     */
    fun showSnackbarForNDP() {
        val root = binding?.root ?: return
        com.google.android.material.snackbar.Snackbar
            .make(root, R.string.manually_pick_location, com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) {
                // currentPickup is read when the action is tapped; nothing happens if it or the
                // address listener is null.
                fragment.viewModel.currentPickup?.let { pickup -> addressClickListener?.invoke(pickup) }
            }
            .show()
    }

    fun hideSnackbar() {
        binding?.snackbarContainer?.visibility = View.GONE
    }

    fun initRevampSnackbar(
        presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo?,
        lifecycleOwner: LifecycleOwner,
        udfEvents: UDFEvents,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
    ) {
        // Nothing is set up without snackbar info, or without a view at the next line.
        val info = presenterRevampSnackBarInfo ?: return
        binding?.snackbarContainer?.initUdfSnackbar(lifecycleOwner, info, globalCartDatabaseWrapper, udfEvents)
    }

    fun initUDF(
        udfDiscount: UDFDiscount,
        modelProvider: () -> HomeModel,
        lifecycleOwner: LifecycleOwner,
        dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip,
        udfPopupLayoutManager: RevampedUDFPopUpLayoutManager
    ) {
        val binding = binding ?: return
        // Without a store dzid, the popup is not initialised.
        val dzId = modelProvider().storeInfo?.dzid ?: return
        udfPopupLayoutManager.init(
            binding.udfPopupLayout,
            udfDiscount,
            dzId,
            lifecycleOwner,
            HomePageUdfEvents(modelProvider),
            dismissCartLimitReachedTooltip
        )
    }

    /**
     * The UDF popup shows only on the new home design.
     */
    fun showOrHideUdfPopupLayout(udfPopupLayoutManager: RevampedUDFPopUpLayoutManager, newHomeScreen: Boolean) {
        // On the old design the popup is hidden; on the new one its visibility is left unchanged.
        if (!newHomeScreen) {
            binding?.udfPopupLayout?.root?.visibility = View.GONE
        }
    }

    fun initUdfOnRemoveBottomSheet(
        udfOfferInfo: UDFDiscount,
        modelProvider: () -> HomeModel,
        bottomSheetDialog: UdfCartBottomSheet?,
        dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip
    ) {
        // A null sheet skips the popup, while a missing dzid is passed on as null.
        bottomSheetDialog?.showUdfPopup(
            udfOfferInfo,
            modelProvider().storeInfo?.dzid,
            HomePageUdfEvents(modelProvider),
            dismissCartLimitReachedTooltip
        )
    }

    fun showMaxCartToolTip(
        resetAction: () -> Unit,
        text: String,
        textColor: String,
        fontFamily: String?,
        iconUrl: String?,
        modelProvider: () -> HomeModel,
        udfPopupLayoutManager: RevampedUDFPopUpLayoutManager,
        lifecycleOwner: LifecycleOwner,
        activity: android.app.Activity?
    ) {
        val binding = binding ?: return
        // Both a view and an activity are needed before the popup is shown.
        if (activity == null) return
        binding.udfPopupLayout.root.visibility = View.VISIBLE
        udfPopupLayoutManager.init(binding.udfPopupLayout, text, textColor, fontFamily, iconUrl, lifecycleOwner)
        // resetAction runs only after the popup has been made visible and initialised.
        resetAction()
    }

    fun dismissTooltip(context: Context, maxCartItemPopupDialog: PopupDialog) {
        maxCartItemPopupDialog.dismiss()
    }

    fun showRecentOrdersToolTip(
        data: DisabledTabData,
        ftuePopupDialog: PopupDialog,
        modelProvider: () -> HomeModel,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) {
        val anchor = binding?.unreadCountText ?: return
        // The tooltip layout is set before its data and before show, and the tooltip is anchored
        // to the unread-count text.
        ftuePopupDialog.setCustomContentView(R.layout.homepage_tooltip)
        ftuePopupDialog.setupData(RecentOrdersTooltipView(data, ftuePopupDialog, modelProvider, lifecycleCoroutineScope))
        ftuePopupDialog.show(anchor, ToolTipType.SHOW_AT_CENTRE)
    }

    fun showStaleCartBottomSheet(
        action: StaleCartBottomSheetAction,
        context: Context,
        analyticsLogger: AnalyticsLogger,
        addresses: Addresses?,
        staleCartBottomSheetCallbacks: StaleCartBottomSheetCallbacks
    ) {
        // This goes through the same helper instance that isStaleCartBottomSheetVisible and
        // dismissStaleCartBottomSheet use.
        staleCartBottomSheetHelper.createAndShowStaleCartBottomSheet(
            action, context, analyticsLogger, addresses, staleCartBottomSheetCallbacks
        )
    }

    fun dismissStaleCartBottomSheet() {
        staleCartBottomSheetHelper.dismissBottomSheet()
    }

    fun showFABTooltip(fabTooltip: PopupDialog, tooltipData: TooltipConfig) {
        // The tooltip is anchored to the banner container and shown to its right; without a view,
        // nothing is shown.
        val anchor = binding?.includedBanner?.container ?: return
        fabTooltip.setCustomContentView(R.layout.homepage_tooltip)
        fabTooltip.setupData(FabTooltipView(tooltipData, fabTooltip))
        fabTooltip.show(anchor, ToolTipType.SHOW_AT_RIGHT)
    }

    /**
     * The tooltip is offered only while the list sits on the FAB's position or above it.
     */
    fun fabTooltipPredicate(position: Int): Boolean {
        // For example, with the FAB at position 3, a first fully visible item of 2 gives true,
        // while 5 gives false; no visible range gives false.
        val first = widgetRecyclerViewVisibleRange?.firstCompletelyVisible ?: return false
        return first <= position
    }

    fun hideFAB() {
        binding?.includedBanner?.container?.visibility = View.GONE
    }

    fun showFABLottieView() {
        // The container is made visible as well, so this works after hideFAB.
        binding?.includedBanner?.container?.visibility = View.VISIBLE
        binding?.fabLottieView?.visibility = View.VISIBLE
        binding?.fabLottieView?.playAnimation()
    }

    fun hideFABLottieView() {
        // The animation is cancelled before the view is hidden, so it stops rather than running
        // out of sight.
        binding?.fabLottieView?.cancelAnimation()
        binding?.fabLottieView?.visibility = View.GONE
    }

    fun showFABCrossView() {
        binding?.fabCrossView?.visibility = View.VISIBLE
    }

    fun hideFABCrossView() {
        binding?.fabCrossView?.visibility = View.GONE
    }

    fun hideFABTextView() {
        binding?.fabTextView?.visibility = View.GONE
    }

    /**
     * Shows the FAB with its title; the title stays until hideFABTextView.
     */
    fun showFAB(title: String?) {
        val binding = binding ?: return
        // The container is shown first, then the Lottie view is shown and the cross hidden, so
        // after this call only the animated button of the two is visible.
        binding.includedBanner.container.visibility = View.VISIBLE
        binding.fabTextView.showWhenDataIsAvailable(title)
        showFABLottieView()
        hideFABCrossView()
    }

    fun onDestroy() {
        // Cancelling the job stops a pending spy-scroll routine from touching views after this
        // point. The stale-cart sheet is then dismissed and both animations are stopped.
        spyScrollJob?.cancel()
        staleCartBottomSheetHelper.dismissBottomSheet()
        binding?.headerLottie?.cancelAnimation()
        binding?.fabLottieView?.cancelAnimation()
    }
}
