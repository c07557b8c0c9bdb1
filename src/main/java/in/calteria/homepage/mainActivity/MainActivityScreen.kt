/*
 * Runs the home screen activity. onCreate injects its dependencies with Dagger, builds the
 * bottom-navigation menu from TAB and selects a tab chosen from saved state or the intent; every
 * later tab change in this class also goes through selectedItemId and the same item-selected
 * listener into showTab. Tab behaviours and their fragments are made once and cached, while the
 * shared view model carries data between this activity and its fragments, such as disabled tabs,
 * sheet status and the cash badge it observes. Landing data, web links and app feedback arrive as
 * intent extras, and onNewIntent replaces the intent and runs the same handling. Receivers and the
 * FTUE bus subscription live from onStart to onStop, and each resume refreshes the badge and shows
 * a cash sheet that was held back.
 */
package `in`.calteria.homepage.mainActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialogs.AppUpdateCallback
import app.shared.FtueEventBus
import com.calteria.activities.ChatApplication
import com.calteria.activities.GlobalSearchActivity
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import com.calteria.pojo.feedback.TaskFeedbackResponseData
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.pojo.profile.ReferralLandingData
import com.calteria.user.R
import com.calteria.useronboarding.PromoCodeDialogScreenData
import com.calteria.utils.Analytics
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.setVisibleOrGone
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse
import `in`.calteria.feedback.model.AppFeedbackData
import `in`.calteria.feedback.utils.AppFeedbackManager
import `in`.calteria.freshChat.FreshChatInit
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.PhoneUnlockedReceiver
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.ReferralCodeBottomSheetDialog
import `in`.calteria.home.RatingActivity
import `in`.calteria.home.ToolTipType
import `in`.calteria.home.action.WebLinkAction
import `in`.calteria.homepage.CalteriaCashAddedReceiver
import `in`.calteria.homepage.DeepLinkHandler
import `in`.calteria.homepage.FtueTooltipView
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.ReferralRefreshRequiredSetter
import `in`.calteria.homepage.TabToolTipView
import `in`.calteria.homepage.bottomNavigation.fragmentBehavior.CalteriaCashBehavior
import `in`.calteria.homepage.bottomNavigation.fragmentBehavior.HomePageBehavior
import `in`.calteria.homepage.bottomNavigation.fragmentBehavior.OrdersBehavior
import `in`.calteria.homepage.bottomNavigation.fragmentBehavior.SearchBehavior
import `in`.calteria.homepage.bottomNavigation.tabBehavior.BottomNavigationBehavior
import `in`.calteria.homepage.bottomNavigation.tabBehavior.FirstTabBehavior
import `in`.calteria.homepage.bottomNavigation.tabBehavior.FourthTabBehavior
import `in`.calteria.homepage.bottomNavigation.tabBehavior.SecondTabBehavior
import `in`.calteria.homepage.bottomNavigation.tabBehavior.ThirdTabBehavior
import `in`.calteria.homepage.components.OrdersTabUiData
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.data.FetchCalteriaCashRequest
import `in`.calteria.homepage.di.DaggerMainPageComponent
import `in`.calteria.homepage.di.MainPageModule
import `in`.calteria.homepage.getIconImageAndTitle
import `in`.calteria.homepage.isFragmentAlreadyPresent
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus
import `in`.calteria.util.AppUpdateDecider
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.homepage.performFragmentTransactionImmediate
import `in`.calteria.homepage.repository.MainPageApiRepository
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedorderlisting.di.OrdersLocalDSModule
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.task.TaskSession
import `in`.calteria.util.GoogleApiClientHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.AppLogger
import notification.NotificationRouter
import widget.WidgetCallback

/**
 * The home screen. The four bottom tabs of [TAB] each show the fragment of their tab behaviour
 * (home page, search, orders, Calteria Cash) in main_container; a fragment, once added, is hidden
 * and shown again rather than rebuilt. The tab bar also carries the active-orders dot and the
 * Calteria Cash badge. Intents built by the companion choose the tab to open.
 */
class MainActivity : AppCompatActivity(), IUseMainActivityUtil, AppUpdateCallback {

    /**
     * Filled by injectWithDagger in onCreate; activityVM reads it on first use, so touching
     * activityVM before injection fails on an uninitialized lateinit.
     */
    @Inject
    lateinit var homepageViewModelFactory: ViewModelProvider.Factory

    /**
     * Used here only to build the DeepLinkHandler.
     */
    @Inject
    lateinit var mainPageApiRepository: MainPageApiRepository

    /**
     * Passed to NotificationRouter on every resume for the pending order check.
     */
    @Inject
    internal lateinit var orderLocalDS: OrderLocalDS

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    /**
     * Runs the WebLinkAction for a link carried in the intent.
     */
    @Inject
    lateinit var actionPerformer: ActionPerformer

    @Inject
    lateinit var calteriaGoogleApiClient: GoogleApiClientHelper

    /**
     * Shared with the fragments of this activity; built on first use, after injection.
     */
    val activityVM: SharedViewModel by lazy {
        // With the activity as owner, the same instance survives configuration changes and is the
        // one fragments get when they ask for their activity's view model.
        ViewModelProvider(this, homepageViewModelFactory)[SharedViewModel::class.java]
    }

    /**
     * Holds the stored onelink data that handleDeepLinkForChildFragment reads.
     */
    val prefs: AppPreferences by lazy { AppPreferences.getInstance() }

    /**
     * Each Lazy is kept apart from its delegated property so onStop can ask isInitialized without
     * building a dialog just to dismiss it; one dialog serves FTUE tips, the other disabled-tab
     * tooltips.
     */
    private val ftuePopupDialogLazy = lazy { PopupDialog(this) }
    val ftuePopupDialog: PopupDialog by ftuePopupDialogLazy

    private val tabPopupDialogLazy = lazy { PopupDialog(this) }
    val tabPopupDialog: PopupDialog by tabPopupDialogLazy

    /**
     * Set when the referral state changed elsewhere; the next resume fetches the cash badge again.
     */
    var referralRefreshRequired: Boolean = false

    /**
     * These views are looked up on first read, which must come after setContentView in onCreate.
     */
    val redDotForActiveTask: View by lazy { findViewById<View>(R.id.activeNotificationDot) }

    val calteriaCashBadgeLL: View by lazy { findViewById<View>(R.id.calteriaCashBadgeNew) }

    private val bottomNavigation: BottomNavigationView by lazy { findViewById<BottomNavigationView>(R.id.bottom_navigation) }

    /**
     * Handed to the global cart module during injection and disposed in onDestroy, so its
     * subscriptions end with the activity.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Registered with the local broadcast manager for SHOW_CALTERIA_CASH_ADDED_DIALOG only while
     * the activity is started.
     */
    private val calteriaCashAddedReceiver by lazy { CalteriaCashAddedReceiver(this) }
    /** An unlock while home is started refreshes what a start refreshes (the chat listeners). */
    private val phoneUnlockedReceiver by lazy { PhoneUnlockedReceiver { CalteriaUtils.refreshOnForeground(this) } }
    /**
     * One behaviour per tab, made on the tab's first showTab and reused after, so its constructor
     * arguments, such as the pickup address, are taken only then.
     */
    private val tabBehaviors = HashMap<TAB, BottomNavigationBehavior>()
    /**
     * Cash-added data held while a location or app-update sheet blocks it; onResume shows it, and
     * showing a sheet clears it.
     */
    private var pendingCashAddedData: CashAddedLandingData? = null
    /**
     * Set from each badge response, true when the response leaves it null; decides whether opening
     * the cash tab hides the badge.
     */
    private var isCalteriaCashBadgeDismissible = false
    /**
     * One-shot flag set by selectTab and cleared by the next showTab.
     */
    private var animateNextTabSwitch = false
    /**
     * Saved in the instance state so a recreated activity does not show the same landing sheet
     * again; each new intent resets it.
     */
    private var landingDataHandled = false
    /**
     * Built on the first deep link and reused afterwards.
     */
    private var deepLinkHandler: DeepLinkHandler? = null
    /**
     * Its answer is recorded on each resume, and its soft update dialog is dismissed on pause.
     */
    private val appUpdateDecider = AppUpdateDecider(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any lazy view property or the tab bar is read.
        setContentView(R.layout.activity_main)
        // Injection comes before a tab is selected, because selecting runs showTab, whose
        // behaviours read activityVM and through it the injected factory.
        injectWithDagger()
        // The listener is set first so that setting selectedItemId below reaches showTab.
        setUpBottomNavigation()
        // On recreation the fragment manager restores the tab fragments itself; only the selected
        // item is set again, which shows the restored fragment.
        val tabToOpen = savedInstanceState?.getInt(KEY_SELECTED_TAB, TAB.FIRST_TAB.id)
            ?: tabIdFromIntent(intent)
        // A saved bundle holding the third tab's id reopens the orders tab; a fresh launch whose
        // intent has GO_TO_CALTERIA_CASH_PAGE opens the fourth. The id goes through the listener,
        // so a disabled tab shows its tooltip instead.
        bottomNavigation.selectedItemId = tabToOpen
        // A null badge hides the badge view; any other response is drawn by
        // updateCalteriaCashBadgeUI.
        activityVM.exposeCalteriaCashTabBadgeResponse.observe(this) { badge ->
            if (badge != null) updateCalteriaCashBadgeUI(badge) else calteriaCashBadgeLL.setVisibleOrGone(false)
        }
        // Restored before handleIntentExtras so the landing sheets of the starting intent are not
        // shown again after recreation.
        landingDataHandled = savedInstanceState?.getBoolean(KEY_LANDING_DATA_HANDLED, false) ?: false
        handleIntentExtras(intent)
        FreshChatInit.initIfRequired()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent changes nothing.
        intent ?: return
        // setIntent makes the new extras the ones later reads of intent see, such as
        // showAppFeedback and the web-link removal.
        setIntent(intent)
        // Each new intent's landing data is handled afresh, even if the previous intent's was.
        landingDataHandled = false
        bottomNavigation.selectedItemId = tabIdFromIntent(intent)
        handleIntentExtras(intent)
    }

    override fun onStart() {
        super.onStart()
        // Both receivers are registered here and removed in onStop, so each registration has
        // exactly one matching removal.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            calteriaCashAddedReceiver, IntentFilter("SHOW_CALTERIA_CASH_ADDED_DIALOG")
        )
        // The same receiver gets both the unlock (USER_PRESENT) and SCREEN_OFF broadcasts.
        registerReceiver(phoneUnlockedReceiver, IntentFilter(Intent.ACTION_USER_PRESENT).apply {
            addAction(Intent.ACTION_SCREEN_OFF)
        })
        // Tips are delivered on the main thread because showFtue touches views, and stream errors
        // go to the error handler, which logs them; the subscription is keyed by this activity and
        // removed in onStop.
        FtueEventBus.subscribe(
            this,
            FtueEventBus.getEventSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showFtue(it) }, { AppLogger.logError(it, "FtueEventBus") })
        )
    }

    override fun onResume() {
        super.onResume()
        updateOrdersTabUI(OrdersTabUiData(true))
        // The decider's answer is recorded on the view model on each resume.
        activityVM.appUpdateBlockerStatus = appUpdateDecider.showOrHide()
        // A cash sheet that arrived while a blocking sheet was up is shown once nothing blocks it.
        if (activityVM.calteriaCashBottomSheetStatus == ViewStatus.INSTANTIATED_BUT_NOT_SHOWN &&
            !activityVM.isLocationOrAppUpdateBottomSheetVisible
        ) {
            // With no held data this does nothing even when the status check passes.
            pendingCashAddedData?.let { showCalteriaCashAddedBottomSheet(it) }
        }
        // The badge is fetched on every resume, and the observer set in onCreate redraws it.
        fetchCalteriaCashBadge()
        // Cleared after the fetch, so the flag marks only changes made since this resume.
        referralRefreshRequired = false
        // The last delivered order whose rating has not expired asks for it (RatingActivity).
        NotificationRouter.launchPendingOrderChecks(this, orderLocalDS, null)
    }

    /**
     * A rated order's answer may carry the app feedback dialog: home keeps it as the feedback data
     * showAppFeedback reads, and shows it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful rating result with data continues; any other request code or a
        // cancelled result is ignored.
        if (requestCode != RatingActivity.REQUEST_CODE_TASK_FEEDBACK || resultCode != Activity.RESULT_OK || data == null) return
        val feedback = data.getSerializableExtra(RatingActivity.ORDER_FEEDBACK_RESPONSE_DATA) as? TaskFeedbackResponseData
        // A feedback answer without a dialog asks for no app feedback.
        feedback?.dialog ?: return
        // A missing task id becomes an empty string.
        val appFeedbackData = AppFeedbackData(data.getStringExtra(RatingActivity.TASK_ID).orEmpty(), feedback.dialog)
        // The cast picks the Serializable overload of putExtra; the data stays on the activity's
        // intent until showAppFeedback removes it.
        intent.putExtra(EXTRA_APP_FEEDBACK_DATA, appFeedbackData as java.io.Serializable)
        showAppFeedback()
    }

    override fun onPause() {
        super.onPause()
        // The soft update dialog is not left open while the activity is paused.
        appUpdateDecider.dismissSoftUpdateDialog()
    }

    override fun onAppUpdateDeciderDismiss() {
        // Resets the update blocker state once the decider reports its dialog dismissed.
        activityVM.appUpdateBlockerStatus = ViewStatus.UNINSTANTIATED
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart: both receivers and the bus subscription end here, so their events are
        // not handled while the activity is stopped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(calteriaCashAddedReceiver)
        unregisterReceiver(phoneUnlockedReceiver)
        FtueEventBus.unsubscribe(this)
        // Only tooltips that were made need closing.
        if (ftuePopupDialogLazy.isInitialized()) ftuePopupDialog.dismiss()
        if (tabPopupDialogLazy.isInitialized()) tabPopupDialog.dismiss()
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy runs.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to reselect the tab and to skip landing data that was already
        // handled.
        outState.putInt(KEY_SELECTED_TAB, bottomNavigation.selectedItemId)
        outState.putBoolean(KEY_LANDING_DATA_HANDLED, landingDataHandled)
    }

    /**
     * Back on any tab but the first goes to the first tab; on the first it leaves the app.
     */
    override fun onBackPressed() {
        if (bottomNavigation.selectedItemId != TAB.FIRST_TAB.id) {
            bottomNavigation.selectedItemId = TAB.FIRST_TAB.id
        } else {
            super.onBackPressed()
        }
    }

    private fun injectWithDagger() {
        DaggerMainPageComponent.builder()
            .mainPageModule(MainPageModule(this))
            .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(this, compositeDisposable))
            .actionPerformerModule(ActionPerformerModule(PAGE_ID, this, null))
            .ordersLocalDSModule(OrdersLocalDSModule())
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .build()
            .inject(this)
    }

    private fun setUpBottomNavigation() {
        val menu = bottomNavigation.menu
        // Items from the layout's menu are cleared so the bar holds exactly one item per TAB, with
        // the tab's id as item id and its index as order.
        menu.clear()
        TAB.values().forEach { tab ->
            val (title, icon) = getIconImageAndTitle(this, false, tab.index, false)
            menu.add(Menu.NONE, tab.id, tab.index, title).icon = icon
        }
        bottomNavigation.setOnItemSelectedListener { item ->
            val tab = TAB.values().firstOrNull { it.id == item.itemId } ?: return@setOnItemSelectedListener false
            // Returning false for a disabled tab keeps the previous tab selected and skips
            // showTab.
            if (showDisabledTabTooltip(tab)) return@setOnItemSelectedListener false
            showTab(tab)
            // Returning true lets the bar mark the item as selected.
            true
        }
    }

    /**
     * Shows the tab's fragment and hides the others in main_container; the fragment is made by the
     * tab behaviour only the first time.
     */
    private fun showTab(tab: TAB) {
        // After a recreation the map is empty but the fragment manager has restored the tab
        // fragments, so the lookup by tag below reuses them instead of the behaviour's new
        // fragment.
        val behavior = tabBehaviors.getOrPut(tab) { createTabBehavior(tab) }
        val fragment: Fragment = supportFragmentManager.findFragmentByTag(behavior.tag) ?: behavior.fragmentBehavior
        // The flag is read and cleared before the transaction, so it applies to this switch only.
        val animate = animateNextTabSwitch
        animateNextTabSwitch = false
        performFragmentTransactionImmediate { transaction ->
            if (animate) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            // Every other visible fragment in main_container is hidden; the comparison is by
            // identity, so the target itself is never hidden.
            supportFragmentManager.fragments
                .filter { it !== fragment && it.id == R.id.main_container && !it.isHidden }
                .forEach { transaction.hide(it) }
            // A fragment already in the manager is only shown; a new one is added under the
            // behaviour's tag, which is how findFragmentByTag finds it next time.
            if (isFragmentAlreadyPresent(fragment)) transaction.show(fragment)
            else transaction.add(R.id.main_container, fragment, behavior.tag)
        }
        // Opening the cash tab records the visit and may hide the badge.
        if (tab == TAB.FOURTH_TAB) onCalteriaCashTabOpened()
    }

    private fun createTabBehavior(tab: TAB): BottomNavigationBehavior = when (tab) {
        // The home page gets the pickup address known when the tab is first created.
        TAB.FIRST_TAB -> FirstTabBehavior(HomePageBehavior(HomePageType.HOME, activityVM.sharedDataObj?.pickupAddress))
        TAB.SECOND_TAB -> SecondTabBehavior(SearchBehavior(globalSearchScreenData(null, null, null)))
        TAB.THIRD_TAB -> ThirdTabBehavior(OrdersBehavior(PAGE_ID))
        TAB.FOURTH_TAB -> FourthTabBehavior(
            CalteriaCashBehavior(taskSession(DEFAULT_CALTERIA_CASH_FUNNEL_ID), PAGE_ID, null)
        )
    }

    private fun onCalteriaCashTabOpened() {
        // The stored visit time goes out with the next badge request from fetchCalteriaCashBadge.
        CalteriaPreferences.getInstance().setCalteriaCashVisitTime(System.currentTimeMillis())
        // A badge that is not dismissible stays visible after the tab is opened.
        if (isCalteriaCashBadgeDismissible) calteriaCashBadgeLL.setVisibleOrGone(false)
    }

    /**
     * Without shared data a new empty Addresses is used, so callers always get an address.
     */
    private fun currentAddress(): Addresses = activityVM.sharedDataObj?.pickupAddress ?: Addresses()

    /**
     * The session carries only the funnel id and the current address; its other fields are empty
     * strings or null.
     */
    private fun taskSession(funnelId: String): TaskSession =
        TaskSession("", null, funnelId, null, "", currentAddress())

    private fun globalSearchScreenData(
        storeScreenContext: StoreScreenContext?,
        searchContext: SearchContext?,
        navigationRef: String?
    ): GlobalSearchFragmentScreenData {
        // Search starts from the session address's coordinates and city, and RECENT_SEARCH_ITEMS
        // (10) is passed along.
        val session = taskSession(DEFAULT_GLOBAL_SEARCH_FUNNEL_ID)
        return GlobalSearchFragmentScreenData(
            session,
            PAGE_ID,
            null,
            false,
            Location(session.selectedAddress.lat, session.selectedAddress.lng),
            session.selectedAddress.cityId,
            navigationRef,
            RECENT_SEARCH_ITEMS,
            "search",
            context = storeScreenContext,
            searchContext = searchContext,
            sourcePage = PAGE_ID
        )
    }

    /**
     * The tab to open from an intent: the cash flag wins over tabToOpen; neither gives the first tab.
     */
    private fun tabIdFromIntent(intent: Intent): Int {
        // An intent with the cash flag and tabToOpen ORDER_LISTING still opens the fourth tab.
        if (intent.getBooleanExtra(GO_TO_CALTERIA_CASH_PAGE, false)) return TAB.FOURTH_TAB.id
        // HOME, a missing extra or a value of another type all give the first tab.
        return when (intent.getSerializableExtra(EXTRA_TAB_TO_OPEN) as? TabToOpen) {
            TabToOpen.ORDER_LISTING -> TAB.THIRD_TAB.id
            TabToOpen.GLOBAL_SEARCH -> TAB.SECOND_TAB.id
            else -> TAB.FIRST_TAB.id
        }
    }

    /**
     * Landing data from onboarding is handled once per intent; a web link from a notification
     * opens over the home screen.
     */
    private fun handleIntentExtras(intent: Intent) {
        if (!landingDataHandled) {
            // Marked before anything is shown, so data that matches neither case also counts as
            // handled for this intent.
            landingDataHandled = true
            val landingData = intent.getSerializableExtra(LANDING_DATA)
            // Both the page-type string and the data's class must match; a REFERRAL_PAGE type
            // carrying cash data shows nothing.
            if (intent.getStringExtra(LANDING_PAGE_TYPE) == "CASHADDED_PAGE" && landingData is CashAddedLandingData) {
                showCalteriaCashAddedBottomSheet(landingData)
            } else if (intent.getStringExtra(LANDING_PAGE_TYPE) == "REFERRAL_PAGE" && landingData is ReferralLandingData) {
                ReferralCodeBottomSheetDialog(this, PromoCodeDialogScreenData(landingData), currentAddress(),
                    ReferralRefreshRequiredSetter(this)).show()
            }
        }
        // The web link is handled on every call, whatever landingDataHandled says.
        val webLinkUrl = intent.getStringExtra(EXTRA_WEB_LINK_URL)
        if (!webLinkUrl.isNullOrEmpty()) {
            // The URL is removed from the intent so handling the same intent again does not open
            // it a second time.
            intent.removeExtra(EXTRA_WEB_LINK_URL)
            val title = intent.getStringExtra(EXTRA_WEB_LINK_TITLE) ?: ""
            // Only links launched from a notification log notification_clicked; campaign_id may be
            // null.
            if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
                logAnalytics(
                    "notification_clicked", mapOf(
                        "campaign_id" to intent.getStringExtra(EXTRA_CAMPAIGN_ID),
                        "url" to webLinkUrl
                    )
                )
            }
            // The link opens through the action performer with the default web-link funnel id.
            actionPerformer.perform(
                WebLinkAction(DEFAULT_WEB_LINK_FUNNEL_ID, title, webLinkUrl, title, type = WebLinkAction.TYPE)
            )
        }
    }

    private fun fetchCalteriaCashBadge() {
        // The first argument is true when the user is not logged in; the stored cash-tab visit
        // time goes with it.
        activityVM.fetchCalteriaCashBadge(
            FetchCalteriaCashRequest(
                !CalteriaPreferences.getInstance().isLoggedIn(),
                activityVM.sharedDataObj?.abContext,
                CalteriaPreferences.getInstance().getCalteriaCashVisitTime()
            )
        )
    }

    /**
     * Shows the badge over the cash tab with the response's text and colours; an empty response,
     * or the daily layout, hides it.
     */
    fun updateCalteriaCashBadgeUI(response: CalteriaCashTabBadgeResponse) {
        // Recorded before the early return, so even a hidden badge updates whether a tab visit may
        // hide it.
        isCalteriaCashBadgeDismissible = response.dismissible ?: true
        // Nothing is drawn when the response lacks data or the home page uses the daily layout.
        if (response.containsNullData() || usingCalteriaDailyConfig()) {
            calteriaCashBadgeLL.setVisibleOrGone(false)
            return
        }
        // A missing text view skips the text and its colour, but the background is still set.
        findViewById<TextView>(R.id.calteriaCashBadgeTextNew)?.let { badgeText ->
            badgeText.text = response.text
            // A missing or unparsable colour leaves the current one in place.
            parseColor(response.textColor)?.let { badgeText.setTextColor(it) }
        }
        parseColor(response.bgColor)?.let { calteriaCashBadgeLL.setBackgroundColor(it) }
        // The badge appears only while the tab bar is visible, so a hidden bar keeps it hidden.
        calteriaCashBadgeLL.setVisibleOrGone(bottomNavigation.visibility == View.VISIBLE)
    }

    /**
     * "#FF0000" gives opaque red; null or "" gives null without parsing; "#GG0000" makes
     * Color.parseColor throw IllegalArgumentException, which also gives null.
     */
    private fun parseColor(color: String?): Int? =
        try {
            if (color.isNullOrEmpty()) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * True while the home page shows the Calteria Daily layout.
     */
    fun usingCalteriaDailyConfig(): Boolean =
        AppHelpers.isCalteriaDailyType(activityVM.sharedDataObj?.abContext?.pageType)

    fun showCalteriaCashAddedBottomSheet(data: CashAddedLandingData) {
        // While a location or app-update sheet is visible, the data is held and its status marked
        // instead of showing a sheet over it.
        if (activityVM.isLocationOrAppUpdateBottomSheetVisible) {
            // Shown from onResume once the blocking sheet is gone.
            pendingCashAddedData = data
            activityVM.calteriaCashBottomSheetStatus = ViewStatus.INSTANTIATED_BUT_NOT_SHOWN
            return
        }
        // Showing clears any held data, so onResume does not show it a second time.
        pendingCashAddedData = null
        CalteriaUtils.showCalteriaCashDialog(this, data)
        activityVM.calteriaCashBottomSheetStatus = ViewStatus.INSTANTIATED_AND_SHOWN
    }

    fun logAnalytics(eventName: String, data: Map<String, String?>) {
        // Unlike HomepageFragmentAnalytics, no source is passed and null values in data are not
        // removed here.
        Analytics.logEvent(eventName, data, pageId = PAGE_ID)
    }

    /**
     * Shows a first-use tip from the FTUE bus over the tab its tabIndex names; the next queued tip
     * follows when it is dismissed.
     */
    private fun showFtue(ftueData: DisabledTabData) {
        // A tip whose tabIndex matches no tab, or whose tab view is not found, is dropped without
        // a dismiss listener, so nothing calls drainPending for it.
        val anchor = tabView(ftueData.tabIndex) ?: return
        showTooltip(ftuePopupDialog, anchor, FtueTooltipView(ftueData, this))
        // The listener is set again for each tip because the same dialog is reused.
        ftuePopupDialog.setOnDismissListener(object : PopupDialog.DialogListener {
            override fun onDialogShowed(view: View) = Unit
            // Dismissing a tip asks the bus for the next pending one.
            override fun onDialogDismissed() = FtueEventBus.drainPending()
        })
        // Logged through this activity's logAnalytics; the tip's title may be null.
        logAnalytics("tooltip_viewed", mapOf("tooltip_name" to ftueData.toolTipTitle?.text))
    }

    /**
     * A tab the home response marks disabled is not opened; its tooltip tells why.
     */
    private fun showDisabledTabTooltip(tab: TAB): Boolean {
        // Only an entry with this tab's index and isDisabled exactly true blocks the tab; null or
        // false lets it open.
        val disabledTabData = activityVM.disabledTabData
            ?.firstOrNull { it.tabIndex == tab.index && it.isDisabled == true } ?: return false
        // With no view to anchor to, the tab is still blocked, just without a tooltip.
        val anchor = tabView(tab.index) ?: return true
        showTooltip(tabPopupDialog, anchor, TabToolTipView(disabledTabData, this))
        return true
    }

    private fun showTooltip(dialog: PopupDialog, anchor: View, view: PopupDialog.PopupDialogView) {
        // The content layout is set before the data is bound and the dialog is shown at the
        // anchor.
        dialog.setCustomContentView(R.layout.popup_tooltip)
        dialog.setupData(view)
        dialog.show(anchor, ToolTipType.SHOW_AT_CENTRE)
    }

    /**
     * A null or unknown index gives null; otherwise the item's view is found by its menu item id.
     */
    private fun tabView(tabIndex: Int?): View? =
        TAB.values().firstOrNull { it.index == tabIndex }?.let { bottomNavigation.findViewById<View>(it.id) }

    /**
     * Asks for app feedback once, when home holds feedback data (a rated order's answer).
     */
    override fun showAppFeedback() {
        // The extra is removed before the review starts, so each stored answer asks for feedback
        // once.
        val appFeedbackData = intent.getSerializableExtra(EXTRA_APP_FEEDBACK_DATA) as? AppFeedbackData ?: return
        intent.removeExtra(EXTRA_APP_FEEDBACK_DATA)
        // setup may return null, and then no review is shown.
        AppFeedbackManager.setup(appFeedbackData)?.doReview(this)
    }

    override fun selectTab(toSelect: Int, animate: Boolean) {
        // A TAB id is used as is; the orders ids and the store action id are mapped to the third
        // and fourth tabs, so R.id.action_store selects FOURTH_TAB; any other id is ignored.
        val tab = TAB.values().firstOrNull { it.id == toSelect } ?: when (toSelect) {
            R.id.tab_orders, R.id.action_orders -> TAB.THIRD_TAB
            R.id.action_store -> TAB.FOURTH_TAB
            else -> null
        } ?: return
        // The flag is set before selecting, so the showTab run by the listener picks it up.
        animateNextTabSwitch = animate
        bottomNavigation.selectedItemId = tab.id
    }

    override fun openGlobalSearchActivity(
        storeScreenContext: StoreScreenContext?,
        startFrom: SearchContext?,
        pageType: HomePageType,
        defaultSearchText: String?,
        navigationRef: String?
    ) {
        // Opens search as its own activity, built like the search tab's screen data but with the
        // given store context, search context and navigation ref.
        GlobalSearchActivity.start(this, globalSearchScreenData(storeScreenContext, startFrom, navigationRef))
    }

    override fun handleDeepLinkForChildFragment(deepLinkAddress: Addresses?) {
        val onelinkData = prefs.onelinkData
        // Both an address and stored onelink data are needed; without either, nothing happens.
        if (deepLinkAddress == null || onelinkData.isNullOrEmpty()) return
        // The home page fragment takes the resolved action, as it does for its own widgets.
        val homeCallback = supportFragmentManager.findFragmentByTag(TAB.FIRST_TAB.tag) as? WidgetCallback ?: return
        // The handler is bound to the home fragment found on first use and kept for later deep
        // links.
        val handler = deepLinkHandler ?: DeepLinkHandler(homeCallback, this, mainPageApiRepository, lifecycleScope)
            .also { deepLinkHandler = it }
        handler.getDeepLinkData(deepLinkAddress, onelinkData)
    }

    override fun hideBottomNavigationBar() {
        // The badge sits on the bar, so it is hidden with it.
        bottomNavigation.setVisibleOrGone(false)
        calteriaCashBadgeLL.setVisibleOrGone(false)
    }

    override fun showBottomNavigationBar() {
        // Only the bar comes back; the badge reappears at the next updateCalteriaCashBadgeUI.
        bottomNavigation.setVisibleOrGone(true)
    }

    /**
     * Switches to the tab a bottom-navigation action names by its page type.
     */
    fun navigateToTab(action: String?) {
        // Compares with HomePageType's type strings; null or any unknown action opens the first
        // tab.
        val tab = when (action) {
            HomePageType.SEARCH.type -> TAB.SECOND_TAB
            HomePageType.ORDERS.type -> TAB.THIRD_TAB
            HomePageType.CALTERIA_CASH.type -> TAB.FOURTH_TAB
            else -> TAB.FIRST_TAB
        }
        bottomNavigation.selectedItemId = tab.id
    }

    companion object {
        /**
         * Same string as HomepageFragmentAnalytics' page id; used for analytics, the action
         * performer and the search screen data.
         */
        const val PAGE_ID = "home_page_load"
        const val GO_TO_CALTERIA_CASH_PAGE = "goToCalteriaCashPage"
        const val LANDING_PAGE_TYPE = "landingPage"
        const val LANDING_DATA = "landingData"
        const val DEFAULT_GLOBAL_SEARCH_FUNNEL_ID = "DEFAULT_GLOBAL_SEARCH"
        const val DEFAULT_CALTERIA_CASH_FUNNEL_ID = "DEFAULT_CALTERIA_CASH"
        private const val DEFAULT_WEB_LINK_FUNNEL_ID = "DEFAULT_WEB_LINK"
        /**
         * Extra keys read by tabIdFromIntent and handleIntentExtras.
         */
        private const val EXTRA_TAB_TO_OPEN = "tabToOpen"
        private const val EXTRA_WEB_LINK_TITLE = "webLinkTitle"
        private const val EXTRA_WEB_LINK_URL = "webLinkUrl"
        private const val EXTRA_PUSH_DATA = "pushData"
        private const val EXTRA_CAMPAIGN_ID = "campaignId"
        private const val EXTRA_FROM_NOTIFICATION = "IS_COMING_FROM_NOTIFICATION"
        /**
         * Bundle keys written in onSaveInstanceState and read in onCreate.
         */
        private const val KEY_SELECTED_TAB = "selectedTab"
        private const val KEY_LANDING_DATA_HANDLED = "landingDataHandled"
        /**
         * Key under which onActivityResult stores feedback data and showAppFeedback reads it.
         */
        const val EXTRA_APP_FEEDBACK_DATA = "appFeedbackData"
        private const val RECENT_SEARCH_ITEMS = 10

        /**
         * Opens home from the splash screen, passing on the extras the splash was started with.
         */
        @JvmStatic
        fun startMainActivityIntent(activity: Activity) {
            // The intent gets no flags, only the splash activity's extras, so its landing data and
            // tab choice reach onCreate.
            val intent = Intent(activity, MainActivity::class.java)
            // With no extras on the splash intent, nothing is copied.
            activity.intent?.extras?.let { intent.putExtras(it) }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun openHomeTab(context: Context) {
            openTab(context, TabToOpen.HOME)
        }

        @JvmStatic
        fun openOrderListingTab(context: Context) {
            openTab(context, TabToOpen.ORDER_LISTING)
        }

        @JvmStatic
        fun openGlobalSearchTab(context: Context) {
            openTab(context, TabToOpen.GLOBAL_SEARCH)
        }

        private fun openTab(context: Context, tabToOpen: TabToOpen) {
            context.startActivity(tabIntent(context, tabToOpen))
        }

        /**
         * CLEAR_TOP with SINGLE_TOP hands the intent to a running home screen's onNewIntent.
         */
        private fun tabIntent(context: Context, tabToOpen: TabToOpen): Intent =
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // TabToOpen goes in as a Serializable and is cast back by tabIdFromIntent.
                putExtra(EXTRA_TAB_TO_OPEN, tabToOpen)
            }

        /**
         * The same intent that openHomeTab starts, returned for the caller to launch.
         */
        @JvmStatic
        fun getHomeIntent(context: Context): Intent = tabIntent(context, TabToOpen.HOME)

        @JvmStatic
        fun getCalteriaCashIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // Read by tabIdFromIntent, where it wins over tabToOpen.
                putExtra(GO_TO_CALTERIA_CASH_PAGE, true)
            }

        /**
         * Opens home and then the web link over it; pushData and campaignId come from the
         * notification that carries the link.
         */
        @JvmStatic
        fun getWebLinkIntent(
            context: Context,
            title: String,
            url: String,
            pushData: String,
            campaignId: String,
            isFromNotification: Boolean
        ): Intent = Intent(context, MainActivity::class.java).apply {
            // The flags match the tab intents, so a running home screen gets the link in
            // onNewIntent; no tab extra is set, so the first tab is selected.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(EXTRA_WEB_LINK_TITLE, title)
            putExtra(EXTRA_WEB_LINK_URL, url)
            putExtra(EXTRA_PUSH_DATA, pushData)
            putExtra(EXTRA_CAMPAIGN_ID, campaignId)
            // Decides whether handleIntentExtras logs notification_clicked.
            putExtra(EXTRA_FROM_NOTIFICATION, isFromNotification)
        }
    }
}
