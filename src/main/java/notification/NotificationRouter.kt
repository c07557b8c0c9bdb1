/*
 * Turns a notification's type, task id and JSON payload into the intents to launch, and checks
 * stored orders to open an edit-confirmation or rating screen. buildIntents picks the intents by
 * type, and every branch starts with the same main-screen intent from buildMainIntent.
 * showPendingMerchantConfirmation and launchPendingOrderChecks both query OrderLocalDS and do
 * nothing when offline.
 */
package notification

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.calteria.activities.ChatApplication
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.JsonUtils
import `in`.calteria.editOrderConfirmation.EditOrderConfirmationActivity
import `in`.calteria.home.RatingActivity
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import app.sync.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger
import org.json.JSONObject
import logging.AppLogger

object NotificationRouter {
  private val TAG: String? = NotificationRouter::class.simpleName
  fun buildIntents(
    context: Context,
    type: String?,
    taskId: String?,
    payload: JSONObject?,
  ): Array<out Intent> {
    // Only PAYMENT_PENDING and ITEM_CONFIRMATION with a non-null taskId add a second intent; a
    // null or unknown type gets just the main one. For example, PAYMENT_PENDING with taskId "T1"
    // yields main first, then order details for "T1".
    return when (type) {
      "MERCHANT_EDIT_CONFIRMATION" ->
        arrayOf(buildMainIntent(payload))

      "PAYMENT_PENDING" ->
        if(taskId == null) {
          arrayOf(buildMainIntent(payload))
        } else {
          arrayOf(
            buildMainIntent(payload),
            OrderDetailsActivity.getIntent(
              context,
              OrderDetailsScreenData(taskId, "ScreenBlocker")
            )
          )
        }

      "ITEM_CONFIRMATION" -> {
        // Returns early from buildIntents when taskId is present; otherwise control reaches the
        // main-only return below.
        taskId?.let { return arrayOf(buildMainIntent(payload), TaskTrackingActivity.getIntent(context, it, "ScreenBlocker")) }
        return arrayOf(
          buildMainIntent(payload)
        )
      }

      else ->
        arrayOf(buildMainIntent(payload))
    }
  }

  /**
   * Built from the application instance, not the caller's context. CLEAR_TOP with SINGLE_TOP
   * brings back an existing MainActivity and clears the activities above it instead of stacking a
   * new one.
   */
  private fun buildMainIntent(payload: JSONObject?): Intent {
    val intent =
      Intent(ChatApplication.getInstance(), MainActivity::class.java).apply {
        addFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP or
              Intent.FLAG_ACTIVITY_SINGLE_TOP,
        )
        putExtra("pushnotif", true)
      }
    // The notification extras are added only when a payload exists; a null payload still carries
    // the "pushnotif" flag.
    payload?.let {
      intent.putExtra("IS_COMING_FROM_NOTIFICATION", true)
      intent.putExtra("NOTIFICATION_DATA", JsonUtils.toJsonString(payload))
    }
    return intent
  }

  internal suspend fun showPendingMerchantConfirmation(ds: OrderLocalDS) {
    // Gates run in order: locked or background, then connectivity, then the query; any failed gate
    // returns without launching.
    if (CalteriaUtils.isDeviceLocked() || !ChatApplication.inForeground) {
      AppLogger.w(TAG, "Phone is locked or in background")
      return
    }
    if (NetworkMonitor.isConnected().not()) {
      return
    }
    // Suspending query; a null result launches nothing.
    val order = ds.getMerchantConfirmationPendingOrder()
    order?.let {
      startEditOrderConfirmation(it.taskId, it.merchantAwaitingConfirmationUrl)
    }
  }

  fun startEditOrderConfirmation(taskId: String, url: String?) =
    EditOrderConfirmationActivity.startActivity(ChatApplication.getInstance(), taskId, url)

  fun launchPendingOrderChecks(activity: AppCompatActivity, orderLocalDS: OrderLocalDS, taskId: String?) {
    // Tied to the activity's lifecycle, so the coroutine is cancelled when the activity is
    // destroyed.
    activity.lifecycleScope.launch {
      if (NetworkMonitor.isConnected()) {
        withContext(Dispatchers.IO) {
          val notExpiredRatingOrder = orderLocalDS.getLatestNotExpiredRatingOrder()
          if (notExpiredRatingOrder != null) {
            withContext(Dispatchers.Main) {
              // Rechecked on the main thread after the IO query, since the activity may have
              // paused meanwhile; if not resumed, the rating screen is silently skipped.
              if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                try {
                  RatingActivity.start(activity, notExpiredRatingOrder.taskId,
                    taskId)
                } catch ( exception: NullPointerException) {
                  // A NullPointerException from starting the rating screen is recorded rather than
                  // allowed to crash.
                  CrashlyticsLogger.recordError(exception)
                }
              }
            }
          }
        }
      }
    }
  }

}
