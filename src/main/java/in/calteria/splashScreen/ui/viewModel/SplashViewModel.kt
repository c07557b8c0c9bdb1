/*
 * Drives the splash screen's startup decision. One IO coroutine refreshes the push token, starts
 * the config fetch and a background service, then classifies the user from stored preferences and
 * account state. It reports the outcome to the screen through the callbacks passed to
 * performBackgroundServices. The guest-auth result is delivered on the IO dispatcher, while every
 * other routing callback is switched to the main thread. The smaller methods are independent
 * fire-and-forget jobs for build info, clearing the cart table and resetting a counter.
 */
package `in`.calteria.splashScreen.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.datasource.ServiceLauncher
import com.calteria.activities.ChatApplication
import com.calteria.preferences.ConfigPreferences
import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import `in`.calteria.base.Result
import `in`.calteria.deferredregistration.getauth.data.model.GuestAuthResponse
import `in`.calteria.deferredregistration.getauth.domain.GuestAuthRequest
import `in`.calteria.deferredregistration.getauth.domain.GuestAuthUseCase
import `in`.calteria.splashScreen.data.UserTypeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger

class SplashViewModel(
    private val guestAuthUseCase: GuestAuthUseCase,
    private val mLegacyUserAccountInfo: LegacyUserAccountInfo,
) : ViewModel() {
    companion object {
        const val TAG = "SplashViewModel"
    }

    /**
     * Gathers the device id, device info, FCM token and AppsFlyer uid from app-wide singletons and
     * sends them as a guest auth request. Only SUCCESS reports true with the response data; ERROR
     * and any other status report false and null. The callback runs in the caller's context, which
     * is IO when called from performBackgroundServices.
     */
    private suspend fun callGuestAuthApi(sideEffect: (isSuccess: Boolean, response: GuestAuthResponse?) -> Unit) {
        val deviceId = ChatApplication.getInstance().androidId
        val phoneMake = CalteriaUtils.getDeviceInfo()
        val fcm = UserSession.getInstance().fcmToken
        val uid = AnalyticsTracker.getAppsFlyerUid(ChatApplication.getInstance())
        val result =
            guestAuthUseCase.execute(
                GuestAuthRequest(
                    device_id = deviceId,
                    phone_make = phoneMake,
                    phone_type = "A",
                    apps_flyer_id = uid,
                    device_token = fcm,
                ),
            )
        when (result.status) {
            Result.Status.SUCCESS -> sideEffect(true, result.data)
            Result.Status.ERROR -> sideEffect(false, null)
            else -> sideEffect(false, null)
        }
    }

    /**
     * Called before the user-type checks, so the preference values those checks read come from
     * whatever state exists when they run.
     */
    private fun performConfigSyncCallsAfterLaunch() {
        // START API CALL FOR CONFIG
        CalteriaUtils.fetchConfig(6, null)
        ServiceLauncher.start()
    }

    /**
     * Branches are tested top to bottom and the first match wins. For example, with guest mode
     * enabled and an unregistered user, the first branch returns
     * GUEST_MODE_BUT_DISABLED_FROM_BACKEND even though FETCH_USER_TYPE would also match.
     */
    private fun performChecksForUserType(): UserTypeInfo =
        when {
            ConfigPreferences.isGuestModeEnabled() &&
                (ConfigPreferences.isGuestMode || !mLegacyUserAccountInfo.isUserRegistered()) ->
                UserTypeInfo.GUEST_MODE_BUT_DISABLED_FROM_BACKEND

            // Every branch below this one is reached only by registered users.
            !mLegacyUserAccountInfo.isUserRegistered() -> {
                UserTypeInfo.FETCH_USER_TYPE
            }

            !ConfigPreferences.isConfigBlocking && CalteriaUtils.isSyncFinished() -> {
                if (mLegacyUserAccountInfo.isOnBoarded()) {
                    UserTypeInfo.LOGGED_IN_USER_AND_SYNC_DONE
                } else {
                    // isUserRegistered is always true at this point, so only isGuestMode decides
                    // between skipping to home and the fallback.
                    if (mLegacyUserAccountInfo.isUserRegistered() && ConfigPreferences.isGuestMode) {
                        UserTypeInfo.GUEST_MODE_AND_SYNC_DONE_AND_USER_SKIP_TO_HOME
                    } else {
                        UserTypeInfo.FALLBACK_HANDLING
                    }
                }
            }

            // Reached when config is blocking or sync is not finished. A guest with non-blocking
            // config still goes straight home without waiting for sync.
            ConfigPreferences.isGuestMode && !ConfigPreferences.isConfigBlocking -> {
                UserTypeInfo.GUEST_MODE_AND_SYNC_DONE_DIRECT_TO_HOME
            }

            ConfigPreferences.isGuestMode -> {
                UserTypeInfo.GUEST_MODE_AND_SYNC_NEEDED
            }

            else -> {
                // A registered, non-guest user whose config is blocking or whose sync is
                // unfinished.
                UserTypeInfo.LOGGED_IN_USER_AND_SYNC_NEEDED
            }
        }

    fun performBackgroundServices(
        sideEffectOfGuestAuthApi: (isSuccess: Boolean, response: GuestAuthResponse?) -> Unit,
        sideEffectOfGuestSync: () -> Unit,
        sideEffectOfInitialSync: () -> Unit,
        sideEffectToLaunchHome: () -> Unit,
        sideEffectToRestartApplication: () -> Unit,
    ) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared. UI callbacks are wrapped in withContext(Dispatchers.Main) individually, because
        // the work before them must stay off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            CrashlyticsLogger.log("SplashViewModel viewModelScope launched")
            AppHelpers.refreshFcmTokenAsync()
            performConfigSyncCallsAfterLaunch()
            when (performChecksForUserType()) {
                // The FETCH_USER_TYPE and FALLBACK_HANDLING branches both request guest auth and
                // hand the result to the screen without switching threads.
                UserTypeInfo.FETCH_USER_TYPE -> callGuestAuthApi(sideEffectOfGuestAuthApi)
                UserTypeInfo.FALLBACK_HANDLING -> callGuestAuthApi(sideEffectOfGuestAuthApi)
                UserTypeInfo.GUEST_MODE_AND_SYNC_DONE_DIRECT_TO_HOME ->
                    withContext(Dispatchers.Main) {
                        sideEffectToLaunchHome()
                    }
                UserTypeInfo.GUEST_MODE_AND_SYNC_NEEDED ->
                    withContext(Dispatchers.Main) {
                        sideEffectOfGuestSync()
                    }
                UserTypeInfo.LOGGED_IN_USER_AND_SYNC_NEEDED ->
                    withContext(Dispatchers.Main) {
                        sideEffectOfInitialSync()
                    }
                UserTypeInfo.LOGGED_IN_USER_AND_SYNC_DONE ->
                    withContext(Dispatchers.Main) {
                        sideEffectToLaunchHome()
                    }
                UserTypeInfo.GUEST_MODE_AND_SYNC_DONE_AND_USER_SKIP_TO_HOME ->
                    withContext(Dispatchers.Main) {
                        sideEffectToLaunchHome()
                    }
                UserTypeInfo.GUEST_MODE_BUT_DISABLED_FROM_BACKEND ->
                    withContext(Dispatchers.Main) {
                        sideEffectToRestartApplication()
                    }
                else -> Unit
            }
            CrashlyticsLogger.log("SplashViewModel viewModelScope ended")
        }
    }

    /**
     * Both callbacks run on IO, in the order given, so any UI work inside them must switch threads
     * itself.
     */
    fun performBackgroundServicesForBuildInfo(
        reTriggerNotificationService: () -> Unit,
        setBuildVersion: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            reTriggerNotificationService()
            setBuildVersion()
        }
    }

    fun performDatabaseSyncing() {
        // Runs without being awaited, so callers cannot tell when the cart table is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            CalteriaUtils.clearCartTable()
        }
    }

    /**
     * Runs synchronously on the calling thread and sets the count to zero.
     */
    fun resetLddLocationAnimationCount() {
        UserSession.getInstance().setLddAnimationTextCount(0)
    }
}
