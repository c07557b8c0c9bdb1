/*
 * Stores and reads the app's user, session, payment, location, version and feature-flag state in
 * one SharedPreferences store, exposed through a lazily created singleton. Typed helpers
 * (putString, putInt, putLong, putBoolean, putDouble, putStringSet and the matching getters) fetch
 * the store afresh on every call, fall back to the caller's default or drop the write when it is
 * null, and commit each write with apply. The many named getters and setters wrap those helpers
 * with fixed keys and defaults, and objects are kept as JSON strings through Gson, or Moshi for
 * the splash config. getInstance must run before anything else, because it sets the shared gson
 * and logger fields that the static migration and the JSON methods rely on. migrateOldPreferences
 * moves data out of an older "auth_token" file once, guarded by marker flags, and resetPreferences
 * wipes the store but keeps the push token and build version.
 */
package com.calteria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calteria.newpayments.model.base.PollingInfo;
import com.calteria.pojo.globalconfig.BxgyFtueData;
import com.calteria.preferences.ConfigPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import in.calteria.auxServerConfiguration.data.model.CityGeosWrapper;
import in.calteria.auxServerConfiguration.data.model.GeoPoints;
import in.calteria.checkout.pojo.SelectedTipOption;
import in.calteria.di.JsonParserProvider;
import in.calteria.navSDK.FleetEngineToken;
import in.calteria.pillion.localization.LocaleConfig;
import in.calteria.pillion.lookingforpartner.PillionProgress;
import in.calteria.splashScreen.data.SplashScreenConfigResponse;
import preferences.DunzoPreferences;
import logging.LogInterface;
import logging.AppLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Meant to be obtained through getInstance; the public constructor does not set gson or logger, so
 * an object built directly works only if getInstance has already run somewhere.
 */
public class AppPreferences implements DunzoPreferences {

    /**
     * Tag for the logger calls in this class, except those in setDiscoverySessionData, which pass
     * their own tag, and getSplashConfigResponse, which logs through AppLogger.
     */
    public static final String logTag = "com.calteria.utils.d0";
    /**
     * Shared by every instance and set only inside getInstance; JSON getters, JSON setters and
     * putTypedValue for Map values use it, so they need getInstance to have run first.
     */
    public static Gson gson;
    /**
     * Set only inside getInstance; migrateOldPreferences and the null-store branches log through
     * it, so it stays null until getInstance has been called.
     */
    public static LogInterface logger;

    /**
     * Volatile so the unsynchronized first check in getInstance never sees a reference to a
     * half-built object.
     */
    public static volatile AppPreferences instance;
    /**
     * Unlike the instance key fields this one is static and not final; getLastPaymentMethodUsed
     * reads it with the default "none_method".
     */
    public static String lastPaymentMethodKey = "KEY_LAST_PAYMENT_METHOD_USED";
    /**
     * Several methods write the same keys as bare literals instead of these fields (for example
     * clearSplashConfigResponse, setDiscoverySessionData, setUserLocationRegistered and
     * buildClearedValuesMap), so changing a field's text without those literals would split one
     * value across two keys.
     */
    public final String fcmTokenKey = "key_fcm_token";
    public final String fcmTokenUpdatedKey = "key_fcm_token_updated";
    public final String simplTokenKey = "simpl_token";
    public final String simplPromiseScreenKey = "simpl_promise_screeb";
    public final String simplFingerprintKey = "SIMPL_FINGERPRINT";
    public final String paytmAccessTokenKey = "paytm_access_token";
    public final String paytmNumberKey = "paytm_number";
    public final String paytmAmountDataKey = "paytm_amount_data";
    public final String othersPromotionShownKey = "is_others_promotion_shown";
    public final String prescImagesKey = "PRESC_IMAGES_NEW";
    public final String specialInstructionsKey = "SPECIAL_INSTRUCTIONS";
    public final String deliveryTypeRequestKey = "DELIVERY_TYPE_REQUEST_SELECTED";
    public final String selectedTipOptionKey = "SELECTED_TIP_OPTION";
    public final String userLocationRegistrationKey = "user_location_registration";
    public final String pillionTaskProgressKey = "pillion_task_progress";
    public final String splashConfigResponseKey = "splash_config_response";
    public final String newFlowVersionCodeKey = "NEW_FLOW_VERSION_CODE";
    public final String serverConfigDataKey = "SERVER_CONFIG_DATA";
    public final String discoverySessionDataKey = "DISCOVERY_SESSION_DATA";
    public final String firebaseDataKey = "FIREBASE_DATA";
    public final String buildVersionKey = "KEY_BUILD_VERSION";
    public final String recentAddressesKey = "RECENT_ADDRESSES";
    public final String recentAddressesPillionKey = "RECENT_ADDRESSES_PILLION";
    public final String calteriaCashLastClickedKey = "KEY_CALTERIA_CASH_LAST_CLICKED";
    public final String locationTypeKey = "LOCATION_TYPE";

    public AppPreferences() {
    }
    /**
     * Double-checked locking: the outer check avoids the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two objects.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    // gson and logger are assigned before the volatile write of instance, so any
                    // thread that reads a non-null instance also sees both fields set.
                    gson = new Gson();
                    logger = CalteriaUtils.getCalteriaLogger();
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }
    /**
     * One-time move of data from the older "auth_token" file, in two phases, each run at most once
     * because its completion marker lives in that old file. Logging here goes through the static
     * logger, so getInstance must have been called before this method.
     */
    public static void migrateOldPreferences(Context context, int previousVersion) {
        // A null context only logs and returns; neither phase runs and no marker is written, so a
        // later call with a real context still performs the migration.
        if (context == null) {
            logger.recordLog(logTag, "unable to execute updateTokenFromOldPrefToNew because context is null", false);
            return;
        }
        // Only upgrades from versions below 8 migrate; for example previousVersion 7 continues and
        // 8 returns at once.
        if (previousVersion >= 8) {
            return;
        }
        logger.info2(logTag, "Started updateTokenFromOldPrefToNew");
        SharedPreferences oldPrefs = context.getSharedPreferences("auth_token", Context.MODE_PRIVATE);
        // Phase one: copies the old auth token into the current store, unless "token_updated"
        // shows this already happened.
        if (!oldPrefs.contains("token_updated")) {
            logger.info2(logTag, "Started updateTokenFromOldPrefToNew updating 1");
            String authToken = oldPrefs.getString("token", "");
            logger.info2(logTag, "Auth token in previous pref" + (TextUtils.isEmpty(authToken) ? " absent" : " present"));
            if (!TextUtils.isEmpty(authToken)) {
                // Only a non-empty token is copied; setUserAuthToken then also clears the
                // unauthorized flag in ConfigPreferences.
                getInstance().setUserAuthToken(authToken);
            }
            // The old token is removed and the marker set even when no token existed, so phase one
            // never repeats.
            SharedPreferences.Editor editor = oldPrefs.edit();
            editor.remove("token");
            editor.putBoolean("token_updated", true);
            editor.apply();
        } else {
            logger.info2(logTag, "updated auth token");
        }
        // Resolved from SecurePrefs on each call and not checked for null before getAll below.
        SharedPreferences currentPreferences = getSharedPreferences();
        // Phase two: rewrites existing string entries of the current store, unless "data_updated"
        // already marks it done.
        if (!oldPrefs.contains("data_updated")) {
            logger.info2(logTag, "Started updateTokenFromOldPrefToNew updating 2");
            Map<String, ?> preExistingPrefs = currentPreferences.getAll();
            // Each entry is read with getString, so a non-string value throws ClassCastException,
            // which the catch logs as "not updated" before moving on. user_auth_token is skipped
            // because phase one has already written it.
            if (preExistingPrefs != null)
                for (String key : preExistingPrefs.keySet()) {
                    try {
                        if (key.equalsIgnoreCase("user_auth_token")) continue;
                        String prefValue = currentPreferences.getString(key, null);
                        // Null or empty strings are not written back; only their key is logged.
                        if (!TextUtils.isEmpty(prefValue)) {
                            logger.info2(logTag, "updated for key: " + key);
                            // Writes through putString, which targets the same store that getAll
                            // read from.
                            getInstance().putString(key, prefValue);
                        } else {
                            logger.info2(logTag, "NOT updating for key: " + key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.info2(logTag, "not updated for key: " + key);
                    }
                }
            // The marker is set after the loop even if some keys failed, so failed keys are never
            // retried.
            SharedPreferences.Editor editor = oldPrefs.edit();
            editor.putBoolean("data_updated", true);
            editor.apply();
        } else {
            logger.info2(logTag, "updated data");
        }
        logger.info2(logTag, "Started updateTokenFromOldPrefToNew updating 3 finish");
    }
    /**
     * Writes one map value with the editor method that matches its runtime type; saveMap calls it
     * for each entry. A null value is written as a null string, which removes the key, and types
     * not listed here (Float or Set, for example) are skipped without a log.
     */
    private void putTypedValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            // Strings go through putString, which opens its own editor and applies at once instead
            // of joining the batch in the passed editor.
            putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Double) {
            // Doubles are kept as their raw 64-bit pattern in a long, which is the form getDouble
            // decodes.
            editor.putLong(key, Double.doubleToRawLongBits((Double) value));
        } else if (value instanceof Map) {
            // A Map value is kept as its JSON text; reading it back needs a manual Gson parse of
            // the string.
            String json = gson.toJson(value);
            editor.putString(key, json);
        } else if (value == null) editor.putString(key, null);
    }

    /**
     * Writes an empty string rather than removing the key; getOnelinkData returns "" in both
     * cases.
     */
    public void clearOnelinkData() {
        setOnelinkData("");
    }
    /**
     * When the store is null, the set is dropped and only the key is logged.
     * addTrackOrderSessionKey passes a new set here rather than the one getStringSet returned.
     */
    public void putStringSet(String string, Set<String> strings) {
        if (getSharedPreferences() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putStringSet(string, strings);
            editor.apply();
        } else {
            logger.info2(logTag, "sharing preference is null for, asked value for key : " + string);
        }
    }
    public void setPaytmNumber(String phoneNumber) {
        putString(paytmNumberKey, phoneNumber);
    }
    public boolean isPndWelcomeScreenAcknowledged() {
        return getFlag("KEY_ACK_PND_WELCOME_SCREEN");
    }
    public int getPndInfoTooltipCount() {
        return getIntOrZero("PND_INFO_TOOLTIP_COUNT");
    }
    /**
     * Removing the key makes isContactInitialSyncFinished fall back to false.
     */
    public void clearContactInitialSyncFlag() {
        if (getSharedPreferences() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.remove("CONTACT_INITIAL_SYNC_FINISHED");
            editor.apply();
        }
    }
    public long getAddressConfigTs() {
        return getLong("ADDRESS_CONFIG_TS");
    }
    /**
     * Removes the JSON written by setSplashConfigResponse under the same key, so
     * getSplashConfigResponse returns null afterwards.
     */
    public void clearSplashConfigResponse() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove("splash_config_response");
        editor.apply();
    }
    public void setPndInfoTooltipCount(int pndInfoTooltipCount) {
        putInt("PND_INFO_TOOLTIP_COUNT", pndInfoTooltipCount);
    }
    /**
     * Decoded from long bits by getDouble; an unset key gives 0.0.
     */
    public double getAddressSnappingThresholdDistance() {
        return getDouble("ADDRESS_SNAPPING_THRESHOLD_DISTANCE");
    }
    public String getPrescImages() {
        return getString(prescImagesKey, null);
    }
    /**
     * Wipes every key except the push token and the build version, which are read first and
     * written back after the clear.
     */
    public void resetPreferences() {
        try {
            Objects.requireNonNull(getSharedPreferences(), "Preferences was null when you called ^^resetEverythingNUll^^");
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            // Both values must be read before clear; after it they would come back null.
            String fcmToken = getFcmToken();
            String buildVersion = getBuildVersion();
            if (editor != null) {
                // apply updates the in-memory map at once, so the two setters below write into the
                // already emptied store and their values outlast the clear.
                editor.clear();
                editor.apply();
                // A null saved token becomes putString with null, which removes the key, so
                // nothing is restored for it.
                setFcmToken(fcmToken);
                setBuildVersion(buildVersion);
            }
        } catch (Exception e) {
            // Any failure, including the NullPointerException from requireNonNull when the store
            // is missing, is logged and swallowed; in that case nothing has been cleared.
            logger.recordExceptionIfEnabled(logTag, e, true);
            e.printStackTrace();
        }
    }
    public void setPrescImages(String prescImages) {
        putString(prescImagesKey, prescImages);
    }
    public String getAppVersionUpdatedToServer() {
        return getString("APP_VERSION_UPDATED_TO_SERVER", null);
    }
    public String getPushMessagesMidList() {
        return getStringOrNull("push_messages_mid_list");
    }
    public void setProfileUpdated(String profileUpdated) {
        putString("isprofileupdated", profileUpdated);
    }
    /**
     * 0 means no area has been stored; setAreaId writes the same key.
     */
    public int getAreaId() {
        return getInt("AREA_ID", 0);
    }
    public String getRecentAddresses() {
        return getString(recentAddressesKey, null);
    }
    public void setPdpSpyScrollCount(int spyCount) {
        putInt("PDP_SPY_SCROLL_COUNT", spyCount);
    }
    public void setPushMessagesMidList(String midList) {
        putString("push_messages_mid_list", midList);
    }
    public String getRecentAddressesPillion() {
        return getString(recentAddressesPillionKey, null);
    }
    public void setRecentAddresses(String cachedRecentAddresses) {
        putString(recentAddressesKey, cachedRecentAddresses);
    }
    /**
     * Base reader for every boolean getter; with no store the caller's default comes back
     * unchanged.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (getSharedPreferences() != null) {
            return getSharedPreferences().getBoolean(key, defValue);
        }
        return defValue;
    }
    public int getRecentOrdersInfoTooltipCount() {
        return getIntOrZero("RECENT_ORDERS_INFO_TOOLTIP_COUNT");
    }
    public void setPndWelcomeScreenAcknowledged(boolean acknowledged) {
        putBoolean("KEY_ACK_PND_WELCOME_SCREEN", acknowledged);
    }
    public void setRecentAddressesPillion(String cachedRecentAddresses) {
        putString(recentAddressesPillionKey, cachedRecentAddresses);
    }
    public String getBuildVersion() {
        return getStringOrNull(buildVersionKey);
    }
    public String getOnelinkReferreedCode() {
        return getString("KEY_ONELINK_REFEREED_CODE", "");
    }
    public void setAppVersionUpdatedToServer(String version) {
        putString("APP_VERSION_UPDATED_TO_SERVER", version);
    }
    public void setRecentOrdersInfoTooltipCount(int recentOrdersInfoTooltipCount) {
        putInt("RECENT_ORDERS_INFO_TOOLTIP_COUNT", recentOrdersInfoTooltipCount);
    }
    public void setAreaId(int areaId) {
        putInt("AREA_ID", areaId);
    }
    public void setOnelinkReferreedCode(String referreedCode) {
        putString("KEY_ONELINK_REFEREED_CODE", referreedCode);
    }
    public int getCityId() {
        return getInt("CITY_ID", 0);
    }
    /**
     * The difference is kept as text and defaults to "0" when never set.
     */
    public String getServerTimeDifference() {
        return getString(
                "KEY_SERVER_TIME_DIFFERENCE",
                "0");
    }
    public void setBuildVersion(String buildVersion) {
        putString(buildVersionKey, buildVersion);
    }
    public void setRevampSnackbarFtueCount(Set<String> set) {
        putStringSet(
                "KEY_REVAMP_SNACKBAR_FTUE_COUNT", set);
    }
    /**
     * Builds a reset batch for saveMap: each of the four literal keys matches prescImagesKey,
     * selectedTipOptionKey, deliveryTypeRequestKey or specialInstructionsKey, and its null value
     * makes putTypedValue remove that key, so the matching getters return null.
     */
    public Map<String, Object> buildClearedValuesMap() {
        Map<String, Object> clearValuesMap = new HashMap<>();
        clearValuesMap.put("PRESC_IMAGES_NEW", null);
        clearValuesMap.put("SELECTED_TIP_OPTION", null);
        clearValuesMap.put("DELIVERY_TYPE_REQUEST_SELECTED", null);
        clearValuesMap.put("SPECIAL_INSTRUCTIONS", null);
        return clearValuesMap;
    }
    /**
     * Unlike the other counters this one defaults to 1, so a read before any write yields 1.
     */
    public int getSessionCounterNotificationPermissionCount() {
        return getInt("SESSION_COUNTER_NOTIFICATION_PERMISSION_KEY", 1);
    }
    public void setCategoryCouponFtueCount(Set<String> set) {
        putStringSet(
                "KEY_CATEGORY_COUPON_FTUE_COUNT", set);
    }
    /**
     * A null option removes the key instead of storing JSON, which lets getSelectedTipOption
     * return null.
     */
    public void setSelectedTipOption(SelectedTipOption selectedTipOption) {
        if (selectedTipOption == null) {
            putString(selectedTipOptionKey, null);
            return;
        }
        String selectedTipOptionAsString = gson.toJson(selectedTipOption);
        putString(selectedTipOptionKey, selectedTipOptionAsString);
    }
    /**
     * -1 marks a version code that was never stored; getLastVersionCode and getVersionCode use the
     * same default.
     */
    public int getCurrentVersionCode() {
        return getInt("CURRENT_VERSION_CODE", -1);
    }
    public void setChatSyncFinished(boolean isChatSyncFinished) {
        putBoolean("IS_CHAT_SYNC_FINISHED", isChatSyncFinished);
    }
    public void setServerTimeDifference(String timeDifference) {
        putString("KEY_SERVER_TIME_DIFFERENCE", timeDifference);
    }
    public int getDelayedDeliveryOptionsWidgetViewedCount() {
        return getIntOrZero("DELAYED_DELIVERY_OPTIONS_WIDGET_VIEWED_PER_USER_CHECKOUT_SESSION");
    }
    public boolean shouldShowPrescriptionError() {
        return getBoolean("SHOW_PRESCRIPTION_ERROR", false);
    }
    @Override
    public void setRefreshAndroidCart(boolean refreshAndroidCart) {
        putBoolean("REFRESH_ANDROID_CART", refreshAndroidCart);
    }
    public void setCityId(int cityId) {
        putInt("CITY_ID", cityId);
    }
    /**
     * Adds a key to the stored set; adding one already present leaves the set unchanged.
     */
    public void addTrackOrderSessionKey(String key) {
        Set<String> set = getSharedPreferences().getStringSet("SESSION_COUNTER_NOTIFICATION_PERMISSION_KEY_TRACK_ORDER", new HashSet<>());
        // The set returned by getStringSet must not be modified, so a copy is changed and written
        // back as a new object.
        Set<String> mySet = new HashSet<>(set);
        mySet.add(key);

        putStringSet("SESSION_COUNTER_NOTIFICATION_PERMISSION_KEY_TRACK_ORDER", mySet);
    }
    public int getDelayedDeliverySlotsWidgetViewedCount() {
        return getInt(
                "DELAYED_DELIVERY_SLOTS_WIDGET_VIEWED_PER_USER_CHECKOUT_SESSION", 0);
    }
    public String getSimplFingerprint() {
        return getStringOrNull(simplFingerprintKey);
    }
    public void setConfigCalledAfterAppUpdate(boolean configCalledAfterAppUpdate) {
        putBoolean(
                "hasConfigBeenCalledAfterAppUpdate", configCalledAfterAppUpdate);
    }
    public void setShieldSdkSecretKey(String key) {
        putString("SHIELD_SDK_SECRET_KEY", key);
    }
    /**
     * The fallback returns "" for a missing key or a missing store, and the null check turns any
     * null result into "" too, so callers never get null.
     */
    public String getOnelinkData() {
        String data = getString("ONELINK_ONELINK_DATA", "");
        return data != null ? data : "";
    }
    public boolean isSimplPromiseScreenShown() {
        return getBoolean(simplPromiseScreenKey, false);
    }
    /**
     * Without the flag, Simpl payments go through the separate Simpl screen.
     */
    public boolean isSimplOneClickEnabled() {
        return getFlag("SIMPL_ONE_CLICK_ENABLED");
    }
    public void setCurrentVersionCode(int currentVersionCode) {
        putInt("CURRENT_VERSION_CODE", currentVersionCode);
    }
    public void setShieldSdkSiteId(String siteId) {
        putString("SHIELD_SDK_SITE_ID", siteId);
    }
    public String getDiscoverySessionData() {
        return getStringOrNull(discoverySessionDataKey);
    }
    public boolean isSoEtaEnabled() {
        return getBoolean("SO_ETA", false);
    }
    public void setDelayedDeliveryOptionsWidgetViewedCount(int delayedDeliveryOptionsWidgetViewedCount) {
        putInt("DELAYED_DELIVERY_OPTIONS_WIDGET_VIEWED_PER_USER_CHECKOUT_SESSION", delayedDeliveryOptionsWidgetViewedCount);
    }
    public void setShowPrescriptionError(boolean showPrescriptionError) {
        putBoolean("SHOW_PRESCRIPTION_ERROR",
                showPrescriptionError);
    }
    /**
     * Decodes the long bits written by putDouble or putTypedValue; an unset key reads as bits 0,
     * which is 0.0.
     */
    public double getDouble(String key) {
        return Double.longBitsToDouble(getSharedPreferences().getLong(key, 0));
    }
    public String getSpecialInstructions() {
        return getString(specialInstructionsKey, null);
    }
    public void setDelayedDeliverySlotsWidgetViewedCount(int delayedDeliverySlotsWidgetViewedCount) {
        putInt(
                "DELAYED_DELIVERY_SLOTS_WIDGET_VIEWED_PER_USER_CHECKOUT_SESSION",
                delayedDeliverySlotsWidgetViewedCount);
    }
    public void setSimplFingerprint(String fingerPrint) {
        putString(simplFingerprintKey, fingerPrint);
    }
    public long getCalteriaCashLastClicked() {
        return getLong(calteriaCashLastClickedKey);
    }
    public int getStoreInfoTooltipCount() {
        return getIntOrZero("STORE_INFO_TOOLTIP_COUNT");
    }
    public void setDataSyncStatus(String status) {
        putString("KEY_DATA_SYNC", status);
    }
    public void setSimplPromiseScreenShown(boolean isSimplScreenShown) {
        putBoolean(simplPromiseScreenKey, isSimplScreenShown);
    }
    public String getFcmToken() {
        return getStringOrNull(fcmTokenKey);
    }
    public void setOnelinkData(String onelinkData) {
        putString("ONELINK_ONELINK_DATA", onelinkData);
    }
    public void setSimplToken(String simplToken) {
        putString(simplTokenKey, simplToken);
    }
    public String getFirebaseData() {
        return getString(firebaseDataKey, null);
    }
    /**
     * Base reader for every string getter; without a store the passed default comes back.
     */
    public String getString(String key, String value) {
        if (getSharedPreferences() != null) {
            return getSharedPreferences().getString(key, value);
        }
        return value;
    }
    /**
     * Writes the same key as discoverySessionDataKey, but unlike putString it catches any
     * exception and logs under its own tag.
     */
    public void setDiscoverySessionData(String discoverySessionData) {
        try {
            if (getSharedPreferences() != null) {
                SharedPreferences.Editor editor = getSharedPreferences().edit();
                editor.putString("DISCOVERY_SESSION_DATA", discoverySessionData);
                editor.apply();
                logger.info2("setDiscoverySessionData preferences", "edited preferences for setDiscoverySessionData result: ");
            } else
                logger.recordLog("setDiscoverySessionData preferences", "getPreference is null", false);
        } catch (Exception e) {
            logger.recordExceptionIfEnabled("setDiscoverySessionData preferences", e, false);
        }
    }
    public void setSpecialInstructions(String specialInstructions) {
        putString(specialInstructionsKey, specialInstructions);
    }
    /**
     * Returns the caller's default set for a missing key or store; a set that comes from the store
     * must not be modified in place.
     */
    public Set<String> getStringSet(String string, Set<String> strings) {
        if (getSharedPreferences() != null) {
            return getSharedPreferences().getStringSet(string, strings);
        }
        return strings;
    }
    public void setCalteriaCashLastClicked(long milli) {
        putLong(calteriaCashLastClickedKey, milli);
    }
    public void setStoreInfoTooltipCount(int storeInfoTooltipCount) {
        putInt("STORE_INFO_TOOLTIP_COUNT", storeInfoTooltipCount);
    }
    public int getShowStoreCategoryRevampTablayoutHintCount() {
        return getIntOrZero("SHOW_STORE_CATEGORY_REVAMP_TABLAYOUT_HINT");
    }
    public void setFcmToken(String fcmToken) {
        putString(fcmTokenKey, fcmToken);
    }
    public void setShowStoreCategoryRevampTablayoutHintCount(int showStoreCategoryRevampTablayoutHintCount) {
        putInt("SHOW_STORE_CATEGORY_REVAMP_TABLAYOUT_HINT", showStoreCategoryRevampTablayoutHintCount);
    }
    public boolean isContactInitialSyncFinished() {
        return getFlag("CONTACT_INITIAL_SYNC_FINISHED");
    }
    public void setFirebaseData(String firebaseData) {
        putString(firebaseDataKey, firebaseData);
    }
    public void setTooltipOnStoreCategoryRevampShownCount(int tooltipOnStoreCategoryRevampShown) {
        putInt("IS_TOOLTIP_ON_STORE_CATEGORY_REVAMP_SHOWN",
                tooltipOnStoreCategoryRevampShown);
    }
    public int getTooltipOnStoreCategoryRevampShownCount() {
        return getIntOrZero("IS_TOOLTIP_ON_STORE_CATEGORY_REVAMP_SHOWN");
    }
    public void setTrackOrderBottomsheetCollapsedFtue(boolean shown) {
        putBoolean("TRACK_ORDER_BOTTOMSHEET_COLLAPSED_FTUE", shown);
    }
    public void setContactInitialContactSyncState(int state) {
        putInt("CONTACT_INITIAL_CONTACT_SYNC_STATE", state);
    }
    public void setTrackOrderBottomsheetFtue(boolean shown) {
        putBoolean("TRACK_ORDER_BOTTOMSHEET_FTUE", shown);
    }
    public void setStoreTabFtueShown(boolean shown) {
        putBoolean("STORE_TAB_FTUE_SHOWN", shown);
    }
    public void setPndTabFtueShown(boolean shown) {
        putBoolean("PND_TAB_FTUE_SHOWN", shown);
    }
    @Override
    public String getPaytmAccessToken() {
        return getString(paytmAccessTokenKey, null);
    }
    /**
     * Base reader for every int getter; with no store it returns the passed default.
     */
    public int getInt(String key, int value) {
        if (getSharedPreferences() != null) {
            return getSharedPreferences().getInt(key, value);
        }
        return value;
    }
    /**
     * Returns the token last marked as updated, seeding it from the current push token on first
     * use. When the updated key is absent the current token is copied across and returned; a null
     * token removes the key, so the copy repeats on the next call.
     */
    public String getOrMigrateFcmTokenUpdated() {
        String fcmTokenUpdated;
        if (getStringOrNull(fcmTokenUpdatedKey) == null) {
            String fcmToken = getStringOrNull(fcmTokenKey);
            setFcmTokenUpdated(fcmToken);
            fcmTokenUpdated = fcmToken;
        } else
            fcmTokenUpdated = getStringOrNull(fcmTokenUpdatedKey);
        return fcmTokenUpdated;
    }
    public void setInterruptSoundPreference(boolean interruptSoundPreference) {
        putBoolean(
                "INTERRUPT_SOUND_PREFERENCE", interruptSoundPreference);
    }
    public void setFcmTokenUpdated(String fcmTokenUpdated) {
        putString(fcmTokenUpdatedKey, fcmTokenUpdated);
    }
    /**
     * Saving a non-empty token also clears the unauthorized flag; saving null or "" stores it but
     * leaves that flag as it was.
     */
    @Override
    public void setUserAuthToken(String authToken) {
        putString("user_auth_token", authToken);
        if (!TextUtils.isEmpty(authToken)) {
            ConfigPreferences.INSTANCE.setUnauthorized(false);
        }
    }
    /**
     * Tri-state: null when the preference was never stored, otherwise the saved boolean.
     */
    public Boolean getInterruptSoundPreference() {
        if (getSharedPreferences().contains("INTERRUPT_SOUND_PREFERENCE"))
            return getFlag("INTERRUPT_SOUND_PREFERENCE");
        else return null;
    }
    public int getUserCheckoutSessionDisplayingDdOptionsWidget() {
        return getIntOrZero("USER_CHECKOUT_SESSION_DISPLAYING_DD_OPTIONS_WIDGET");
    }
    public void setCardsMigratedFromPayuToDortarix(boolean cardsMigratedFromPayuToDortarix) {
        putBoolean("CARDS_MIGRATED_FROM_PAYU_TO_DORTARIX",
                cardsMigratedFromPayuToDortarix);
    }
    public void setUserCheckoutSessionDisplayingDdOptionsWidget(int userCheckoutSessionDisplayingDdOptionsWidget) {
        putInt("USER_CHECKOUT_SESSION_DISPLAYING_DD_OPTIONS_WIDGET",
                userCheckoutSessionDisplayingDdOptionsWidget);
    }
    /**
     * Parsed with Gson from the JSON that setSelectedTipOption wrote; null when unset, and
     * malformed JSON is not caught here.
     */
    @Override
    public SelectedTipOption getSelectedTipOption() {
        String data = getStringOrNull(selectedTipOptionKey);
        if (data == null) {
            return null;
        }
        return gson.fromJson(data, SelectedTipOption.class);
    }
    public boolean isCardsMigratedFromPayuToDortarix() {
        return getBoolean("CARDS_MIGRATED_FROM_PAYU_TO_DORTARIX", false);
    }
    public int getUserCheckoutSessionDisplayingDdoWidget() {
        return getInt("USER_CHECKOUT_SESSION_DISPLAYING_DDO_WIDGET",
                0);
    }
    public void setNewUser(boolean isNewUser) {
        putBoolean("KEY_IS_NEW_USER", isNewUser);
    }
    public void setUserCheckoutSessionDisplayingDdoWidget(int userCheckoutSessionDisplayingDDOWidget) {
        putInt("USER_CHECKOUT_SESSION_DISPLAYING_DDO_WIDGET", userCheckoutSessionDisplayingDDOWidget);
    }
    @Override
    public boolean isUsingLeakCanary() {
        return getBoolean("IS_USING_LEAK_CANARY", false);
    }
    public boolean isNewUser() {
        return getBoolean("KEY_IS_NEW_USER", false);
    }
    public String getEmailId() {
        return getStringOrNull("emailid");
    }
    public void setPndInfoTooltipDisabled(boolean isDisabled) {
        putBoolean("IS_PND_INFO_TOOLTIP_DISABLED", isDisabled);
    }
    public void setEmailId(String emailId) {
        putString("emailid", emailId);
    }
    @Override
    public void setCouponCodeFtuxDismissed(boolean isFtuxDismissed) {
        putBoolean("COUPON_CODE_FTUX_DISMISSED",
                isFtuxDismissed);
    }
    public boolean isPndInfoTooltipDisabled() {
        return getFlag("IS_PND_INFO_TOOLTIP_DISABLED");
    }
    /**
     * Defaults to "" so getFullName can join it without a null check.
     */
    public String getUserFirstName() {
        String name = getString(
                "user_firstname", "");
        return name;
    }
    public void setRecentOrdersInfoTooltipDisabled(boolean isRecentOrdersInfoTooltipDisabled) {
        putBoolean(
                "IS_RECENT_ORDERS_INFO_TOOLTIP_DISABLED", isRecentOrdersInfoTooltipDisabled);
    }
    public void setUserFirstName(String userName) {
        putString("user_firstname", userName);
    }
    public boolean isRecentOrdersInfoTooltipDisabled() {
        return getFlag("IS_RECENT_ORDERS_INFO_TOOLTIP_DISABLED");
    }
    /**
     * requireNonNull turns a missing id into a NullPointerException that the catch logs and maps
     * to ""; a stored empty string comes back as "" without a log.
     */
    public String getUserId() {
        String userId;
        try {
            userId = getStringOrNull("userid");
            Objects.requireNonNull(userId);
        } catch (NullPointerException e) {
            logger.warning(logTag, "User id is still not set or empty");
            userId = "";
        }
        return userId;
    }
    public void setStoreInfoTooltipDisabled(boolean isStoreInfoTooltipDisabled) {
        putBoolean(
                "IS_STORE_INFO_TOOLTIP_DISABLED", isStoreInfoTooltipDisabled);
    }
    public void setUserId(String userId) {
        putString("userid", userId);
    }
    public boolean isStoreInfoTooltipDisabled() {
        return getFlag("IS_STORE_INFO_TOOLTIP_DISABLED");
    }
    public String getUserLastName() {
        String name = getString(
                "user_lastname", "");
        return name;
    }
    public void setUserAskedForLocationPermissionOnce(boolean userAskedForLocationPermissionOnce) {
        putBoolean(
                "IS_USER_ASKED_FOR_LOCATION_PERMISSION_ONCE", userAskedForLocationPermissionOnce);
    }
    public void setUserLastName(String userName) {
        putString("user_lastname", userName);
    }
    public boolean isUserAskedForLocationPermissionOnce() {
        return getBoolean("IS_USER_ASKED_FOR_LOCATION_PERMISSION_ONCE",
                false);
    }
    /**
     * Writes the whole map through one editor applied once at the end, with each value typed by
     * putTypedValue; string values go through putString and are applied one by one. The null-store
     * message mentions the cart, though the method is generic.
     */
    public void saveMap(Map<String, Object> normalValuesMap) {
        if (getSharedPreferences() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            normalValuesMap.forEach((key, value) -> {
                putTypedValue(editor, key, value);
            });
            editor.apply();
        } else {
            logger.info2(logTag, "sharing preference is null while clearing cart");
        }
    }
    public void setPhoneNumber(String phoneNumber) {
        putString("phonenumber", phoneNumber);
    }
    public int getLastVersionCode() {
        return getInt("LAST_VERSION_CODE", -1);
    }
    /**
     * Same pattern as getUserId, except that any exception maps to "".
     */
    public String getPhoneNumber() {
        String phoneNumber;
        try {
            phoneNumber = getStringOrNull("phonenumber");
            Objects.requireNonNull(phoneNumber);
        } catch (Exception e) {
            logger.warning(logTag, "Phone no not available yet.");
            phoneNumber = "";
        }
        return phoneNumber;
    }
    public void setLastVersionCode(int lastVersionCode) {
        putInt("LAST_VERSION_CODE", lastVersionCode);
    }
    @Override
    public void setAuthSessionId(String sessionId) {
        putString("KEY_AUTH_SESSION_ID", sessionId);
    }
    public String getLastVersionName() {
        return getStringOrNull("LAST_VERSION_NAME");
    }
    /**
     * The int is boxed, so the Integer result is never null; -1 means unset.
     */
    public Integer getVersionCode() {
        return getInt("VERSION_CODE", -1);
    }
    public void setLastVersionName(String lastVersionName) {
        putString("LAST_VERSION_NAME", lastVersionName);
    }
    public void setVersionCode(int versionCode) {
        putInt("VERSION_CODE", versionCode);
    }
    @Override
    public void setServerConfigData(String data) {
        putString(serverConfigDataKey, data);
    }
    public int getVisitCount() {
        return getInt("VISIT_COUNT", 0);
    }
    /**
     * Each coordinate is stored as raw long bits under its own key, with two separate applies;
     * getLastKnownLatLng reads both back.
     */
    public void setLastKnownLocation(double latitude, double longitude) {
        putDouble("LAST_KNOWN_LOCATION_LAT", latitude);
        putDouble("LAST_KNOWN_LOCATION_LONG", longitude);
    }
    public void setVisitCount(int visitCount) {
        putInt("VISIT_COUNT", visitCount);
    }
    /**
     * Parsed with Moshi, the same adapter type setSplashConfigResponse writes with; returns null
     * after logging when the value is missing, unreadable or does not match the model.
     */
    @Override
    public SplashScreenConfigResponse getSplashConfigResponse() {
        try {
            JsonAdapter<SplashScreenConfigResponse> jsonAdapter = JsonParserProvider.INSTANCE.getMoshi().adapter(SplashScreenConfigResponse.class);
            //Mandatory object
            String response = getStringOrNull("splash_config_response");
            // A missing response becomes a NullPointerException so that it takes the same logging
            // path as bad JSON.
            Objects.requireNonNull(response);
            return jsonAdapter.fromJson(response);
        } catch (IOException | JsonDataException | NullPointerException e) {
            AppLogger.logException(e);
        }
        return null;
    }
    public int getLddAnimationTextCount() {
        return getInt("LDD_ANIMATION_TEXT_COUNT", 0);
    }
    public boolean isConfigCalledAfterAppUpdate() {
        return getFlag("hasConfigBeenCalledAfterAppUpdate");
    }
    /**
     * A forced update is under way: the once-per-update config call is due again once the new
     * version starts.
     */
    public void markForceUpdate() {
        setConfigCalledAfterAppUpdate(false);
    }
    public void setNotificationPermissionAskedTwiceCount(int count) {
        putInt("NOTIFICATION_PERMISSION_ASKED_TWICE_KEY",
                count);
    }
    @Override
    public void setTaskNextPageIdentifier(String identifier) {
        putString("TASK_NEXT_PAGE_IDENTIFIER", identifier);
    }
    public boolean isChatSyncFinished() {
        return getBoolean(
                "IS_CHAT_SYNC_FINISHED", false);
    }
    public void setLddAnimationTextCount(int lddAnimationTextCount) {
        putInt("LDD_ANIMATION_TEXT_COUNT", lddAnimationTextCount);
    }
    public void setSessionCounterNotificationPermissionCount(int count) {
        putInt(
                "SESSION_COUNTER_NOTIFICATION_PERMISSION_KEY", count);
    }
    @Override
    public boolean isCouponCodeFtuxDismissed() {
        return getBoolean("COUPON_CODE_FTUX_DISMISSED",
                false);
    }

    /**
     * 0 when no TTL has been stored.
     */
    public long getLocaleConfigTtl() {
        return getLong("LOCALE_CONFIG_TTL");
    }

    /**
     * An unset status reads as "FAILED", the same as an explicitly failed sync.
     */
    public String getDataSyncStatus() {
        return getString("KEY_DATA_SYNC", "FAILED");
    }

    /**
     * Defaults to "current_location"; setLocationType writes the same key through locationTypeKey.
     */
    public String getLocationType() {
        return getString("LOCATION_TYPE", "current_location");
    }

    /**
     * setUserLocationRegistered and setUserLocationRegistration both write this key, so either one
     * changes what this returns.
     */
    public boolean isUserLocationRegistered() {
        return getBoolean("user_location_registration",
                false);
    }
    public void setUserLocationRegistered(boolean userLocationRegistered) {
        putBoolean("user_location_registration", userLocationRegistered);
    }

    public void setLocaleConfigTtl(long ttl) {
        putLong("LOCALE_CONFIG_TTL", ttl);
    }
    @Override
    public String getAuthSessionId() {
        return getString("KEY_AUTH_SESSION_ID", null);
    }
    public boolean isLogoutUserAccountDeleted() {
        return getFlag(
                "LOGOUT_USER_ACCOUNT_DELETED");
    }
    public boolean isOthersPromotionShown() {
        return getBoolean(othersPromotionShownKey, false);
    }
    public void setUserLocationRegistration(boolean isRegistered) {
        putBoolean("user_location_registration",
                isRegistered);
    }
    @Override
    public String getServerConfigData() {
        return getString(serverConfigDataKey, null);
    }
    /**
     * Base reader for every long getter; an unset key or a missing store both give 0.
     */
    public long getLong(String key) {
        if (getSharedPreferences() != null) {
            return getSharedPreferences().getLong(key, 0);
        }
        return 0;
    }
    public boolean isProfileDataUpdated() {
        return getFlag("KEY_IS_PROFILE_DATA_UPDATED");
    }
    public void setLocationType(String locationType) {
        putString(locationTypeKey, locationType);
    }
    @Override
    public boolean isSaleEventEnabled() {
        return getBoolean(
                "KEY_IS_SALE_EVENT_ENABLED", false);
    }
    public String getNewFlowVersionCode() {
        return getStringOrNull(newFlowVersionCodeKey);
    }
    public String getProfileUpdated() {
        return getStringOrNull("isprofileupdated");
    }
    public void setLogoutUserAccountDeleted(boolean isLogoutUserAccountDeleted) {
        putBoolean(
                "LOGOUT_USER_ACCOUNT_DELETED", isLogoutUserAccountDeleted);
    }
    @Override
    public String getTaskNextPageIdentifier() {
        return getStringOrNull("TASK_NEXT_PAGE_IDENTIFIER");
    }
    public int getNotificationPermissionAskedTwiceCount() {
        return getInt(
                "NOTIFICATION_PERMISSION_ASKED_TWICE_KEY", 0);
    }
    public boolean isTrackOrderBottomsheetCollapsedFtue() {
        return getBoolean("TRACK_ORDER_BOTTOMSHEET_COLLAPSED_FTUE", false);
    }
    public void setNotificationPermissionEnabled(boolean enabled) {
        putBoolean("NOTIFICATION_PERMISSION_ENABLED_KEY",
                enabled);
    }
    @Override
    public String getSimplToken() {
        return getString(simplTokenKey, null);
    }
    public boolean isNotificationPermissionEnabled() {
        return getBoolean(
                "NOTIFICATION_PERMISSION_ENABLED_KEY", false);
    }
    public boolean isTrackOrderBottomsheetFtue() {
        return getBoolean("TRACK_ORDER_BOTTOMSHEET_FTUE", false);
    }
    public void setOldEmail(String emailId) {
        putString("OLD_EMAIL", emailId);
    }
    /**
     * The Boolean is kept as the text "true" or "false", and null removes the key so the getter
     * can tell unset from false.
     */
    @Override
    public void setDeliveryTypeRequestSelected(Boolean isDeliveryTypeRequestSelected) {
        if (isDeliveryTypeRequestSelected == null) {
            putString(deliveryTypeRequestKey, null);
            return;
        }
        String deliveryTypeRequestAsString = Boolean.toString(isDeliveryTypeRequestSelected);
        putString(deliveryTypeRequestKey, deliveryTypeRequestAsString);
    }
    public String getOldEmail() {
        return getStringOrNull("OLD_EMAIL");
    }
    public void setOldPhoneNumber(String phoneNumber) {
        putString("OLD_PHONE_NUMBER", phoneNumber);
    }
    /**
     * parseBoolean yields true only for "true" in any letter case, so any other stored text reads
     * as false.
     */
    @Override
    public Boolean getDeliveryTypeRequestSelected() {
        String data = getStringOrNull(deliveryTypeRequestKey);
        if (data == null) {
            return null;
        }
        return Boolean.parseBoolean(data);
    }
    public String getOldPhoneNumber() {
        return getStringOrNull("OLD_PHONE_NUMBER");
    }
    /**
     * Each write fetches the store, opens a fresh editor and applies; when the store is null the
     * value is dropped and only the key is logged.
     */
    public void putBoolean(String key, boolean value) {
        if (getSharedPreferences() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putBoolean(key, value);
            editor.apply();
        } else {
            logger.info2(logTag, "sharing preference is null for, asked value for key : " + key);
        }
    }
    public void setOldUserName(String userName) {
        putString("OLD_USER_NAME", userName);
    }
    @Override
    public String getPaytmAmountData() {
        return getString(paytmAmountDataKey, null);
    }
    public String getOldUserName() {
        return getStringOrNull("OLD_USER_NAME");
    }
    /**
     * Keeps the exact 64-bit pattern, so a value such as 1.5 reads back as exactly 1.5 through
     * getDouble.
     */
    public void putDouble(String key, double value) {
        if (getSharedPreferences() != null) {
            long bits = Double.doubleToRawLongBits(value);
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putLong(key, bits);
            editor.apply();
        } else {
            logger.info2(logTag, "sharing preference is null for, asked value for key : " + key);
        }
    }
    public void setOthersPromotionShown(boolean isOthersPromotionShown) {
        putBoolean(othersPromotionShownKey, isOthersPromotionShown);
    }
    @Override
    public String getUserAuthToken() {
        return getStringOrNull("user_auth_token");
    }
    public int getPdpSpyScrollCount() {
        return getIntOrZero("PDP_SPY_SCROLL_COUNT");
    }
    public void putInt(String key, int value) {
        if (getSharedPreferences() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putInt(key, value);
            editor.apply();
        } else {
            logger.info2(logTag, "sharing preference is null for, asked value for key : " + key);
        }
    }
    public void setPaymentPollingInfo(String paymentPollingInfoJson) {
        putString("PAYMENT_POLLING_INFO", paymentPollingInfoJson);
    }
    @Override
    public void setUsingLeakCanary(boolean usingLeakCanary) {
        putBoolean("IS_USING_LEAK_CANARY", usingLeakCanary);
    }
    /**
     * Builds a new Gson for each call rather than the shared field; returns null when nothing is
     * stored, and malformed JSON is not caught.
     */
    public PollingInfo getPaymentPollingInfo() {
        String paymentPollingInfoJson;
        paymentPollingInfoJson = getStringOrNull("PAYMENT_POLLING_INFO");
        if (paymentPollingInfoJson == null) {
            return null;
        }
        return new Gson().fromJson(paymentPollingInfoJson, PollingInfo.class);
    }
    public void putLong(String key, long value) {
        if (getSharedPreferences() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putLong(key, value);
            editor.apply();
        } else {
            logger.info2(logTag, "sharing preference is null for, asked value for key : " + key);
        }
    }
    public void setPaytmAccessToken(String paytmAccessToken) {
        putString(paytmAccessTokenKey, paytmAccessToken);
    }
    public String getPaytmNumber() {
        return getString(paytmNumberKey, null);
    }
    /**
     * Base writer for string values; a null value removes the key, which makes the string getters
     * return their default.
     */
    public void putString(String key, String value) {
        if (getSharedPreferences() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(key, value);
            editor.apply();
        } else {
            logger.info2(logTag, "sharing preference is null for, asked value for key : " + key);
        }
    }
    public void setPaytmAmountData(String paytmAmountData) {
        putString(paytmAmountDataKey, paytmAmountData);
    }
    /**
     * Fetched from SecurePrefs on every call, which is why each helper re-checks it for null.
     */
    public static SharedPreferences getSharedPreferences() {
        return SecurePrefs.getMigratedPreferences();
    }
    /**
     * Gson returns null for a null string, so an unset key gives null; malformed JSON throws.
     */
    public PillionProgress getPillionProgress() {
        String taskProgressJson = getStringOrNull(pillionTaskProgressKey);
        return gson.fromJson(taskProgressJson, PillionProgress.class);
    }
    /**
     * A null progress is stored as the JSON text "null", which parses back to null.
     */
    public void setPillionProgress(PillionProgress pillionProgress) {
        putString(pillionTaskProgressKey, gson.toJson(pillionProgress));
    }
    public void setBxgyFtueData(BxgyFtueData bxgyFtueData) {
        putString("BXGY_FTUE_DATA", gson.toJson(bxgyFtueData));
    }
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }
    public void setInt(String key, int value) {
        putInt(key, value);
    }
    public Set<String> getCategoryCouponFtueCount() {
        return getStringSet("KEY_CATEGORY_COUPON_FTUE_COUNT", new HashSet<>());
    }
    public Set<String> getRevampSnackbarFtueCount() {
        return getStringSet("KEY_REVAMP_SNACKBAR_FTUE_COUNT", new HashSet<>());
    }
    public Set<String> getTrackOrderSessionKeys() {
        return getStringSet("SESSION_COUNTER_NOTIFICATION_PERMISSION_KEY_TRACK_ORDER", new HashSet<>());
    }
    public String getStringOrNull(String key) {
        return getString(key, null);
    }
    /**
     * Same pattern as getPillionProgress: null when unset or when the stored text is "null".
     */
    public FleetEngineToken getFleetEngineToken() {
        return gson.fromJson(getStringOrNull("FLEET_ENGINE_TOKEN"),
                FleetEngineToken.class);
    }
    public Set<String> getIgnoredEvents() {
        return getStringSet("IGNORE_EVENTS", new HashSet<>());
    }
    /**
     * The flag key is the given prefix plus "IS_MANUAL_FLOW", so "X" reads "XIS_MANUAL_FLOW";
     * unlike most flags it defaults to true.
     */
    public boolean isManualFlow(String key) {
        return getBoolean(key + "IS_MANUAL_FLOW", true);
    }
    public void setFleetEngineToken(FleetEngineToken fleetEngineToken) {
        putString("FLEET_ENGINE_TOKEN", gson.toJson(fleetEngineToken));
    }
    public int getIntOrZero(String key) {
        return getInt(key, 0);
    }
    public int getCounter(String key) {
        return getIntOrZero(key);
    }
    /**
     * Returned as a list copied from the stored set, so order is not kept;
     * setInstalledApplications has already collapsed duplicates.
     */
    @Override
    public List<String> getInstalledApplications() {
        Set<String> installedApps = getStringSet("USER_DEVICE_INSTALLED_APPLICATION_INFO", new HashSet<>());
        return new ArrayList<>(installedApps);
    }
    /**
     * Serialized with Moshi to match getSplashConfigResponse; mixing in Gson for this key would
     * break that pairing.
     */
    @Override
    public void setSplashConfigResponse(SplashScreenConfigResponse splashScreenConfigResponse) {
        String jsonString = JsonParserProvider.INSTANCE.getMoshi().adapter(SplashScreenConfigResponse.class).toJson(splashScreenConfigResponse);
        putString("splash_config_response", jsonString);
    }
    @Override
    public BxgyFtueData getBxgyFtueData() {
        return gson.fromJson(getStringOrNull("BXGY_FTUE_DATA"), BxgyFtueData.class);
    }
    /**
     * Trimming removes the joining space when a part is missing: first name "Sam" with an empty
     * last name gives "Sam".
     */
    public String getFullName() {
        return (getUserFirstName() + " " + getUserLastName()).trim();
    }
    @Override
    public String getLastPaymentMethodUsed() {
        return getString(lastPaymentMethodKey, "none_method");
    }
    public void setInstalledApplications(List<String> installedApplications) {
        putStringSet(
                "USER_DEVICE_INSTALLED_APPLICATION_INFO", new HashSet<String>(installedApplications));
    }
    /**
     * Both coordinates default to 0.0, so before setLastKnownLocation has run this returns the
     * point (0, 0).
     */
    public LatLng getLastKnownLatLng() {
        return new LatLng(
                getDouble("LAST_KNOWN_LOCATION_LAT"),
                getDouble("LAST_KNOWN_LOCATION_LONG"));
    }
    public void setLastPaymentMethodUsed(String lastPaymentMethodUsed) {
        putString(lastPaymentMethodKey, lastPaymentMethodUsed);
    }
    public LocaleConfig getLocaleConfig() {
        return gson.fromJson(getStringOrNull("LOCALE_CONFIG"), LocaleConfig.class);
    }
    public void setLocaleConfig(LocaleConfig localeConfig) {
        putString("LOCALE_CONFIG", gson.toJson(localeConfig));
    }
    /**
     * An unset key yields an empty map instead of null; otherwise the wrapper's data is returned
     * as parsed.
     */
    @Override
    public Map<String, GeoPoints> getServiceabilityGeoMap() {
        CityGeosWrapper cityGeosWrapper = gson.fromJson(getStringOrNull("KEY_SERVICEABILITY_GEO_POINTS"), CityGeosWrapper.class);
        if (cityGeosWrapper == null) {
            return new HashMap<>();
        }
        return cityGeosWrapper.getData();
    }
    /**
     * The out-of-city check against getServiceabilityGeoMap runs only while this is on; off until
     * stored.
     */
    @Override
    public boolean isServiceabilityCheckEnabled() {
        return getBoolean("KEY_IS_SERVICEABILITY_CHECK_ENABLED", false);
    }
}
