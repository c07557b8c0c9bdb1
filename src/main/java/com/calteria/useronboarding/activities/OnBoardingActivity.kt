/*
 * Runs the sign-in flow. It picks a first screen from the intent's onboarding type and swaps
 * fragments in a single container. OTP codes that arrive as a local broadcast are passed to the
 * OTP screen. Once the success fragment is loaded, the activity subscribes to its signed-in
 * subject and, depending on a config flag, either runs an initial sync on the IO dispatcher before
 * that fragment moves on, or lets it move on at once. A failed sync opens a retry dialog, and
 * stopping or backing out before the success fragment exists wipes the session state.
 */
package com.calteria.useronboarding.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.ActivityCallbacks
import com.calteria.R
import com.calteria.activities.ChatApplication
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.profile.BaseLandingData
import com.calteria.pojo.profile.LandingPage
import com.calteria.preferences.ConfigPreferences
import com.calteria.serverlist.ServerListActivity
import com.calteria.useronboarding.fragments.OnBoardingFragmentStates
import com.calteria.useronboarding.fragments.OtpVerifyFragment
import com.calteria.useronboarding.fragments.PreSignInFragment
import com.calteria.useronboarding.fragments.SuccessfulSignInFragment
import com.calteria.useronboarding.smsotp.OtpHelper
import com.calteria.utils.Analytics
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.mainActivity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import logging.AppLogger
import logging.CrashlyticsLogger
import app.sync.PushBasedSystem
import io.reactivex.disposables.CompositeDisposable

/**
 * Fragments drive navigation through the overridden callbacks loadNextFragment, goToHomeScreen and
 * setStagingConfig.
 */
class OnBoardingActivity : AppCompatActivity(), OnBoardingFragmentStates, View.OnClickListener,
    ActivityCallbacks {

    private val TAG = OnBoardingActivity::class.java.simpleName
    private var otpHelper: OtpHelper? = null
    /**
     * onCreate sets this from the intent, processSync overwrites it with the login type after a
     * successful sync, and goToHomeScreen reads it.
     */
    var onBoardingType: String = ""
    /**
     * Holds every subscription to the success fragment's signed-in subject; disposing it in
     * onDestroy ends those callbacks.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Keeps the last broadcast code, so an OtpVerifyFragment loaded later is prefilled through
     * setOTP.
     */
    private var mOTP: String? = null
    /**
     * The action is matched case-insensitively, and the code is read from an extra whose key is
     * that same action string.
     */
    var otpReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let {
                if (it.equals(OTP_BROADCAST_ACTION, ignoreCase = true)) {
                    mOTP = intent.getStringExtra(OTP_BROADCAST_ACTION)
                    checkAndSendOTP(mOTP)
                }
            }
        }
    }

    companion object {
        var OTP_BROADCAST_ACTION: String = "otp_broadcast_action"
        @JvmField
        var ON_BOARDING_TYPE = "on_boarding_type"
        @JvmField
        var ON_BOARDING_LOGIN = "on_boarding_login"
        @JvmField
        var ON_BOARDING_HOME = "on_boarding_home"
        @JvmField
        var ON_BOARDING_UNAUTHORIZED = "on_boarding_unauthorized"
        @JvmField
        var ON_BOARDING_SKIP = "on_boarding_skip"

        @JvmStatic
        fun startActivity(context: Context, onboardingType: String?) {
            val onBoardingIntent = Intent(context, OnBoardingActivity::class.java)
            onBoardingIntent.putExtra(ON_BOARDING_TYPE, onboardingType)
            context.startActivity(onBoardingIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra and a null extra both give ON_BOARDING_LOGIN.
        onBoardingType = if (intent.hasExtra(ON_BOARDING_TYPE)) {
            intent.getStringExtra(ON_BOARDING_TYPE) ?: ON_BOARDING_LOGIN
        } else ON_BOARDING_LOGIN
        ChatApplication.getInstance().lastSeenTime = 0
        setContentView(R.layout.activity_chat_on_boarding)
        changeStatusBarColour()
        // Runs before any fragment loads, so an unauthorized session's token is already cleared
        // when the first screen appears.
        updateData()
        // A loader restored by the system carries on with its sign-in; otherwise the first screen loads.
        val restoredLoader = supportFragmentManager.findFragmentByTag("SuccessfulSignInFragment") as? SuccessfulSignInFragment
        // Subscriptions made by a destroyed instance were disposed with it, so the restored loader
        // must be subscribed again through syncTasks.
        if (restoredLoader != null) syncTasks(restoredLoader) else loadInitialFragment(onBoardingType)
        // The property is nullable but starts non-null, hence the forced unwrap.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver!!, IntentFilter(OTP_BROADCAST_ACTION))
    }

    private fun changeStatusBarColour() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.background)
    }

    override fun onBackPressed() {
        // While the success fragment is visible, back does nothing at all. Otherwise the same
        // session reset as in onStop runs before the normal back handling.
        if (supportFragmentManager.findFragmentByTag("SuccessfulSignInFragment")?.isVisible != true) {
            val appPreferences = AppPreferences.getInstance()
            ConfigPreferences.setConfigBlocking(true)
            CalteriaUtils.markSyncFailed()
            ConfigPreferences.setGuestModeFlag(false)
            appPreferences.setUserAuthToken(null)
            appPreferences.setUserId(null)
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        // Pops one entry, for example returning from the OTP screen to the pre-sign-in screen.
        supportFragmentManager.popBackStack()
    }

    private fun checkAndSendOTP(otp: String?) {
        // If no OtpVerifyFragment is attached under its tag, the code is not forwarded here,
        // though mOTP still holds it.
        val otpVerifyFragment =
            supportFragmentManager.findFragmentByTag("OtpVerifyFragment") as OtpVerifyFragment?
        otpVerifyFragment?.autoOTP(otp)
    }

    private fun loadHomeActivity() {
        // Reached when loadNextFragment gets a null fragment.
        goToHomeScreen("HOME_PAGE", null)
    }

    private fun loadInitialFragment(onBoardingType: String) {
        // Login and skip open the pre-sign-in screen with that same type, so "on_boarding_skip"
        // gives PreSignInFragment.newInstance("on_boarding_skip"). Home goes straight to the
        // success fragment with a HOME_PAGE landing page. Unauthorized and any unknown type open
        // pre-sign-in as login.
        when (onBoardingType) {
            ON_BOARDING_LOGIN, ON_BOARDING_SKIP -> loadPreSignInFragment(onBoardingType)
            ON_BOARDING_HOME -> {
                val landingPage = LandingPage().apply { pageType = "HOME_PAGE" }
                this.loadNextFragment(
                    SuccessfulSignInFragment.newInstance(
                        landingPage, ON_BOARDING_HOME
                    ), "SuccessfulSignInFragment"
                )
            }

            ON_BOARDING_UNAUTHORIZED -> loadPreSignInFragment(ON_BOARDING_LOGIN)
            else -> loadPreSignInFragment(ON_BOARDING_LOGIN)
        }
    }

    private fun loadPreSignInFragment(type: String) {
        // The "root" tag makes loadNextFragment clear the whole back stack first.
        loadNextFragment(PreSignInFragment.newInstance(type), "root")
    }

    override fun loadNextFragment(fragment: EventBusFragment?, tag: String?) {
        // All tags are compared case-insensitively. Any exception, such as committing after state
        // is saved, is logged as a warning and not rethrown.
        try {
            if (isFinishing)
                return
            if (fragment != null) {
                // Subscribes before the transaction, so a success fragment is observed from the
                // moment it is added.
                syncTasks(fragment)
                if (tag != null && tag.equals("root", ignoreCase = true)) {
                    with(supportFragmentManager) {
                        // Root screens pop every entry and are added with no back-stack entry and
                        // no tag.
                        popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        beginTransaction().replace(R.id.splash_fr_con, fragment).commit()
                    }
                } else if (tag != null && tag.equals(
                        "OtpVerifyFragment", ignoreCase = true
                    )
                ) {
                    val supportFragmentManager = supportFragmentManager
                    mOTP?.let {
                        (fragment as OtpVerifyFragment).setOTP(it)
                    }
                    // Starts the retriever only once per activity, since otpHelper is kept after
                    // the first call.
                    startOtpRetrieverService()
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.splash_fr_con,
                            fragment,
                            "OtpVerifyFragment"
                        ).addToBackStack(tag).commit()
                } else if (tag != null && tag.equals(
                        "SuccessfulSignInFragment", ignoreCase = true
                    )
                ) {
                    // This tag is what onBackPressed, onStop and processSync look up.
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.splash_fr_con, fragment,
                            "SuccessfulSignInFragment"
                        ).addToBackStack(tag).commit()
                } else {
                    // Other fragments are added untagged, with a back-stack entry.
                    supportFragmentManager.beginTransaction().replace(R.id.splash_fr_con, fragment).addToBackStack(tag).commit()
                }
            } else
                loadHomeActivity()
        } catch (e: Exception) {
            CrashlyticsLogger.Companion.warnWithThrowable(e.message.orEmpty(), e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CrashlyticsLogger.verboseTagged(TAG, "onDestroy")
        // Ends the signed-in subscriptions, then drops the OTP helper and unregisters the
        // receiver.
        compositeDisposable.dispose()
        stopOtpService()
        if (otpReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver!!)
    }

    private fun startOtpRetrieverService() {
        if (otpHelper == null) {
            otpHelper = OtpHelper(this)
            otpHelper!!.startService()
        }
    }

    private fun stopOtpService() {
        if (otpHelper != null)
            otpHelper = null
    }

    override fun goToHomeScreen(pageType: String, landingData: BaseLandingData?) {
        // Only in the login flow with direct-to-home off is profileUpdated set to "true" before
        // MainActivity opens.
        if (onBoardingType == ON_BOARDING_LOGIN) {
            if (ConfigPreferences.isDirectToHomeEnabled().not()) {
                AppPreferences.getInstance().profileUpdated = "true"
            }
        }
        val i = Intent(this, MainActivity::class.java)
        i.putExtra("landingPage", pageType)
        i.putExtra("landingData", landingData)
        startActivity(i)
        // Finishing removes this activity, so back from the home screen does not return here.
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including a move to the background, not just when the activity is
        // being destroyed.
        shouldNotRedirectIfKilledFromRecent()
    }

    // Clears the onboarding state when the activity stops before sign-in has completed.
    private fun shouldNotRedirectIfKilledFromRecent() {
        // The type check also fails when no fragment has this tag; for example, stopping on the
        // OTP screen clears the token and user id.
        if (supportFragmentManager.findFragmentByTag("SuccessfulSignInFragment") !is SuccessfulSignInFragment) {
            val appPreferences = AppPreferences.getInstance()
            ConfigPreferences.setConfigBlocking(true)
            CalteriaUtils.markSyncFailed()
            ConfigPreferences.setGuestModeFlag(false)
            appPreferences.setUserAuthToken(null)
            appPreferences.setUserId(null)
        }
    }

    private fun logErrorApiLoad(errorDescription: String) {
        Analytics.logErrorEvent(
            "FirebaseSyncError",
            ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).appConfigFetching,
            null,
            null,
            null,
            errorDescription,
            null,
            ErrorPresentationType.CUSTOM.toString(),
            TAG,
            null,
            null,
            sourceTag = TAG
        )
    }

    private fun syncTasks(eventBusFragment: EventBusFragment) {
        CrashlyticsLogger.verboseTagged(TAG, " syncTasks $eventBusFragment")
        if (eventBusFragment is SuccessfulSignInFragment) {
            if (ConfigPreferences.isDirectToHomeEnabled().not()) {
                openHomeScreenAfterSync(eventBusFragment)
            } else {
                compositeDisposable.add(
                    eventBusFragment.signedInPublishSubject.subscribe(
                        { eventBusFragment.showNextScreen() },
                        { e -> AppLogger.e(e) })
                )
            }
        }
    }

    internal fun logOnbSettingUpSyncSuccessful(isSuccess: Boolean, timeTakenInMillis: Long) {
        val successState = if (isSuccess) "success" else "failure"
        // Durations are in milliseconds; the source and target screen names are fixed strings.
        CrashlyticsLogger.log("$TAG logOnbSettingUpSyncSuccessful time taken $timeTakenInMillis")
        Analytics.onbSyncSuccessful(
            successState,
            "verify_otp_screen",
            null,
            timeTakenInMillis,
            null,
            "home_screen"
        )
    }

    internal fun openSyncRetryDialog() {
        // The dialog cannot be cancelled, so retry is the only way to dismiss it. Each showing
        // also logs an error event.
        if (isFinishing) return
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle("")
            .setMessage("Unable to get new app configuration.")
            .setPositiveButton(
                R.string.sync_retry
            ) { _, _ ->
                //Resetting the sync status before retrying initial sync
                AppPreferences.getInstance().dataSyncStatus = "FAILED"
                // Runs on the IO dispatcher through processSync; another failure opens the dialog
                // again.
                startSync()
            }
            .create().apply {
                setCancelable(false)
                show()
            }
        logErrorApiLoad("Unable to get new app configuration.")
    }

    private fun updateData() {
        // Reads the current intent, so after onNewIntent it sees the new extras. It does not
        // change onBoardingType.
        val onBoardingType = intent.getStringExtra(ON_BOARDING_TYPE)
        CrashlyticsLogger.noticeTagged(TAG, "auth_status $onBoardingType")
        // Clears the auth token when opened for an unauthorized session.
        if (ON_BOARDING_UNAUTHORIZED.equals(onBoardingType, ignoreCase = true))
            AppPreferences.getInstance().setUserAuthToken(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, updateData would still read the intent the activity was first started
        // with.
        setIntent(intent)
        updateData()
    }

    override fun setStagingConfig() {
        if ("prod".equals("staging", ignoreCase = true))
            startActivity(Intent(this, ServerListActivity::class.java))
    }

    private fun startSync() {
        // Tied to lifecycleScope, so the launched sync is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                processSync()
            }
        }
    }

    internal suspend fun processSync() {
        val syncStartTime = System.currentTimeMillis()
        val status =
            PushBasedSystem.performInitialSync()
        // Only a positive status counts as success; a status of 0 or below opens the retry dialog
        // and logs a failure.
        if (status > 0) {
            // Elapsed time is the end time minus the start time, for example 4500 - 1200 = 3300
            // ms.
            val syncEndTime = System.currentTimeMillis() - syncStartTime
            logOnbSettingUpSyncSuccessful(true, syncEndTime)
            // Fragment and UI work switches back to the main dispatcher.
            withContext(Dispatchers.Main) {
                onBoardingType = ON_BOARDING_LOGIN
                val successFragment =
                    supportFragmentManager.findFragmentByTag("SuccessfulSignInFragment") as? SuccessfulSignInFragment
                if (successFragment.isNotNull()) {
                    // A success fragment that is attached but not visible is not advanced.
                    if (successFragment!!.isVisible)
                        successFragment.showNextScreen()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                openSyncRetryDialog()
                CalteriaUtils.showMessageToast("Task sync failed")
                val endTime = System.currentTimeMillis() - syncStartTime
                logOnbSettingUpSyncSuccessful(false, endTime)
            }
        }
    }

    private fun openHomeScreenAfterSync(currentFragment: SuccessfulSignInFragment) {
        // Every emission of the signed-in subject starts a fresh sync, which on success advances
        // the fragment through processSync.
        val signedInPublishSubject = currentFragment.signedInPublishSubject
        if (ConfigPreferences.isDirectToHomeEnabled().not()) {
            compositeDisposable.add(
                signedInPublishSubject.subscribe({
                    startSync()
                }, { throwable ->
                    AppLogger.e(throwable)
                })
            )
        } else {
            compositeDisposable.add(
                signedInPublishSubject.subscribe({
                    CrashlyticsLogger.infoTagged(TAG, " ++++++ direct to home complete +++++")
                    currentFragment.showNextScreen()
                }, { throwable ->
                    AppLogger.e(throwable)
                })
            )
        }
    }
}
