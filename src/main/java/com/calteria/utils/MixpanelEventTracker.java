/*
 * Sends analytics events built with MixpanelEventBuilder, which holds an event name and a JSON
 * object of parameters that starts from a timestamped object. track fills in type, category and
 * funnelId from AppTracker when they are absent, stamps the flow version, sends the event through
 * AnalyticsTracker and logs it. When the builder's customUrlEnabled flag is set and a custom
 * events URL is configured, a copy of the parameters with the event name added is also posted to
 * that URL.
 */
package com.calteria.utils;

import android.text.TextUtils;

import com.calteria.mixpanel.AppTracker;

import analytics2.AnalyticsTracker;

import com.calteria.preferences.ConfigPreferences;

import app.network.CustomUrlPostTask;

import logging.CrashlyticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MixpanelEventTracker {
    public static void track(MixpanelEventBuilder eventBuilder) {
        AppTracker instance = AppTracker.getInstance();

        // getParam returns "" for an absent key, so a missing value and an empty value both take
        // the default.
        if (TextUtils.isEmpty(eventBuilder.getParam("type")))
            eventBuilder.setType(instance.getDefaultType());

        if (TextUtils.isEmpty(eventBuilder.getParam("category")))
            eventBuilder.setCategory(instance.getDefaultCategory());

        if (TextUtils.isEmpty(eventBuilder.getParam("funnelId")))
            eventBuilder.addParam("funnelId", instance.getDefaultFunnelId());

        // Unlike the three defaults, the flow version is always overwritten, so a value set by the
        // caller is replaced.
        eventBuilder.setFlowVersion(AppPreferences.getInstance().getNewFlowVersionCode());

        AnalyticsTracker.sendEvent(eventBuilder.eventName, eventBuilder.params);

        CrashlyticsLogger.infoTagged("MixPanelEvent-new", eventBuilder.toString());
        if (MixpanelEventBuilder.isCustomUrlEnabled(eventBuilder)) {
            String customUrl = ConfigPreferences.INSTANCE.getCustomEventsUrl();
            if (customUrl != null) {
                try {
                    // Re-parsing the string makes a separate object, so adding "event" does not
                    // change the builder's params.
                    JSONObject params = new JSONObject(eventBuilder.params.toString());
                    params.put("event", eventBuilder.eventName);
                    CustomUrlPostTask pushEvent = new CustomUrlPostTask(CustomUrlPostTask.buildPayload(params));
                    pushEvent.execute(customUrl);
                } catch (JSONException e) {
                    CrashlyticsLogger.warnTagged("MixPanelEvent", "PushEventsToCustomUrl", e);
                }
            }
        }
    }

    /**
     * Use this class for adding More params to mix Panel Map
     */
    public static class MixpanelEventBuilder {
        public JSONObject params;
        /**
         * False from the constructor; no setter exists, so callers turn it on by assigning this
         * field.
         */
        public boolean customUrlEnabled;

        public MixpanelEventBuilder setType(String type) {
            putParam("type", type);
            return this;
        }

        public MixpanelEventBuilder setScreenType(String screenType) {
            putParam("screenType", screenType);
            return this;
        }

        public MixpanelEventBuilder setFlowVersion(String flowVersion) {
            putParam("flowVersion", flowVersion);
            return this;
        }

        public MixpanelEventBuilder setCategory(String category) {
            putParam("category", category);
            return this;
        }

        public MixpanelEventBuilder setSource(String source) {
            putParam("source", source);
            return this;
        }

        public String eventName;

        public MixpanelEventBuilder(String eventName) {
            this.params = CalteriaUtils.createTimestampedJson();
            this.customUrlEnabled = false;
            this.eventName = eventName;
        }

        /**
         * A null value removes the key instead of storing it; a null key throws JSONException,
         * which is printed and ignored.
         */
        public final void putParam(String key, String value) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getParam(String key) {
            return params.optString(key);
        }

        public void addParam(String key, String value) {
            putParam(key, value);
        }

        @Override
        public String toString() {
            return eventName + ", params - " + params.toString();
        }

        public static boolean isCustomUrlEnabled(MixpanelEventBuilder eventBuilder) {
            return eventBuilder.customUrlEnabled;
        }
    }
}
