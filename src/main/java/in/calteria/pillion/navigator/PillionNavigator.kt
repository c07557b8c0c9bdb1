/*
 * Opens the pillion ride screens for the navigation callbacks of Listener, trying to attach the
 * user's current address first. Most callbacks call fetchLocationAndOpenPillion, which races a
 * location request against a 2-second timer. An AtomicBoolean lets only the first of the two reach
 * the LocationFetchListener, so the screen opens at most once per call. When no address arrives in
 * time, each path uses defaultPickupAddress, or an empty Addresses if that is null. The post-order
 * path and the loader and error methods open no location request.
 */
package `in`.calteria.pillion.navigator

import android.app.Activity
import android.location.Location
import android.os.Handler
import com.calteria.user.R
import java.util.concurrent.atomic.AtomicBoolean
import com.calteria.location.AddressLocationListener
import com.calteria.location.LocationsWrapper
import com.calteria.pojo.Addresses
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.executor.http.LookingForPartnerTask
import `in`.calteria.home.action.executor.http.NoPartnerFoundTask
import `in`.calteria.home.action.executor.http.RideInProgressTask
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.base.toNeoAddress
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import logging.CrashlyticsLogger

/**
 * The context activity starts every screen and shows the dialogs, and defaultPickupAddress is the
 * fallback whenever no address is fetched.
 */
class PillionNavigator(private val context: Activity, private val defaultPickupAddress: Addresses? = null) :
    Listener {
    /**
     * Both the timeout and the request delay are 2000 ms, and whichever settles the shared flag
     * first decides between locationFetched and locationFetchingFailed.
     */
    private fun fetchLocationAndOpenPillion(listener: LocationFetchListener) {
        CrashlyticsLogger.verboseTagged(TAG, "fetchLocationAndOpenPillion")
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread.
        val handler = Handler()
        // Set by whichever of the timer or the address callback wins, so the other one becomes a
        // no-op.
        val settled = AtomicBoolean(false)
        // Fallback in case the location service takes too long to respond
        handler.postDelayed({
            // If the address already settled the flag, compareAndSet returns false and the failure
            // path is skipped.
            if (settled.compareAndSet(false, true)) listener.locationFetchingFailed()
            handler.removeCallbacksAndMessages(null)
        }, 2000)
        LocationsWrapper.getInstance()
            .requestLocationWithDelay(TAG, true, object : AddressLocationListener {
                override fun onAddressReceived(address: Addresses?) {
                    // Cancels the pending timeout before checking the flag, so a late timer cannot
                    // fire after a successful address.
                    handler.removeCallbacksAndMessages(null)
                    // An address arriving after the timeout already reported failure is dropped,
                    // so a second screen is not opened.
                    if (!settled.compareAndSet(false, true)) return
                    // A null address is treated like a timeout and leads to the fallback address.
                    if (address.isNotNull()) {
                        address?.let { listener.locationFetched(it) }
                    } else {
                        listener.locationFetchingFailed()
                    }
                }

                // Only the resolved address is used; raw location fixes are ignored.
                override fun onLocationReceived(location: Location?) {
                }
            }, 2000)
    }

    private fun startPillionPostOrder(taskId: String, action: PillionAction) {
        CrashlyticsLogger.verboseTagged(TAG, "startPillionPostOrder")
        TaskTrackingActivity.startActivity(context, taskId, "", action.funnelId)
    }

    /**
     * If the lookup fails and defaultPickupAddress is null, the repeat ride opens with an empty
     * Addresses as its pickup.
     */
    override fun goToRepeatRide(taskId: String, source: String, funnelId: String?) {
        CrashlyticsLogger.verboseTagged(TAG, "goToRepeatRide")
        fetchLocationAndOpenPillion(object : LocationFetchListener {
            override fun locationFetched(addresses: Addresses) {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetched $addresses")
                PillionActivity.startRepeatRide(context, taskId, addresses, source, funnelId)
            }

            override fun locationFetchingFailed() {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetchingFailed ")
                PillionActivity.startRepeatRide(context, taskId, defaultPickupAddress ?: Addresses(), source, funnelId)
            }
        })
    }

    override fun gotoBookNewRide(pillionAction: PillionAction, source: String) {
        CrashlyticsLogger.verboseTagged(TAG, " fetching location")
        fetchLocationAndOpenPillion(object : LocationFetchListener {
            override fun locationFetched(addresses: Addresses) {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetched $addresses")
                // A fresh booking uses the one fetched address as both the pickup and the current
                // address.
                openPillionActivity(addresses, addresses, pillionAction, source)
            }

            override fun locationFetchingFailed() {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetchingFailed ")
                openPillionActivity(
                    defaultPickupAddress ?: Addresses(),
                    defaultPickupAddress ?: Addresses(),
                    pillionAction,
                    source
                )
            }
        })
    }

    /**
     * Public, so callers that already hold addresses can open the booking screen directly without
     * a location lookup.
     */
    fun openPillionActivity(
        pickupAddress: Addresses,
        currentAddress: Addresses,
        pillionAction: PillionAction,
        source: String
    ) {
        val intent = PillionActivity.getIntentForNewTask(
            context, "some-analytics-identifier",
            pickupAddress, currentAddress, pillionAction.funnelId, source
        )
        context.startActivity(intent)
        // overridePendingTransition must follow startActivity immediately to apply these enter and
        // exit animations.
        context.overridePendingTransition(2130772029, 2130772016)
    }

    override fun gotoLookingForPartner(task: LookingForPartnerTask) {
        CrashlyticsLogger.verboseTagged(TAG, "gotoLookingForPartner")
        fetchLocationAndOpenPillion(object : LocationFetchListener {
            override fun locationFetched(addresses: Addresses) {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetched $addresses")
                // The looking-for-partner screen takes the converted address form rather than
                // Addresses.
                PillionActivity.showLookingForPartnerScreen(context, task.taskId, addresses.toNeoAddress())
            }

            override fun locationFetchingFailed() {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetchingFailed ")
                PillionActivity.showLookingForPartnerScreen(
                    context, task.taskId, (defaultPickupAddress
                        ?: Addresses()).toNeoAddress()
                )
            }
        })
    }

    override fun gotoNoPartnerFound(pillionAction: PillionAction, noPartnerFoundTask: NoPartnerFoundTask) {
        CrashlyticsLogger.verboseTagged(TAG, "gotoNoPartnerFound")
        fetchLocationAndOpenPillion(object : LocationFetchListener {
            override fun locationFetched(addresses: Addresses) {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetched $addresses")
                PillionActivity.showNoPartnerFoundScreen(context, addresses, noPartnerFoundTask)
            }

            override fun locationFetchingFailed() {
                CrashlyticsLogger.verboseTagged(TAG, "locationFetchingFailed ")
                PillionActivity.showNoPartnerFoundScreen(
                    context, (defaultPickupAddress ?: Addresses()), noPartnerFoundTask
                )
            }
        })
    }

    /**
     * No location is fetched here, because the post-order screen is chosen only by whether the
     * task is active.
     */
    override fun gotoPillionPostOrder(pillionAction: PillionAction, task: RideInProgressTask) {
        CrashlyticsLogger.verboseTagged(TAG, "gotoPillionPostOrder")
        // An active task id goes straight to task tracking, and any other id goes through
        // startPillionTaskAfterSync.
        if (CalteriaUtils.isActivePillionTask(task.taskId)) {
            startPillionPostOrder(task.taskId, pillionAction)
        } else {
            startPillionTaskAfterSync()
        }
    }

    private fun startPillionTaskAfterSync() {
        CrashlyticsLogger.verboseTagged(TAG, "startPillionTaskAfterSync")
    }

    override fun showCheckingPillionActiveTasksLoader() {
        CrashlyticsLogger.verboseTagged(TAG, "showCheckingPillionActiveTasksLoader")
        // Pairs with hideCheckingPillionActiveTasksLoader, which dismisses through the static
        // LoadingDialog.dismiss rather than this instance.
        LoadingDialog.getInstance(context).show()
    }

    override fun showUnableToCheckActivePillionTasksError() {
        CrashlyticsLogger.verboseTagged(TAG, "showUnableToCheckActivePillionTasksError")
        CalteriaUtils.showToastRes(R.string.pillion_active_tasks_check_failed)
    }

    override fun hideCheckingPillionActiveTasksLoader() {
        CrashlyticsLogger.verboseTagged(TAG, "hideCheckingPillionActiveTasksLoader")
        LoadingDialog.dismiss()
    }

    companion object {
        /**
         * The class's simple name tags every log line written here.
         */
        private val TAG = PillionNavigator::class.java.simpleName
    }

    /**
     * The result of one location lookup, delivered at most once per fetchLocationAndOpenPillion
     * call.
     */
    interface LocationFetchListener {
        fun locationFetched(addresses: Addresses)
        fun locationFetchingFailed()
    }
}
