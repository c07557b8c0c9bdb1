/*
 * Builds analytics events as a JSON parameter object and hands them to AnalyticsTracker. newEvent
 * creates an EventBuilder, which starts from a timestamped JSON from CalteriaUtils, optionally
 * fills app, session, user and device fields, collects more values through chainable put methods,
 * and is finished by send or sendEvent. Both finishers skip names listed in onceEvents and add
 * time_stamp right before sending; send passes the JSON itself, while sendEvent converts it to a
 * map and logs it as a launch event, reading the appsflyer_enabled flag at send time.
 */
package com.calteria.utils

import analytics2.AnalyticsTracker
import android.os.Build
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Meta
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import logging.CrashlyticsLogger
import java.util.Calendar
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

abstract class AnalyticsEvents {
    companion object {
        // Events whose names are in this set are not sent
        var onceEvents: Set<String>? = null

        @JvmStatic
        fun newEvent(eventName: String): EventBuilder = EventBuilder(eventName)
    }

    class EventBuilder(event: String, addDefaultParams: Boolean = true) {
        /**
         * While params is null, the typed put methods drop their values; only putMap, withParams
         * and the two finishers create a new object.
         */
        private var params: JSONObject? = CalteriaUtils.createTimestampedJson()

        init {
            // Property initializers and init blocks run in source order, so params already exists
            // here; eventName is assigned afterwards, which works because addDefaultParams never
            // reads it.
            if (addDefaultParams) addDefaultParams()
        }

        private var eventName: String = event

        fun addDefaultParams() {
            putString("app_timestamp", CalteriaUtils.getServerTimeMillis().toString())
            putString("session_id", ChatApplication.userSessionId)
            putString("launch_session_id", ChatApplication.getSessionId())
            putString("app_version", "3.77.0.0")
            putString("app_platform", "Android")
            putString("flavour", "ORIGINAL_APP")
            // A null user id is skipped by putString, so the key is absent rather than null.
            putString("user_id", getUserId())
            putString("visit_count", UserSession.getInstance().visitCount.toString())
            putString("flow_version", UserSession.getInstance().newFlowVersionCode)
            putString("deviceId", ChatApplication.getInstance().androidId)
            putString("os_version", Build.VERSION.RELEASE)
            // 1 when the stored phone number is empty or only whitespace, otherwise 0.
            putInteger("is_logged_out", if (UserSession.getInstance().getPhoneNumber().isBlank()) 1 else 0)
        }

        fun send() {
            // The == true turns a null onceEvents into "not filtered", so every event is sent
            // until the set is assigned.
            if (onceEvents?.contains(eventName) == true) {
                return
            }
            try {
                params = params ?: JSONObject()
                // Device clock millis as a string, unlike app_timestamp, which comes from server
                // time; a JSONException is only logged and the event is still sent.
                params!!.put("time_stamp", Calendar.getInstance().timeInMillis.toString())
            } catch (e: JSONException) {
                CrashlyticsLogger.warnWithThrowable(e.message ?: "e.message", e)
            }
            AnalyticsTracker.sendEvent(eventName, params)
        }

        fun sendEvent() {
            if (onceEvents?.contains(eventName) == true) {
                return
            }
            try {
                params = params ?: JSONObject()
                params!!.put("time_stamp", Calendar.getInstance().timeInMillis.toString())
            } catch (e: JSONException) {
                CrashlyticsLogger.warnWithThrowable(e.message ?: "e.message", e)
            }
            AnalyticsTracker.logLaunchEvent(
                ChatApplication.getInstance(),
                eventName,
                JsonUtils.toMapOrEmpty(params),
                FeatureFlagProvider.featureFlagClient.getBoolean("appsflyer_enabled")
            )
        }

        /**
         * Each put method ignores a null value and returns the builder, so calls can be chained.
         */
        fun putBoolean(key: String, value: Boolean?) = apply {
            if (value != null) {
                params?.put(key, value)
            }
        }

        fun putFloat(key: String, value: Float?) = apply {
            if (value != null) {
                params?.put(key, value)
            }
        }

        fun putInteger(key: String, value: Int?) = apply {
            if (value != null) {
                params?.put(key, value)
            }
        }

        fun putString(key: String, value: String?) = apply {
            if (value != null) {
                params?.put(key, value)
            }
        }

        fun putList(key: String, value: List<*>?) = apply {
            if (value != null) {
                params?.put(key, value)
            }
        }

        fun putMap(value: Map<Any, Any>?) = apply {
            if (value != null) {
                params = params ?: JSONObject()
                value.keys.forEach {
                    // Keys are stringified, so keys 1 and "1" both become "1" and the later one
                    // overwrites the earlier.
                    params?.put(it.toString(), value[it])
                }
            }
        }

        /**
         * Like putMap, this creates params if it is missing; null values are left out.
         */
        fun withParams(value: Map<String, Any?>?) = apply {
            if (value != null) {
                params = params ?: JSONObject()
                value.forEach { (key, param) ->
                    if (param != null) {
                        params?.put(key, param)
                    }
                }
            }
        }

        fun getUserId(): String? {
            var userId: String? = null
            try {
                // A NullPointerException from the session is swallowed and null is returned.
                userId = UserSession.getInstance().userId
            } catch (ignored: NullPointerException) {
            }
            return userId
        }

        /**
         * If meta is not a HashMap, the safe cast gives null and putMap adds nothing.
         */
        fun putMeta(meta: Meta?) = putMap(meta as? HashMap<Any, Any>)

        override fun toString(): String {
            return "$eventName , params - $params"
        }
    }
}
