package com.calteria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.search.RecentSearchStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Set;

/**
 * The older preferences of the app. The user's identity (id, token, name, phone, email, push
 * token) and the sync states are read from AppPreferences, so what sign-in stores there is what
 * this class returns; the app update values come from ConfigPreferences. Everything else lives in
 * this class's own file, which clear() empties.
 */
public class CalteriaPreferences {

    private static final String FILE_NAME = "calteria_preferences";

    /**
     * Keys of AppPreferences values read here.
     */
    private static final String CONTACT_SYNC_STATE_KEY = "CONTACT_INITIAL_CONTACT_SYNC_STATE";

    /**
     * An onboarding step below this one is moved up to it after an app update.
     */
    private static final int RESUME_STEP = 3;

    public static final String RECENT_SEARCHES_KEY = "RECENT_SEARCHES";

    private static volatile CalteriaPreferences instance;

    public final String appVersionKey = "APP_VERSION";
    public final String profileKey = "PROFILE";
    public final String experimentIds = "EXPERIMENT_IDS";

    private CalteriaPreferences() {
    }

    public static CalteriaPreferences getInstance() {
        if (instance == null) {
            synchronized (CalteriaPreferences.class) {
                if (instance == null) {
                    instance = new CalteriaPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Makes sure the instance exists before the static accessors are used.
     */
    public static void init() {
        getInstance();
    }

    private static SharedPreferences preferences() {
        return ChatApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Empties this class's own file; the AppPreferences values are kept.
     */
    public static void clear() {
        preferences().edit().clear().apply();
    }

    public static void saveRecentSearches(RecentSearchStore store) {
        putString(RECENT_SEARCHES_KEY, new Gson().toJson(store));
    }

    public static void setConfigUpdatePending(boolean pending) {
        preferences().edit().putBoolean("CONFIG_UPDATE_PENDING", pending).apply();
    }

    /**
     * A JSON array of strings, or null when none were saved.
     */
    public static String getSavedStringsJson() {
        return getString("SAVED_STRINGS");
    }

    public static String getAuthToken() {
        return AppPreferences.getInstance().getUserAuthToken();
    }

    public static String userName() {
        return AppPreferences.getInstance().getUserFirstName();
    }

    public static String lastName() {
        return AppPreferences.getInstance().getUserLastName();
    }

    public static String userPhone() {
        return AppPreferences.getInstance().getPhoneNumber();
    }

    public String getUserId() {
        return AppPreferences.getInstance().getUserId();
    }

    public String getUserEmail() {
        return AppPreferences.getInstance().getEmailId();
    }

    /**
     * The FCM token the device registered with.
     */
    public String getDeviceToken() {
        return AppPreferences.getInstance().getFcmToken();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAuthToken());
    }

    /**
     * Clears this class's file and resets AppPreferences, which keeps only its FCM token and build
     * version.
     */
    public void reset() {
        clear();
        AppPreferences.getInstance().resetPreferences();
    }

    public int getSyncState() {
        return AppPreferences.getInstance().getInt(CONTACT_SYNC_STATE_KEY, 0);
    }

    public void setSyncState(int state) {
        AppPreferences.getInstance().setContactInitialContactSyncState(state);
    }

    public String getDataSyncState() {
        return AppPreferences.getInstance().getDataSyncStatus();
    }

    public void setDataSyncState(String state) {
        AppPreferences.getInstance().setDataSyncStatus(state);
    }

    public boolean showPrescriptionError() {
        return AppPreferences.getInstance().shouldShowPrescriptionError();
    }

    public String getAppUpdateConfig() {
        return ConfigPreferences.INSTANCE.getAppUpdateString();
    }

    public int getUpdateDialogShownCount() {
        return ConfigPreferences.INSTANCE.getAppUpdateDialogCount();
    }

    public void setUpdateDialogShownCount(int count) {
        ConfigPreferences.INSTANCE.storeAppUpdateDialogCount(count);
    }

    public int getUpdateDialogMaxShowCount() {
        return ConfigPreferences.INSTANCE.getMaxAppUpdateDialogCount();
    }

    public boolean isUpdateReminderEnabled() {
        return ConfigPreferences.INSTANCE.isNeedToShowAppUpdateDialog();
    }

    public String getOthersConfig() {
        return ConfigPreferences.INSTANCE.getOthersConfig();
    }

    /**
     * The CategorySelection JSON of the package contents a user can pick.
     */
    public String getCategorySelection() {
        return ConfigPreferences.INSTANCE.getPndCategoriesSelection();
    }

    /**
     * The LegalTerms JSON shown before an order is placed, or null.
     */
    public String getLegalTerms() {
        return ConfigPreferences.INSTANCE.getPndLegalTerms();
    }

    /**
     * The system status bar height in pixels, or 0 when the platform has none.
     */
    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public String savedRestoreId() {
        return getString("FRESHCHAT_RESTORE_ID");
    }

    public String getLastSearch() {
        return getString("LAST_SEARCH");
    }

    public Set<String> getPermissions() {
        return preferences().getStringSet("PERMISSIONS", null);
    }

    public String getLocalDeepLink() {
        return getString("LOCAL_DEEP_LINK");
    }

    public void clearLocalDeepLink() {
        preferences().edit().remove("LOCAL_DEEP_LINK").apply();
    }

    public boolean isAccountBlocked() {
        return preferences().getBoolean("ACCOUNT_BLOCKED", false);
    }

    public boolean isForceConfigUpdateRequired() {
        return preferences().getBoolean("FORCE_CONFIG_UPDATE_REQUIRED", false);
    }

    public void setForceConfigUpdateRequired(boolean required) {
        preferences().edit().putBoolean("FORCE_CONFIG_UPDATE_REQUIRED", required).apply();
    }

    public Boolean isCalteriaCallingEnabled() {
        return preferences().getBoolean("CALTERIA_CALLING_ENABLED", false);
    }

    public void setCalteriaCallingEnabled(boolean enabled) {
        preferences().edit().putBoolean("CALTERIA_CALLING_ENABLED", enabled).apply();
    }

    public void setStoragePermissionDenied(boolean denied) {
        preferences().edit().putBoolean("STORAGE_PERMISSION_DENIED", denied).apply();
    }

    /**
     * The non-SKU store's first-use rows kept as JSON under NON_SKU_FTUE_DATA, or null when none
     * are (the screen then shows its own rows).
     */
    public ArrayList<FtueInstruction> getNonSkuFtueData() {
        String json = getString("NON_SKU_FTUE_DATA");
        return json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<FtueInstruction>>() { }.getType());
    }

    public void setNonSkuFtueShown(boolean shown) {
        preferences().edit().putBoolean("NON_SKU_FTUE_SHOWN", shown).apply();
    }

    public void setAppUpdated(boolean updated) {
        preferences().edit().putBoolean("APP_UPDATED", updated).apply();
    }

    /**
     * Two flags joined by "_", e.g. "false_false".
     */
    public void setStatusFlags(String flags) {
        putString("STATUS_FLAGS", flags);
    }

    public void setStep(int step) {
        preferences().edit().putInt("ONBOARDING_STEP", step).apply();
    }

    /**
     * True when the stored onboarding step is behind the step an updated app resumes from.
     */
    public boolean shouldResetStep() {
        return preferences().getInt("ONBOARDING_STEP", 0) < RESUME_STEP;
    }

    public int getPromoCodeShownCount() {
        return preferences().getInt("PROMO_CODE_SHOWN_COUNT", 0);
    }

    public int getCheckoutOpenCount() {
        return preferences().getInt("CHECKOUT_OPEN_COUNT", 0);
    }

    public void setCheckoutOpenCount(int count) {
        preferences().edit().putInt("CHECKOUT_OPEN_COUNT", count).apply();
    }

    /**
     * 0 until the cash page is first visited.
     */
    public long getCalteriaCashVisitTime() {
        return preferences().getLong("CALTERIA_CASH_VISIT_TIME", 0L);
    }

    public void setCalteriaCashVisitTime(long time) {
        preferences().edit().putLong("CALTERIA_CASH_VISIT_TIME", time).apply();
    }
}
