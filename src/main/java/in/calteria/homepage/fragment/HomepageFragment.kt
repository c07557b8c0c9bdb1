package `in`.calteria.homepage.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.cart.UdfCartBottomSheet
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.Addresses
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.HomeCallbacks
import app.ui.binding.StoreMainLayoutBinding
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.defer.HomeScreenDeferLoginController
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.extensions.fastLazy
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.drivers.LegacyLocationDetectionDriver
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.components.view.HomeViewRenderer
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.mainActivity.mainActivityComponents.HomepageCartNavigatorImpl
import `in`.calteria.homepage.pagination.PaginationListener
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.di.PillionTaskCheckApiProvider
import `in`.calteria.pillion.navigator.Dependencies
import `in`.calteria.pillion.navigator.PillionActionExecutor
import `in`.calteria.pillion.navigator.PillionNavigator
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.util.ThemeManager
import `in`.calteria.util.performance.PerformanceLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Job
import outline.ItemModels
import app.product2.CartItemsRepo
import recycling.HomeRecycledViewPool
import home.recycling.HomeViewHolderFactory
import home.recycling.RecycledPools
import home.viewholders.WidgetViewHolderFactory2
import widget.AnalyticsLogger
import widget.WidgetCallback

class HomepageFragment : BaseFragment(PageType.HOME),
    HomeNavigator, HomeViewCallback, HomeView, WidgetCallback,
    HomeUtil, DismissCartLimitReachedTooltip, AnalyticsLogger, StaleCartBottomSheetCallbacks,
    HomeCallbacks, FABCategoryPopupDialog.PopupListener {
    companion object {
        const val TAG = "HomepageFragment"
        const val STORES_TAB = "STORE_TAB"
        const val RECENT_ORDERS = "ORDER_TAB"
        const val PND_TAB = "PND_TAB"
        /**
         * Milliseconds: 3000 is 3 s before the tooltip appears, and 10000 is 10 s before it is
         * dismissed.
         */
        const val FAB_TOOLTIP_SHOW_DELAY = 3000L
        const val FAB_TOOLTIP_DISMISS_DELAY = 10000L
        const val FAB_TOOLTIP_SHOW_COUNT = "fab_tooltip_show_count"

        private const val DEFAULT_FACTORY_LIMIT = 4

        private const val PAGE_TYPE_STORES = "STORES"
        private const val PAGE_TYPE = "PAGE_TYPE"
        private const val CURRENT_USER_ADDRESS = "CURRENT_USER_ADDRESS"
        private const val REQUEST_CODE_LOCATION_CHANGE = 1235

        /**
         * Values go into the arguments bundle so the framework restores them when it recreates the
         * fragment after a configuration change or process death.
         */
        fun newInstance(pageType: String, addresses: Addresses?): HomepageFragment {
            return HomepageFragment().also {
                it.arguments = Bundle().apply {
                    putString(PAGE_TYPE, pageType)
                    putParcelable(CURRENT_USER_ADDRESS, addresses)
                }
            }
        }
    }

    private var binding: StoreMainLayoutBinding? = null
    private var bottomSheetDialog: UdfCartBottomSheet? = null
    private val myViewClass by lazy { MyViewClass(this) }
    private var repeatLastCustomizationDialog: SkuCartBottomSheet? = null
    private val calteriaRoomDatabase =
        CalteriaRoomDatabase.getOrCreate(ChatApplication.getInstance())
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var orderLocalDS: OrderLocalDS

    @Inject
    lateinit var actionPerformer: ActionPerformer

    private val scheduler = DefaultSchedulersProvider
    private val locationDetectionDriver: LegacyLocationDetectionDriver =
        LegacyLocationDetectionDriver(
            scheduler
        )
    private val outLineProvider =
        ItemModels(
            CalteriaUtils.dpToPx(
                20,
                context
            )
        )
    private val handler by fastLazy {
        // Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
        Handler(
            Looper.getMainLooper()
        )
    }
    private val errorLoggingConstants: ErrorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.provide())

    /**
     * Built on first use, so the first show must happen while attached; the same holds for the
     * other dialogs below.
     */
    private val maxCartItemPopupDialog: PopupDialog by fastLazy { PopupDialog(requireContext()) }
    /**
     * Registration runs in a field initializer because the result API only accepts registration
     * before the fragment reaches STARTED; registering later from a click handler would throw.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }
    private val ftuePopupDialog: PopupDialog by fastLazy { PopupDialog(requireContext()) }
    private val fabPopupDialog: FABCategoryPopupDialog by fastLazy {
        FABCategoryPopupDialog(requireActivity())
    }
    private val fabTooltip: PopupDialog by fastLazy { PopupDialog(requireActivity()) }

    @Inject
    lateinit var cartItemsRepo: CartItemsRepo

    private var themeManager: ThemeManager? = null

    @Inject
    lateinit var homeRepository: HomeRepository
    private var performanceLogger: PerformanceLogger? = null

    private val homeWidgetsScrolledSetDetail: MutableSet<Int> = mutableSetOf()
    private var shouldLoadAnimation = true

    /**
     * The cached result is kept even if it was null, so a first read before attach leaves this
     * null for the fragment's lifetime.
     */
    private val mAudioManager: AudioManager? by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    /**
     * First access must come after attach, because requireContext throws while detached.
     */
    private val factory: VideoFactory by lazy {
        VideoFactory(DEFAULT_FACTORY_LIMIT, requireContext(), lifecycle)
    }

    private val recyclerViewPoolProductCollection by fastLazy {
        HomeRecycledViewPool()
    }
    private val recyclerViewPool by fastLazy {
        HomeRecycledViewPool()
    }

    // Widget view types that share the pools above
    private val recyclerViewPoolFactory by fastLazy {
        // The first two keys share one pool and the last three share the other, so a view holder
        // recycled by one key can be reused by another key in the same group.
        RecycledPools().apply {
            putViewPool(
                2131558947,
                recyclerViewPoolProductCollection
            )
            putViewPool(
                2131558930,
                recyclerViewPoolProductCollection
            )
            putViewPool(
                2131558585,
                recyclerViewPool
            )
            putViewPool(
                2131558586,
                recyclerViewPool
            )
            putViewPool(
                2131558659,
                recyclerViewPool
            )
        }
    }
    /**
     * Property initializers run in declaration order, so homeWidgetsScrolledSetDetail must stay
     * declared above this adapter or it would be passed before it is assigned. Reading
     * recyclerViewPoolFactory here forces that lazy block, so the pools are built when the
     * fragment is constructed, not on first scroll.
     */
    private val homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget> =
        HomeAdapter<BaseCalteriaWidget>(
            homeWidgetsScrolledSetDetail,
            this,
            viewHolderFactory = HomeViewHolderFactory(recyclerViewPoolFactory)
        )
    private val stickyWidgetsAdapter: BaseHomeAdapter<BaseCalteriaWidget> =
        BaseHomeAdapter<BaseCalteriaWidget>(
            homeListener = this,
            viewHolderFactory = WidgetViewHolderFactory2()
        )

    private val homepageCartNavigatorImpl by fastLazy {
        newHomepageCartNavigator("home_page_load")
    }
    private val renderer: HomeViewRenderer =
        HomeViewRenderer(this, myViewClass, this)
    /**
     * Lazy because it needs an attached activity and context; first access before attach throws.
     * viewModel must be a HomeModel or the cast throws ClassCastException. schedulersProvider is
     * declared further down, which only works because this block runs on first access.
     */
    private val pillionActionExecutor by fastLazy {
        PillionActionExecutor(
            dzuserId = AppPreferences.getInstance().userId,
            taskCheckApi = PillionTaskCheckApiProvider(requireContext()).taskCheckApi,
            navigator = PillionNavigator(requireActivity(), (viewModel as HomeModel).currentPickup),
            schedulersProvider = schedulersProvider,
            dependencies = Dependencies()
        )
    }

    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

    private var activityScopedVM: SharedViewModel? = null
    private var disableScrollListener = false
    private val schedulersProvider by fastLazy {
        DefaultSchedulersProvider
    }
    /**
     * A PublishSubject only delivers to current subscribers; items emitted before anyone
     * subscribes are dropped.
     */
    private val analyticsMetaPublishSubject = PublishSubject.create<Triple<BaseCalteriaWidget, String, Int>>()

    private val scrollListener by fastLazy {
        newPaginationListener()
    }


    private var lastItemReachedPosition: Int = 0
    private var iUseMainActivityUtil: IUseMainActivityUtil? = null
    private var maxItemComputationJob: Job? = null
    private var maxItemVariantOrProductCompletelyRemovedComputationJob: Job? = null

    private val pageType: String by fastLazy {
        arguments?.getString(PAGE_TYPE) ?: ""
    }

    private val currentUserAddress: Addresses? by fastLazy {
        arguments?.let {
            // Android 13 added the typed getParcelable overload. Older releases use the untyped
            // call, and the safe cast yields null when the value is absent or not an Addresses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(CURRENT_USER_ADDRESS, Addresses::class.java)
            else it.getParcelable<Parcelable>(CURRENT_USER_ADDRESS) as? Addresses
        }
    }

    private var refreshHomeScreen = false
    private var loaderStartTime: Long = 0L
    private var currentFragmentHidden = false
    private var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo? = null
    private var fullScreenBlockerError: ContextualErrorViewHolder? = null

    /**
     * Built at construction, so the method reference passed in attachListeners is bound to this
     * one instance.
     */
    private val homeScreenDeferLoginController: HomeScreenDeferLoginController =
        newHomeScreenDeferLoginController("home_page_load")

    private fun attachListeners() {
        // These listeners get the fragment's lifecycleScope, not the view lifecycle's, so their
        // coroutines are cancelled when the fragment is destroyed, not when its view is.
        myViewClass.deliverToAddressListener(
            deliverToLayoutHandler = ::handleDeliverToLayoutClick,
            lifecycleCoroutineScope = this.lifecycleScope,
            addressClickListener = { addresses: Addresses ->
                this.handleDeliverToAutoCompleteListener(
                    addresses
                )
            }
        )

        // Arguments are positional, so their order must match the parameter order of
        // countLayoutListener.
        myViewClass.countLayoutListener(
            ::handleCountLayoutClick,
            this.lifecycleScope,
            homeScreenDeferLoginController::deferLoginTrigger,
            ::startRecentOrdersTab
        )

        myViewClass.globalCartIconLayoutListener {
            this.handleGlobalCartIconLayoutClick(
                it
            )
        }

        myViewClass.searchIconLayoutListener {
            this.handleActionSearchIconLayoutClick(
                it
            )
        }

        myViewClass.homeSearchBarListener(
            layoutHandler = ::handleSearchLayoutClick,
            coroutineScope = this.lifecycleScope,
            infoRequestApi = ::getSearchBarInfoApi
        )

        myViewClass.headerLottieClickListener()


        // The flag is read through a lambda on every call, not passed as a value, so once
        // reloadAnimation sets it false the listener sees the change.
        myViewClass.headerLottieAnimationListeners(
            reloadAnimation = {
                this.shouldLoadAnimation = false
            },
            shouldLoadAnimation = { this.shouldLoadAnimation },
            fetchLottieAnimationDetails = {
                this.fetchLottieAnimationDetails()
            }
        )

        myViewClass.etaIconAnimationListener {
            this.handleEtaAnimationLayoutClick(
                it
            )
        }

        myViewClass.categoryFABClickListener {
            this.handleCategoryFABLayoutClick(
                it
            )
        }
    }

}
