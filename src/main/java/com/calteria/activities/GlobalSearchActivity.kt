/*
 * Hosts the search screen: it reads a parcelled GlobalSearchFragmentScreenData from the launching
 * intent, builds a Dagger component from it, injects an ActionPerformer and shows either the
 * revamped or the older search fragment. While started, it listens on the RxBus sticky stream for
 * HomeScreenAction events. Each one that is not a PillionAction is either performed at once or, in
 * guest mode, parked in pendingHomeScreenAction while a bottom-sheet login opens for result.
 * onActivityResult then replays or drops that parked action, and also passes cart and
 * added-product results to the revamped fragment. screenData must be readable before component is
 * first used, because the component reads its funnel id.
 */
package com.calteria.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import api.ServiceFactory
import com.calteria.fragments.GlobalSearchFragment
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.storelisting.di.DaggerStoreListingComponent
import com.calteria.storelisting.di.StoreListingModule
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.DummyEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.app_navigation.registerInBus
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.deferredregistration.BottomSheetLoginUtils
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.extensions.fastLazy
import `in`.calteria.globalSearch.RevampedGlobalSearchFragment
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.dortarix.hypersdk.R
import javax.inject.Inject
import listing.IUseBottomPricingFragment
import logging.CrashlyticsLogger
import app.scheduler.MainScheduler
import io.reactivex.disposables.CompositeDisposable

class GlobalSearchActivity :
    AppCompatActivity(), AnalyticsInterface, IUseBottomPricingFragment {
    /**
     * Passed into ActionPerformerModule when the component is built and returned by
     * getCurrentPageId, so changing it after onCreate does not reach the component that was
     * already built.
     */
    override var pageId: String = "search_page_load"
    /**
     * Set from screenData.source in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var source: String
    /**
     * On-screen position of the focused EditText. Int.MAX_VALUE in the first slot means it has not
     * been measured yet.
     */
    private val focusLocation = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)

    @Inject
    lateinit var actionPerformer: ActionPerformer

    /**
     * Holds whichever search fragment onCreate shows. onActivityResult casts it to
     * RevampedGlobalSearchFragment, so on the older fragment path those callbacks do nothing.
     */
    lateinit var fragment: Fragment
    /**
     * Handed to GlobalCartDatabaseWrapperModule through the component and cleared in onStop.
     * clear() keeps the container usable, so later subscriptions can still be added to it.
     */
    private val compositeDisposable by fastLazy {
        CompositeDisposable()
    }

    /**
     * For every touch while an EditText has focus, passes the view, the event and the cached
     * position to AppHelpers.dismissOnOutsideTouch. Normal dispatch always continues afterwards,
     * so the touch still reaches its target.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val view = currentFocus

        if (view != null && view is EditText) {
            // The position is taken only on the first such touch and is never reset, so it stays
            // tied to whichever field had focus at that moment.
            if (focusLocation[0] == Int.MAX_VALUE) {
                view.getLocationOnScreen(focusLocation)
            }

            AppHelpers.dismissOnOutsideTouch(view, motionEvent, this, focusLocation)
        }

        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Built on first access, which is the inject call in onCreate. It pulls in pageId, this
     * activity, screenData's funnel id and compositeDisposable, so screenData is decoded here at
     * the latest.
     */
    private val component by lazy(LazyThreadSafetyMode.NONE) {
        DaggerStoreListingComponent
            .builder()
            .baseSubcomponent(ChatApplication.getInstance().baseSubcomponent)
            .storeListingModule(StoreListingModule(ServiceFactory.defaultBaseUrl))
            .actionPerformerModule(ActionPerformerModule(pageId, this, screenData.taskSession.funnelId))
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    this,
                    compositeDisposable
                )
            )
            .build()
    }

    /**
     * Reads SCREEN_DATA with the typed getParcelable on TIRAMISU and later, and with the
     * deprecated untyped call plus a safe cast before that. The trailing !! turns missing extras,
     * a missing key or a value of another type into a NullPointerException on first access. The
     * activity must therefore be launched through start or with an equivalent bundle.
     */
    val screenData by fastLazy {
        intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "SCREEN_DATA",
                    GlobalSearchFragmentScreenData::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_DATA") as? GlobalSearchFragmentScreenData
            }
        }!!
    }

    /**
     * Routes results by request code. Codes other than the three below do nothing after the super
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only result 334 acts, by asking the revamped fragment to show its clear-cart
            // snackbar.
            333-> {
                if (resultCode == 334) {
                    (fragment as? RevampedGlobalSearchFragment)?.showClearCartSnackBarGlobalSearchFragment()
                }

            }

            // On RESULT_OK with data, reads ADDED_PRODUCT_ITEM with the same version split as
            // screenData and, if it is present, passes it to callShowRecommendationWidget. Any
            // other result, or null data, returns early.
            1001 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val productItem = data.extras?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable("ADDED_PRODUCT_ITEM", ProductItem::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelable<Parcelable>("ADDED_PRODUCT_ITEM") as? ProductItem
                        }
                    }

                    productItem?.let {
                        (fragment as? RevampedGlobalSearchFragment)?.callShowRecommendationWidget(it)
                        return
                    }
                } else {
                    return
                }

            }

            // This code receives the result of the bottom-sheet login opened through
            // handleLoginForAction.
            2329 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // Broadcast on every RESULT_OK before the returned data is read, so
                        // listeners hear of the login even when no replay follows.
                        AppSubscription.broadcast(LoginEvent)
                            val onBoardingWithBottomSheetScreenData =
                                data?.let {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        it.getSerializableExtra(
                                            "onboardingwithbottomsheetscreendatakey",
                                            OnBoardingWithBottomSheetScreenData::class.java
                                        )
                                    } else {
                                        @Suppress("DEPRECATION")
                                        it.getSerializableExtra(
                                            "onboardingwithbottomsheetscreendatakey"
                                        ) as? OnBoardingWithBottomSheetScreenData
                                    }

                                }

                        CrashlyticsLogger.infoTagged("GlobalSearchActivity", "+++++ login callback ++++ " + onBoardingWithBottomSheetScreenData?.type)


                        // With no returned onboarding data, the parked action is neither replayed
                        // nor cleared.
                        if(onBoardingWithBottomSheetScreenData==null) return

                        // Only OTHERS and CALTERIA_MALL logins replay the action stored by
                        // handleLoginForAction. It is then cleared so it runs at most once.
                        if (onBoardingWithBottomSheetScreenData?.type == LoginFromScreen.OTHERS || onBoardingWithBottomSheetScreenData?.type == LoginFromScreen.CALTERIA_MALL) {
                            pendingHomeScreenAction?.let {
                                actionPerformer.perform(it)
                            }
                            pendingHomeScreenAction = null
                        }
                    }
                    // A cancelled login drops the parked action, so a later successful login
                    // cannot replay it.
                    RESULT_CANCELED -> {
                        pendingHomeScreenAction=null
                    }
                }
            }
        }
    }

    /**
     * Holds at most one action. A second guarded action that arrives before the login result
     * overwrites the first.
     */
    private var pendingHomeScreenAction: HomeScreenAction? = null
    /**
     * inject must run before actionPerformer is used. findFragmentByTag reuses a fragment that the
     * FragmentManager restored after recreation instead of creating a second one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        // layout resource id of this screen
        setContentView(R.layout.activity_global_search)
        // Skips setting the address if injection left actionPerformer unset.
        if (::actionPerformer.isInitialized) {
            actionPerformer.setAddress(screenData.taskSession.selectedAddress)
        }
        source = screenData.source
        if (CalteriaUtils.useRevampedGlobalSearch()) {
            fragment = supportFragmentManager.findFragmentByTag("RevampedGlobalSearchFragment")
                ?: RevampedGlobalSearchFragment.newInstance(screenData)
            showFragment(fragment, "RevampedGlobalSearchFragment")
        } else {
            fragment = supportFragmentManager.findFragmentByTag("home_global_search")
                ?: GlobalSearchFragment.newInstance(screenData)
            showFragment(fragment, "home_global_search")
        }
    }

    override fun onStart() {
        super.onStart()
        subscribeToActions()
    }

    override fun onStop() {
        super.onStop()
        // Disposes work added to the shared container while the screen was started, then ends the
        // bus subscription.
        compositeDisposable.clear()
        unsubscribeFromActions()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns true when the login flow takes over the action, so the caller must not perform it
     * now. Outside guest mode it returns false at once and every action runs directly. For
     * OthersAction, GoogleAction and CalteriaMallAction it parks the action and opens the login
     * sheet. It still returns true if getLoginScreenTypeFromAction gives null; in that case no
     * sheet opens and the action stays parked. Example: an OthersAction in guest mode sets
     * pendingHomeScreenAction, opens the sheet and returns true, so subscribeToActions skips
     * perform.
     */
    private fun handleLoginForAction(action: HomeScreenAction): Boolean {
        if(!ConfigPreferences.isGuestModeEnabled()) return false

        var isLoginRequired = false
        var loginScreenType: LoginFromScreen?
        when (action) {
            is OthersAction, is GoogleAction, is CalteriaMallAction -> {
                isLoginRequired = true
                when (action) {
                    is OthersAction -> {
                        pendingHomeScreenAction = action
                        loginScreenType = BottomSheetLoginUtils.getLoginScreenTypeFromAction(action)
                        loginScreenType?.let {
                            // The lambda lets the login helper start its activity for result on
                            // this activity, so the outcome returns to onActivityResult.
                            val data = BottomSheetLoginUtils.OpenLoginActivityData(
                                this,
                                it,
                                action.funnelId,
                                "global_search",
                                startActivityForResult = { i, j ->
                                    startActivityForResult(i, j)
                                }
                            )
                            BottomSheetLoginUtils.openLoginActivityWithBottomSheet(data)
                        }
                    }

                    is GoogleAction -> {
                        pendingHomeScreenAction = action
                        loginScreenType = BottomSheetLoginUtils.getLoginScreenTypeFromAction(action)
                        loginScreenType?.let {
                            val data = BottomSheetLoginUtils.OpenLoginActivityData(
                                this,
                                it,
                                action.funnelId,
                                "global_search",
                                startActivityForResult = { i, j ->
                                    startActivityForResult(i, j)
                                }
                            )
                            BottomSheetLoginUtils.openLoginActivityWithBottomSheet(data)

                        }
                    }

                    is CalteriaMallAction -> {
                        pendingHomeScreenAction = action
                        loginScreenType = BottomSheetLoginUtils.getLoginScreenTypeFromAction(action)
                        loginScreenType?.let {
                            val data = BottomSheetLoginUtils.OpenLoginActivityData(
                                this,
                                it,
                                action.funnelId,
                                "global_search",
                                startActivityForResult = { i, j ->
                                    startActivityForResult(i, j)
                                }
                            )
                            BottomSheetLoginUtils.openLoginActivityWithBottomSheet(data)

                        }
                    }
                    else -> {}
                }
            }

            else -> {
                isLoginRequired = false
            }
        }
        return isLoginRequired
    }

    /**
     * replace removes whatever is in R.id.container. commit runs asynchronously, so the fragment
     * is not yet attached when this returns.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, tag)
            .commit()
    }

    companion object {
        /**
         * Puts screenData under the same SCREEN_DATA key that the screenData property reads.
         */
        fun start(context: Context, screenData: GlobalSearchFragmentScreenData) {
            val intent = Intent(context, GlobalSearchActivity::class.java)
            intent.putExtras(Bundle().apply {
                putParcelable("SCREEN_DATA", screenData)
            })
            context.startActivity(intent)
        }
    }

    /**
     * Actions are handled on the main scheduler, and PillionAction is ignored here. A sticky
     * DummyEvent is sent after every received action, whether it was skipped or not.
     * registerInBus(this) ties the subscription to this activity, so RxBus.unregister(this) in
     * onStop ends it.
     */
    private fun subscribeToActions() {
        RxBus.stickyBus.ofType(HomeScreenAction::class.java)
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe {
                if (it !is PillionAction) {
                    if (!handleLoginForAction(it))
                        actionPerformer.perform(it)
                }
                RxBus.sendSticky(DummyEvent("DummyAction"))
            }.registerInBus(this)
    }

    /**
     * Returns the same address from screenData that onCreate gives to actionPerformer.
     */
    override fun getCurrentAddress(): Addresses? {
        return screenData.taskSession.selectedAddress
    }

    override fun getCurrentPageId(): String {
        return pageId
    }

    private fun unsubscribeFromActions() {
        RxBus.unregister(this)
    }
}
