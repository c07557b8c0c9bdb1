/*
 * Holds one reference to each of the many components an SDK instance works with (callbacks,
 * analytics, sessions, push, storage, in-app, feature flags and more), so code given this object
 * can reach any of them. Each component sits in a public field, and most fields also have a
 * setter; some have a getter too. Nothing here builds the components, so whoever creates the
 * manager must fill every field it later reads, and each field stays null until then. No setter
 * reads another field, so the setters may run in any order, and calling one again just replaces
 * the earlier reference. The constructor only passes the context up to BaseManager.
 */
package app.core.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import features.TrackingCallback;
import crypto.CryptoManager;
import callbacks.CallbackManager;
import callbacks.PushQueue;
import push.PushHandler;
import tasks.TaskManager;
import deviceid.DeviceIdManager;
import notification.PushNotificationManager;
import userinfo.UserInfoManager;
import features.FeatureFlagManager;
import features.ResourceManager;

/**
 * The fields are public as well as settable, so callers may also read or assign them directly;
 * getters return the field as is, and nothing checks that a component was ever set.
 */
public class ControllerManager extends BaseManager {

    /**
     * Has a setter but no getter here; read the public field once setCallbackManager has run.
     */
    public CallbackManager callbackManager;

    public AnalyticsManager analyticsManager;

    /**
     * Has only a setter; read the field directly. It stays null until setTrackingCallback is
     * called.
     */
    public TrackingCallback trackingCallback;

    public DeviceManager deviceManager;

    /**
     * Returns null if setSessionManager has not run yet; no default instance is created.
     */
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public SessionManager sessionManager;

    public PushHandler pushHandler;

    public PushHandler getPushHandler() {
        return pushHandler;
    }

    public void setPushHandler(PushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public DeviceIdManager deviceIdManager;

    public void setDeviceIdManager(DeviceIdManager deviceIdManager) {
        this.deviceIdManager = deviceIdManager;
    }

    public PushNotificationManager pushNotificationManager;

    public void setPushNotificationManager(PushNotificationManager pushNotificationManager) {
        this.pushNotificationManager = pushNotificationManager;
    }

    public ResourceManager resourceManager;

    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public LocalDataStore localDataStore;

    /**
     * Holds a LocationManager2 under the plain name locationManager; setLocationManager and
     * getLocationManager further down both act on this field.
     */
    public LocationManager2 locationManager;

    public InAppController inAppController;

    public void setPushQueue(PushQueue pushQueue) {
        this.pushQueue = pushQueue;
    }

    public PushQueue pushQueue;

    public DbAdapter getDbAdapter() {
        return dbAdapter;
    }

    public void setDbAdapter(DbAdapter dbAdapter) {
        this.dbAdapter = dbAdapter;
    }

    public DbAdapter dbAdapter;

    public UserInfoManager getUserInfoManager() {
        return userInfoManager;
    }

    public void setUserInfoManager(UserInfoManager userInfoManager) {
        this.userInfoManager = userInfoManager;
    }

    public UserInfoManager userInfoManager;

    /**
     * Has no getter; it is filled only by setEventProcessor or by a direct write to the public
     * field.
     */
    public EventProcessor eventProcessor;

    public void setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public TaskManager taskManager;

    /**
     * Null until setInstanceConfig runs; getInstanceConfig returns this same reference.
     */
    public CleverTapInstanceConfig instanceConfig;

    public ProfileValueHandler profileValueHandler;

    public DataStore dataStore;

    public CryptoManager cryptoManager;

    /**
     * Returns the reference stored by setInAppNotificationManager, or null before that call.
     */
    public com.clevertap.android.sdk.inapp.b0_2 getInAppNotificationManager() {
        return inAppNotificationManager;
    }

    public void setInAppNotificationManager(com.clevertap.android.sdk.inapp.b0_2 inAppNotificationManager) {
        this.inAppNotificationManager = inAppNotificationManager;
    }

    public com.clevertap.android.sdk.inapp.b0_2 inAppNotificationManager;

    public FeatureFlagManager featureFlagManager;

    public void setFeatureFlagManager(FeatureFlagManager featureFlagManager) {
        this.featureFlagManager = featureFlagManager;
    }

    /**
     * Only forwards the context to BaseManager; every component field starts null and must be set
     * afterwards.
     */
    public ControllerManager(@NonNull Context context) {
        super(context);
    }

    public void setLocationManager(LocationManager2 locationManager) {
        this.locationManager = locationManager;
    }

    public LocationManager2 getLocationManager() {
        return locationManager;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public void setAnalyticsManager(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public void setTrackingCallback(TrackingCallback trackingCallback) {
        this.trackingCallback = trackingCallback;
    }

    public void setLocalDataStore(LocalDataStore localDataStore) {
        this.localDataStore = localDataStore;
    }

    public LocalDataStore getLocalDataStore() {
        return localDataStore;
    }

    public void setInstanceConfig(CleverTapInstanceConfig config) {
        this.instanceConfig = config;
    }

    public CleverTapInstanceConfig getInstanceConfig() {
        return instanceConfig;
    }

    public void setProfileValueHandler(ProfileValueHandler profileValueHandler) {
        this.profileValueHandler = profileValueHandler;
    }

    public ProfileValueHandler getProfileValueHandler() {
        return profileValueHandler;
    }

    public void setDataStore(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public void setCryptoManager(CryptoManager cryptoManager) {
        this.cryptoManager = cryptoManager;
    }

    public void setInAppController(InAppController inAppController) {
        this.inAppController = inAppController;
    }

    /**
     * Replaces any earlier event processor; the argument is stored as given, null included.
     */
    public void setEventProcessor(EventProcessor startSessionManager) {
        eventProcessor = startSessionManager;
    }
}
