/*
 * Hosts the store listing fragment for the StoreListingScreenData passed in the launching intent,
 * and routes HomeScreenAction events from the sticky RxBus to an injected ActionPerformer.
 * onCreate reads the screen data and attaches the fragment. onStart builds the Dagger component
 * and injects the performer; the component reads screenData, so onCreate must run first. The
 * activity listens to the bus only between onResume and onPause. In guest mode, OthersAction and
 * CalteriaMallAction are parked in pendingAction while a bottom-sheet login runs, and
 * onActivityResult then replays or drops that action depending on the login result.
 */
package com.calteria.storelisting

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calteria.storelisting.di.DaggerStoreListingComponent
import com.calteria.storelisting.di.StoreListingComponent
import com.calteria.storelisting.di.StoreListingModule
import com.calteria.activities.ChatApplication
import com.calteria.preferences.ConfigPreferences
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
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import logging.AppLogger
import logging.CrashlyticsLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class StoreListingActivity : AppCompatActivity(), AnalyticsInterface {

  override var pageId: String = "slp_page_load"
  /**
   * Assigned from screenData in onCreate, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var source: String
  /**
   * Filled by component.inject in onStart.
   */
  lateinit var actionPerformer: ActionPerformer
  private val compositeDisposable by fastLazy { CompositeDisposable() }
  lateinit var screenData: StoreListingScreenData
  /**
   * The action deferred until login finishes. It is cleared after a replay or on cancel.
   */
  private var pendingAction: HomeScreenAction? = null


  /* DI boilerplate */
  private val component: StoreListingComponent by lazy(LazyThreadSafetyMode.NONE) {
    DaggerStoreListingComponent.builder()
      .dependencies(ChatApplication.getInstance().getBaseSubcomponent())
      .actionPerformerModule(
        ActionPerformerModule(
          pageId, this, screenData.taskSession.funnelId,
          screenData.taskSession.selectedAddress
        )
      )
      .storeListingModule(StoreListingModule(StoreListingModule.MESSENGER_BASE_URL))
      .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(this, compositeDisposable))
      .build()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // Result of the bottom-sheet login screen
      2329 -> {
        when (resultCode) {
          Activity.RESULT_OK -> {
            AppSubscription.broadcast(LoginEvent)
            // On API 33 and higher the typed getSerializableExtra is used. Older versions use the
            // untyped call with a safe cast. In both cases a missing or wrong-typed extra gives
            // null.
            val loginCallbackData = data?.let {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                  "onboardingwithbottomsheetscreendatakey",
                  OnBoardingWithBottomSheetScreenData::class.java
                )
              } else {
                it.getSerializableExtra("onboardingwithbottomsheetscreendatakey") as? OnBoardingWithBottomSheetScreenData
              }
            }
            CrashlyticsLogger.log(
              "StoreListingActivity",
              "+++++ login callback ++++ ${loginCallbackData?.type}"
            )
            // Only OTHERS or CALTERIA_MALL logins replay the pending action. For any other type,
            // or a null payload, pendingAction is left unchanged.
            loginCallbackData?.let { callbackData ->
              if (callbackData.type == LoginFromScreen.OTHERS || callbackData.type == LoginFromScreen.CALTERIA_MALL) {
                pendingAction?.let {
                  actionPerformer.perform(it)
                }
                pendingAction = null
              }
            }
          }

          // Dropping the deferred action here keeps a later successful login from replaying it.
          // Other result codes leave pendingAction as it was.
          Activity.RESULT_CANCELED -> {
            pendingAction = null
          }
        }
      }
    }

  }

  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_v3)
    // Throws if the intent has no extras, or if "screenData" is missing or of another type.
    // Launcher.launch puts it under this key.
    screenData = intent.extras!!.get("screenData") as StoreListingScreenData
    source = screenData.source
    val storeListingFragment =
      supportFragmentManager.findFragmentByTag("store_listing_page")
    // A fragment restored under this tag is removed before the add below.
    if (storeListingFragment?.isAdded == true) {
      AppLogger.i("Not adding fragment as it is already attached.")
      supportFragmentManager.beginTransaction().remove(storeListingFragment).commit()
    }

    supportFragmentManager.beginTransaction().add(
      R.id.fragment_container,
      getOrCreateFragment(screenData),
      "store_listing_page"
    ).commit()
    if (::actionPerformer.isInitialized) {
      actionPerformer.setAddress(screenData.taskSession.selectedAddress)
    }
  }

  /**
   * Returns the fragment already registered under "store_listing_page", or else a new
   * StoreListingFragment2 built from screenData.
   */
  fun getOrCreateFragment(screenData: StoreListingScreenData): Fragment {
    supportFragmentManager.findFragmentByTag("store_listing_page")?.let {
      return it
    }
    return StoreListingFragment2.create(screenData)
  }

  override fun onPause() {
    super.onPause()
    // Pairs with subscribeToActions in onResume, so bus actions are only handled while the
    // activity is resumed.
    unsubscribeFromActions()
  }

  override fun onResume() {
    super.onResume()
    subscribeToActions()
  }

  override fun onDestroy() {
    // The same disposable is passed to GlobalCartDatabaseWrapperModule when the component is
    // built, so disposing it here also ends those subscriptions.
    compositeDisposable.dispose()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // Runs on every onStart. The lazy component is built once per activity instance and reused for
    // re-injection.
    component.inject(this)
    actionPerformer.setAddress(screenData.taskSession.selectedAddress)
  }

  /* Actions */
  fun subscribeToActions() {
    // PillionAction is ignored. StoreCategoryPageAction gets fromStorePage cleared before it is
    // performed. Login-gated actions are taken over by handleLoginAction, and everything else goes
    // to actionPerformer. A sticky DummyEvent is posted after every action, whatever its type.
    RxBus.stickyBus.ofType(HomeScreenAction::class.java)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        AppLogger.e(" received action $it")
        if (it !is PillionAction) {
          if (it is StoreCategoryPageAction) {
            it.fromStorePage = false
          }
          if (!handleLoginAction(it)) {
            actionPerformer.perform(it)
          }
        }
        RxBus.sendSticky(DummyEvent("DummyAction"))
      }
      .registerInBus(this)
  }

  /**
   * Returns true in guest mode for OthersAction or CalteriaMallAction, and sets pendingAction,
   * whether or not getLoginScreenTypeFromAction yields a screen to open. Otherwise it returns
   * false and the caller performs the action directly.
   */
  private fun handleLoginAction(g: HomeScreenAction): Boolean {
    if (ConfigPreferences.isGuestModeEnabled()) {
      if (g is OthersAction || g is CalteriaMallAction) {
        if (g is OthersAction) {
          pendingAction = g
          val loginFromScreen = BottomSheetLoginUtils.getLoginScreenTypeFromAction(g)
          loginFromScreen?.let {
            // The lambda starts the login screen for a result, so the outcome comes back through
            // onActivityResult.
            BottomSheetLoginUtils.openLoginActivityWithBottomSheet(
              BottomSheetLoginUtils.OpenLoginActivityData(
                this, it, g.funnelId,
                "store_listing_page"
              ) { intent, code ->
                startActivityForResult(intent, code)
              })
          }
        } else if (g is CalteriaMallAction) {
          pendingAction = g
          val loginFromScreen = BottomSheetLoginUtils.getLoginScreenTypeFromAction(g)
          loginFromScreen?.let {
            BottomSheetLoginUtils.openLoginActivityWithBottomSheet(
              BottomSheetLoginUtils.OpenLoginActivityData(
                this, it, g.funnelId,
                "store_listing_page"
              ) { intent, code ->
                startActivityForResult(intent, code)
              })
          }
        }
        return true
      }
    }

    return false
  }

  fun unsubscribeFromActions() {
    RxBus.unregister(this)
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * Stores the screen data under the "screenData" key that onCreate reads back.
   */
  companion object Launcher {
    fun launch(context: Context, screenData: StoreListingScreenData) {
      val intent = Intent(context, StoreListingActivity::class.java)
      intent.putExtra("screenData", screenData)
      context.startActivity(intent)
    }
  }
}
