/*
 * Turns a support push payload into a notification whose tap opens a stack of screens. The stack
 * always starts with the home screen. A CSAT_RESOLUTION payload adds the channel list, and a
 * NEW_SUPPORT_MESSAGE payload adds the channel list and then the web chat. The intents are wrapped
 * in a NotificationListenerActivity intent and given to NotificationFactory, with an optional
 * expiry taken from the payload.
 */
package `in`.calteria.freshbot

import android.content.Context
import android.content.Intent
import android.util.Log
import com.calteria.activities.NotificationListenerActivity
import com.calteria.pojo.Meta
import com.calteria.utils.JsonUtils
import `in`.calteria.freshbot.freshbotweb.FreshbotWebActivity
import `in`.calteria.freshbot.ui.FreshbotChannelActivity
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.notification.factory.NotificationFactory
import logging.CrashlyticsLogger
import org.json.JSONObject

object FreshbotNotificationCreator {
  private const val TAG = "FreshbotNotificationCreator"
  private const val SUPPORT_FLOW = "support_flow"
  private const val TYPE = "type"
  private const val CHANNEL_ID = "channel_id"
  private const val NEW_SUPPORT_MESSAGE = "NEW_SUPPORT_MESSAGE"
  private const val TASK_ID: String = "task_id"
  private const val UPLOAD_TYPE = "upload_type"
  private const val CSAT_RESOLUTION = "CSAT_RESOLUTION"
  private const val EXPIRY_TIME_IN_MILLIS: String = "expiry_time_in_millis"

  /**
   * Returns one intent for a null payload or an unknown type, two for CSAT_RESOLUTION and three
   * for NEW_SUPPORT_MESSAGE. They are ordered back-stack first, so the last intent is the screen
   * the user lands on.
   */
  private fun createIntentsForFreshbotActivity(ctx: Context, jObj: JSONObject?, metaData: Meta?): Array<Intent> {
    val intents = mutableListOf<Intent>()
    intents.add(getHomeScreenIntent(ctx, jObj, metaData))
    // A null payload is only logged, so the user still reaches the home screen.
    if (jObj == null)
      CrashlyticsLogger.log(
        Log.ERROR, TAG, "object for support notification is null")
    jObj?.let {
      // With a null fallback, a payload without task_id gives null rather than an empty string,
      // and that null is passed on to both activity intents.
      val taskId: String? = it.optString(TASK_ID, null)
      // getString throws JSONException when support_flow or type is missing, so the whole
      // notification fails rather than opening a partial stack.
      val supportFlowStr = it.getString(SUPPORT_FLOW)
      val type = it.getString(TYPE)
      if (type == NEW_SUPPORT_MESSAGE) {
        // upload_type and channel_id are read before any intent is added, so a missing key throws
        // before the stack changes.
        val uploadType = it.getInt(UPLOAD_TYPE)
        val resChannelId = it.getString(CHANNEL_ID)
        intents.add(getChannelScreenIntent(ctx, taskId, supportFlowStr))
        // The !! throws if support_flow matches no FreshbotSupportType.
        val supportType = FreshbotSupportType.getEnum(supportFlowStr)!!
        intents.add(
          FreshbotWebActivity.getIntent(
            ctx,
            taskId,
            supportType,
            resChannelId,
            findFlow = false,
            isReopen = false,
            uploadType = uploadType
          )
        )
      } else if (type == CSAT_RESOLUTION) {
        intents.add(getChannelScreenIntent(ctx, taskId, supportFlowStr))
      }
    }
    return intents.toTypedArray()
  }

  /**
   * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a new one. The
   * payload is attached as JSON only when it is present.
   */
  private fun getHomeScreenIntent(ctx: Context, jObj: JSONObject?, metaData: Meta?): Intent {
    return Intent(ctx, MainActivity::class.java).apply {
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      putExtra("pushnotif", true)
      putExtra("PUSH_NOTIFICAITON_META", metaData)
      jObj?.let {
        putExtra("IS_COMING_FROM_NOTIFICATION", true)
        putExtra("NOTIFICATION_DATA", JsonUtils.toJsonString(it))
      }
    }
  }

  private fun getChannelScreenIntent(ctx: Context, taskId: String?, supportFlowStr: String): Intent {
    val supportType = FreshbotSupportType.getEnum(supportFlowStr)!!
    return FreshbotChannelActivity.getIntent(ctx, taskId, supportType, FreshbotSourceType.NotificationLoad.logStr)
  }

  fun createNotificationForFreshbot(
    context: Context,
    title: String?,
    message: String?,
    jsonObject: JSONObject?,
    analyticsName: String?,
    metaData: Meta?,
    notificationChannelId: String
  ) {
    // The expiry is read only when the key exists, and otherwise stays null. getLong still throws
    // if the value is not numeric.
    val expiryTime: Long? = if (jsonObject != null && jsonObject.has(EXPIRY_TIME_IN_MILLIS)) {
      jsonObject.getLong(EXPIRY_TIME_IN_MILLIS)
    } else {
      null
    }
    val notificationPressIntents = createIntentsForFreshbotActivity(context, jsonObject, metaData)
    val stackTaskActivityIntent = NotificationListenerActivity.newIntent(
        context, notificationPressIntents, analyticsName, "")
    NotificationFactory.createNotification(
      context = context,
      channelId = notificationChannelId,
      message = message,
      title = title,
      pendingIntent = stackTaskActivityIntent,
      expiryInMillis = expiryTime
    )
  }
}
