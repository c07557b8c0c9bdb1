package com.calteria.mixpanel;

import android.content.Context;

import analytics2.AnalyticsTracker;

import com.calteria.activities.ChatApplication;

import org.json.JSONObject;

/**
 * The app's event calls. Every event is sent through AnalyticsTracker, with the session ids and
 * user params set by init and identify.
 */
public final class MixpanelTracker {

    private MixpanelTracker() {
    }

    public static void init() {
        AnalyticsTracker.setSessionIds(ChatApplication.getSessionId(), ChatApplication.userSessionId);
    }

    public static void identify(boolean isDebug, String identity, String name, String email, String phone,
                                String profile) {
        AnalyticsTracker.setUserParams(!isDebug, identity, name, email, phone, AnalyticsTracker.flowVersion);
        AnalyticsTracker.userParams.put("profile", profile);
    }

    public static void trackAppOpen(Context context) {
        track("appOpen", context);
    }

    public static void track(String eventName, Context context) {
        track(eventName, context, null);
    }

    /**
     * A null properties object sends the event with the default properties only.
     */
    public static void track(String eventName, Context context, JSONObject properties) {
        AnalyticsTracker.sendEvent(eventName, properties);
    }

    public static void trackEvent(String eventName, Context context) {
        track(eventName, context);
    }

    public static void trackEvent(String eventName, Context context, JSONObject properties) {
        track(eventName, context, properties);
    }
}
