/*
 * Hosts the app's main screen: a bottom navigation bar whose four tabs swap home, search, orders
 * and cash fragments in a single container, plus the navigation targets that home-screen actions
 * lead to (stores, categories, search, pick-up and drop, rides, web and deep links). The page
 * address arrives through setSelectedAddress or saved state, and the search tab, the cash tab and
 * widget actions all wait for it. onStart builds a fresh CompositeDisposable and registers
 * receivers and streams, and onStop undoes all of them, so every subscription lives only while the
 * page is started. onResume prompts for pending task feedback and refreshes the cash tab badge. A
 * request to open the cash tab travels through the launch intent's extra, onNewIntent and
 * setSelectedAddress, and whichever of them finds an address clicks the tab.
 */
package `in`.calteria.home

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.appcompat.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.calteria.activities.ChatApplication
import com.calteria.activities.CheckoutActivity
import com.calteria.activities.DeepLinkingActivity
import com.calteria.activities.TaskTrackingActivity
import com.calteria.chat.ChatNotificationService
import com.calteria.database.contract.TaskContract
import com.calteria.dialogfragments.AppUpdateDialogFragment
import com.calteria.feedback.FeedbackAPI
import com.calteria.fragments.GlobalSearchFragment
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.network.API_Server3
import com.calteria.orderListing.ActiveOrderIndicator
import com.calteria.orderListing.OrderListingFragment
import com.calteria.pojo.Addresses
import com.calteria.pojo.feedback.FeedbackDialogOption
import com.calteria.pojo.feedback.TaskFeedbackResponse
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.pojo.profile.ReferralLandingData
import com.calteria.services.SyncDataService
import `in`.calteria.task.TaskSession
import com.calteria.store.NonSkuStoreActivity
import com.calteria.store.NonSkuStoreScreenData
import com.calteria.store.SkuStoreActivity
import com.calteria.store.SkuStoreScreenData
import com.calteria.storelisting.StoreListingActivity
import com.calteria.storelisting.StoreListingScreenData
import com.calteria.storelisting.StoreSearchActivity
import com.calteria.storelisting.StoreSearchScreenData
import com.calteria.user.R
import com.calteria.useronboarding.PromoCodeDialogScreenData
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ActivityTaskHelper
import com.calteria.utils.ConfigSyncHub
import com.calteria.utils.ConnectivityUtils
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.FeedbackExpiryChecker
import com.calteria.utils.GsonProvider
import com.calteria.utils.LoaderHelper
import logging.AppLogger as Logger
import com.calteria.utils.setVisibleOrGone
import com.google.gson.Gson

import arrow.core.Either

import image.process.ImageLoader

import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.di.NetworkModule
import `in`.calteria.dunzocashpage.contacts.InviteFriendsActivity
import `in`.calteria.dunzocashpage.contacts.InviteFriendsScreenData
import `in`.calteria.dunzocashpage.referral.CalteriaCashPageFragment
import `in`.calteria.dunzocashpage.referral.CalteriaCashResponse
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.freshChat.FreshChatInit
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.app_navigation.DummyEvent
import `in`.calteria.home.action.ActionDispatcher
import `in`.calteria.home.action.ActionNavigator
import `in`.calteria.home.action.CategoryAction
import `in`.calteria.home.action.CategorySearchAction
import `in`.calteria.home.action.DeepLinkAction
import `in`.calteria.home.action.DemandShapedStoreAction
import `in`.calteria.home.action.GlobalSearchAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.LocalDeepLinkAction
import `in`.calteria.home.action.MoreCategoriesAction
import `in`.calteria.home.action.NotOnCalteriaContactsAction
import `in`.calteria.home.action.OrderFormAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PastOrdersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.action.WebLinkAction
import com.calteria.pojo.userconfig.ConfigResponse
import `in`.calteria.home.action.executor.PillionActionExecutor
import `in`.calteria.home.action.executor.http.LookingForPartnerTask
import `in`.calteria.home.action.executor.http.NoPartnerFoundTask
import `in`.calteria.home.action.executor.http.PillionTaskCheckApi
import `in`.calteria.home.action.executor.http.RideInProgressTask
import `in`.calteria.home.di.DaggerHomeScreenActivityComponent
import `in`.calteria.home.di.HomeScreenActivityComponent
import `in`.calteria.home.di.HomeScreenActivityModule
import `in`.calteria.home.di.HomeScreenFragmentModule
import `in`.calteria.home.http.DeeplinkResponse
import `in`.calteria.home.http.HomeScreenApi
import `in`.calteria.home.http.PreferredStoreRequest
import `in`.calteria.home.http.PreferredStoreResponse
import `in`.calteria.home.widgets.grid.MoreCategoriesBottomSheetDialog
import `in`.calteria.home.widgets.grid.PillBackgroundDrawable
import `in`.calteria.others.OthersActivity
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.store.data.Location
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.network.PILLION_API_BASE_URL
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.data.PnDWelcomeScreenData
import `in`.calteria.pnd.PndDatabaseHelper
import `in`.calteria.pnd.http.PndContact
import `in`.calteria.pnd.tnc.WebActivity
import `in`.calteria.util.AppUpdateDecider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.io.Serializable
import java.util.LinkedHashMap

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit.RetrofitError
import retrofit.client.Response

import timber.log.Timber

/**
 * Besides handling bottom bar selection, the class implements ActionNavigator, whose goto methods
 * receive an action plus the address to act for, and PillionActionExecutor.Listener, whose
 * callbacks the executor built in pillionActionExecutor reports back to with this activity as
 * listener.
 */
class HomeScreenActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    AnalyticsInterface, ActionNavigator, PillionActionExecutor.Listener {

    /**
     * Filled by daggerHomeScreenActivityComponent.inject in onCreate. Its only users,
     * deepLinkDataFetch and fetchCalteriaCashBadge, run after onStart or onResume, so it is set by
     * then.
     */
    @Inject lateinit var homeScreenApi: HomeScreenApi

    /**
     * A new receiver replaces this one on every onStart, and onStop unregisters whatever this
     * field holds at that moment, so setReceiver changes which instance gets unregistered.
     */
    private var receiver: PhoneUnlockedReceiver? = null
    /**
     * Set by gotoGlobalSearch and copied into the search fragment's screen data. Selecting any
     * other tab resets it to null.
     */
    private var skuMetaString: String? = null
    /**
     * Kept together with skuMetaString. While null, getGlobalSearchFunnelId falls back to
     * DEFAULT_GLOBAL_SEARCH_FUNNEL_ID.
     */
    private var globalSearchFunnelId: String? = null
    private val containerId = R.id.fragmentContainer
    // analytics

    override var pageId = ANALYTICS_PAGE_ID
    /**
     * Starts empty. The only read in this class is startPillionPostOrder, which passes it to
     * TaskTrackingActivity.buildArguments.
     */
    override var source: String = ""

    /**
     * Reading this before setSelectedAddress or a restore in onCreate throws
     * UninitializedPropertyAccessException. onNavigationItemSelected, the widget action stream and
     * onSaveInstanceState check isInitialized first. gotoBookNewRide and the deep-link branch of
     * onActivityResult read it directly.
     */
    internal lateinit var selectedAddress: Addresses

    /**
     * Makes handleLandingData act at most once per instance, however often setSelectedAddress
     * runs. It is not put in the saved bundle, so a recreated activity starts again at false and
     * reads the same intent extras.
     */
    private var landingDataHandled: Boolean = false
    /**
     * Updated only when a badge response carries a non-null dismissible. onNavigationItemSelected
     * reads it when the cash tab opens, to decide whether the badge goes away.
     */
    private var isCalteriaCashBadgeDismissible: Boolean = false
    /**
     * Built with this activity when the field initializes. Config changes call showOrHide, and
     * every onPause dismisses the soft update dialog.
     */
    private val appUpdateDecider = AppUpdateDecider(this)
    /**
     * Every subscription and request in this class is added here. A new instance is made on each
     * onStart and disposed on each onStop, so results that arrive after stop are dropped. Adding
     * before the first onStart throws, because the field is lateinit.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * The two vars here live in the companion, so every instance in the process shares them rather
     * than keeping its own copy.
     */
    companion object {
        private const val KEY_SELECTED_ADDRESS = "selectedAddress"
        /**
         * Carries a TabToOpen value. Only switchTabIfRequired reads it, and only onNewIntent calls
         * that method, so the extra takes effect only when the intent reaches an instance that is
         * already running.
         */
        private const val EXTRA_TAB_TO_OPEN = "tabToOpen"
        private const val TAG = "HomeScreenActivity"
        /**
         * onActivityResult matches this code to recognise a finished DeepLinkingActivity started
         * by gotoDeepLink.
         */
        private const val REQUEST_CODE_DEEP_LINK = 4852
        /**
         * Mirrors GO_TO_CALTERIA_CASH_PAGE from the latest intent read. Each place that sets it to
         * true clicks the cash tab and resets it to false in the same block.
         */
        private var shouldGoToCalteriaCashPage = false
        /**
         * Remembers whether the cash badge should come back when showBottomNavigationBar runs. The
         * cash tab handling in onNavigationItemSelected and a successful badge fetch update it.
         */
        private var showCalteriaCashBadge: Boolean = false
        /**
         * getDoubleExtra returns this only when userCreditScore is present but is not stored as a
         * double, because onNewIntent checks hasExtra before reading it.
         */
        private const val creditScoreDefaultValue = 0.0

        const val GO_TO_CALTERIA_CASH_PAGE = "goToCalteriaCashPage"
        /**
         * Key for the landing type string that handleLandingData switches on. LANDING_DATA holds
         * the matching Serializable payload.
         */
        const val LANDING_PAGE_TYPE = "landingPage"
        const val LANDING_DATA = "landingData"

        const val DEFAULT_GLOBAL_SEARCH_FUNNEL_ID = "DEFAULT_GLOBAL_SEARCH"
        const val DEFAULT_CALTERIA_CASH_FUNNEL_ID = "DEFAULT_CALTERIA_CASH"
        const val ANALYTICS_PAGE_ID = "home_page_load"

        fun openHomeTab(context: Context) {
            openTab(context, TabToOpen.HOME)
        }

        fun openOrderListingTab(context: Context) {
            openTab(context, TabToOpen.ORDER_LISTING)
        }

        /**
         * Both public tab openers go through here. CLEAR_TOP removes activities stacked above this
         * one. The tab choice only applies if the intent is delivered to onNewIntent.
         */
        private fun openTab(context: Context, tabToOpen: TabToOpen) {
            val intent = Intent(context, HomeScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_TAB_TO_OPEN, tabToOpen)
            context.startActivity(intent)
        }

        @JvmStatic
        fun getHomeIntent(context: Context): Intent {
            val intent = Intent(context, HomeScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_TAB_TO_OPEN, TabToOpen.HOME)
            return intent
        }

        @JvmStatic
        fun getCalteriaCashIntent(context: Context): Intent {
            val intent = Intent(context, HomeScreenActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP hands the intent to the running instance's onNewIntent
            // instead of recreating it. There GO_TO_CALTERIA_CASH_PAGE clicks the cash tab; for a new
            // instance, setSelectedAddress does the click.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(GO_TO_CALTERIA_CASH_PAGE, true)
            return intent
        }
    }

    /**
     * Filled in onCreate. It dispatches sticky-bus widget actions, actions returned by the
     * deep-link API, and LocalDeepLinkAction after a deep link returns RESULT_OK.
     */
    @Inject lateinit var actionDispatcher: ActionDispatcher

    /**
     * This receiver is registered only between onStart and onStop. Senders must include
     * calteriaCashScreenData, or the non-null cast fails.
     */
    private val calteriaCashAddedListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                if ("SHOW_CALTERIA_CASH_ADDED_DIALOG".equals(intent.action, ignoreCase = true)) {
                    val responseData = intent.getSerializableExtra("calteriaCashScreenData") as CashAddedLandingData
                    CalteriaUtils.showCalteriaCashDialog(this@HomeScreenActivity, responseData)
                }
            }
        }
    }

    /**
     * Order matters here. The address is stored before the cash tab click because
     * onNavigationItemSelected rejects the cash tab while selectedAddress is uninitialized. Both
     * the flag and the intent extra are then reset so a later call with a new address does not
     * jump to the tab again. The last step, handleLandingData, only ever acts on the first call.
     */
    fun setSelectedAddress(selectedAddress: Addresses) {
        this.selectedAddress = selectedAddress
        // Whatever value the shared flag held is replaced by the stored intent's extra.
        // onNewIntent may have copied a new request onto that extra.
        shouldGoToCalteriaCashPage = intent.getBooleanExtra(GO_TO_CALTERIA_CASH_PAGE, false)
        Timber.d("setSelectedAddress() shouldGoToCalteriaCashPage = $shouldGoToCalteriaCashPage")
        if (shouldGoToCalteriaCashPage) {
            // performClick runs onNavigationItemSelected right away. If the cash tab is already
            // selected, the empty reselected listener set in onCreate takes the click instead and
            // nothing is replaced.
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                .findViewById<View>(R.id.menu_calteria_cash)
                .performClick()
            shouldGoToCalteriaCashPage = false
            // Writes false onto the stored intent, so the next setSelectedAddress call reads false
            // here.
            intent.putExtra(GO_TO_CALTERIA_CASH_PAGE, false)
        }
        handleLandingData(selectedAddress)
    }

    /**
     * The content view must be set before any findViewById. Injection must happen before listeners
     * or lazy fields touch injected members. The home fragment is added only on a first creation,
     * because on recreation the fragment manager restores the previous fragments and back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)

        ChatNotificationService.setActiveScreen(TAG)

        // Bundle's get operator returns the Serializable saved by onSaveInstanceState, which only
        // writes it when the address was initialized. That makes the containsKey check the guard
        // for the cast.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTED_ADDRESS)) {
            selectedAddress = savedInstanceState[KEY_SELECTED_ADDRESS] as Addresses
        }
        if (ChatApplication.getInstance().isFreshStart) {
            FeedbackExpiryChecker.clearExpired()
        }

        // Also gives pillionTaskCheckApi a value, which the lazy pillionActionExecutor needs on
        // first use.
        daggerHomeScreenActivityComponent.inject(this)
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .setOnNavigationItemSelectedListener(this)
        // When a reselected listener is set, BottomNavigationView calls it instead of
        // onNavigationItemSelected for taps on the current tab. This empty one means tapping, or
        // performClick on, the selected tab does nothing and adds no transaction.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .setOnNavigationItemReselectedListener(BottomNavigationView.OnNavigationItemReselectedListener { })
        BottomNavigationViewHelper.removeShiftMode(findViewById<BottomNavigationView>(R.id.bottomNavigationView))

        if (savedInstanceState == null) {
            // Tag "home" is also the tag onActivityResult uses to forward results and that
            // getTagFromItemId returns for the home tab.
            showFragment(HomeScreenFragment(), "home")
        }

        ActiveOrderIndicator.refresh()
        // The dot is set here from a fresh refresh and again in showBottomNavigationBar. Nothing
        // else in this class updates it.
        findViewById<ImageView>(R.id.activeNotificationDot).setVisibleOrGone(ActiveOrderIndicator.hasActiveOrders())
        FreshChatInit.initIfRequired()

        Timber.d("onCreate() calteriaCashValueReceived= ${intent.getBooleanExtra(GO_TO_CALTERIA_CASH_PAGE,false)}")
    }

    /**
     * Runs the chat opening, the tab switch and the cash tab click in that order on the new
     * intent. The block after it keeps a cash request alive when the click could not select the
     * tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            // Both extras are required. Credit score and city id are passed only when
            // userCreditScore is present, otherwise both stay null.
            if (hasExtra("OPEN_FRESH_CHAT") && hasExtra("taskId")) {
                var creditScore: Double? = null
                var cityId: String? = null
                if (hasExtra("userCreditScore")) {
                    creditScore = getDoubleExtra("userCreditScore", creditScoreDefaultValue)
                    cityId = getStringExtra("cityId")
                }
                FreshChatABDecider.openFreshConversations(getStringExtra("taskId"), this@HomeScreenActivity, creditScore, cityId)
            }
            // Throws UnsupportedOperationException when the tab extra holds any value it does not
            // map.
            switchTabIfRequired(this)
            // If selectedAddress is still uninitialized, the click below is rejected with a toast
            // and the tab stays unselected. The block after the apply then saves the request onto
            // the stored intent, and setSelectedAddress opens the tab later.
            shouldGoToCalteriaCashPage = getBooleanExtra(GO_TO_CALTERIA_CASH_PAGE,false)
            Timber.d("onNewIntent() shouldGoToCalteriaCashPage = $shouldGoToCalteriaCashPage")
            if (shouldGoToCalteriaCashPage) {
                findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                        .findViewById<View>(R.id.menu_calteria_cash)
                        .performClick()
                shouldGoToCalteriaCashPage = false
            }
        }


        // onNewIntent never calls setIntent, so getIntent still returns the launch intent. If the
        // cash tab did not end up selected, the new intent's GO_TO_CALTERIA_CASH_PAGE value is copied
        // onto that stored intent, so the next setSelectedAddress call can open the tab. A null
        // new intent stores a null extra, and getBooleanExtra reads that as false.
        if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId != R.id.menu_calteria_cash) {
            Timber.d("onNewIntent() shouldGoToCalteriaCashPage  bottomNavigationView.selectedItemId = calteria_cash")
            this.intent.putExtra(GO_TO_CALTERIA_CASH_PAGE,
                intent?.getBooleanExtra(GO_TO_CALTERIA_CASH_PAGE,false) as Serializable?)
        }
    }

    /**
     * The cash tab check covers the shared flag being left true. The feedback query and badge
     * fetch then run on every resume. onStart has already made a new compositeDisposable for the
     * badge request.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume(): shouldGoToCalteriaCashPage = $shouldGoToCalteriaCashPage")
        Logger.info("HOMESCREEN", "onRESUME")
        if (shouldGoToCalteriaCashPage) {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                    .findViewById<View>(R.id.menu_calteria_cash)
                    .performClick()
            shouldGoToCalteriaCashPage = false
        }
        showFeedbackForTasks()
        fetchCalteriaCashBadge()
    }

    /**
     * The composite is created before anything is added to it. Each registration and subscription
     * here is released in onStop, and onStart runs again on every return to the foreground.
     */
    override fun onStart() {
        super.onStart()
        // Creates a new PhoneUnlockedReceiver each time, so onStop always unregisters the instance
        // from the latest start.
        registerPhoneUnlockReceiver()
        Timber.d("onStart(): shouldGoToCalteriaCashPage = $shouldGoToCalteriaCashPage")
        compositeDisposable = CompositeDisposable()
        LocalBroadcastManager.getInstance(this).registerReceiver(calteriaCashAddedListener,
            IntentFilter("SHOW_CALTERIA_CASH_ADDED_DIALOG"))
        // PhoneUnlockedReceiver makes the same refresh call when the device is unlocked.
        CalteriaUtils.refreshOnForeground(this)
        // Checks the stored force flag once on each start. The stream subscribed next repeats the
        // check whenever ConfigSyncHub signals a forced config.
        checkAndForceUpdateConfig()
        setConfigUpdateListener()
        setForceConfigCallListener()
        setWidgetActionListener()
    }

    /**
     * Widgets that post their tap on the sticky bus (the category tiles) are dispatched like a tapped
     * widget's action, for the page's address; the bus then holds a dummy, so that no later start
     * repeats the action. An action left on the bus before the page has an address is not this page's.
     */
    private fun setWidgetActionListener() {
        compositeDisposable.add(RxBus.stickyBus.ofType(HomeScreenAction::class.java)
            .observeOn(schedulersProvider.ui)
            .filter { ::selectedAddress.isInitialized }
            .subscribe {
                RxBus.sendSticky(DummyEvent("DummyAction"))
                getHomeScreenActivityActionDispatcher().dispatch(it, selectedAddress)
            })
    }

    private fun setForceConfigCallListener() {
        // No scheduler is applied, so checkAndForceUpdateConfig and any retry dialog it opens run
        // on the thread that emits on this stream.
        val forceConfigDisposable = ConfigSyncHub.getAppForceConfigStream().subscribe {
            checkAndForceUpdateConfig()
        }
        compositeDisposable.add(forceConfigDisposable)
    }

    private fun setConfigUpdateListener() {
        // Subscribes on the io scheduler but observes on ui, because showOrHide changes dialogs
        // and views.
        val replyHandlerDisposable = ConfigSyncHub.getConfigChangeStream()
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe {
                Logger.info(TAG, "setConfigUpdateListener onMessageReceived")
                appUpdateDecider.showOrHide()
            }
        compositeDisposable.add(replyHandlerDisposable)
    }

    private fun getGlobalSearchFunnelId(): String {
        return globalSearchFunnelId ?: DEFAULT_GLOBAL_SEARCH_FUNNEL_ID
    }

    fun getReceiver(): PhoneUnlockedReceiver? {
        return receiver
    }

    fun setReceiver(receiver: PhoneUnlockedReceiver?) {
        this.receiver = receiver
    }

    // start
    fun registerPhoneUnlockReceiver() {
        receiver = PhoneUnlockedReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(receiver, filter)
    }

    override fun onPause() {
        super.onPause()
        Logger.info("HOMESCREEN", "onPause")

        // Each pause closes the soft update dialog. A later config change can show it again
        // through showOrHide.
        appUpdateDecider.dismissSoftUpdateDialog()
    }

    // stop
    override fun onStop() {
        super.onStop()
        unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(calteriaCashAddedListener)
        compositeDisposable.dispose()
    }

    /**
     * Returning false leaves the bar's selection where it was. It first logs the tap, even a
     * rejected one, then checks the address, then reuses a fragment found by tag or makes a new
     * one. Finally it refreshes its arguments and replaces the container. Example: tapping Search
     * before any address is set shows the toast and returns false, and the home tab stays
     * highlighted.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        logTabItemClickEvent(item)

        val tag = getTagFromItemId(item.itemId)
        if ((tag == "home_global_search" || tag == "CalteriaCashFragment") && !(::selectedAddress.isInitialized)) {
            CalteriaUtils.showToast(this, "We are still fetching location. Please wait.")
            return false
        }

        // findFragmentByTag also finds fragments kept in the back stack, so switching back to a
        // tab reuses its earlier instance instead of making a new one.
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = getFragmentFromItemId(item.itemId)
        }
        if (fragment is GlobalSearchFragment) {
            // Rebuilt on every selection so a reused search fragment gets the funnel id and sku
            // meta from the latest gotoGlobalSearch.
            val screenData = GlobalSearchFragmentScreenData(
                getTaskSessionForGlobalSearch(), pageId, skuMetaString, false, Location(selectedAddress.lat, selectedAddress.lng), selectedAddress.cityId, null, 10, "search", sourcePage = pageId)
            fragment.arguments = GlobalSearchFragment.createArguments(screenData)
        } else {
            // Any other tab ends the pending search context, so a later plain tap on Search uses
            // the default funnel id and no sku meta.
            globalSearchFunnelId = null
            skuMetaString = null
        }

        if (fragment is CalteriaCashPageFragment) {
            // The visit time stored just after this is what fetchCalteriaCashBadge sends next
            // time.
            Analytics.trackCalteriaCashPageView(ANALYTICS_PAGE_ID, null)
            fragment.arguments = CalteriaCashPageFragment.getBundle(getTaskSessionForCalteriaCash(), pageId, null)
            // fetchCalteriaCashBadge sends this visit time on the next resume.
            CalteriaPreferences.getInstance().setCalteriaCashVisitTime(System.currentTimeMillis())
            // A dismissible badge disappears once the tab is opened. Otherwise it stays, but only
            // while the bottom bar is visible. showCalteriaCashBadge mirrors the outcome for
            // showBottomNavigationBar.
            if (isCalteriaCashBadgeDismissible) {
                findViewById<LinearLayout>(R.id.calteriaCashBadge).visibility = View.GONE
                showCalteriaCashBadge = false
            } else {
                val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                if (bottomNavigationView.visibility == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.calteriaCashBadge).visibility = View.VISIBLE
                    showCalteriaCashBadge = true
                }
            }
        }
        // Every accepted selection replaces the container and adds a back-stack entry under the
        // tab's tag, so the fragment manager keeps one entry per switch.
        showFragment(fragment, tag)
        return true
    }

    /**
     * Back from home finishes the activity without popping the back stack. On orders with the
     * search row open it only closes that row. Anywhere else it clicks the home tab, which only
     * changes anything if home is not already the selected tab.
     */
    override fun onBackPressed() {

        val activeFragment = getActiveFragment()
        if (activeFragment is HomeScreenFragment) {
            finish()
            return
        }

        if (activeFragment is OrderListingFragment) {
            // getActiveFragment only returns visible fragments, and a visible fragment has a view,
            // so view!! holds here.
            if (activeFragment.view!!.findViewById<LinearLayout>(R.id.searchView).visibility == View.VISIBLE) {
                activeFragment.also { fragment -> fragment.view?.let { fragment.setSearchVisible(it, false) } }
                return
            }
        }
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.menu_home).performClick()
    }

    /**
     * hasListing picks the store screen. The two screens take different TaskSession classes with
     * different argument orders, and only the non-listing session gets the freshly generated
     * session id. The two empty strings fill the query and queryType positions that
     * gotoDemandShapedStore fills with real values.
     */
    override fun gotoStore(storeAction: StoreAction, selectedAddress: Addresses) {
        val sessionId = CalteriaUtils.generateTaskId()
        if (storeAction.hasListing) {
            SkuStoreActivity.start(this@HomeScreenActivity, SkuStoreScreenData(
                storeAction.dzid,
                "",
                "",
                storeAction.displayTitle,
                TaskSession(storeAction.tag, storeAction.subTag, storeAction.funnelId, null,
                    AnalyticsUtils.resolveEventType(storeAction), selectedAddress),
                storeAction.skuMetaString,
                false,
                pageId, storeAction.category))
        } else {
            NonSkuStoreActivity.start(this, NonSkuStoreScreenData(
                storeAction.dzid,
                "",
                "",
                storeAction.displayTitle,
                com.calteria.session.TaskSession(storeAction.tag, AnalyticsUtils.resolveEventType(storeAction),
                    storeAction.subTag, storeAction.funnelId, sessionId, null, selectedAddress),
                storeAction.skuMetaString,
                false,
                pageId))
        }
    }

    override fun gotoOrderForm(
        orderFormAction: OrderFormAction,
        selectedAddress: Addresses
    ) {
        // A new task id per call becomes the session id of the checkout session.
        val sessionId = CalteriaUtils.generateTaskId()
        val intent = Intent(this@HomeScreenActivity, CheckoutActivity::class.java)
        // The bundle carries empty query fields and the action id as a string, and the intent is
        // started without waiting for a result.
        val bundle = CheckoutActivity.createScreenBundleForDzid(
            orderFormAction.dzid,
            "",
            "",
            orderFormAction.imageUrl,
            com.calteria.session.TaskSession(orderFormAction.tag, AnalyticsUtils.resolveEventType(orderFormAction),
                orderFormAction.subTag, orderFormAction.funnelId, sessionId, null, selectedAddress),
            orderFormAction.id.toString(),
            pageId,
            false)
        intent.putExtras(bundle)

        startActivity(intent)
    }

    override fun gotoCategory(
        categoryAction: CategoryAction,
        selectedAddress: Addresses
    ) {
        // A null query becomes an empty string. "slp_page_load" is passed as the listing page's
        // own id, next to this page's id.
        StoreListingActivity.launch(this, StoreListingScreenData(
            categoryAction.query ?: "",
            categoryAction.displayTitle,
            TaskSession(
                categoryAction.tag,
                categoryAction.subTag,
                categoryAction.funnelId,
                null,
                AnalyticsUtils.resolveEventType(categoryAction),
                selectedAddress),
            pageId,
            "slp_page_load",
            categoryAction.skuMetaString))
    }

    /**
     * Only the title and url are used; the address is ignored.
     */
    override fun gotoWebLink(
        webLinkAction: WebLinkAction,
        selectedAddress: Addresses
    ) {
        WebActivity.start(
            this,
            WebActivity.WebScreenData(
                webLinkAction.title,
                webLinkAction.url
            )
        )
    }

    /**
     * Started for result. onActivityResult answers RESULT_OK with REQUEST_CODE_DEEP_LINK by
     * dispatching a LocalDeepLinkAction for the current address.
     */
    override fun gotoDeepLink(
        deepLinkAction: DeepLinkAction,
        selectedAddress: Addresses
    ) {
        val intent = Intent(
            this@HomeScreenActivity,
            DeepLinkingActivity::class.java
        )
        intent.putExtra(DeepLinkingActivity.EXTRA_IS_LOCAL_DEEP_LINK, true)
        intent.putExtra(
            DeepLinkingActivity.EXTRA_DEEP_LINK_URL,
            deepLinkAction.url
        )
        startActivityForResult(intent, REQUEST_CODE_DEEP_LINK)
    }

    /**
     * The values are stored first because the click below runs onNavigationItemSelected, which
     * copies them into the search fragment. If Search is already the selected tab, the reselected
     * listener takes the click and they wait for the next selection of Search.
     */
    override fun gotoGlobalSearch(
        globalSearchAction: GlobalSearchAction,
        selectedAddress: Addresses
    ) {
        globalSearchFunnelId = globalSearchAction.funnelId
        skuMetaString = globalSearchAction.skuMetaString

        findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.menu_search).performClick()
    }

    /**
     * A null query or queryType becomes an empty string, and each call gets a new task id.
     */
    override fun gotoCategorySearch(
        categorySearchAction: CategorySearchAction,
        selectedAddress: Addresses
    ) {
        StoreSearchActivity.start(this@HomeScreenActivity,
            StoreSearchScreenData(
                categorySearchAction.tag,
                categorySearchAction.subTag,
                categorySearchAction.query ?: "",
                categorySearchAction.queryType ?: "",
                com.calteria.session.TaskSession(
                    categorySearchAction.tag,
                    AnalyticsUtils.resolveEventType(categorySearchAction),
                    categorySearchAction.subTag,
                    categorySearchAction.funnelId,
                    CalteriaUtils.generateTaskId(),
                    null,
                    selectedAddress),
                pageId,
                categorySearchAction.skuMetaString))
    }

    /**
     * Goes through the bar like a real tap, so logging and the reselect rule apply.
     */
    override fun gotoOrdersTab() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.menu_orders).performClick()
    }

    /**
     * The dot and badge follow the bar. hideBottomNavigationBar leaves showCalteriaCashBadge alone,
     * so this restores the earlier badge state.
     */
    override fun showBottomNavigationBar() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.activeNotificationDot).setVisibleOrGone(ActiveOrderIndicator.hasActiveOrders())
        findViewById<LinearLayout>(R.id.calteriaCashBadge).setVisibleOrGone(showCalteriaCashBadge)
    }

    override fun hideBottomNavigationBar() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.GONE
        findViewById<ImageView>(R.id.activeNotificationDot).setVisibleOrGone(false)
        findViewById<LinearLayout>(R.id.calteriaCashBadge).setVisibleOrGone(false)
    }

    /**
     * Clicking keeps the address check and badge handling of onNavigationItemSelected in the path.
     */
    override fun gotoCalteriaCash() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .findViewById<View>(R.id.menu_calteria_cash).performClick()
    }

    /**
     * The parser is skipped only for an unsaved address with a blank tag. A saved address, or an
     * unsaved one with a tag, is always passed to it before the screen data is built.
     */
    override fun gotoPickUpDrop(
        pickUpDropAction: PickUpDropAction,
        selectedAddress: Addresses
    ) {
        if (!selectedAddress.is_save) {
            if (!selectedAddress.tag.isNullOrBlank()) {
                RedefinedLocation.locationRedefinedParser(selectedAddress)
            }
        } else {
            RedefinedLocation.locationRedefinedParser(selectedAddress)
        }

        // The contact is set only when the address has contact details, converted to a PndContact
        // from their phone number and name.
        val screenData =
            PnDWelcomeScreenData(
                CalteriaPreferences.getInstance().userId,
                CalteriaUtils.generateTaskId(),
                null,
                null,
                selectedAddress.contactDetails?.let { PndContact(it.phoneNo, it.name) },
                null,
                selectedAddress.location
            )
        val trackingInfo = TrackingInfo(
            pickUpDropAction.tag,
            pickUpDropAction.subTag,
            pickUpDropAction.funnelId,
            pageId,
            AnalyticsUtils.resolveEventType(pickUpDropAction),
            null
        )
        PndDatabaseHelper.start(this, screenData, trackingInfo)
    }

    /**
     * fromOtherSource is true only when pageData is neither null nor empty, and a null
     * shouldNotCreateCart counts as false.
     */
    override fun gotoOthers(
        othersAction: OthersAction,
        selectedAddress: Addresses
    ) {
        OthersActivity.start(this,
            CalteriaPreferences.getInstance().userId,
            CalteriaUtils.generateTaskId(),
            othersAction.funnelId,
            othersAction.tag,
            selectedAddress,
            "HOME",
            null,
            taskSession = TaskSession(othersAction.tag, othersAction.subTag, othersAction.funnelId, null,
                AnalyticsUtils.resolveEventType(othersAction), selectedAddress),
            fromOtherSource = othersAction.pageData.isNotNullAndNotEmpty(),
            shouldNotCreateCart = othersAction.shouldNotCreateCart ?: false
            )
    }

    override fun showMoreCategories(
        moreCategoriesAction: MoreCategoriesAction,
        selectedAddress: Addresses
    ) {
        // Shows the action's collapsed categories in a bottom sheet. The address is not used.
        val moreCategoriesBottomSheetDialog = MoreCategoriesBottomSheetDialog(this@HomeScreenActivity, moreCategoriesAction.collapsedCategories)
        moreCategoriesBottomSheetDialog.show()
    }

    /**
     * Asks the server for a preferred store for the query and shows a loader until it answers.
     * Code "200" with data opens the listing store or, when only a dzid exists, the non-listing
     * store. Null data, any other code or a network failure opens a store listing through
     * onObveTecError. Example: a response with code "500" hides the loader and opens the listing
     * for demandShapedStoreAction.query.
     */
    override fun gotoDemandShapedStore(
        demandShapedStoreAction: DemandShapedStoreAction,
        selectedAddress: Addresses
    ) {
        // A generated task id, sent in the request and reused as the non-listing session's id.
        val taskSession = CalteriaUtils.generateTaskId()
        val preferredStoreRequest = PreferredStoreRequest(demandShapedStoreAction.query,
            selectedAddress.location, taskSession, CalteriaPreferences.getInstance().userId)
        LoaderHelper.init(this@HomeScreenActivity)
        LoaderHelper.show()
        API_Server3.getInstance().preferredStoreService.getPreferredStore(preferredStoreRequest, object : retrofit.Callback<PreferredStoreResponse> {
            override fun success(preferredStoreResponse: PreferredStoreResponse?, response: Response?) {
                LoaderHelper.hide()
                // The code is compared as the string "200", not as a number.
                if (preferredStoreResponse != null && preferredStoreResponse.code == "200") {
                    if (preferredStoreResponse.data != null) {
                        if (CalteriaUtils.getHasListingV3(preferredStoreResponse.data)) {
                            // Unlike gotoStore, both store screens here get the query, the
                            // queryType and true in the flag position.
                            SkuStoreActivity.start(this@HomeScreenActivity,
                                SkuStoreScreenData(preferredStoreResponse.data.dzid,
                                    demandShapedStoreAction.query,
                                    demandShapedStoreAction.queryType,
                                    demandShapedStoreAction.displayTitle,
                                    TaskSession(demandShapedStoreAction.tag, demandShapedStoreAction.subTag,
                                        demandShapedStoreAction.funnelId, null,
                                        AnalyticsUtils.resolveEventType(demandShapedStoreAction), selectedAddress),
                                    demandShapedStoreAction.skuMetaString,
                                    true,
                                    pageId, null))
                        } else if (preferredStoreResponse.data.dzid != null) {
                            // When data exists but neither branch matches, nothing opens; the
                            // loader is already hidden.
                            NonSkuStoreActivity.start(this@HomeScreenActivity,
                                NonSkuStoreScreenData(preferredStoreResponse.data.dzid,
                                    demandShapedStoreAction.query,
                                    demandShapedStoreAction.queryType,
                                    demandShapedStoreAction.displayTitle,
                                    com.calteria.session.TaskSession(demandShapedStoreAction.tag,
                                        AnalyticsUtils.resolveEventType(demandShapedStoreAction),
                                        demandShapedStoreAction.subTag, demandShapedStoreAction.funnelId,
                                        taskSession, null, selectedAddress),
                                    demandShapedStoreAction.skuMetaString,
                                    true,
                                    pageId))
                        }
                    } else {
                        onObveTecError(demandShapedStoreAction.query,
                            demandShapedStoreAction.queryType, demandShapedStoreAction.funnelId,
                            demandShapedStoreAction.tag, demandShapedStoreAction.subTag,
                            demandShapedStoreAction.displayTitle, selectedAddress)
                    }
                } else {
                    onObveTecError(demandShapedStoreAction.query,
                        demandShapedStoreAction.queryType, demandShapedStoreAction.funnelId,
                        demandShapedStoreAction.tag, demandShapedStoreAction.subTag,
                        demandShapedStoreAction.displayTitle, selectedAddress)
                }
            }

            override fun failure(error: RetrofitError?) {
                LoaderHelper.hide()
                onObveTecError(demandShapedStoreAction.query,
                    demandShapedStoreAction.queryType, demandShapedStoreAction.funnelId,
                    demandShapedStoreAction.tag, demandShapedStoreAction.subTag,
                    demandShapedStoreAction.displayTitle, selectedAddress)
            }
        })
    }

    /**
     * Copies the action's text, tooltip and share fields one by one into the contacts page shown
     * by the invite screen.
     */
    override fun goToNotOnCalteriaContactsPage(notOnCalteriaContactsAction: NotOnCalteriaContactsAction) {
        InviteFriendsActivity.Companion.start(
            this, InviteFriendsScreenData(
                CalteriaCashResponse.ContactsPage(
                    notOnCalteriaContactsAction.title,
                    notOnCalteriaContactsAction.subtitle,
                    notOnCalteriaContactsAction.tooltipText,
                    notOnCalteriaContactsAction.tooltipIconUrl,
                    notOnCalteriaContactsAction.pageTitle,
                    notOnCalteriaContactsAction.shareMessage
                )
            )
        )
    }

    /**
     * Fallback for the demand-shaped store flow. It opens a store listing for the query with the
     * fixed event type "MERCHANT_CATALOGUED" instead of a value derived from the action.
     */
    private fun onObveTecError(query: String, queryType: String,
                                     funnelId: String,
                                     tag: String?,
                                     subTag: String?,
                                     displayTitle: String?,
                                     selectedAddress: Addresses) {
        StoreListingActivity.launch(this, StoreListingScreenData(
            query,
            displayTitle,
            TaskSession(
                tag,
                subTag,
                funnelId,
                null,
                "MERCHANT_CATALOGUED",
                selectedAddress),
            pageId,
            "slp_page_load"))
    }

    fun getHomeScreenActivityActionDispatcher(): ActionDispatcher {
        return actionDispatcher
    }

    /**
     * The executor's disposable joins the composite, so a ride check still running at onStop is
     * cancelled.
     */
    override fun goToPillion(pillionAction: PillionAction, selectedAddress: Addresses) {
        compositeDisposable.add(pillionActionExecutor.execute(pillionAction))
    }

    override fun gotoBookNewRide(pillionAction: PillionAction) {
        // The copy is the one marked "PICKUP", so the page's own selectedAddress keeps its type.
        // This reads the field, not a parameter, so the page address must be set.
        val addresses = selectedAddress.deepCopy().apply { type = "PICKUP" }
        startActivity(PillionActivity.getIntentForNewTask(
            this,
            "some-analytics-identifier",
            addresses,
            pillionAction.funnelId
        ))
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.no_animation)
    }

    override fun gotoLookingForPartner(task: LookingForPartnerTask) {
        PillionActivity.showLookingForPartnerScreen(this, task.taskId)
    }


    override fun gotoNoPartnerFound(pillionAction: PillionAction, noPartnerFoundTask: NoPartnerFoundTask) {
        PillionActivity.showNoPartnerFoundScreen(this, noPartnerFoundTask)
    }

    /**
     * A ride already synced locally opens tracking at once. Otherwise the task is synced first,
     * and tracking opens when the sync reports back.
     */
    override fun gotoPillionPostOrder(pillionAction: PillionAction, task: RideInProgressTask) {
        if (CalteriaUtils.isTaskSynced(task.taskId)) {
            startPillionPostOrder(task.taskId, pillionAction)
        } else {
            startPillionTaskAfterSync(task, pillionAction)
        }
    }

    private fun startPillionTaskAfterSync(task: RideInProgressTask, action: PillionAction) {
        // Handler() binds to the current thread's looper, the main one here, so onReceiveResult
        // runs on the main thread. The result code is not checked, so tracking opens whatever the
        // sync reports.
        SyncDataService.startSync(this,
            arrayListOf(task.toSyncTaskData()), action.tag,
            object : ResultReceiver(Handler()) {
                // opens the ride tracking once the task has been synced
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    startPillionPostOrder(task.taskId, action)
                }
            })
    }

    /**
     * Tracking is started with the page's analytics source and the action's funnel id.
     */
    fun startPillionPostOrder(taskId: String, action: PillionAction) {
        val intent = Intent(this@HomeScreenActivity,
            TaskTrackingActivity::class.java)
        intent.putExtras(
            TaskTrackingActivity.buildArguments(taskId,
                source,
                action.funnelId))
        startActivity(intent)
    }

    override fun showUnableToCheckActivePillionTasksError() {
        val message = getString(R.string.something_went_wrong)
        showToast(message)
    }

    override fun showCheckingPillionActiveTasksLoader() {
        // LoaderHelper is initialised with this activity before every show, as the other loader
        // calls here do.
        LoaderHelper.init(this)
        LoaderHelper.show()
    }

    override fun hideCheckingPillionActiveTasksLoader() {
        LoaderHelper.hide()
    }


    override fun pastOrderClicked(action: PastOrdersAction, selectedAddress: Addresses) {
        // Repeats the past order from its parent task id and tags. The address is not used.
        ActivityTaskHelper(this@HomeScreenActivity).repeatOrder(action.parentTaskId, action.tag, action.subTag)
    }

    /**
     * The stored link is cleared after deepLinkDataFetch, which reads it synchronously before its
     * request starts, so the request is unaffected. The link is cleared even when none was stored.
     */
    override fun onLocalDeepLinkAction(selectedAddress: Addresses) {
        Timber.d("onLocalDeepLinkAction()")
        if (CalteriaUtils.hasLocalDeepLink()) {
            deepLinkDataFetch(selectedAddress)
        }
        // reset the local deep link once it has been handled
        CalteriaPreferences.getInstance().clearLocalDeepLink()
    }

    override fun showUnknownActionMessage() {
        showToast("something went wrong")
    }

    /**
     * Saves the address only when it is set, which is the condition onCreate relies on when it
     * casts the saved value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::selectedAddress.isInitialized) {
            outState.putSerializable(KEY_SELECTED_ADDRESS, selectedAddress)
        }
        super.onSaveInstanceState(outState)
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // replace removes whatever fragment is in the container, and addToBackStack keeps it
        // reachable by tag for later reuse.
        supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit()
    }

    /**
     * These tags have to match the ones passed to showFragment, and "home" is also what
     * onActivityResult looks up. Any other item id throws.
     */
    private fun getTagFromItemId(itemId: Int): String {
        return when (itemId) {
            R.id.menu_home -> "home"
            R.id.menu_search -> "home_global_search"
            R.id.menu_orders -> "order-listing"
            R.id.menu_calteria_cash -> "CalteriaCashFragment"
            else -> throw IllegalStateException("Unknown ID: $itemId")
        }
    }

    /**
     * Used only when no fragment with the tab's tag exists yet. The search arguments built here
     * are set again by onNavigationItemSelected right after.
     */
    private fun getFragmentFromItemId(itemId: Int): Fragment {
        return when (itemId) {
            R.id.menu_home -> HomeScreenFragment()
            R.id.menu_search -> GlobalSearchFragment().apply {
                val screenData = GlobalSearchFragmentScreenData(
                    getTaskSessionForGlobalSearch(), pageId, skuMetaString, false, Location(selectedAddress.lat, selectedAddress.lng), selectedAddress.cityId, null, 10, "search", sourcePage = pageId)
                arguments = GlobalSearchFragment.createArguments(screenData)
            }
            R.id.menu_orders -> OrderListingFragment()
            R.id.menu_calteria_cash -> CalteriaCashPageFragment.newInstance(getTaskSessionForCalteriaCash(), pageId, null)
            else -> throw IllegalStateException("Unknown ID: $itemId")
        }
    }

    private fun getCalteriaCashFunnelId(): String {
        return DEFAULT_CALTERIA_CASH_FUNNEL_ID
    }

    /**
     * Each call makes a new session, with tag "" and subTag null. selectedAddress must already be
     * initialized; onNavigationItemSelected checks this before either caller runs.
     */
    private fun getTaskSessionForGlobalSearch(): TaskSession {
        return TaskSession("",
            null, getGlobalSearchFunnelId(), null, "MERCHANT_CATALOGUED", selectedAddress)
    }

    private fun getTaskSessionForCalteriaCash(): TaskSession {
        // Like the search session, but the event type is an empty string and the funnel id is
        // always the cash default.
        return TaskSession("",
            null, getCalteriaCashFunnelId(), null, "", selectedAddress)
    }

    /**
     * Takes the last visible fragment in the manager's list. If none is visible, last() throws
     * NoSuchElementException.
     */
    private fun getActiveFragment(): Fragment {
        return supportFragmentManager.fragments
            .asSequence()
            .filter { fragment -> fragment.isVisible }
            .last()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The flag is set before the extras are read, so an intent without a landing type still counts
     * as handled. Only the cash-added and referral types act, and only with a payload present;
     * other types do nothing.
     */
    private fun handleLandingData(selectedAddress: Addresses) {
        if (landingDataHandled) {
            return
        }
        landingDataHandled = true

        val landingType = intent.getStringExtra(LANDING_PAGE_TYPE)
        val landingData = intent.getSerializableExtra(LANDING_DATA)
        when (landingType) {
            null -> return
            "HOME_PAGE" -> return
            "CASHADDED_PAGE" -> if (landingData != null) {
                // For this type the payload must be CashAddedLandingData, or the cast throws
                // ClassCastException.
                CalteriaUtils.showCalteriaCashDialog(this, (landingData as CashAddedLandingData))
            }
            "REFERRAL_PAGE" -> if(landingData != null){
                // For this type the payload must be ReferralLandingData. The dialog gets the
                // address passed to this method and an empty callback.
                ReferralCodeBottomSheetDialog(this,PromoCodeDialogScreenData(landingData as ReferralLandingData),selectedAddress) {}.show()
            }
        }
    }

    private enum class TabToOpen {
        HOME,
        ORDER_LISTING,
        CALTERIA_CASH
    }

    /**
     * Nested, not inner, so it holds no reference to the activity and uses only the context it is
     * given. An unlock triggers the same foreground refresh as onStart. A screen-off only logs.
     */
    class PhoneUnlockedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (Intent.ACTION_USER_PRESENT.equals(intent?.action, ignoreCase = false)) {
                Logger.info(TAG, "Phone unlocked")
                CalteriaUtils.refreshOnForeground(context)
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent?.action, ignoreCase = false)) {
                Logger.info(TAG, "Phone locked")
            }
        }
    }

    private fun switchTabIfRequired(intent: Intent) {
        // Requires an extras bundle with the tab key present. performClick on a found view then
        // goes through onNavigationItemSelected.
        if (intent.extras != null && intent.extras?.get(EXTRA_TAB_TO_OPEN) != null) {
            val tab = intent.extras?.get(EXTRA_TAB_TO_OPEN)

            val tabId = when {
                // Identity comparison works even if the extra was parceled, because deserializing
                // an enum yields the existing constant. Only HOME and ORDER_LISTING map to tabs;
                // any other value, CALTERIA_CASH included, throws.
                tab === TabToOpen.HOME -> R.id.menu_home
                tab === TabToOpen.ORDER_LISTING -> R.id.menu_orders
                else -> throw UnsupportedOperationException(
                    "Unknown tab to open: " + intent.extras?.get(EXTRA_TAB_TO_OPEN))
            }
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                .findViewById<View>(tabId)?.performClick()
        }
    }

    /**
     * For each task marked as needing feedback, parses its properties JSON and either opens
     * RatingActivity or marks the task as not needing feedback. Rows without
     * feedbackDetails.ratingData are left as they are and checked again on the next resume. A row
     * whose JSON fails to parse is logged and the loop moves on. A null cursor skips everything.
     */
    private fun showFeedbackForTasks() {
        contentResolver.query(TaskContract.CONTENT_URI,
            arrayOf(
                "conversation_id",
                "task_id",
                "title",
                "tag",
                "properties_data"), "feedback_status = 'REQUIRED'", null, null)?.let {
            if (it.moveToFirst()) {
                do {
                    val taskId = it.getString(it.getColumnIndex("task_id"))
                    val propertiesData = it.getString(it.getColumnIndex("properties_data"))
                    try {
                        val jsonObject = JSONObject(propertiesData)
                        if (jsonObject.has("feedbackDetails")) {
                            val feedbackObject = jsonObject.getJSONObject("feedbackDetails")
                            if (feedbackObject.has("ratingData")) {
                                val ratingData = feedbackObject.getJSONObject("ratingData")
                                var isFeedbackValid = true
                                // A missing expiryTime counts as valid. Example: expiryTime 1000
                                // with server time 1500 marks the feedback expired, and the row is
                                // updated to not required.
                                if (ratingData.has("expiryTime") && ratingData.getLong("expiryTime") <= CalteriaUtils.getServerTimeMillis()) {
                                    isFeedbackValid = false
                                    Logger.debug(TAG, "Feedback is expired for task $taskId")
                                }
                                // Both the expiry checker and the validity check must allow it.
                                // Otherwise the row is updated so it no longer matches the
                                // REQUIRED query.
                                if (FeedbackExpiryChecker.shouldShowFeedback(taskId) && isFeedbackValid) {
                                    RatingActivity.start(this@HomeScreenActivity, taskId, pageId)
                                } else {
                                    contentResolver.update(TaskContract.CONTENT_URI, TaskContract.feedbackNotRequiredValues(),
                                        TaskContract.selectionForTaskId(taskId), null)
                                }
                            }
                        }
                    } catch (ignore: Exception) {
                        Timber.e(ignore)
                    }

                } while (it.moveToNext())
            }
            it.close()
        }
    }

    /**
     * Results for activities this activity started come here, so they are forwarded to the "home"
     * fragment first. After that, this method handles the feedback dialog and the deep-link
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag("home")?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RatingActivity.REQUEST_CODE_TASK_FEEDBACK && resultCode == Activity.RESULT_OK && data != null
            && data.hasExtra(RatingActivity.ORDER_FEEDBACK_RESPONSE_DATA)) {
            var feedbackDialogOptions: List<FeedbackDialogOption>? = null
            val taskFeedbackResponseData = data.getSerializableExtra(RatingActivity.ORDER_FEEDBACK_RESPONSE_DATA)
                as TaskFeedbackResponse.TaskFeedbackResponseData?
            if (taskFeedbackResponseData?.dialog != null) {
                feedbackDialogOptions = taskFeedbackResponseData.dialog?.options
            }
            // The dialog is built only when the response carries options. A positive and a
            // negative option must both be present because of the !! calls, and a neutral button
            // is added only when such an option exists.
            if (feedbackDialogOptions != null) {
                val alertDialogTextStyle = R.style.FeedbackAlertDialogStyle
                val feedbackDialog = taskFeedbackResponseData?.dialog
                val positiveOption = getPositiveOption(feedbackDialog!!.options)
                val negativeOption = getNegativeOption(feedbackDialog.options)
                val dialogBuilder = AlertDialog.Builder(this, alertDialogTextStyle)
                dialogBuilder.setMessage(feedbackDialog.title)
                    .setCancelable(false)
                    .setPositiveButton(
                        positiveOption!!.title
                    ) { _, _ ->
                        Timber.d("You clicked positive")
                        submitFeedbackConfirmation(positiveOption)
                    }
                    .setNegativeButton(
                        negativeOption!!.title
                    ) { _, _ ->
                        Timber.d("You clicked negative")
                        submitFeedbackConfirmation(negativeOption)
                    }
                val neutralOption = getNeutralOption(feedbackDialog.options)
                if (neutralOption != null) {
                    dialogBuilder.setNeutralButton(
                        neutralOption.title
                    ) { _, _ ->
                        Timber.d("You clicked neutral")
                        submitFeedbackConfirmation(neutralOption)
                    }
                }
                val dialogAlert = dialogBuilder.create()
                // Must run before show, because it only installs an OnShowListener that colours
                // the buttons once they exist.
                setPositiveAlertButtonTextColor(dialogAlert)
                dialogAlert.show()
                Analytics.trackFeedbackDialogShown(ANALYTICS_PAGE_ID)
            }
        }
        if (requestCode == REQUEST_CODE_DEEP_LINK && resultCode == Activity.RESULT_OK) {
            // Reads the selectedAddress field, so the address must be set by the time a deep link
            // returns RESULT_OK.
            actionDispatcher.dispatch(LocalDeepLinkAction(), selectedAddress)
        }
    }

    private fun showAppUpdateDialog() {
        AppUpdateDialogFragment.showIfRequired(this)
    }

    /**
     * Returns the first option whose type matches "POSITIVE", ignoring case, or null if none does.
     * The negative and neutral lookups below work the same way.
     */
    fun getPositiveOption(options: List<FeedbackDialogOption>): FeedbackDialogOption? {
        for (op in options) {
            if (op.optionType.equals("POSITIVE", ignoreCase = true)) {
                return op
            }
        }
        return null
    }

    fun getNegativeOption(options: List<FeedbackDialogOption>): FeedbackDialogOption? {
        for (op in options) {
            if (op.optionType.equals("NEGATIVE", ignoreCase = true)) {
                return op
            }
        }
        return null
    }

    private fun getNeutralOption(options: List<FeedbackDialogOption>): FeedbackDialogOption? {
        for (op in options) {
            if (op.optionType.equals("NEUTRAL", ignoreCase = true)) {
                return op
            }
        }
        return null
    }

    private fun submitFeedbackConfirmation(selectedOption: FeedbackDialogOption) {
        // Only NEXT_NETWORK_CALL options call the API; FeedbackConfirmationCallback handles the
        // result. Other options just close the dialog.
        if (selectedOption.actionType.equals("NEXT_NETWORK_CALL", ignoreCase = true)) {
            FeedbackAPI.onFeedbackConfirmation(this, selectedOption.id, FeedbackConfirmationCallback(this))
        }
    }

    /**
     * Tries the market URI first. If no activity handles it, ActivityNotFoundException falls back
     * to the web store page for the same package name.
     */
    fun launchPlayStore() {
        try {
            Timber.d("Launching palystore")
            val uri = Uri.parse("market://details?id=" + packageName)
            val googlePlayStore = Intent(Intent.ACTION_VIEW, uri)
            googlePlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(googlePlayStore)
        } catch (anfe: ActivityNotFoundException) {
            Timber.d("Launching playStore web")
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Sets an OnShowListener, which replaces any listener set before. Buttons that are missing
     * come back null and are skipped.
     */
    fun setPositiveAlertButtonTextColor(alertDialog: AlertDialog) {
        alertDialog.setOnShowListener { _ ->
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let {
                it.setTextColor(resources.getColor(R.color.dof_green))
            }
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.let {
                it.setTextColor(resources.getColor(R.color.calteria_grey))
            }
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.let {
                it.setTextColor(resources.getColor(R.color.calteria_grey))
            }
        }
    }

    /**
     * The body is a JSON object with a "location" entry holding lat and lng, plus every key of the
     * stored local deep link. Because putAll runs last, a stored "location" key replaces the
     * computed one. Example: a stored {"type":"x"} gives
     * {"location":{"lat":…,"lng":…},"type":"x"}.
     */
    private fun deepLinkDataFetch(selectedAddress: Addresses){
        val deepLinkDataMap: MutableMap<String, Any> = LinkedHashMap()
        val locationsMap: MutableMap<String,Any> = LinkedHashMap()
        locationsMap["lat"] = selectedAddress.lat.toDouble()
        locationsMap["lng"] = selectedAddress.lng.toDouble()
        deepLinkDataMap["location"] = locationsMap

        val localDeepLinkJson = CalteriaPreferences.getInstance().getLocalDeepLink()
        // Gson reads the stored JSON into a plain map, with JSON numbers as Double, before it is
        // merged.
        val localDeepLinkMap = GsonProvider.getGson().fromJson(localDeepLinkJson, MutableMap::class.java)

        deepLinkDataMap.putAll(localDeepLinkMap as Map<String, Any>)
        val json = Gson().toJson(deepLinkDataMap)
        // The JSON is sent with a text/plain media type.
        val payload = RequestBody.create("text/plain".toMediaTypeOrNull(), json)
        LoaderHelper.init(this@HomeScreenActivity)
        LoaderHelper.show()
        // the response or the error is wrapped in an Either before reaching the UI thread
        val deeplinkDataDisposable = homeScreenApi.getDeeplinkData(payload)
            .map(Function<DeeplinkResponse, Either<Throwable, DeeplinkResponse>> { Either.Right(it) })
            .doOnError(Consumer<Throwable> { Timber.e(it) })
            .onErrorReturn(Function<Throwable, Either<Throwable, DeeplinkResponse>> { Either.Left(it) })
            .subscribeOn(schedulersProvider.io)
            .toObservable()
            .observeOn(schedulersProvider.ui)
            .subscribe { result ->
                when(result) {
                    is Either.Right -> {
                        // A response without data only hides the loader. Otherwise its action is
                        // dispatched for the same address used in the request.
                        LoaderHelper.hide()
                        val deeplinkData = result.value.data
                        if (deeplinkData != null) {
                            actionDispatcher.dispatch(deeplinkData.action, selectedAddress)
                        }
                    }
                    is Either.Left -> {
                        LoaderHelper.hide()
                        val error = result.value
                        error.printStackTrace()
                        Timber.d(error, "getDeeplinkData API")
                    }
                }
            }

        compositeDisposable.add(deeplinkDataDisposable)

    }
    /**
     * Sends the stored last cash-page visit time and styles the badge from the answer: background
     * colour, icon, text, text colour and whether it can be dismissed. A colour that
     * Color.parseColor rejects, such as "blue-ish", throws IllegalArgumentException, which is
     * logged while the earlier colour stays.
     */
    private fun fetchCalteriaCashBadge(){

        val lastVisitTime = CalteriaPreferences.getInstance().getCalteriaCashVisitTime()
        // the response or the error is wrapped in an Either before reaching the UI thread
        val calteriaCashBadge = homeScreenApi.getCalteriaCashBadge(lastVisitTime)
            .map(Function<CalteriaCashTabBadgeResponse, Either<Throwable, CalteriaCashTabBadgeResponse>> { Either.Right(it) })
            .doOnError(Consumer<Throwable> { Timber.e(it) })
            .onErrorReturn(Function<Throwable, Either<Throwable, CalteriaCashTabBadgeResponse>> { Either.Left(it) })
            .subscribeOn(schedulersProvider.io)
            .toObservable()
            .observeOn(schedulersProvider.ui)
            .subscribe { result ->
                when(result){
                    is Either.Right -> {
                        val badgeResponse = result.value
                        // Without braces, the if covers only the try that follows.
                        if(!badgeResponse.bgColor.isNullOrEmpty())
                            try {
                                findViewById<LinearLayout>(R.id.calteriaCashBadge).background = PillBackgroundDrawable(Color.parseColor(badgeResponse.bgColor))
                            } catch (e: IllegalArgumentException) {
                                Timber.e(e)
                            }
                        // An empty icon url hides the icon view instead of keeping the previous
                        // image.
                        if(!badgeResponse.iconUrl.isNullOrEmpty()){
                            findViewById<ImageView>(R.id.calteriaCashBadgeIcon).visibility = View.VISIBLE
                            ImageLoader.load(findViewById<ImageView>(R.id.calteriaCashBadgeIcon),null,badgeResponse.iconUrl)
                        }else{
                            findViewById<ImageView>(R.id.calteriaCashBadgeIcon).visibility = View.GONE
                        }
                        // The badge shows only when text is non-empty and the bottom bar is
                        // visible. Empty text hides it and clears showCalteriaCashBadge.
                        if (!badgeResponse.text.isNullOrEmpty()){
                            findViewById<TextView>(R.id.calteriaCashBadgeText).text = badgeResponse.text
                            if(findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility == View.VISIBLE){
                                findViewById<LinearLayout>(R.id.calteriaCashBadge).visibility = View.VISIBLE
                                showCalteriaCashBadge = true
                            }
                        }else{
                            findViewById<LinearLayout>(R.id.calteriaCashBadge).visibility = View.GONE
                            showCalteriaCashBadge = false
                        }
                        if(!badgeResponse.textColor.isNullOrBlank())
                            try {
                                findViewById<TextView>(R.id.calteriaCashBadgeText).setTextColor(Color.parseColor(badgeResponse.textColor))
                            } catch (e: IllegalArgumentException) {
                                Timber.e(e)
                            }
                        // A null dismissible keeps the value from the previous response.
                        if(badgeResponse.dismissible != null)
                            isCalteriaCashBadgeDismissible = badgeResponse.dismissible!!
                    }
                    is Either.Left -> {
                        // A failed request hides the badge but leaves showCalteriaCashBadge
                        // unchanged, so showBottomNavigationBar still follows the last successful
                        // response.
                        findViewById<LinearLayout>(R.id.calteriaCashBadge).visibility = View.GONE
                    }
                }
            }
        compositeDisposable.add(calteriaCashBadge)
    }

    /**
     * Nothing happens unless the stored flag asks for a forced config update.
     */
    private fun checkAndForceUpdateConfig() {
        if (CalteriaPreferences.getInstance().isForceConfigUpdateRequired()) {
            forceUpdateConfig()
        }
    }

    /**
     * A non-null config clears the stored flag so later starts skip the fetch. A null one keeps
     * the flag and opens the retry dialog.
     */
    private fun forceUpdateConfig() {
        CalteriaUtils.fetchConfig(4, object : CalteriaUtils.ConfigCallback {
            override fun onConfigReceived(configResponse: ConfigResponse?) {
                if (configResponse != null) {
                    CalteriaPreferences.getInstance().setForceConfigUpdateRequired(false)
                } else {
                    openRetryDialog()
                }
            }
        })
    }

    private fun openRetryDialog() {
        // The dialog cannot be cancelled. Its retry handler fetches again only when ConnectivityUtils
        // reports a connection; otherwise nothing happens until the next start or force event.
        val retryAlertDialog = androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle("")
            .setMessage("Unable to get new app configuration.")
            .setPositiveButton(R.string.retry) { _, _ ->
                if (ConnectivityUtils.isConnected(this@HomeScreenActivity)) {
                    forceUpdateConfig()
                }
            }
            .create()
        retryAlertDialog.setCancelable(false)
        retryAlertDialog.show()
    }

    /**
     * Each tab maps to its title and a position string from "0" to "3". Any other id logs
     * "UnKnown" and "Unknown".
     */
    private fun logTabItemClickEvent(item: MenuItem) {
        val (tabName, index) = when (item.itemId) {
            R.id.menu_home -> item.title.toString() to "0"
            R.id.menu_search -> item.title.toString() to "1"
            R.id.menu_orders -> item.title.toString() to "2"
            R.id.menu_calteria_cash -> item.title.toString() to "3"
            else -> "UnKnown" to "Unknown"
        }
        Analytics.trackBottomTabClick(tabName, index, ANALYTICS_PAGE_ID, null)
    }

    /**
     * Built on first use, the inject call in onCreate, and shared with
     * getDaggerHomeScreenActivityComponent. LazyThreadSafetyMode.NONE skips locking, so it must
     * only be reached from one thread. The modules get the server base url, the ride API base url
     * and this activity.
     */
    private val daggerHomeScreenActivityComponent : HomeScreenActivityComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerHomeScreenActivityComponent.builder()
            .networkModule(NetworkModule())
            .homeScreenFragmentModule(HomeScreenFragmentModule(
                BaseUrlProvider.getServerBaseUrl()
            ))
            .homeScreenActivityModule(HomeScreenActivityModule(
                PILLION_API_BASE_URL,
                this
            ))
            .build()
    }

    internal fun getDaggerHomeScreenActivityComponent(): HomeScreenActivityComponent {
        return daggerHomeScreenActivityComponent
    }

    /**
     * Injected in onCreate and read when pillionActionExecutor is first created, so goToPillion
     * must not run before onCreate.
     */
    @Inject lateinit var pillionTaskCheckApi: PillionTaskCheckApi

    /**
     * Created on the first goToPillion. The user id is read once at that point, and this activity
     * becomes the executor's listener.
     */
    private val pillionActionExecutor by fastLazy {
        PillionActionExecutor(
            CalteriaPreferences.getInstance().userId,
            pillionTaskCheckApi,
            this@HomeScreenActivity,
            schedulersProvider
        )
    }

    /**
     * Every subscription in this class takes its io and ui schedulers from here.
     */
    private val schedulersProvider by fastLazy {
        DefaultSchedulersProvider
    }
}
