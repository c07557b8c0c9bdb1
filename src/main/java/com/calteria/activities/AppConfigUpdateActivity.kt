/*
 * Shows a looping progress animation while it fetches the global and user config and, for some
 * screen states, runs the initial sync, then routes the user onward. The ScreenState passed in the
 * launch intent decides which of these steps run and where the user goes next. The two readiness
 * flags, configLoaded and syncComplete, are each set by their own path, and both paths call
 * navigateWhenReady, so whichever finishes last triggers the navigation. Failures show
 * non-cancelable retry dialogs that start the failed step again once the device is online.
 */
package com.calteria.activities

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.calteria.R
import com.calteria.network.API
import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import com.calteria.pojo.userconfig.ConfigResponse
import com.calteria.preferences.ConfigPreferences
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo
import com.calteria.utils.Analytics
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.GlobalConfigSaver
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.homepage.mainActivity.MainActivity
import app.sync.PushBasedSystem
import app.ui.binding.ConstraintDetailBinding
import logging.CrashlyticsLogger
import screenstate.GuestSyncMode
import screenstate.InitialSyncMode
import screenstate.ScreenState
import screenstate.ScreenStateVerified
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import com.calteria.utils.ConnectivityUtils
import animation.AnimatorEndListener
import at.wirecube.additive_animations.additive_animator.AdditiveAnimator

class AppConfigUpdateActivity : AppCompatActivity() {


    /**
     * Read once from the "screen_state" extra written by start(); API 33 and above use the typed
     * getter, while older versions cast and yield null if the extra is missing or of another type.
     */
    private val screenState: ScreenState? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("screen_state", ScreenState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("screen_state") as? ScreenState
        }
    }
    private val logTag = "AppConfigUpdateActivity"

    private val funnelId: String? by lazy { intent.getStringExtra("funnel_id") }
    private val sourcePage: String? by lazy { intent.getStringExtra("source_page") }
    private val landingPage: String? by lazy { intent.getStringExtra("landing_page") }

    private val binding by lazy {
        ConstraintDetailBinding.inflate(layoutInflater)
    }

    /**
     * Captured when the animation starts so that a restart or onDestroy can cancel it.
     */
    private var animator: Animator? = null
    /**
     * Handle to the global config request, disposed in onDestroy.
     */
    private var configDisposable: Disposable? = null
    /**
     * Readiness flags checked together in navigateWhenReady; each is only ever set to true.
     */
    private var configLoaded = false
    private var syncComplete = false
    /**
     * Set in onCreate so that onDestroy can report how long the loader was shown, in milliseconds.
     */
    private var screenStartTime = 0L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenStartTime = System.currentTimeMillis()
        CrashlyticsLogger.recordLog ("AppConfigUpdateActivity onCreated Called")

        setContentView(binding.root)

        // The animation starts before any loading, so the loader is visible while the state
        // handling runs.
        startProgressAnimation()

        handleScreenState(screenState)

        Analytics.trackVerifyOtpScreen (
            status = "success",
            screenName = "verify_otp_screen",
            funnelId = funnelId,
            landingPage = landingPage
        )

        CrashlyticsLogger.recordLog ("AppConfigUpdateActivity onCreated Ended")

    }

    override fun onDestroy() {
        CrashlyticsLogger.recordLog ("AppConfigUpdateActivity onDestroy Called")
        super.onDestroy()
        animator?.cancel()
        animator = null
        configDisposable?.dispose()
        configDisposable = null

        // Example: created at 1000 ms and destroyed at 4500 ms reports "3500".
        val timeTaken = (System.currentTimeMillis() - screenStartTime).toString()
        Analytics.trackOnboardingLoaderShown(timeTaken, "success", funnelId, sourcePage, landingPage)
    }

    // Back presses are ignored on this screen.
    override fun onBackPressed() {
        CrashlyticsLogger.recordLog ("AppConfigUpdateActivity onBackPressed Called")
    }


    /**
     * Grows the overlay to the full screen width over one second, then shrinks it back, repeating
     * until cancelled.
     */
    private fun startProgressAnimation() {
        val screenWidth = resources.displayMetrics.widthPixels

        // Cancels any running animation first, so two loops never drive the overlay at once.
        animator?.cancel()

        AdditiveAnimator.animate(binding.overlay)
            .width(screenWidth)
            .setDuration(1000)
            .setRepeatCount(ValueAnimator.INFINITE)
            .setRepeatMode(ValueAnimator.REVERSE)
            .addListener(object : AnimatorEndListener() {
                override fun onAnimationStart(animation: Animator) {
                    animator = animation
                }
            })
            .start()
    }


    private fun handleScreenState(screenState: ScreenState?) {
        // Runs the state's steps in a coroutine tied to the activity lifecycle, so the suspending
        // sync can run without blocking onCreate.
        lifecycleScope.launchWhenCreated {
            when (screenState) {

                is InitialSyncMode -> {
                    forceUpdateStatic()
                    runSyncCheckSuspend()
                }

                is GuestSyncMode -> {
                    forceUpdateStatic()
                }

                is ScreenStateVerified -> {
                    binding.secondaryText.text = getString(R.string.otp_verify_header)
                    // Setting the blocking flag before forceUpdateStatic means the cached config
                    // is not accepted, so this path waits for a fresh config response.
                    ConfigPreferences.setConfigBlocking(true)
                    CalteriaUtils.markSyncFailed()
                    forceUpdateStatic()
                    runSyncCheckSuspend()
                }

                else -> {
                    ConfigPreferences.setConfigBlocking(true)
                    CalteriaUtils.markSyncFailed()

                    OnBoardingActivity.startActivity(this@AppConfigUpdateActivity, OnBoardingActivity.ON_BOARDING_LOGIN)
                }
            }
        }
    }


    private suspend fun runSyncCheckSuspend() {
        runSyncCheck()
    }


    private suspend fun runSyncCheck() {
        // A finished or skipped sync counts as complete at once; otherwise the sync is marked
        // failed before it runs, so it stays failed if the process stops partway.
        if (CalteriaUtils.isSyncFinished() || ConfigPreferences.isSyncSkipped()) {
            markConfigLoadedAndSync()
        } else {
            CalteriaUtils.markSyncFailed()
            // Success means performInitialSync returned a count above zero; zero or a negative
            // value opens the sync retry dialog.
            val success = PushBasedSystem.performInitialSync() > 0
            if (success) {
                markConfigLoadedAndSync()
            } else {
                openSyncRetryDialog()
            }
        }
    }

    private fun markConfigLoadedAndSync() {
        markSyncComplete()
    }


    private fun markSyncComplete() {
        CalteriaUtils.markSyncFinished()
        syncComplete = true
        navigateWhenReady()
    }

    private fun forceUpdateStatic() {
        forceUpdateConfig()
    }

    private fun forceUpdateConfig() {
        // When the blocking flag is clear, the config already on hand is accepted at once so
        // navigation can go ahead, and the fetch below only refreshes it.
        if (!ConfigPreferences.isConfigBlocking) {
            markConfigLoaded()
        }
        fetchGlobalConfig()
    }

    private fun fetchGlobalConfig() {
        // Work is subscribed on the io scheduler; onError moves to the main thread before it
        // touches the UI.
        API.getInstance().configService.getGlobalConfigData(1)
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<GlobalConfigApiRootResponse> {
                override fun onSubscribe(d: Disposable) {
                    configDisposable = d
                }

                override fun onSuccess(t: GlobalConfigApiRootResponse) {
                    GlobalConfigSaver.saveGlobalConfig(t, 9)
                    onGlobalConfigFetched()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    runOnUiThread {
                        // After a non-blocking start, configLoaded is already true, so a failed
                        // refresh shows no dialog.
                        if (!configLoaded && !isFinishing) {
                            openRetryDialog()
                        }
                    }
                }
            })
    }

    private fun onGlobalConfigFetched() {
        requestConfig()
    }

    private fun requestConfig() {
        // Verified and initial-sync states pass true to callConfig; guest mode passes false.
        val shouldOpenMain =
            screenState is ScreenStateVerified || screenState is InitialSyncMode
        CalteriaUtils.callConfig(9, shouldOpenMain) { configResponse ->
            onConfigResponse(configResponse)
        }
    }

    private fun onConfigResponse(configResponse: ConfigResponse?) {
        if (configResponse != null) {
            // A non-null response marks the config loaded and clears the blocking flag, so a later
            // start can use the stored config without waiting.
            markConfigLoaded()
            ConfigPreferences.setConfigBlocking(false)
            scheduleStatusUpdate()
        } else if (!isFinishing) {
            openRetryDialog()
        }
    }

    private fun markConfigLoaded() {
        configLoaded = true
        navigateWhenReady()
    }

    private fun navigateWhenReady() {
        when {
            // Already moved on: the config fetch that still runs after a non-blocking start only refreshes it.
            isFinishing -> Unit

            // Example: in initial sync with the blocking flag clear, config is marked loaded first
            // and nothing happens; when the sync completes, markSyncComplete calls here again and
            // the user is routed.
            syncComplete && configLoaded && screenState is InitialSyncMode -> {
                routeUser(LegacyUserAccountInfo())
            }

            configLoaded && screenState is GuestSyncMode -> {
                val intent = Intent(this@AppConfigUpdateActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.slide_from_right_in, 0)
            }

            // The verified flow goes back to the activity that launched it with RESULT_OK instead
            // of starting a new screen.
            syncComplete && configLoaded && screenState is ScreenStateVerified -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Onboarded users go to MainActivity; registered and unregistered users both go to
     * OnBoardingActivity. Every branch then finishes this activity with the slide-in transition.
     */
    private fun routeUser(userInfo: LegacyUserAccountInfo) {
        when {
            userInfo.isOnBoarded -> {
                CrashlyticsLogger.recordLog ("Launching MainActivity from AppConfigUpdateActivity")
                val intent = Intent(this@AppConfigUpdateActivity, MainActivity::class.java)
                startActivity(intent)
            }

            userInfo.isUserRegistered -> {
                CrashlyticsLogger.recordLog ("Launching OnBoardingActivity from AppConfigUpdateActivity")
                val intent = Intent(this@AppConfigUpdateActivity, OnBoardingActivity::class.java)
                startActivity(intent)
            }

            else -> {
                val intent = Intent(this@AppConfigUpdateActivity, OnBoardingActivity::class.java)
                startActivity(intent)
            }
        }
        finish()
        overridePendingTransition(R.anim.slide_from_right_in, 0)
    }

    private fun scheduleStatusUpdate() {
        if (screenState is ScreenStateVerified) {
            // Posting to the view puts the text change on the main thread's message queue behind
            // any pending work.
            binding.secondaryText.post {
                updateStatusText()
            }
        }
    }

    private fun updateStatusText() {
        binding.secondaryText.text = getString(R.string.op_loading_text)
    }


    private fun openSyncRetryDialog() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing) return
        val dialog = AlertDialog.Builder(this@AppConfigUpdateActivity, R.style.AppCompatAlertDialogStyle)
            .setTitle("")
            .setMessage("Unable to get new app configuration.")
            .setPositiveButton(R.string.retry) { _, _ ->
                onSyncRetryClicked()
            }
            .create()
            .apply {
                // Not cancelable, so the only way forward is the retry button; back presses are
                // ignored as well.
                setCancelable(false)
                show()
            }

        logErrorApiLoad("Unable to get new app configuration.")
    }


    /**
     * Unlike the sync dialog, this method does not check isFinishing itself; the callers in
     * fetchGlobalConfig and onConfigResponse do.
     */
    private fun openRetryDialog() {

        val dialog = AlertDialog.Builder(this@AppConfigUpdateActivity, R.style.AppCompatAlertDialogStyle)
                .setTitle("")
                .setMessage("Unable to get new app configuration.")
                .setPositiveButton(R.string.retry) { _, _ ->
                    onRetryClicked()
                }
                .create()
                .apply {
                    setCancelable(false)
                    show()
                }

            logErrorApiLoad("Unable to get new app configuration.")
    }

    private fun onRetryClicked() {
        // Offline clicks show the retry dialog again.
        if (ConnectivityUtils.isConnected(this)) {
            // Repeats the whole config step, including the early markConfigLoaded when the
            // blocking flag is clear.
            forceUpdateConfig()
        } else {
            openRetryDialog()
        }
    }

    private fun onSyncRetryClicked() {
        if (ConnectivityUtils.isConnected(this)) {
            // The sync check is a suspend function, so a retry needs a new lifecycle-bound
            // coroutine.
            lifecycleScope.launchWhenCreated {
                runSyncCheckSuspend()
            }
        } else {
            openSyncRetryDialog()
        }
    }

    /**
     * Reports a config-fetch error with the class's log tag; the sourcePage extra is sent as the
     * landing page.
     */
    protected fun logErrorApiLoad(errorMessage: String) {

        Analytics.trackErrorApiLoad(
            "FirebaseSyncError",
            ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).appConfigFetching,
            null, null, null, errorMessage,
            null, ErrorPresentationType.CUSTOM.toString(), logTag,
            null, null, landingPage = sourcePage)

    }
    

    companion object {
        /**
         * The state is stored under the "screen_state" key that the lazy screenState property
         * reads, so it must be Serializable for that read to succeed.
         */
        fun start(context: Context, syncType: ScreenState) {
            val intent = Intent(context, AppConfigUpdateActivity::class.java).apply {
                putExtra("screen_state", syncType)
            }

            CrashlyticsLogger.recordLog ("Launching AppConfigUpdateActivity with intent ${intent} and syncType ${syncType}")
            context.startActivity(intent)
        }
    }

}
