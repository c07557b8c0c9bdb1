/*
 * Plays a looping Lottie splash animation while a view model runs startup work, then opens the
 * next screen when the current loop ends. View model callbacks call
 * endAnimationAndLaunchNextScreen, which stores a destination in type and flowType and sets the
 * repeat count to zero. The animator listener's onAnimationEnd then calls launchFlow, which
 * dispatches on type to a launch helper that starts the target activity and finishes. The finish
 * override logs the page load event with elapsed time and accessibility data gathered on an IO
 * coroutine. Guest auth results also write guest credentials into UserSession before onboarding
 * opens.
 */
package `in`.calteria.splashScreen.ui

import com.calteria.user.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.calteria.activities.AppConfigUpdateActivity
import com.calteria.activities.ChatApplication
import com.calteria.preferences.ConfigPreferences
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsEvents
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.StringUtils
import com.calteria.utils.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.deferredregistration.getauth.data.model.GuestAuthResponse
import `in`.calteria.deferredregistration.getauth.data.model.TargetScreen
import `in`.calteria.deferredregistration.getauth.domain.GuestAuthUseCase
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.pillion.base.MixpanelAnalytics
import `in`.calteria.splashScreen.di.SplashScreenComponent
import `in`.calteria.splashScreen.ui.viewModel.SplashViewModel
import `in`.calteria.splashScreen.ui.viewModel.SplashViewModelProviderFactory
import `in`.calteria.splashScreen.util.AppUpdateHandler
import `in`.calteria.splashScreen.util.SplashUtils
import `in`.calteria.util.AccessibilityUtils
import `in`.calteria.util.performance.PerformanceLogger
import `in`.calteria.di.HttpLoggingModule
import `in`.calteria.di.MoshiConverterModule
import `in`.calteria.di.PublicApiHttpClientModule
import `in`.calteria.di.RegisterLandingConverter
import `in`.calteria.splashScreen.di.DaggerSplashScreenComponent
import `in`.calteria.splashScreen.di.GuestAuthModule
import `in`.calteria.splashScreen.di.SplashScreenModule
import javax.inject.Inject
import callbacks.ActivityCallbacks
import screenstate.GuestSyncMode
import screenstate.InitialSyncMode
import app.ui.binding.LottieAnimationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics2.AnalyticsTracker
import com.calteria.utils.BaseUrlProvider
import logging.CrashlyticsLogger
import logging.AppLogger

class SplashActivity : AppCompatActivity(), ActivityCallbacks {

    /**
     * Holds one of the LAUNCH_* keys. It stays empty until a view model callback sets it, and
     * launchFlow does nothing for an empty or unmatched value.
     */
    var type = ""
    /**
     * Onboarding mode handed to OnBoardingActivity. It is read only when type is
     * LAUNCH_ON_BOARDING_FlOW.
     */
    private var flowType: String = ""
    /**
     * Keeps the bundled fallback animation from being set more than once if the failure listener
     * fires repeatedly.
     */
    private var hasDefaultShown = false
    /**
     * Written by the IO coroutine started in onCreate. It is null until that finishes and is
     * passed unchanged to addValueNullable when the load event is logged.
     */
    private var eventDataForA11y: Map<String, String>? = null

    /**
     * Captured when the activity object is constructed, before onCreate. Example: constructed at
     * 1000 ms and finished at 3500 ms gives a timespent of "2500".
     */
    private val initialMillis = System.currentTimeMillis()

    private val analytics: `in`.calteria.pillion.architecture.Analytics = MixpanelAnalytics()

    lateinit var viewModelFactory: SplashViewModelProviderFactory

    private lateinit var viewModel: SplashViewModel

    /**
     * Built during field initialisation with this activity, so it exists before onCreate runs
     * handleAppUpgrade.
     */
    private val updateHandler: AppUpdateHandler =
        AppUpdateHandler(this, UserSession.getInstance(), ConfigPreferences)

    @Inject
    lateinit var guestAuthUseCase: GuestAuthUseCase

    @Inject
    lateinit var mLegacyUserAccountInfo: LegacyUserAccountInfo

    private lateinit var binding: LottieAnimationBinding

    private val performanceLogger = PerformanceLogger("splash_page")

    /**
     * Built lazily on first access, which is dagger.inject in onCreate. That call must come before
     * guestAuthUseCase or mLegacyUserAccountInfo are read.
     */
    private val dagger: SplashScreenComponent by fastLazy {
        DaggerSplashScreenComponent.builder()
            .guestAuthModule(GuestAuthModule(BaseUrlProvider.getServerBaseUrl()))
            .splashScreenModule(SplashScreenModule())
            .publicApiHttpClientModule(PublicApiHttpClientModule())
            .httpLoggingModule(HttpLoggingModule())
            .moshiConverterModule(MoshiConverterModule())
            .registerLandingConverter(RegisterLandingConverter())
            .build()
    }

    private var animationView: LottieAnimationView? = null

    /**
     * Fires once a composition is loaded. It closes the page-load trace and resumes the animation
     * that playAnimation started earlier in onCreate.
     */
    private val compositionAddedListener: LottieOnCompositionLoadedListener by fastLazy {
        LottieOnCompositionLoadedListener {
            performanceLogger.stopPageLoadTracing(binding.animationView)
            binding.animationView.resumeAnimation()
        }
    }

    /**
     * onAnimationEnd is the point in this class that moves on to the next screen. A
     * NullPointerException from launchFlow triggers one more attempt, posted to the main looper
     * after INTERVAL (500 ms).
     */
    private val animationListener: AnimatorListenerAdapter by fastLazy {
        object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                CrashlyticsLogger.log("Lottie's onAnimationCancel got called with thread ${Thread.currentThread().name} and now onAnimationEnd should get a call")
                AppLogger.d("Lottie Animation Cancelled")
            }

            override fun onAnimationEnd(animation: Animator) {
                CrashlyticsLogger.log("Lottie onAnimationEnd with thread ${Thread.currentThread().name}")
                try {
                    launchFlow()
                } catch (e: NullPointerException) {
                    CrashlyticsLogger.log("NPE Caught in Lottie onAnimationEnd ${e.message} and type is $type")
                    try {
                        // The surrounding catch covers only the scheduling of this retry; the
                        // delayed launchFlow runs later, outside this try block.
                        Handler(Looper.getMainLooper()).postDelayed({
                            launchFlow()
                        }, INTERVAL.toLong())
                    } catch (e: NullPointerException) {
                        CrashlyticsLogger.recordError(e)
                    }
                }

                AppLogger.d("Lottie Animation Ended")
            }
        }
    }

    /**
     * Clears the stored splash config response when url is neither null nor empty. A null or empty
     * url returns without touching the session.
     */
    fun clearUrlFromPref(url: String?) {
        if (url.isNullOrEmpty()) return
        UserSession.getInstance().clearSplashConfigResponse()
    }

    /**
     * The last call wins, because each call overwrites type and flowType. Dropping the repeat
     * count to zero on the UI thread lets the current loop finish, and onAnimationEnd then calls
     * launchFlow with the stored values.
     */
    private fun endAnimationAndLaunchNextScreen(type: String, flowType: String = "") {
        this.type = type
        this.flowType = flowType
        runOnUiThread {
            animationView?.repeatCount = 0 }
    }

    /**
     * Calls overridePendingTransition right after finish, so the exit animation replaces the
     * default close transition.
     */
    private fun finishAndSetOverridePendingTransition() {
        finish()
        overridePendingTransition(R.anim.do_nothing, R.anim.exit_animation)
    }

    /**
     * Collects six accessibility settings as strings, for example a font scale of 1.3 becomes
     * "1.3". It is called off the main thread from onCreate.
     */
    private fun getEventDataForA11y(): Map<String, String> {
        val eventData = mutableMapOf<String, String>()
        val accessibilityUtils = AccessibilityUtils()
        eventData["is_screen_reader_on"] = accessibilityUtils.isScreenReaderOn(this).toString()
        eventData["is_dark_mode_on"] = accessibilityUtils.isDarkModeEnabled(this).toString()
        eventData["is_reduced_motion_enabled"] =
            accessibilityUtils.isReducedMotionEnabled(this).toString()
        eventData["font_size_scale"] = accessibilityUtils.getFontScale(this).toString()
        eventData["is_accessibility_hint_enabled"] =
            accessibilityUtils.isAccessibilityHintEnabled(this).toString()
        eventData["is_high_contrast_enabled"] =
            accessibilityUtils.isHighContrastEnabled(this).toString()
        return eventData
    }

    private fun handleAppUpgrade() {
        // Passes the registration state, the stored build version and the current build string.
        // setCurrentBuildVersion writes that same string later, so the stored value matches after
        // the build info callback runs.
        if (AppHelpers.isUpdateAvailable(mLegacyUserAccountInfo.isUserRegistered(), UserSession.getInstance().buildVersion, "3.77.0.0")) {
            updateHandler.onAppUpdate()
        }
    }

    private fun launchConfigUpdateWithGuestSync() {
        CrashlyticsLogger.log("Splash Activity to AppConfigActivity with GuestSync called with thread ${Thread.currentThread().name}")
        // GuestSyncMode is chosen by the guest sync callback, while
        // launchConfigUpdateWithInitialSync below passes InitialSyncMode. Both finish the splash
        // afterwards.
        AppConfigUpdateActivity.start(this, GuestSyncMode)
        finishAndSetOverridePendingTransition()
    }

    private fun launchConfigUpdateWithInitialSync() {
        CrashlyticsLogger.log("Splash Activity to AppConfigActivity with InitialSync called with thread ${Thread.currentThread().name}")
        AppConfigUpdateActivity.start(this, InitialSyncMode)
        finishAndSetOverridePendingTransition()
    }

    // Opens the screen chosen by the last endAnimationAndLaunchNextScreen call
    fun launchFlow() {
        CrashlyticsLogger.log("LaunchFlow is called with type $type")
        // The when has no else branch, so an unset type leaves the splash on screen.
        when (type) {
            LAUNCH_CONFIG_UPDATE_WITH_INITIAL_SYNC -> launchConfigUpdateWithInitialSync()
            LAUNCH_CONFIG_UPDATE_WITH_GUEST_SYNC -> launchConfigUpdateWithGuestSync()
            LAUNCH_ON_BOARDING_FlOW -> launchOnBoardingFlow(flowType)
            LAUNCH_HOME -> launchHome()
        }
    }

    private fun launchHome() {
        CrashlyticsLogger.log("Splash Activity to MainActivity called with thread ${Thread.currentThread().name}")
        MainActivity.startMainActivityIntent(this)
        finishAndSetOverridePendingTransition()
    }

    private fun launchOnBoardingFlow(type: String) {
        CrashlyticsLogger.log("Launching OnboardingActivity with type $type and thread ${Thread.currentThread().name}")
        OnBoardingActivity.startActivity(this, type)
        finishAndSetOverridePendingTransition()
    }

    private fun loadIgnoreEvents() {
        // A null or empty set skips registering ignored events.
        val ignoredEvents = UserSession.getInstance().ignoredEvents
        if (ignoredEvents?.isNotEmpty() == true) {
            AnalyticsEvents.onceEvents = ignoredEvents
        }
    }

    /**
     * The deeplink may be null. splash_name falls back to "default" when no splash config response
     * is stored.
     */
    private fun logSplashPageLoadEvent() {
        val deeplink = intent.getStringExtra(DEEPLINK_URL)
        val properties: HashMap<String, String?> = HashMap()
        val timeSpent = System.currentTimeMillis() - initialMillis
        properties["timespent"] = timeSpent.toString()
        properties["deeplink"] = deeplink
        val splashName = UserSession.getInstance().splashConfigResponse?.name ?: "default"
        properties["splash_name"] = splashName
        analytics.log(SPLASH_PAGE_LOAD_EVENT, "", properties.addValueNullable(eventDataForA11y))
    }

    /**
     * Marks guest mode and stores the token with a "JWT " prefix, plus the user id and the shield
     * site id and secret key from the response. The Crashlytics user id is set only when the
     * stored id is not blank.
     */
    private fun setGuestCredentials(response: GuestAuthResponse) {
        val deferredRegistrationMetaRepository = UserSession.getInstance()
        ConfigPreferences.setGuestModeFlag(true)
        deferredRegistrationMetaRepository.userAuthToken = "JWT " + response.data?.guestToken
        deferredRegistrationMetaRepository.userId = response.data?.userId
        deferredRegistrationMetaRepository.setShieldSdkSiteId(response.data?.shieldConfig?.shieldSiteId)
        deferredRegistrationMetaRepository.setShieldSdkSecretKey(response.data?.shieldConfig?.shieldSecretKey)
        if (!StringUtils.isBlankString(deferredRegistrationMetaRepository.userId)) {
            try {
                FirebaseCrashlytics.getInstance().setUserId(deferredRegistrationMetaRepository.userId)
            } catch (e: NullPointerException) {
                CrashlyticsLogger.recordError(e)
            }
        }
    }

    private fun showDefaultIfHasnt(url: String?) {
        if (!hasDefaultShown) {
            binding.animationView.setAnimation(R.raw.splash_spin)
            hasDefaultShown = true
        }
        clearUrlFromPref(url)
    }

    /**
     * Maps guest auth results to onboarding modes. LOGIN gives ON_BOARDING_LOGIN, LOGIN_WITH_SKIP
     * gives ON_BOARDING_SKIP, and any other target gives ON_BOARDING_HOME, each after storing
     * credentials and logging the flow.
     */
    fun sideEffectOfGuestAuthApi(success: Boolean, response: GuestAuthResponse?) {
        CrashlyticsLogger.log("Splash Activity sideEffectOfGuestAuthApi() called with response $response and success $success")
        if (success) {
            val responseData = response?.data
            if (response != null && responseData != null) {
                when (responseData.targetScreen) {
                    TargetScreen.LOGIN -> {
                        setGuestCredentials(response)
                        Analytics.logOnboardingFlowSelected(ONB_GENERIC, SPLASH_PAGE_LOAD_EVENT, "onb_mobile_enter_page_load", responseData.userId)
                        endAnimationAndLaunchNextScreen(
                            LAUNCH_ON_BOARDING_FlOW,
                            OnBoardingActivity.ON_BOARDING_LOGIN
                        )
                    }
                    TargetScreen.LOGIN_WITH_SKIP -> {
                        setGuestCredentials(response)
                        Analytics.logOnboardingFlowSelected(
                            ONB_WITH_SKIP,
                            SPLASH_PAGE_LOAD_EVENT,
                            "onb_mobile_enter_page_load",
                            responseData.userId
                        )
                        endAnimationAndLaunchNextScreen(
                            LAUNCH_ON_BOARDING_FlOW,
                            OnBoardingActivity.ON_BOARDING_SKIP
                        )
                    }
                    else -> {
                        setGuestCredentials(response)
                        Analytics.logOnboardingFlowSelected(
                            NO_ONB,
                            SPLASH_PAGE_LOAD_EVENT,
                            "onb_setting_up_calteria_loader",
                            responseData.userId
                        )
                        endAnimationAndLaunchNextScreen(
                            LAUNCH_ON_BOARDING_FlOW,
                            OnBoardingActivity.ON_BOARDING_HOME
                        )
                    }
                }
            } else {
                endAnimationAndLaunchNextScreen(
                    LAUNCH_ON_BOARDING_FlOW,
                    OnBoardingActivity.ON_BOARDING_LOGIN
                )
            }
        } else {
            // On API failure, logs ONB_API_FAILURE with an empty user id and then falls back to
            // login onboarding.
            Analytics.logOnboardingFlowSelected(
                ONB_API_FAILURE,
                SPLASH_PAGE_LOAD_EVENT,
                "onb_mobile_enter_page_load",
                ""
            )
            endAnimationAndLaunchNextScreen(
                LAUNCH_ON_BOARDING_FlOW,
                OnBoardingActivity.ON_BOARDING_LOGIN
            )
        }
    }

    /**
     * Every launch helper routes through here via finishAndSetOverridePendingTransition, so each
     * exit to another screen logs one splash page load event.
     */
    override fun finish() {
        CrashlyticsLogger.log("Splash Activity Finish called")
        logSplashPageLoadEvent()
        super.finish()
    }

    override fun onBackPressed() {
        CrashlyticsLogger.log("SplashActivity onBackPressed Called")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before anything else so that the whole onCreate is measured.
        performanceLogger.startPageLoadTracing()
        // Injection happens before super.onCreate, so the injected fields are ready for the
        // factory built further down.
        dagger.inject(this)
        ChatApplication.getInstance().lastSeenTime = System.nanoTime()
        super.onCreate(savedInstanceState)
        binding = LottieAnimationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        animationView = binding.animationView
        val url = intent?.getStringExtra(LOTTIE_URL)
        CrashlyticsLogger.log("Splash Activity onCreate started with url - $url")
        try {
            // Gathers the accessibility data on an IO dispatcher. If finish runs first, the event
            // is logged without it.
            lifecycleScope.launch(Dispatchers.IO) {
                eventDataForA11y = getEventDataForA11y()
            }
        } catch (ex: Exception) {
            CrashlyticsLogger.recordError(ex)

        }
        // The feature flag value is a Long and is narrowed to Int for the Lottie cache limit.
        LottieCompositionFactory.setMaxCacheSize(FeatureFlagProvider.getLong("max_lottie_cache_limit").toInt())
        animationView?.apply {
            // A load failure records an error and switches to the bundled splash_spin animation at
            // most once.
            setFailureListener {
                CrashlyticsLogger.recordError(Throwable("failed to load lottie url: $url exception - $it"))
                showDefaultIfHasnt(url)
            }
            enableMergePathsForKitKatAndAbove(true)
            addAnimatorListener(animationListener)
            addLottieOnCompositionLoadedListener(compositionAddedListener)
            // The stream lookup runs in the lifecycle scope, and withContext(Main) keeps the
            // setAnimation calls on the main thread. With no stream, the bundled animation is used
            // and the stored splash config is cleared.
            lifecycleScope.launch {
                val context = this@apply.context
                val inputStream = SplashUtils.getSplashJsonInputStream(context, url)
                withContext(Dispatchers.Main) {
                    if (inputStream == null) {
                        setAnimation(R.raw.splash_spin)
                        clearUrlFromPref(url)
                    } else {
                        this@apply.setAnimation(inputStream, url)
                    }
                }
            }
            // The animation loops without end until endAnimationAndLaunchNextScreen sets the
            // repeat count to zero; without that, onAnimationEnd would not fire.
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            playAnimation()
        }
        // The factory needs the injected use case and account info, so this must stay below
        // dagger.inject.
        viewModelFactory = SplashViewModelProviderFactory(
            guestAuthUseCase,
            mLegacyUserAccountInfo
        )
        viewModel = ViewModelProvider(this, viewModelFactory)[SplashViewModel::class.java]

        // app upgrade logic
        handleAppUpgrade()

        // Five callbacks, in order: guest auth result, guest-sync config update, initial-sync
        // config update, home, and restart via logout. The middle three only record a destination
        // and end the loop.
        viewModel.performBackgroundServices(
            ::sideEffectOfGuestAuthApi,
            { endAnimationAndLaunchNextScreen(LAUNCH_CONFIG_UPDATE_WITH_GUEST_SYNC) },
            { endAnimationAndLaunchNextScreen(LAUNCH_CONFIG_UPDATE_WITH_INITIAL_SYNC) },
            { endAnimationAndLaunchNextScreen(LAUNCH_HOME) },
            ::restartApplication
        )
        viewModel.performDatabaseSyncing()
        // Hands over callbacks for re-sending the push token and for storing the current build
        // version.
        viewModel.performBackgroundServicesForBuildInfo(::reTriggerPushNotification, ::setCurrentBuildVersion)
        loadIgnoreEvents()
        viewModel.resetLddLocationAnimationCount()
        CrashlyticsLogger.log("Splash Activity onCreate Ended")
    }

    override fun onDestroy() {
        CrashlyticsLogger.log("SplashActivity onDestroy Called")
        super.onDestroy()
    }

    override fun onPause() {
        CrashlyticsLogger.log("Splash Activity onPause called")
        super.onPause()
    }

    /**
     * Reports create completion against the root view once the content view is fully set up.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        performanceLogger.onCreateComplete(binding.root)
    }

    override fun onRestart() {
        CrashlyticsLogger.log("Splash Activity onRestart called")
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        CrashlyticsLogger.log("Splash Activity onResume called")
    }

    override fun onStop() {
        CrashlyticsLogger.log("Splash Activity onStop called")
        super.onStop()
    }

    /**
     * Sends the push token stored in UserSession to AnalyticsTracker.
     */
    fun reTriggerPushNotification(){
        AnalyticsTracker.updateFcmToken(this@SplashActivity, UserSession.getInstance().fcmToken)
    }

    /**
     * Restarts by logging the user out through CalteriaUtils.
     */
    fun restartApplication(){
        CalteriaUtils.logout(this@SplashActivity)
    }

    /**
     * Stores the same build string that handleAppUpgrade compares against.
     */
    fun setCurrentBuildVersion(){
        UserSession.getInstance().buildVersion = "3.77.0.0"
    }

    companion object {
        /**
         * The LAUNCH_* values are the private keys stored in type. The ONB_* values are flow names
         * sent with logOnboardingFlowSelected.
         */
        private const val LAUNCH_CONFIG_UPDATE_WITH_GUEST_SYNC =
            "LAUNCH_CONFIG_UPDATE_WITH_GUEST_SYNC"
        private const val LAUNCH_CONFIG_UPDATE_WITH_INITIAL_SYNC =
            "LAUNCH_CONFIG_UPDATE_WITH_INITIAL_SYNC"
        private const val LAUNCH_HOME = "LAUNCH_HOME"
        private const val LAUNCH_ON_BOARDING_FlOW = "LAUNCH_ON_BOARDING_FlOW"

        const val NO_ONB = "no_onb"
        const val ONB_WITH_SKIP = "onb_with_skip"
        const val ONB_GENERIC = "onb_generic"
        const val ONB_API_FAILURE = "onb_api_failure"
        const val SPLASH_PAGE_LOAD_EVENT = "splash_page_load"
        /**
         * Retry delay in milliseconds for the second launchFlow attempt after a
         * NullPointerException.
         */
        const val INTERVAL = 500
        const val MIX_PANEL_IDENTIFIER = "SplashScreen"
        /**
         * Intent extra keys. LOTTIE_URL is read in onCreate and DEEPLINK_URL in
         * logSplashPageLoadEvent.
         */
        const val LOTTIE_URL = "lottie_url"
        const val DEEPLINK_URL = "deeplink_url"
    }
}
