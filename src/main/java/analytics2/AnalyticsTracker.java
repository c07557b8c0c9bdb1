/*
 * Static front for two analytics SDKs: AppsFlyer handles attribution and launch events, and
 * CleverTap handles profiles, push tokens and general events. Call initCleverTapAccount before
 * initCleverTap, because it sets the deviceId that the profile copies. pushEvent needs
 * clevertapInstance from initCleverTap, and logLaunchEvent does nothing until initAppsFlyer has
 * set appsFlyer. Shared static state (session IDs, flowVersion, deviceId, userParams) is merged
 * into outgoing event maps. sendEvent is the JSON entry point: it adds deviceId, converts the JSON
 * through JsonUtils.toMapOrEmpty, and reaches pushEvent either directly or through executor when
 * called on the main thread.
 */
package analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.clevertap.android.sdk.ActivityLifecycleCallback;

import org.json.JSONObject;

public abstract class AnalyticsTracker {

    /**
     * A cached pool reuses idle threads and creates new ones on demand, so main-thread sendEvent
     * calls never queue behind a busy worker.
     */
    public final static ExecutorService executor = Executors.newCachedThreadPool();

    public static String tag = AnalyticsTracker.class.getSimpleName();
    public static boolean debugMode = false;
    /**
     * Base parameters copied into every pushEvent call; setSessionIds writes it and pushEvent
     * copies it, both under the class lock.
     */
    public static HashMap sessionParams = new HashMap();
    public static String sessionId = "";
    public static String launchSessionId = "";
    public static String flowVersion;
    public static String deviceId;
    /**
     * Built by setUserParams; while it is null, logLaunchEvent sends nothing.
     */
    public static Map userParams = null;
    public static Map conversionData = null;
    public static Map installData = null;
    public static AppsFlyerLib appsFlyer = null;
    /**
     * Assigned only by initCleverTap; updateFcmToken skips CleverTap while it is null, but
     * pushEvent does not check it.
     */
    public static CleverTapAPI clevertapInstance = null;

    /**
     * Copies each entry with putString, so every key and value must be a String or the cast throws
     * ClassCastException.
     */
    public static Bundle toBundle(Map params) {
        Bundle bundle = new Bundle();
        for(Iterator iterator = params.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            bundle.putString((String)entry.getKey(), (String)entry.getValue());
        }

        return bundle;
    }

    /**
     * Fetches the AppsFlyer singleton lazily, so the UID can be read even before initAppsFlyer
     * runs.
     */
    public static String getAppsFlyerUid(Context context) {
        if (appsFlyer == null) {
            appsFlyer = AppsFlyerLib.getInstance();
        }
        return appsFlyer.getAppsFlyerUID(context);
    }

    /**
     * Asks CleverTap whether the map's keys mark a CleverTap notification payload; it inherits
     * toBundle's String-only requirement.
     */
    public static boolean isTrackedMap(Map params){
        return  CleverTapAPI.getNotificationInfo(toBundle(params)).fromCleverTap;
    }

    /**
     * A whitespace-only string such as " " counts as non-empty.
     */
    public static boolean isEmpty(String str){
        return (str == null || "".equals(str));
    }

    public static String getTag() {
        return tag;
    }

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    public static Map setConversionData(Map conversionData) {
        AnalyticsTracker.conversionData = conversionData;
        return AnalyticsTracker.conversionData;
    }

    public static Map getConversionData() {
        return conversionData;
    }

    public static Map setInstallData(Map installData) {
        AnalyticsTracker.installData = installData;
        return AnalyticsTracker.installData;
    }

    public static Map getInstallData() {
        return installData;
    }


    /**
     * The uninstall token always goes to AppsFlyer; CleverTap gets it only after initCleverTap has
     * run and only when the token is non-empty.
     */
    public static void updateFcmToken(Context context, String fcmToken) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, fcmToken);
        if (clevertapInstance == null) {
            return;
        }
        if (!TextUtils.isEmpty(fcmToken)) {
            clevertapInstance.pushFcmRegistrationId(fcmToken, true);
        }
    }

    public static void setUserParams(boolean isProd,String identity, String name, String email, String phone, String flowVersion){
        if (userParams == null) {
            userParams = new HashMap();
        }
        // clear() drops keys left by a previous user before the new identity fields go in.
        userParams.clear();
        userParams.put("isProd", isProd);
        userParams.put("uuid", identity);
        userParams.put("Name", name);
        // Read from the static deviceId, so this is null unless initCleverTapAccount ran first.
        userParams.put("deviceIdImei", deviceId);
        userParams.put("flowVersion", flowVersion);
    }

    /**
     * The three keys are written under the class lock, so pushEvent, which copies under the same
     * lock, never sees a half-updated map.
     */
    public static void setSessionIds(String launchSessionId, String sessionId) {
        AnalyticsTracker.sessionId = sessionId;
        AnalyticsTracker.launchSessionId = launchSessionId;
        synchronized (AnalyticsTracker.class) {
            sessionParams.put("launch_session_id", launchSessionId);
            sessionParams.put("session_id", sessionId);
            sessionParams.put("flowVersion", flowVersion);
        }
    }

    /**
     * setSessionIds copies flowVersion at the time it is called, so this must run first for the
     * new value to reach sessionParams.
     */
    public static void setFlowVersion(String identity, String flowVersion) {
        AnalyticsTracker.flowVersion = flowVersion;
    }



   /**
    * Sends an AppsFlyer event only in production and only after initAppsFlyer and setUserParams
    * have run; otherwise the call is dropped silently, and a null isProd throws on unboxing. The
    * caller's map is modified in place: userParams and both session IDs are added, and on a key
    * clash the tracker's value wins. When eventValues is null, the shared userParams map itself
    * receives the session IDs.
    */
   public static void logLaunchEvent(Context context, String eventName, Map eventValues, Boolean isProd) {
        if (isProd && appsFlyer != null && userParams != null) {
            if (context instanceof Activity) {
                context = context.getApplicationContext();
            }
            if (eventValues != null) {
                eventValues.putAll(userParams);
            } else {
                eventValues = userParams;
            }
            if (eventValues != null) {
                eventValues.put("launch_session_id", launchSessionId);
                eventValues.put("session_id", sessionId);
                appsFlyer.logEvent(context, eventName, eventValues);
            }
        }
    }

    public static void recordEvent(String eventName, Map eventValues) {
        pushEvent(eventName, eventValues);
    }

    /**
     * The caller's map is modified. When it is null, a copy of sessionParams is handed to CleverTap.
     * Calling this before initCleverTap throws NullPointerException.
     */
    public static void pushEvent(String en, Map eventValues) {
        Map params;
        synchronized (AnalyticsTracker.class) {
            // Copying under the lock keeps a concurrent setSessionIds from changing the map while
            // it is merged and sent.
            params = sessionParams == null ? null : new HashMap(sessionParams);
        }
        if (params != null) {
            if (eventValues != null) {
                // Session keys overwrite same-named caller keys; for example, a caller's
                // flowVersion is replaced by the value stored at the last setSessionIds.
                eventValues.putAll(params);
            } else {
                eventValues = params;
            }
            clevertapInstance.pushEvent(en, eventValues);
        }
    }


    /**
     * Assigns clevertapInstance and sends the profile. An empty identity gives an anonymous
     * pushProfile. Otherwise onUserLogin runs with the identity fields and the AppsFlyer customer
     * user ID is set, and Email, Name and Phone are added only when non-empty.
     */
    public static void initCleverTap(boolean prod, Context context, String identity, String name,
                                     String email, String phone, String flowVersion) {
        try {
            clevertapInstance = CleverTapAPI.getDefaultInstance(context);
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG);
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("deviceIdImei", deviceId);
            profileUpdate.put("flowVersion", flowVersion);
            if (isEmpty(identity)) {
                clevertapInstance.pushProfile(profileUpdate);
            } else {
                AppsFlyerLib.getInstance().setCustomerUserId(identity);
                profileUpdate.put("uuid", identity);
                profileUpdate.put("Identity", identity);
                if (!isEmpty(email)) {
                    profileUpdate.put("Email", email);
                }
                if (!isEmpty(name)) {
                    profileUpdate.put("Name", name);
                }
                if (!isEmpty(phone)) {
                    profileUpdate.put("Phone", phone);
                }
                clevertapInstance.onUserLogin(profileUpdate);
            }
        } catch (Exception e) {
        }
        // These run even when the CleverTap setup above throws, because the catch does not
        // rethrow.
        AnalyticsTracker.setDebugMode(prod);
        AnalyticsTracker.setFlowVersion(identity, flowVersion);
    }

    /**
     * Registers a listener that stores attribution results in installData and conversionData and
     * forwards some of them to callback, then configures and starts the AppsFlyer singleton.
     */
    public static void initAppsFlyer(String devKey, Application application, String onelinkDomain, MapCallback callback) {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            // Set once conversion data reports a first launch; onAppOpenAttribution forwards info
            // only while it is false.
            private boolean firstLaunchHandled = false;

            @Override
            public void onAppOpenAttribution(Map info) {
                setInstallData(info);
                // Only deep-link data that contains a "root" key reaches the callback.
                if (callback != null && !firstLaunchHandled && info.containsKey("root")) {
                    firstLaunchHandled = false;
                    callback.onResult(info);
                }
            }

            /**
             * Stores the conversion data and passes it to the callback when "is_first_launch" is "true".
             *
             * @param data the attribution data received from AppsFlyer
             */
            @Override
            public void onConversionDataSuccess(Map data) {
                // Values are stringified and null values dropped, so a Boolean true becomes "true"
                // for the check below.
                Map<String, String> newConversionData = new HashMap();
                for (Iterator iterator = data.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry<String,Object> entry = (Map.Entry<String, Object>)iterator.next();
                    if (entry.getValue() != null)
                        newConversionData.put(entry.getKey(), entry.getValue().toString());
                }
                setConversionData(newConversionData);

                // The comparison ignores case, so "TRUE" counts; a missing or null is_first_launch
                // means no callback.
                boolean firstLaunch = data.containsKey("is_first_launch") && "true".equalsIgnoreCase(newConversionData.get("is_first_launch"));
                if (firstLaunch) {
                    firstLaunchHandled = true;
                    if (callback != null) {
                        callback.onResult(newConversionData);
                    }
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }
        };

        appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.setLogLevel(AFLogger.LogLevel.NONE);
        // The listener is registered at init, before start, so conversion results that arrive
        // after start reach it.
        appsFlyer.init(devKey, conversionListener, application);
        appsFlyer.setAppInviteOneLink("ONELINK_TEMPLATE_ID");
        appsFlyer.setCurrencyCode("INR");
        appsFlyer.start(application);
    }

    /**
     * The event's properties become only flowVersion, the name under "en", and deviceIdImei.
     */
    public static void logSimpleEvent(String eventName) {
        sendEvent(eventName, null);
    }

    /**
     * Sets the deviceId that initCleverTap, setUserParams and addDeviceId read, so it must run
     * before them.
     */
    public static void initCleverTapAccount(String accountId, String accessToken, Application app, String deviceId) {
        AnalyticsTracker.deviceId = deviceId;
        CleverTapAPI.changeCredentials(accountId, accessToken);
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG);
        ActivityLifecycleCallback.register(app);
    }

    public static void trackPushNotification(Activity activity) {
        if (activity != null)
            AppsFlyerLib.getInstance().sendPushNotificationData(activity);
    }

    public static void handlePushNotification(Context context, Bundle extras) {
        CleverTapAPI.createNotification(context, extras);
    }

    /**
     * A null props is replaced by one holding flowVersion and the name under "en"; a
     * caller-supplied props gets neither key.
     */
    public static void sendEvent(String eventName,  JSONObject props){
        if (props == null) {

            props = new JSONObject();

            try {
                props.put("flowVersion", flowVersion);
                props.put("en", eventName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final JSONObject params = addDeviceId(props);

        // events are not pushed from the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // recordEvent only forwards to pushEvent, so both branches end in the same
                    // call.
                    recordEvent(eventName, JsonUtils.toMapOrEmpty(params));
                }
            });
        } else {
            // Off the main thread, the push runs synchronously on the caller's thread.
            pushEvent(eventName, JsonUtils.toMapOrEmpty(params));
        }
    }

    /**
     * Writes into props in place and returns it; with a null deviceId, org.json's put removes
     * deviceIdImei instead of storing null.
     */
    public static JSONObject addDeviceId( JSONObject props) {
        try {
            if(props == null){
                props = new JSONObject();
            }
            props.put("deviceIdImei", deviceId);
        } catch (Exception e) {

        }
        return props;
    }

}
