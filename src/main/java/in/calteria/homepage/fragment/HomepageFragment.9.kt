package `in`.calteria.homepage.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.product2.CartItemsRepo
import com.calteria.activities.ChatApplication
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.PageTracker
import app.ui.binding.StoreMainLayoutBinding
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.HomeScreenDeferLoginController
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.action.PillionAction
import `in`.calteria.homepage.BxgyBottomSheetHelper
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.analytics.getAnalyticsData
import `in`.calteria.homepage.components.ChangeLocationClickEvent
import `in`.calteria.homepage.components.ClearStaleCartClickedEvent
import `in`.calteria.homepage.components.HideBxgyFtueBottomSheetEvent
import `in`.calteria.homepage.components.OnSpyScrollVisibleEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.mainActivity.mainActivityComponents.HomepageCartNavigatorImpl
import `in`.calteria.homepage.pagination.PaginationListener
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.navigator.PillionActionExecutor
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.util.ThemeManager
import home.recycling.FilteredViewPool
import home.recycling.RecycledPools
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import widget.AnalyticsLogger
import widget.WidgetCallback

class HomepageFragment : BaseFragment(),
    WidgetCallback,
    PageTracker,
    HomeNavigator,
    HomeViewCallback,
    HomeView,
    HomeUtil,
    FABCategoryPopupDialog.PopupListener,
    DismissCartLimitReachedTooltip,
    AnalyticsLogger,
    StaleCartBottomSheetCallbacks {

    private var disableScrollListener: Boolean = false

    companion object {

        const val PAGE_TYPE = "PAGE_TYPE"

        const val CURRENT_USER_ADDRESS = "CURRENT_USER_ADDRESS"

        /**
         * Values go into the arguments bundle rather than constructor parameters so the framework
         * restores them when the fragment is recreated. A null address is stored as-is and reads
         * back as null.
         */
        fun newInstance(pageType: String, currentUserAddress: Addresses?): HomepageFragment {
            val fragment = HomepageFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_TYPE, pageType)
            bundle.putParcelable(CURRENT_USER_ADDRESS, currentUserAddress)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Throws if PAGE_TYPE is absent from the arguments, so the fragment must be created through
     * newInstance or given an equivalent bundle.
     */
    override val homePageType: String
        get() = pageType!!

    override var binding: StoreMainLayoutBinding? = null
        private set

    /**
     * Bound to the main looper so posted work runs on the UI thread whatever thread posts it.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Recomputed on every read rather than cached.
     */
    override val globalAnalyticsAttributes: Map<String, String>?
        get() {
            return getViewModel().getAnalyticsData(action = "home_page_load")
        }

    override fun isFragmentVisible(): Boolean = isVisible

    override fun dismissComboBottomSheet() {
        //do nothing
    }

    override fun showComboBottomSheet(
        productItem: ProductItem,
    ) {
        //do nothing
    }

    override fun handleDeepLink(deeplinkAddress: Addresses?) {
        iUseMainActivityUtil?.handleDeepLinkForChildFragment(deepLinkAddress = deeplinkAddress)
    }

    override fun showBxgyBottomSheet() {
        BxgyBottomSheetHelper.createAndShowBxgyBottomSheet(
            context = requireContext(), observeCloseEvent = { postEvent(
                HideBxgyFtueBottomSheetEvent
            ) }
        )
    }

    private val scrollListener: PaginationListener by lazy { PaginationListener(this) }

    val homeScreenDeferLoginController: HomeScreenDeferLoginController = HomeScreenDeferLoginController(this)

    private val recyclerViewPool: FilteredViewPool by lazy { FilteredViewPool() }

    private val recyclerViewPoolProductCollection: FilteredViewPool by lazy { FilteredViewPool() }

    /**
     * These popups call requireContext on first access, so the first use must happen while the
     * fragment is attached.
     */
    private val ftuePopupDialog: PopupDialog by lazy { PopupDialog(requireContext()) }

    private val maxCartItemPopupDialog: PopupDialog by lazy { PopupDialog(requireContext()) }

    private val fabPopupDialog: FABCategoryPopupDialog by lazy { FABCategoryPopupDialog(requireContext(), this) }

    private val fabTooltip: PopupDialog by lazy { PopupDialog(requireContext()) }

    private val homepageCartNavigatorImpl: HomepageCartNavigatorImpl by lazy { HomepageCartNavigatorImpl(this) }

    private val compositeDisposable = CompositeDisposable()

    override fun callHideFab() = hideFAB()

    override var fullScreenBlockerError: ContextualErrorViewHolder? = null
        private set

    override fun showLocationBlockerScreen() {
        // No-op when the shared view model has not been set.
        activityScopedVM?.initialModelForLocationBlocker(isGpsOn())
    }

    override fun logTag() = "HomepageFragment"

    override fun layoutResId() = 2131558806

    override fun dismissTooltip() {
        myViewClass.dismissTooltip(
            requireContext(),
            maxCartItemPopupDialog
        )
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, before it starts, which the activity result API requires. A denial shows the
     * location blocker; a grant needs no action here.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) showLocationBlockerScreen()
        }

    override val preferences: AppPreferences
        get() = AppPreferences.getInstance()

    override fun disableRefreshHomeScreen() {
        refreshHomeScreen = false
    }

    /**
     * A missing shared view model counts as the bottom sheet not being visible.
     */
    override fun isLocationBlockerBottomSheetVisible() = activityScopedVM?.isBottomSheetVisible() ?: false

    override fun useNewHomeDesign(pageType: String?): Boolean {
        return AppHelpers.isCalteriaDailyType(pageType)
    }

    val factory: VideoFactory by lazy { VideoFactory(requireContext()) }

    private val recyclerViewPoolFactory: RecycledPools by lazy { RecycledPools() }

    override fun updateCartIconView(animate: Boolean, shouldShow: Boolean) {
        myViewClass.updateCartIconView(
            shouldShow,
            animate
        )
    }

    override fun isGpsOn(): Boolean = CalteriaUtils.isLocationEnabled()

    override fun onSpyScrollVisible() {
        postEvent(OnSpyScrollVisibleEvent)
    }

    override fun setDisableScrollListener(disable: Boolean) {
        disableScrollListener = disable
    }

    override fun dismissStaleCartBottomSheetOnLocationChange() = dismissStaleCartBottomSheet()

    override fun chooseOrAddAnotherAddressClicked() {
        postEvent(ChangeLocationClickEvent)
    }

    override fun clearCartAndProceedClicked() {
        postEvent(ClearStaleCartClickedEvent)
    }

    override fun clearAnalyticsDataSet() = HomepageFragmentAnalytics.clearDataSet()

    override fun hideLoading() {
        fwdHideLoading()
    }

    private val myViewClass: MyViewClass by lazy {
        MyViewClass(this)
    }

    /**
     * The safe cast yields null instead of throwing if the service is not an AudioManager.
     */
    private val mAudioManager: AudioManager? by lazy {
        requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    override val audioManager: AudioManager?
        get() = mAudioManager

    override val mediaFactory: VideoFactory?
        get() = factory

    override val launchSessionId: String
        get() = ChatApplication.getSessionId()

    override val lifeCycle: Lifecycle?
        get() = lifecycle

    /**
     * Tied to the fragment's lifecycle, not its view's, so coroutines here outlive a destroyed
     * view until the fragment itself is destroyed.
     */
    override val lifeCycleCoroutineScope: LifecycleCoroutineScope
        get() = lifecycleScope

    private fun goToPillion(action: PillionAction?, source: String?) {
        // The returned subscription is handed to compositeDisposable so it is managed together
        // with the fragment's other subscriptions.
        compositeDisposable.add(pillionActionExecutor.pillionIconClicked(action = action, source = source))
    }

    /**
     * Loading is allowed only when the model allows a next page, no load is in flight, and the
     * caller asks for one. The model is a lambda so its state is read at call time.
     */
    private fun fwdCanLoadMore(model: () -> HomeModel, isLoading: Boolean, shouldLoad: Boolean): Boolean {
        return model().canLoadNext && !isLoading && shouldLoad
    }

    /**
     * Read once from the arguments on first access and cached. Later changes to the arguments are
     * not seen.
     */
    private val currentUserAddress: Addresses?
            by lazy {arguments?.getParcelable(CURRENT_USER_ADDRESS)}

    private val pageType: String? by lazy { arguments?.getString(PAGE_TYPE) }

    override val pageName: String
        get() = "HomepageFragment"

    override val mid: String?
        get() = CalteriaUtils.generateSessionId()

    override val identifier: String
        get() = "HOME"

    /**
     * Lazy so the injected actionPerformer and homeRepository are only read on first use. That
     * first use must come after injection, or the lateinit access throws.
     */
    private val pillionActionExecutor by lazy {
        PillionActionExecutor(
            requireContext(),
            actionPerformer,
            analyticsDelegate = homeRepository
        )
    }

    /**
     * Injected fields stay uninitialized until injection runs. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

    @Inject
    lateinit var actionPerformer: ActionPerformer

    @Inject
    lateinit var homeRepository: HomeRepository

    @Inject
    lateinit var orderLocalDS: OrderLocalDS

    private val schedulersProvider: DefaultSchedulersProvider by lazy { DefaultSchedulersProvider() }

    private var refreshHomeScreen: Boolean = false

    /**
     * homeThemeManager reads this directly, so it throws if read before themeManager is assigned.
     */
    private lateinit var themeManager: ThemeManager

    override val homeThemeManager: ThemeManager
        get() = themeManager

    override fun hideSearchBar() = myViewClass.hideSearchBar()

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    private var iUseMainActivityUtil: IUseMainActivityUtil? = null

    @Inject
    lateinit var cartItemsRepo: CartItemsRepo

    private var activityScopedVM: SharedViewModel? = null

    private fun detachLoginSubscriber() = AppSubscription.unregister(this)
}
