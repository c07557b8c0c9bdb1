/*
 * Receives Firebase Cloud Messaging pushes and turns each data message into at most one
 * notification built here, a started background service, a hand-off to the analytics tracker, or
 * nothing. onMessageReceived first expands the data map into nested JSON. It then records a push
 * event and fills the pushMeta, payloadJson and campaignId fields. After that it tries the
 * handlers in a fixed order, and most of them return once they match, so that order decides which
 * one wins. Every NotificationListenerActivity intent built by the show and intent helpers reads
 * those fields, so the helpers are only meaningful while the same message is still being handled.
 * onNewToken reports a refreshed token, stores it and uploads it.
 */
package com.calteria.broadcasts

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.calteria.activities.ChatApplication
import com.calteria.activities.NotificationListenerActivity
import com.calteria.pojo.Meta
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.StringUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.GsonProvider
import com.calteria.utils.JsonUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import analytics2.AnalyticsTracker
import logging.CrashlyticsLogger
import `in`.calteria.analytics.AnalyticsConstants
import `in`.calteria.dormant_user.WhereIsMeService
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.freshbot.FreshbotNotificationCreator
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.notification.factory.NotificationFactory
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import java.util.Locale
import notification.NotificationRouter
import push.PushAction
import org.json.JSONObject
import timber.log.Timber
import contracts.ParticipantContract

/**
 * Runs as a Firebase messaging service, so both overridden callbacks are invoked by the messaging
 * library for this app.
 */
class FCMService : FirebaseMessagingService() {
    /**
     * These fields hold state from the message most recently handled. pushMeta is cleared and then
     * set only when a message carries a "meta" key that parses.
     */
    var pushMeta: Meta? = null
    /**
     * Holds the expanded payload of the current message as JSON text. It is passed into each
     * NotificationListenerActivity intent built below and into the support notification.
     */
    var payloadJson: String? = null
    /**
     * Taken from the "wzrk_pid" data entry of each message, or null when that entry is absent. It
     * goes into the push analytics event and into the notification intents.
     */
    var campaignId: String? = null

    /**
     * Checks run in this order: LOCATION_LOG, OTP/alcohol special types, tracked pushes, the
     * uninstall-tracking key, LOCK_BLOCKER, a nested data.action, SUPPORT_NOTIFICATION, a
     * top-level WEB_LINK action, an "event" entry, non-silent messages, and finally "en" event
     * logging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: " + remoteMessage.from)

        val data = remoteMessage.data
        // JSONObject(Map) copies the string entries. expandNestedJson then turns values that are
        // JSON object text into real nested objects, so the optJSONObject lookups below can find
        // them.
        val json = JSONObject(data)
        val mainJson = expandNestedJson(json)
        campaignId = remoteMessage.data["wzrk_pid"]
        // This runs for every message, including silent ones and ones dropped later, under one
        // fixed event name.
        trackAnalyticsEvent(AnalyticsConstants.PUSH_NOTIFICATION, mapOf("campaign_id" to campaignId))

        // Set before any branch runs, so every notification built for this message carries the
        // expanded form. For example, data {"meta":"{\"k\":\"v\"}"} is stored as
        // {"meta":{"k":"v"}}.
        payloadJson = mainJson.toString()

        // Only messages with at least one data entry are handled. A message without data only
        // reaches the error log in the else branch.
        if (remoteMessage.data != null && !remoteMessage.data.isEmpty()) {

            val type = remoteMessage.data["type"]
            // A LOCATION_LOG message only starts WhereIsMeService and shows nothing. If starting
            // the service throws, the message falls through to the normal handling below.
            if (type != null && type == "LOCATION_LOG") {
                CrashlyticsLogger.verbose("Sending background location update to backend")
                CrashlyticsLogger.debug("ALEX >>>>>>>>>>>>>> Sending background location update to backend")

                // If the service cannot be started, the message is handled like any other.
                try {
                    val serviceIntent = Intent(this, WhereIsMeService::class.java)
                    // ContextCompat uses startForegroundService on API 26 and later. There the
                    // started service must call startForeground within a short time, or the
                    // platform stops it.
                    ContextCompat.startForegroundService(this, serviceIntent)
                    return
                } catch (ex: Exception) {
                    AppHelpers.logCrash("Exception in foreground service: ", ex)
                }
            }

            val data = remoteMessage.data
            var title = remoteMessage.data["title"]
            var body = remoteMessage.data["body"]
            val category = remoteMessage.data["category"]

            try {
                // OTP_INFO and ALCOHOL_VERACITY are handled only when a category is present, and
                // the category is lowercased with Locale.ROOT. Without a category these types
                // continue through the remaining checks.
                if (category != null) {
                    if (data.containsKey("type")
                        && (mainJson.optString("type") == "OTP_INFO"
                                || mainJson.optString("type") == "ALCOHOL_VERACITY")
                    ) {
                        handleSpecialNotification(mainJson, category.lowercase(Locale.ROOT))
                        return
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            try {
                // Reset first so that a meta from an earlier message never reaches
                // createMainIntent. A missing or unparsable "meta" entry leaves it null.
                pushMeta = null
                if (data.containsKey("meta"))
                    pushMeta = GsonProvider.getGson().fromJson(data["meta"], Meta::class.java)
            } catch (e: Exception) {
                Timber.e(e)
            }

            val nt = data["nt"]
            val nm = data["nm"]
            val wzrkCid = data["wzrk_cid"]


            // For pushes that AnalyticsTracker recognises, the message goes to the tracker and the
            // method returns at the end of this block, whether or not parsing inside it failed.
            val cleverTapPush = isCleverTapPush(remoteMessage.data)
            if (cleverTapPush) {
                Timber.d("From cleverTap?? $cleverTapPush")


                try {
                    if (!remoteMessage.data.isEmpty()) {
                        // A "calteriaAction" entry is parsed as a PushAction and only its payload is
                        // forwarded. Otherwise every raw data entry goes into a Bundle as a
                        // string.
                        if (mainJson.has("calteriaAction")) {
                            val report: PushAction = Gson().fromJson(
                                mainJson.getString("calteriaAction"),
                                PushAction::class.java
                            )
                            AnalyticsTracker.handlePushNotification(
                                this,
                                report.getPayload()
                            )

                        } else {
                            val bundle = Bundle()
                            for ((key, value) in remoteMessage.data) {
                                bundle.putString(key, value)
                            }
                            AnalyticsTracker.handlePushNotification(
                                this,
                                bundle
                            )
                        }
                    }

                    // optBoolean also accepts the string "true" that expansion leaves in place, so
                    // a data entry "fcm_refresh_token":"true" causes the stored token to be
                    // deleted.
                    if (mainJson.has("fcm_refresh_token")
                        && mainJson.optBoolean("fcm_refresh_token")
                    ) {
                        AppHelpers.deleteFcmToken()
                    }

                } catch (tx: Throwable) {
                    CrashlyticsLogger.errorTagged("MYFCMLIST", "Error parsing FCM message", tx)
                    CrashlyticsLogger.recordError(tx)
                }
                return
            }

            // Messages carrying this key are dropped without a notification or any further
            // logging.
            if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
                return
            }


            Timber.d("Message data payload: $data")


            // The serialized map is used only as a gate here. When it is null the message is
            // abandoned before any notification is built.
            val info = GsonProvider.getGson().toJson(data, object : TypeToken<Map<String, String>>() {}.getType())
            if (info == null) {
                Timber.e("Data conversion to map string error.")
                return
            }


            // A LOCK_BLOCKER message is shown by showBlockerNotification, which reads the raw
            // string map rather than the expanded JSON.
            if (isLockBlocker(remoteMessage.data)) {
                handleLockBlocker(remoteMessage.data, mainJson)
                return
            }

            try {
                if (data.containsKey("meta"))
                    pushMeta = GsonProvider.getGson().fromJson(data["meta"], Meta::class.java)
            } catch (e: Exception) {
                Timber.e(e)
            }

            try {
                val dataObject = mainJson.optJSONObject("data")
                // optString gives "" when "title" is missing, so title is never null from here on.
                // The blank checks further down then fill it from the action or from the
                // notification object.
                title = mainJson.optString("title")
                if (dataObject != null && dataObject.has("action")) {
                    // The action is read as text and parsed again. This works whether expansion
                    // already made it an object or left it as a string. Text that is not a JSON
                    // object throws and is caught at the end of this try.
                    val action = JSONObject(dataObject.getString("action"))

                    val actionName=action.getString("name")

                    // Only CALTERIA_CASH_SCREEN leaves this chain and reaches the generic
                    // notification code after it. EDIT_ORDER, TASK_DETAILS and any other action
                    // name return inside their branch.
                    if ("CALTERIA_CASH_SCREEN" == action.getString("name")) {
                        CalteriaUtils.logEvent("DCASH_REF_NOTIF_RECVD")
                    } else if ("EDIT_ORDER" == action.getString("name")) {
                        val titleNi = action.optString("title", "Need to confirm order")
                        val messageNi = action.optString("message", "Your order is edited by merchant please confirm the order to proceed.")


                        // getJSONObject throws when "notification" is absent, and getString throws
                        // when it has no "sound". Either exception is caught below, and handling
                        // then continues with the SUPPORT_NOTIFICATION and later checks.
                        val notificationJson = mainJson.getJSONObject("notification")
                        var sound: String? = null
                        if (notificationJson != null) {
                            sound = notificationJson.getString("sound")
                        }
                        // An EDIT_ORDER without task_id is reported to crash logging and shows
                        // nothing.
                        if (StringUtils.isBlankString(mainJson.optString("task_id"))) {
                            CrashlyticsLogger
                                .recordError(Throwable("Task id is missing for MERCHANT_EDIT type of notif $action"))
                            Timber.e("There is no task id for edit order, not showing notif.")
                            return
                        }
                        // Without a category nothing is shown, but the method still returns. The
                        // tapped notification opens MainActivity with the payload attached.
                        if (category != null) {
                            val intent = NotificationListenerActivity.newIntent(
                                applicationContext,
                                arrayOf(createMainIntent(mainJson)),
                                payloadJson,
                                campaignId
                            )
                            NotificationFactory.createNotification(
                                applicationContext,
                                category.lowercase(Locale.getDefault()),
                                messageNi,
                                titleNi,
                                intent,
                                sound
                            )
                        }
                        return
                    } else if ("TASK_DETAILS" == action.getString("name")) {
                        // optString defaults title and message to "" rather than null. The
                        // notification opens task tracking for taskId.
                        val titleNi = action.optString("title")
                        val messageNi = action.optString("message")
                        val taskId = mainJson.optString("task_id")
                        if (StringUtils.isBlankString(taskId)) {
                            CrashlyticsLogger
                                .recordError(Throwable("Task id is missing for TASK_DETAILS type of notif $action"))
                            Timber.e("There is no task id for showing task related notif.")
                            return
                        }
                        if (category != null) {
                            val intent = NotificationListenerActivity.newIntent(
                                applicationContext,
                                arrayOf(createTaskTrackingIntent(taskId)),
                                payloadJson,
                                campaignId
                            )
                            NotificationFactory.createNotification(
                                applicationContext,
                                category.lowercase(Locale.ENGLISH),
                                messageNi,
                                titleNi,
                                intent
                            )
                        }
                        return
                    } else {
                        // Other actions show no notification.
                        return
                    }

                    // Reached only for CALTERIA_CASH_SCREEN. An empty top-level title is replaced
                    // by the action's title, so a title of "" plus an action title "Cash added"
                    // gives "Cash added".
                    if (title.isNullOrBlank()) {
                        title = action.optString("title")
                    }
                    if (body.isNullOrBlank()) {
                        body = action.optString("message")
                    }
                    // When neither the data nor the action supplies a message, a single space is
                    // used so the body is never blank.
                    if (body.isNullOrBlank()) {
                        body = " "
                    }

                    if (category != null) {
                        // For CALTERIA_CASH_SCREEN, createIntentsFromAction returns the main
                        // intent followed by the cash screen intent.
                        val intent = NotificationListenerActivity.newIntent(
                            applicationContext,
                            createIntentsFromAction(actionName, mainJson),
                            payloadJson,
                            campaignId
                        )
                        // This is the only call that passes an empty vibration pattern and the
                        // priority taken from BaseUrlProvider.
                        NotificationFactory.createNotification(
                            applicationContext,
                            category.lowercase(
                                Locale.getDefault()
                            ), body, title, intent,
                            vibrationPattern = LongArray(0),
                            priority = BaseUrlProvider.NOTIFICATION_PRIORITY
                        )
                    }
                    return
                }
            } catch (e: Exception) {
                // Any JSON error in the action block lands here. Handling then continues with the
                // checks below instead of returning.
                Timber.e(e)
            }


            // getJSONObject needs the value to be an object, which expansion produces when the
            // entry held JSON object text. The title and body passed on are the values left after
            // the action block.
            if (mainJson.has("SUPPORT_NOTIFICATION")) {
                val supportNotificationObject = mainJson.getJSONObject("SUPPORT_NOTIFICATION")
                if (category != null) {
                    FreshbotNotificationCreator.createNotificationForFreshbot(
                        applicationContext,
                        title,
                        body,
                        supportNotificationObject,
                        payloadJson,
                        pushMeta,
                        category.lowercase(Locale.getDefault())
                    )
                }
                return
            }

            val actionObject = mainJson.optJSONObject("action")
            // This reads a top-level "action" object, not the one nested under "data", and matches
            // WEB_LINK in any letter case.
            if (actionObject != null && "WEB_LINK".equals(actionObject.optString("type"), ignoreCase = true)) {
                val metaObject = actionObject.optJSONObject("meta")
                val linkTitle = if (metaObject != null) metaObject.optString("title") else ""
                val url = if (metaObject != null) metaObject.optString("url") else ""
                // Missing "meta" gives an empty link title and URL. A null campaign id is passed
                // as "". This intent is posted directly rather than wrapped by
                // NotificationListenerActivity.
                val webLinkIntent = MainActivity.getWebLinkIntent(
                    applicationContext,
                    linkTitle,
                    url,
                    mainJson.toString(),
                    campaignId ?: "",
                    true
                )

                if (category != null) {
                    NotificationFactory.createNotification(
                        applicationContext,
                        category.lowercase(
                            Locale.getDefault()
                        ), if (body != null) body else "", if (title != null) title else "",
                        webLinkIntent
                    )
                }
                return
            }


            val taskId = mainJson.optString("task_id")
            val typeV2 = remoteMessage.data["type"]
            // A missing or empty type counts as not silent, and "SILENT" in any case counts as
            // silent. For example, type "silent" gives false and no type gives true.
            val isNotSilent: Boolean = if (!TextUtils.isEmpty(typeV2)) {
                try {
                    !"SILENT".equals(typeV2, ignoreCase = true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
            } else {
                true
            }

            // When an "event" entry is present, the silent check is skipped and only PUSH_TASK or
            // PILLION show a notification. Other event values show nothing but still reach the
            // "en" logging below.
            if (remoteMessage.data["event"] != null) {
                val event = remoteMessage.data["event"]
                // An "event" entry holding an empty string stops handling here, before the "en"
                // logging.
                if (TextUtils.isEmpty(event)) {
                    Timber.e("event type is null or empty.")
                    return
                }

                val id = mainJson.optString("sender_id")
                val phone = mainJson.optString("sender_phone")

                // The sender's name is looked up by sender_id, and sender_phone is the fallback
                // when no name is found.
                if (event == "PUSH_TASK") {
                    if (category != null) {
                        showSenderNotification(
                            taskId,
                            id,
                            phone,
                            data.toString(),
                            category.lowercase(Locale.getDefault())
                        )
                    }
                } else if (event == "PILLION") {
                    // Title and message come from the expanded JSON and default to "" when
                    // missing.
                    val trackTitle = mainJson.optString("title")
                    val trackBody = mainJson.optString("message")
                    if (category != null) {
                        showTaskTrackingNotification(
                            trackBody, trackTitle, taskId,
                            category.lowercase(Locale.getDefault())
                        )
                    }
                }
            } else if (isNotSilent) {
                // Sound starts as null, and the title from the data is kept unless it is blank.
                var sound: String? = null
                try {
                    val notificationJson = mainJson.optJSONObject("notification")
                    if (notificationJson != null) {
                        if (title.isNullOrBlank()) {
                            // getString throws when the notification object has no "title". The
                            // empty catch then leaves sound unread, so the fallback below may
                            // supply it.
                            title = notificationJson.getString("title")
                        }
                        sound = notificationJson.optString("sound")
                    }
                } catch (ignored: Exception) {
                }


                // optString returns "" for a missing sound, so both null and "" fall back to the
                // sound of the message's own notification payload.
                if (sound.isNullOrEmpty() && remoteMessage.notification != null) {
                    sound = remoteMessage.notification!!.sound
                }
                // mid is the deduplication key used by showDeduplicatedNotification, and it is ""
                // when the data has no mid.
                val mid = mainJson.optString("mid")

                if (category != null) {
                    showDeduplicatedNotification(
                        title, body, taskId, mid, mainJson, sound, category.lowercase(
                            Locale.getDefault()
                        )
                    )
                }

                CrashlyticsLogger.noticeTagged("FCMService", "task id : $taskId, title : $title")
            }

            try {
                // Runs after the event and non-silent branches and also for silent messages. It
                // logs the "en" event with a meta object that is marked as received.
                if (mainJson.has("en")) {
                    val event = mainJson.optString("en")
                    if (!StringUtils.isBlankString(event)) {
                        var meta = mainJson.optJSONObject("meta")
                        // When "meta" is absent or not an object, a new empty object is used, so
                        // the event is logged with only notif_action.
                        if (StringUtils.isNull(meta)) {
                            meta = JSONObject()
                        }
                        meta.put("notif_action", "RECEIVED")
                        CrashlyticsLogger.infoTagged(
                            "FCMService",
                            "onMessageReceived: pushing to mixpanel " + JsonUtils.toJsonString(meta)
                        )
                        CalteriaUtils.logEventWithTimestamp(event, meta)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CrashlyticsLogger.recordError(IllegalStateException("Bailing out in Notification 1 :- data $remoteMessage \n  Exception:- $e"))
            }

            // Check if message contains a notification payload.
            if (remoteMessage.notification != null) {
                CrashlyticsLogger
                    .verboseTagged("FCMService", "Message Notification Body: " + remoteMessage.notification!!)
            }
        } else {
            // Reached when the data map is empty, even if the message has a notification payload.
            Timber.e("There is no data, not handling any notification ")
        }
    }


    /**
     * Delegates to AnalyticsTracker.isTrackedMap on the raw data map.
     */
    fun isCleverTapPush(map: Map<String, String>): Boolean {
        return AnalyticsTracker.isTrackedMap(map)
    }

    /**
     * Compares only the raw "type" entry, and the match is case-sensitive.
     */
    fun isLockBlocker(map: Map<String, String?>): Boolean {
        return "LOCK_BLOCKER" == map["type"]
    }

    /**
     * Builds a new object in which every value that parses as a JSON object is expanded
     * recursively, and every other value is stored as its string form. For example,
     * {"a":"{\"b\":\"{\\\"c\\\":1}\"}","n":"5"} becomes {"a":{"b":{"c":"1"}},"n":"5"}.
     */
    fun expandNestedJson(json: JSONObject): JSONObject {
        val expandedJson = JSONObject()
        val keys = json.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            try {
                // Each value is parsed from its toString text. A parse failure, such as on plain
                // text, a number or an array, is caught and the value is kept as a string.
                expandedJson.put(key, expandNestedJson(JSONObject(json.get(key).toString())))
            } catch (e: Exception) {
                expandedJson.put(key, json.getString(key))
            }
        }
        return expandedJson
    }

    /**
     * Called by the messaging library when the registration token changes. The token is reported
     * to analytics, stored in preferences, and then sent to the server.
     */
    override fun onNewToken(token: String) {
        val map = HashMap<String, String>()
        // Only the first ten characters are logged. A token of ten characters or fewer sends an
        // empty property map.
        if (token.length > 10) {
            map["message"] = "Got new token after refresh " + token.substring(0, 10)
        }
        Analytics.trackEventWithOptions(
            "fcm_token_refresh_got_new_token",
            map,
            null,
            "ChatApplication",
            "ChatApplication",
            true
        )
        CrashlyticsLogger.verboseTagged("FCMService", "FCM Refreshed token: ${token.take(10)}")
        AppPreferences.getInstance().setFcmTokenUpdated(token)
        CalteriaUtils.sendFcmTokenToServer(token)
    }

    /*
     * This will remove the duplicate notification
     * */
    fun showDeduplicatedNotification(
        title: String?, body: String?, taskId: String?, mid: String, mainJson: JSONObject?, sound: String?,
        category: String?
    ) {
        // The mid acts as the deduplication key. When removeRecentSearch returns true, nothing is
        // shown. Otherwise the notification is shown and the mid is stored with
        // markNotificationShown, so a repeat delivery of the same mid is dropped.
        if (!CalteriaUtils.removeRecentSearch(this.applicationContext, "FCMService", mid)) {
            showNotification(
                body, title ?: "Acme Partner", taskId, mainJson,
                sound,
                category
            )
            CalteriaUtils.markNotificationShown(this.applicationContext, "FCMService", mid)
        } else {
            CrashlyticsLogger.debugTagged(
                "FCMService",
                "Multiple notification fix:- Notification not showing for mid $mid"
            )
        }
    }

    /**
     * The category arrives already lowercased. OTP_INFO opens the order action intents and
     * ALCOHOL_VERACITY opens order details. Neither passes mainJson or a sound, so the main intent
     * carries no notification data.
     */
    fun handleSpecialNotification(mainJson: JSONObject, category: String) {
        val taskId = mainJson.optString("task_id")
        val title = mainJson.optString("title")
        val body = mainJson.optString("body")
        val showSupportButton = mainJson.optBoolean("show_support_button")
        // getString throws when "type" is missing. The only caller checks the type before calling,
        // so that case does not arise there.
        val type=mainJson.getString("type")
        if ("OTP_INFO" == type) {
            showNotification(body, title, taskId, null, null, category)
        } else if ("ALCOHOL_VERACITY" == type) {
            showAlcoholNotification(body, title, taskId, null, null, category, showSupportButton)
        }
    }

    /**
     * Delegates to showBlockerNotification with the raw map and the expanded JSON.
     */
    fun handleLockBlocker(map: Map<String, String?>, mainJson: JSONObject) {
        showBlockerNotification(map, mainJson)
    }

    /**
     * Posts with the given sound and category. The tap target is the array from buildOrderIntents,
     * wrapped with the current payload and campaign id.
     */
    fun showAlcoholNotification(
        body: String?, title: String?, taskId: String?, mainJson: JSONObject?, sound: String?,
        category: String?, showSupportButton: Boolean
    ) {
        NotificationFactory.createNotification(
            applicationContext, category,
            body, title, NotificationListenerActivity.newIntent(
                applicationContext,
                buildOrderIntents(taskId, mainJson, showSupportButton), payloadJson, campaignId
            ), sound
        )

    }

    /**
     * Returns two intents: MainActivity first, then order details for taskId.
     */
    fun buildOrderIntents(taskId: String?, mainJson: JSONObject?, showSupportButton: Boolean): Array<Intent> {
        val intents: MutableList<Intent> = ArrayList()
        // taskId must not be null, or the !! throws. handleSpecialNotification always passes an
        // optString result, which is at least "".
        val screenData = OrderDetailsScreenData(
            taskId = taskId!!
        )
        val notifIntent = OrderDetailsActivity.getIntent(
            this,
            screenData
        )
        intents.add(createMainIntent(mainJson))
        intents.add(notifIntent)
        return intents.toTypedArray()
    }

    /**
     * Returns the main intent followed by the intents AppHelpers.buildOrderIntents makes for
     * taskId. A null taskId throws at the !!.
     */
    fun buildActionIntents(taskId: String?, mainJson: JSONObject?): Array<out Intent> {
        val intents: MutableList<Intent> = ArrayList()
        intents.add(createMainIntent(mainJson))
        intents.addAll(AppHelpers.buildOrderIntents(this, taskId!!))
        return intents.toTypedArray<Intent>()
    }

    /**
     * Shared by the special, deduplicated and sender notifications. The tap target wraps
     * buildActionIntents together with the current message's payloadJson and campaignId.
     */
    fun showNotification(
        body: String?,
        title: String?,
        taskId: String?,
        mainJson: JSONObject?,
        sound: String?,
        category: String?
    ) {
        val intent = NotificationListenerActivity.newIntent(
            this.applicationContext,
            buildActionIntents(taskId, mainJson), payloadJson, campaignId
        )

        NotificationFactory.createNotification(
            applicationContext, category,
            body, title, intent, sound
        )
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task and finishes activities
     * above it, instead of stacking a new copy.
     */
    fun createHomeIntent(): Intent {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    /**
     * Always marks the launch as coming from a push and attaches pushMeta. Only when mainJson is
     * given does it add the notification flag and the JSON text.
     */
    fun createMainIntent(mainJson: JSONObject?): Intent {
        val intent = Intent(applicationContext, MainActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("pushnotif", true)
        // pushMeta is the value parsed for the message being handled, or null.
        intent.putExtra("PUSH_NOTIFICAITON_META", pushMeta)
        if (mainJson != null) {
            intent.putExtra("IS_COMING_FROM_NOTIFICATION", true)
            intent.putExtra("NOTIFICATION_DATA", JsonUtils.toJsonString(mainJson))
        }
        return intent
    }

    /**
     * The first intent is always MainActivity. For example, "EDIT_ORDER" with task_id "T1" gives
     * main, main, tracking(T1), and an unknown name gives main, main. CALTERIA_CASH_SCREEN is
     * matched case-sensitively, while the other names ignore case.
     */
    fun createIntentsFromAction(actionName: String?, mainJson: JSONObject?): Array<Intent> {
        val intents: MutableList<Intent> = ArrayList()
        intents.add(createMainIntent(mainJson))
        if ("CALTERIA_CASH_SCREEN" == actionName) {
            intents.add(MainActivity.getCalteriaCashIntent(this))
        } else if ("REFRESH_HOME_SCREEN".equals(actionName, ignoreCase = true)) {
            intents.add(MainActivity.getHomeIntent(applicationContext))
        }
        else if ("EDIT_ORDER".equals(actionName, ignoreCase = true)) {
            intents.add(createMainIntent(mainJson))
            if (mainJson != null && mainJson.has("task_id")) {
                var taskId: String? = mainJson.optString("task_id")
                // optString never returns null, so any present task_id, even "", adds a tracking
                // intent.
                if (taskId != null) {
                    intents.add(createTaskTrackingIntent(taskId))
                }
            }
        }
        else {
            intents.add(createMainIntent(mainJson))
        }
        return intents.toTypedArray<Intent>()

    }

    /**
     * An empty message falls back to "needs your attention", and a missing sound falls back to
     * "item_confirm". With no category nothing is shown. A "notification" object without "sound"
     * also falls back to "item_confirm".
     */
    fun showBlockerNotification(map: Map<String, String?>, mainJson: JSONObject?) {
        // All values come from the raw data map, not the expanded JSON.
        val blockerType = map["blockerType"]
        val category = map["category"]
        var message = map["message"]
        if (message.isNullOrEmpty()) {
            message = "needs your attention"
        }
        // NotificationRouter chooses the target intents from blockerType and the raw task_id.
        val intents = NotificationRouter.buildIntents(
            this,
            blockerType,
            map["task_id"],
            mainJson
        )

        val notificationJson = mainJson?.optJSONObject("notification")
        var sound: String? = null
        if (notificationJson != null) {
            sound = notificationJson.optString("sound", null)
        }
        var soundName = sound ?: "item_confirm"


        if (category != null) {
            // lowercase never returns null, so the inner check always passes. The notification
            // title is fixed rather than taken from the data.
            val notifictionCategory = category.lowercase(Locale.getDefault())
            if (notifictionCategory != null) {
                NotificationFactory.createNotification(
                    applicationContext, notifictionCategory,
                    message, "Acme", NotificationListenerActivity.newIntent(
                        applicationContext,
                        intents, payloadJson, campaignId
                    ), soundName
                )

            }
        }

    }


    /**
     * Opens task tracking for taskId. The home intent is put in front only when the app is not in
     * the foreground.
     */
    fun showTaskTrackingNotification(
        body: String?,
        title: String?,
        taskId: String,
        category: String?
    ) {
        val intents: MutableList<Intent> = ArrayList()
        if (!ChatApplication.inForeground) {
            intents.add(createHomeIntent())
        }
        intents.add(TaskTrackingActivity.getIntent(this, taskId, "FCMService"))
        NotificationFactory.createNotification(
            applicationContext, category,
            body, title, NotificationListenerActivity.newIntent(
                applicationContext,
                intents.toTypedArray<Intent>(), payloadJson, campaignId
            )
        )
    }

    /**
     * Looks up the sender's USER_NAME in the participant provider by id and shows it as the title
     * with an empty body. If the provider returns no cursor, nothing is shown.
     */
    fun showSenderNotification(
        taskId: String?,
        id: String,
        phone: String,
        payload: String,
        category: String?
    ) {
        val cursor = applicationContext.contentResolver
            .query(
                ParticipantContract.CONTENT_URI,
                arrayOf(
                    "USER_NAME"
                ),
                ParticipantContract.USER_ID_SELECTION,
                arrayOf(id),
                null
            )
        if (cursor != null) {
            var senderName = phone // Setting name to phone until we have name
            if (cursor.moveToFirst()) {
                // Column 0 is USER_NAME, the only projected column. With no matching row the phone
                // stays as the title.
                senderName = cursor.getString(0)//load cursor if exists name in the user table.
            }
            showNotification(
                "",
                senderName,
                taskId,
                null,
                null,
                category
            )
            cursor.close()
        }
    }

    /**
     * Builds the same tracking intent as showTaskTrackingNotification, but with the application
     * context.
     */
    fun createTaskTrackingIntent(taskId: String): Intent {
        return TaskTrackingActivity.getIntent(applicationContext, taskId, "FCMService")
    }



    /**
     * Forwards to Analytics.trackEvent. onMessageReceived calls it once per message under the push
     * notification event name.
     */
    fun trackAnalyticsEvent(eventName: String?, data: Map<String, String?>) {
        Analytics.trackEvent(eventName, data)
    }

    companion object DeepLinkUtils {

        /**
         * Returns the "wzrk_dl" entry when it is non-null and non-empty, and otherwise null.
         */
        fun getDeepLink(bundle: Bundle): String? {
            if (isNotNullAndNotEmpty(bundle.getString("wzrk_dl"))) {
                return bundle.getString("wzrk_dl")
            }
            return null
        }

        fun appendNotificationSource(deepLink: String?): String? {
            var deepLink = deepLink
            if (!isNull(deepLink)) {
                if (deepLink != null && deepLink.contains("?")) {
                    deepLink = deepLink + "&deeplink_source=Notification"
                } else {
                    deepLink = deepLink + "?deeplink_source=Notification"
                }
            }
            return deepLink
        }
    }
}
