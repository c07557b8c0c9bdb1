/*
 * Keeps the app's server-driven configuration in one SharedPreferences store and reads it back as
 * flags, strings, numbers and JSON-decoded objects. saveAllConfig is the main write path. It takes
 * a GlobalConfigData response and passes each part to a per-key setter, then compares the response
 * checksum with the stored config time to decide whether to raise the blocking flag and notify
 * ConfigSyncHub and the blocking broadcast. Many setters take a caller's editor, but the put
 * helpers apply that editor on every call, so writes persist one at a time rather than as one
 * batch. Getters supply their own defaults and decode JSON with a lazily built Gson; the location
 * dialog uses Moshi for both directions. A few values go through AppPreferences or
 * RxSharedPreferences instead, and one parsed object is cached in memory.
 */
package com.calteria.preferences

import android.content.SharedPreferences

import com.calteria.activities.ChatApplication
import com.calteria.pojo.ConfigResponseData
import com.calteria.pojo.SpanText
import com.calteria.pojo.globalconfig.BxGyBottomSheetData
import com.calteria.pojo.globalconfig.CartTooltipLimitConstraint
import com.calteria.pojo.globalconfig.CategoryPageRedesign
import com.calteria.pojo.globalconfig.DelayedDeliveryOptionsToolTip
import com.calteria.pojo.globalconfig.DiscountedDeliveryToolTip
import com.calteria.pojo.globalconfig.GlobalConfigData
import com.calteria.pojo.globalconfig.GlobalConfigResponse
import com.calteria.pojo.globalconfig.LocationPermissionDialog
import com.calteria.pojo.globalconfig.LoginPromptText
import com.calteria.pojo.pillion.PillionConfig
import com.calteria.pojo.searchexperiments.GlobalSearchConfig
import com.calteria.pojo.userconfig.CategoryPageRedesignAB
import com.calteria.pojo.userconfig.ProductGlobalSearchAB
import com.calteria.pojo.userconfig.StorePageRedesignAB
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.ConfigSyncHub
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.PreferencesKotlinUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.config2.ConfigPreferences2

import logging.AppLogger

import `in`.calteria.couponCode.model.CategoryCouponFtue
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.extensions.isNull
import `in`.calteria.home.ThemeColor
import `in`.calteria.location.AddressFormAB
import `in`.calteria.navSDK.NavSdkConfig
import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerificationConfigData
import `in`.calteria.store.revampSnackbar.SnackbarFtueConfig

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import app.sync.PushBasedSystem

/**
 * Being an object, every caller shares one instance, so the tooltip cache and the lazy Gson are
 * process-wide; the members marked override are the ones that satisfy ConfigPreferences2.
 */
object ConfigPreferences : ConfigPreferences2 {

    // Parsed once and cleared whenever a new constraint is saved
    private var cachedCartTooltipLimit: CartTooltipLimitConstraint? = null

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single Gson
     * that every JSON getter and setter then reuses.
     */
    private val gsonLazy = lazy {
        Gson()
    }

    /**
     * Any parse failure is sent to AppHelpers.logCrash and the getter returns null instead of
     * throwing, so callers must handle a null result.
     */
    val referralData: ConfigResponseData.ReferralData?
        get() {
            return try {
                gson.fromJson(getStringOrDefault("REFERRAL_DATA", ""), ConfigResponseData.ReferralData::class.java)
            } catch (ex: Exception) {
                AppHelpers.logCrash("ConfigPreferences", ex)
                null
            }
        }

    /**
     * Serialization errors are logged and swallowed, which leaves the previous REFERRAL_DATA value
     * in place when toJson fails.
     */
    fun setReferralData(editor: SharedPreferences.Editor, data: ConfigResponseData.ReferralData?) {
        try {
            putString(editor, "REFERRAL_DATA", gson.toJson(data))
        } catch (ex: Exception) {
            AppHelpers.logCrash("ConfigPreferences", ex)
        }
    }

    /**
     * Reads guest_mode_key from AppPreferences rather than from this store, defaulting to true;
     * setGuestModeFlag writes the same key, and it is separate from the ENABLE_GUEST_MODE key
     * behind isGuestModeEnabled.
     */
    override val isGuestMode: Boolean
        get() = AppPreferences.getInstance().getBoolean("guest_mode_key", true)

    override val isNegateManuallySelectedAddress: Boolean
        get() = getBooleanOrDefault("NEGATE_MANUALLY_SELECTED_ADDRESS", false)

    /**
     * Parsed from CART_TOOLTIP_LIMIT_CONSTRAINT on the first read and then served from
     * cachedCartTooltipLimit until setCartTooltipLimitConstraint clears it.
     */
    override val cartTooltipLimitConstraint: CartTooltipLimitConstraint
        get() {
            val jsonString = getRawString("CART_TOOLTIP_LIMIT_CONSTRAINT")
            // The raw string is fetched on every call, but it is only parsed when the cache is
            // empty; a later write that skips setCartTooltipLimitConstraint would not be seen.
            if (cachedCartTooltipLimit == null) {
                cachedCartTooltipLimit = gson.fromJson(jsonString, CartTooltipLimitConstraint::class.java)
            }
            return cachedCartTooltipLimit!!
        }

    override val isVariantSelectorFeatureFlag: Boolean
        get() = getBooleanOrDefault("VARIANT_SELECTOR_FEATURE_FLAG_V1", false)

    val appUpdatePermissionInfo: String?
        get() = getStringOrDefault("app_update_permission_info", null)

    fun setAppUpdatePermissionInfo(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "app_update_permission_info", value)
    }

    /**
     * Like every put helper here, this applies the editor at once, so all changes queued on that
     * editor so far are written along with this one.
     */
    fun putStringSet(editor: SharedPreferences.Editor, key: String, value: Set<String>?) {
        editor.putStringSet(key, value).apply()
    }

    /**
     * Uses the caller's editor; storeGlobalConfigTime writes the same key through a fresh editor,
     * and saveAllConfig compares incoming checksums against this value via globalConfigTime.
     */
    fun setGlobalConfigTime(editor: SharedPreferences.Editor, value: Long) {
        putLong(editor, "GLOBAL_CONFIG_TIME", value)
    }

    fun storeGlobalConfigTime(value: Long) {
        putLongPref("GLOBAL_CONFIG_TIME", value)
    }

    /**
     * saveAllConfig calls this only when the response carries the flag, so an absent field keeps
     * the last stored value; unset reads as true in isWriteQueueEnabled.
     */
    fun setWriteQueueEnabled(editor: SharedPreferences.Editor, value: Boolean) {
        putBoolean(editor, "WRITE_QUEUE_ENABLED", value)
    }

    /**
     * Set once the saved cards have been requested, so returning users fetch them only once.
     */
    fun hasFetchedSavedCards(): Boolean {
        return getBooleanOrDefault("HAS_FETCHED_SAVED_CARDS", false)
    }

    fun setFetchedSavedCards(value: Boolean) {
        putBooleanPref("HAS_FETCHED_SAVED_CARDS", value)
    }

    fun isWriteQueueEnabled(): Boolean {
        return getBooleanOrDefault("WRITE_QUEUE_ENABLED", true)
    }

    fun getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun setGpayPayeeVpa(editor: SharedPreferences.Editor, gPayPayeeVpa: String) {
        putString(editor, "gpay_payee_vpa", gPayPayeeVpa)
    }

    /**
     * Stored as Gson JSON under NAV_SDK_CONFIG and decoded back by getNavSdkConfig with the same
     * Gson, so both sides must keep the same field mapping.
     */
    fun setNavSdkConfig(editor: SharedPreferences.Editor, navSdkConfig: NavSdkConfig) {
        putString(editor, "NAV_SDK_CONFIG", gson.toJson(navSdkConfig))
    }

    fun getNavSdkConfig(): NavSdkConfig {
        return gson.fromJson(getRawString("NAV_SDK_CONFIG"), NavSdkConfig::class.java)
    }

    fun isNavSdkEnabled(): Boolean {
        return getBooleanOrDefault("NAV_SDK_ENABLED", false)
    }

    fun setNavSdkEnabled(editor: SharedPreferences.Editor, value: Boolean) {
        putBoolean(editor, "NAV_SDK_ENABLED", value)
    }

    fun setTezStatus(editor: SharedPreferences.Editor, value: Boolean) {
        putBoolean(editor, "TEZ_STATUS", value)
    }

    fun setShowOtherStoresFtuePage(editor: SharedPreferences.Editor, value: Boolean) {
        putBoolean(
            editor,
            "show_other_stores_ftue_page", value
        )
    }

    fun putString(editor: SharedPreferences.Editor, key: String, value: String?) {
        editor.putString(key, value).apply()
    }

    /**
     * Gson writes a null AB as the JSON literal null, which getStoreRevampAbContext decodes back
     * to null.
     */
    fun setStoreRevampAbContext(editor: SharedPreferences.Editor, ab: StorePageRedesignAB?) {
        putString(editor, "STORE_REVAMP_AB_CONTEXT", gson.toJson(ab))
    }

    fun getStoreRevampAbContext(): StorePageRedesignAB? {
        return gson.fromJson(getRawString("STORE_REVAMP_AB_CONTEXT"), StorePageRedesignAB::class.java)
    }

    /**
     * Unlike most flags here, this one defaults to true, so the page counts as due until false is
     * stored.
     */
    fun isShowOtherStoresFtuePage(): Boolean {
        return getBooleanOrDefault(
            "show_other_stores_ftue_page",
            true
        )
    }

    /**
     * The editor argument is ignored; the count goes straight through AppPreferences, so the
     * caller's apply does not cover it, and it is read back by appUpdateDialogCount.
     */
    fun saveAppUpdateDialogCount(editor: SharedPreferences.Editor, value: Int) {
        AppPreferences.getInstance().putInt("APP_UPDATE_DIALOG_COUNT", value)
    }

    fun saveAppUpdateString(editor: SharedPreferences.Editor, value: String?) {
        AppPreferences.getInstance().putString("APP_UPDATE_STRING", value)
    }

    val appUpdateDialogCount: Int
        get() = AppPreferences.getInstance().getInt("APP_UPDATE_DIALOG_COUNT", 0)

    /**
     * Reads from AppPreferences, the same store that saveAppUpdateString and storeAppUpdateString
     * write to.
     */
    val appUpdateString: String?
        get() = AppPreferences.getInstance().getStringOrNull("APP_UPDATE_STRING")

    private val gson: Gson
        get() = gsonLazy.value

    /**
     * Both preferences and sharedPrefs resolve to PreferencesKotlinUtils.sharedPreferences, so
     * reads and writes through either one hit the same keys.
     */
    private val preferences: SharedPreferences
        get() = PreferencesKotlinUtils.sharedPreferences

    /**
     * Each access calls edit() and returns a new editor, which the put*Pref helpers use for one
     * change and apply straight away.
     */
    val preferencesEditor: SharedPreferences.Editor
        get() = preferences.edit()

    fun setGlobalSearchConfig(editor: SharedPreferences.Editor, config: GlobalSearchConfig?) {
        putString(
            editor,
            "GLOBAL_SEARCH_CONFIG",
            gson.toJson(config)
        )
    }

    fun putInt(editor: SharedPreferences.Editor, key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    /**
     * Falls back to ConstantProvider's baseFirebaseUrl until setFirebaseUrl stores a value;
     * storing null removes the key, which brings the fallback back.
     */
    fun getFirebaseUrl(): String? {
        return getStringOrDefault(
            "KEY_FIREBASE_URL",
            ConstantProvider.getInstance().baseFirebaseUrl
        )
    }

    fun setFirebaseUrl(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "KEY_FIREBASE_URL", value)
    }

    val privacyUrl: String?
        get() = getRawString("KEY_PRIVACY_URL")

    fun setPrivacyUrl(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "KEY_PRIVACY_URL", value)
    }

    val customEventsUrl: String?
        get() = getRawString("CUSTOM_EVENTS_URL")
    val webLinks: String?
        get() = getRawString("WEB_LINKS")
    /**
     * Written only by setGoogleApiKeyForMap, which uses its own editor on the same store; null
     * when never set.
     */
    val googleApiKeyForMap: String?
        get() = sharedPrefs.getString("KEY_GOOGLE_API_KEY_FOR_MAP", null)
    /**
     * Gson returns null for a null input string, so an unset PILLION_APP_CONFIG gives null rather
     * than an error.
     */
    val pillionAppConfig: PillionConfig?
        get() {
            return gson.fromJson(getRawString("PILLION_APP_CONFIG"), PillionConfig::class.java)
        }

    fun setPillionAppConfig(editor: SharedPreferences.Editor, config: PillionConfig?) {
        putString(editor, "PILLION_APP_CONFIG", gson.toJson(config))
    }

    val isPaytmInvokeFlowEnabled: Boolean
        get() = getBooleanOrDefault(
            "paytm_invoke_flow_enabled", false
        )

    /**
     * Most JSON getters start from this: a missing key gives null, and Gson then yields null
     * instead of an object.
     */
    fun getRawString(key: String): String? {
        return getStringOrDefault(key, null)
    }

    val abTestingGoogleSdk: String?
        get() = getStringOrDefault("KEY_AB_TESTING_GOOGLE_SDK", null)
    /**
     * False until stored; it is set by setConfigBlocking, setConfigBlockingWithSync and the
     * checksum logic in saveAllConfig.
     */
    val isConfigBlocking: Boolean
        get() = getBooleanValue("CONFIG_BLOCKING")
    val appPusherKey: String?
        get() = sharedPrefs.getString("APP_PUSHER_KEY", null)
    val lazypayStatus: String?
        get() = getStringOrDefault("LAZYPAY_STATUS", null)

    fun setLazypayStatus(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "LAZYPAY_STATUS", value)
    }

    /**
     * Call order matters. Pusher keys, security, category and checksum data are written first,
     * then the editor is applied, then ConfigSyncHub and the blocking broadcast are notified, and
     * the FTUE, payment and shimmer values follow. Missing optional parts keep their earlier
     * stored values, while tooltips, Dortarix ids and the location dialog are written on every
     * call.
     */
    fun saveAllConfig(response: GlobalConfigData, otaChecksum: Long, globalConfigApiVersion: Int) {
        // This one editor is shared by the helpers below, but because each helper applies it, the
        // values persist one by one rather than atomically.
        val editor = preferences.edit()
        val keys = response.keys
        // Runs before anything else and hands both keys to PushBasedSystem, so the push layer is
        // updated even before the rest of the config is stored.
        saveAppPusherKeys(editor, keys.appPusherKey, keys.appPusherClusterKey)
        val isWriteQueueEnabledResponse = response.writeQueueEnabled
        if (null != isWriteQueueEnabledResponse) {
            setWriteQueueEnabled(editor, isWriteQueueEnabledResponse)
        }
        val security = response.security
        if (null != security) {
            val android = security.android
            if (null != android) {
                // The Sherlock config is stored only when security, android and sherlock are all
                // present; otherwise SHERLOCK_CONFIG keeps its old value.
                val sherlockConfig = android.sherlock
                if (null != sherlockConfig) setSherlockConfig(editor, gson.toJson(sherlockConfig))
            }
        }
        val categoryConfig = response.categoryConfig
        if (null != categoryConfig) {
            saveCategoryConfig(editor, categoryConfig)
        }
        var configApiVersionChanged = false
        // Read before any write in this call, so it still holds the previous time; it is 0 when
        // never stored.
        val prevOtaChecksum = globalConfigTime
        // API version 11 keeps the stored time and only blocks when none was saved yet
        if (globalConfigApiVersion != 11) {
            // With a stored time of 100, a response checksum of 120 stores 120, raises the
            // blocking flag and schedules the notification; a checksum of 100 or 90 changes
            // neither the time nor the flag.
            if (otaChecksum > prevOtaChecksum) {
                setGlobalConfigTime(editor, otaChecksum)
                // isSync is false, so ConfigSyncHub is not called here; the notification is sent
                // once, after the editor is applied further down.
                setConfigBlockingWithSync(editor, true, false)
                configApiVersionChanged = true
            }
            // Stored on every non-11 response, even when the time was left unchanged, so
            // globalConfigChecksum can hold a value lower than globalConfigTime.
            setGlobalConfigChecksum(editor, otaChecksum)
        } else if (prevOtaChecksum == 0L) {
            // configApiVersionChanged stays false on this path, so the flag is stored but neither
            // ConfigSyncHub nor the broadcast fires here.
            setConfigBlockingWithSync(editor, true, false)
        }
        if (null != response.login_prompt_text) {
            setLoginPromptText(
                editor,
                gson.toJson(response.login_prompt_text)
            )
        }
        response.categoryPageRedesign?.let {
            setTooltipStoreCategoryRevamp(editor, gson.toJson(it))
        }
        // Written on every call and clears the in-memory cache, so the next
        // cartTooltipLimitConstraint read parses the new JSON.
        setCartTooltipLimitConstraint(editor, gson.toJson(response.cartTooltipLimitConstraint))
        // The discounted delivery tooltip is stored under DELAYED_DELIVERY_TOOLTIP, which is the
        // key the discountedDeliveryToolTip getter reads.
        setDelayedDeliveryTooltip(
            editor,
            gson.toJson(response.discountedDeliveryToolTip)
        )
        setDelayedDeliveryOptionsTooltip(
            editor,
            gson.toJson(response.delayedDeliveryOptionsToolTip)
        )
        // If the response has no credPay block, the same placeholder ids are stored that the
        // dortarixClientId and dortarixMerchantId getters fall back to.
        val clientId =
            response.paymentModes?.dortaRix?.credPay?.clientId ?: "YOUR_DORTARIX_CLIENT_ID"
        setDortarixClientId(editor, clientId)
        val merchantId =
            response.paymentModes?.dortaRix?.credPay?.merchantId ?: "YOUR_DORTARIX_MERCHANT_ID"
        setDortarixMerchantId(editor, merchantId)
        val timeout =
            response.paymentModes?.dortaRix?.credPay?.eligibilityTimeout
                ?: 5000L
        setDortarixEligibilityCallTimeout(editor, timeout)
        // Called even when the response has no dialog; putString with null removes the key, so
        // getLocationPermissionDialog then returns null.
        setLocationPermissionDialog(editor, response.locationPermissionDialogue)
        if (null != response.friendlySubtag) {
            setFriendlySubtagConfig(editor, response.friendlySubtag)
        }
        // Only a non-null list replaces the stored card set, so a response without
        // blockedCardProviders leaves the previous list in place.
        if (response.paymentModes?.blockedCardProviders != null) {
            setUnsupportedCards(editor, response.paymentModes.blockedCardProviders)
        }
        editor.apply()
        // Runs after apply, and SharedPreferences updates its in-memory copy immediately, so code
        // reacting to the notification already sees CONFIG_BLOCKING as true.
        if (configApiVersionChanged) {
            ConfigSyncHub.sendAppForceUpdate(true)
            CalteriaUtils.sendBlockingUpdateBroadcast(ChatApplication.getInstance())
        }
        // Writes after the apply above still persist, because each setter applies the shared
        // editor itself.
        response.preferredPaymentModeTooltip?.let { setPreferredPaymentModeTooltip(editor, it.title) }
        setCategoryCouponFtue(editor, response.categoryCouponFtue)
        setSnackbarFtueConfig(editor, response.snackbarFtueConfig)
        saveGpayAndBxgy(response, editor)
        saveShimmerTexts(response, editor)
        savePaytmInvokeFlow(response, editor)
    }

    /**
     * Stores the action URL only when the paytmInvokeFlow block exists; the enabled flag is
     * written separately by setPaytmInvokeFlowEnabled.
     */
    private fun savePaytmInvokeFlow(response: GlobalConfigData, editor: SharedPreferences.Editor) {
        response.paymentModes?.paytmInvokeFlow?.let {
            val url = it.actionUrl
            setPaytmInvokeFlowActionUrl(editor, url)
        }
    }

    /**
     * The four GPay values are replaced together only when gPayMoneyFlow is present; the BxGy
     * sheet is stored independently and only when present.
     */
    private fun saveGpayAndBxgy(response: GlobalConfigData, editor: SharedPreferences.Editor) {
        response.paymentModes?.gPayMoneyFlow?.let {
            setGpayPayeeVpa(editor, it.payeeVpa)
            setGpayPayeeName(editor, it.payeeName)
            setGpayMcc(editor, it.mcc)
            setGpayTransactionNote(editor, it.transactionNote)
        }

        response.bxGyBottomSheetData?.let {
            setBxgyBottomSheet(editor, it)
        }
    }

    /**
     * Each shimmer text is stored as Gson JSON only when present, and is read back by
     * ddShimmerText and storeShimmerText.
     */
    private fun saveShimmerTexts(response: GlobalConfigData, editor: SharedPreferences.Editor) {
        response.shimmerText?.ddPageShimmerText?.let {
            setDdShimmerText(editor, gson.toJson(it))
        }
        response.shimmerText?.storePageShimmerText?.let {
            setStoreShimmerText(editor, gson.toJson(it))
        }
    }

    /**
     * Read back by getSnackbarFtueConfig, which returns null while the key is unset.
     */
    fun setSnackbarFtueConfig(editor: SharedPreferences.Editor, config: SnackbarFtueConfig) {
        putString(editor, "CONFIG_REVAMP_SNACKBAR_FTUE", gson.toJson(config))
    }

    fun getSnackbarFtueConfig(): SnackbarFtueConfig?{
        return gson.fromJson(
            getRawString("CONFIG_REVAMP_SNACKBAR_FTUE"), SnackbarFtueConfig::class.java
        )
    }

    fun setCategoryCouponFtue(editor: SharedPreferences.Editor, config: CategoryCouponFtue) {
        putString(
            editor,
            "CONFIG_CATEGORY_COUPONS_FTUE",
            gson.toJson(config)
        )
    }

    fun getCategoryCouponFtue(): CategoryCouponFtue? {
        return gson.fromJson(
            getRawString("CONFIG_CATEGORY_COUPONS_FTUE"),
            CategoryCouponFtue::class.java
        )
    }

    fun getDelayedDeliveryOptionsToolTip(): DelayedDeliveryOptionsToolTip? {
        return gson.fromJson(
            getRawString("DELAYED_DELIVERY_OPTIONS_TOOLTIP"),
            DelayedDeliveryOptionsToolTip::class.java
        )
    }

    fun setDelayedDeliveryOptionsTooltip(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "DELAYED_DELIVERY_OPTIONS_TOOLTIP", value)
    }

    /**
     * Writes through a fresh editor; saveConfigLastUpdateTime writes the same key through the
     * caller's editor.
     */
    fun setConfigLastUpdateTime(value: Long) {
        putLongPref(
            "CONFIG_LAST_UPDATE_TIME",
            value
        )
    }

    fun saveConfigLastUpdateTime(editor: SharedPreferences.Editor, value: Long) {
        putLong(editor, "CONFIG_LAST_UPDATE_TIME", value)
    }

    /**
     * Declared nullable, but getLongValue defaults to 0, so a time that was never stored comes
     * back as 0 and not null.
     */
    fun getConfigLastUpdateTime(): Long? {
        return getLongValue("CONFIG_LAST_UPDATE_TIME")
    }

    /**
     * Unlike setConfigBlockingWithSync, this always stores the flag and then notifies
     * ConfigSyncHub with the same value.
     */
    fun setConfigBlocking(value: Boolean) {
        putBooleanPref("CONFIG_BLOCKING", value)
        ConfigSyncHub.sendAppForceUpdate(value)
    }

    /**
     * Sends a signed-in user straight home instead of waiting for the initial sync; off until stored.
     */
    fun isDirectToHomeEnabled(): Boolean = getBooleanOrDefault("DIRECT_TO_HOME_ENABLED", false)

    fun isLocationRegistrationDisabled(): Boolean = getBooleanOrDefault("LOCATION_REGISTRATION_DISABLED", false)

    /**
     * Turns off the stale-cart check when the location chooser opens with cart data; on until stored.
     */
    fun isStaleCartCheckDisabled(): Boolean = getBooleanOrDefault("STALE_CART_CHECK_DISABLED", false)

    /**
     * Hides the "use my number" contact choice on the address form; off until stored.
     */
    fun isSelfContactHidden(): Boolean = getBooleanOrDefault("SELF_CONTACT_HIDDEN", false)

    /**
     * Hides the save-as tags on the address form; off until stored.
     */
    fun shouldHideSaveTag(): Boolean = getBooleanOrDefault("HIDE_SAVE_TAG", false)

    /**
     * Notifies ConfigSyncHub only when isSync is true, so a batch writer such as saveAllConfig can
     * choose when to send the notification.
     */
    fun setConfigBlockingWithSync(editor: SharedPreferences.Editor, value: Boolean, isSync: Boolean) {
        putBoolean(editor, "CONFIG_BLOCKING", value)
        if (isSync) {
            ConfigSyncHub.sendAppForceUpdate(value)
        }
    }

    fun setCustomEventsUrl(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "CUSTOM_EVENTS_URL", value)
    }

    fun setWebLinks(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "WEB_LINKS", value)
    }

    // Only queues the removal; the caller applies the editor
    fun removeWebLinks(editor: SharedPreferences.Editor) {
        editor.remove("WEB_LINKS")
    }

    /**
     * Stored unconditionally by saveAllConfig for non-11 API versions and read back through
     * globalConfigChecksum.
     */
    fun setGlobalConfigChecksum(editor: SharedPreferences.Editor, value: Long) {
        putLong(editor, "GLOBAL_CONFIG_CHECKSUM", value)
    }

    val globalConfigTime: Long
        get() = getLongValue("GLOBAL_CONFIG_TIME")

    val globalConfigChecksum: Long
        get() = getLongValue("GLOBAL_CONFIG_CHECKSUM")

    fun putLong(editor: SharedPreferences.Editor, key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    /**
     * Missing keys read as 0, which saveAllConfig treats as no config time stored yet.
     */
    fun getLongValue(key: String): Long {
        return preferences.getLong(key, 0)
    }

    fun getBooleanValue(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getStringOrDefault(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun getStringSetOrDefault(key: String, defaultValue: Set<String>?): Set<String>? {
        return preferences.getStringSet(key, defaultValue)
    }

    fun putBoolean(editor: SharedPreferences.Editor, key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    /**
     * The push key goes through a separate editor on the same store and the cluster key through
     * the caller's editor; both values are then passed to PushBasedSystem.onPusherKeysChanged.
     */
    fun saveAppPusherKeys(editor: SharedPreferences.Editor, appPusherKey: String?, appPusherClusterKey: String?) {
        sharedPrefs.edit().putString("APP_PUSHER_KEY", appPusherKey).apply()
        setAppPusherClusterKey(editor, appPusherClusterKey)
        PushBasedSystem.onPusherKeysChanged(appPusherKey!!, appPusherClusterKey!!)
    }

    fun setAppPusherClusterKey(editor: SharedPreferences.Editor, appPusherClusterKey: String?) {
        putString(editor, "APP_PUSHER_CLUSTER_KEY", appPusherClusterKey)
    }

    /**
     * Each of the four page configs is serialized and stored only when present, so an absent part
     * keeps its previous JSON.
     */
    private fun saveCategoryConfig(editor: SharedPreferences.Editor, categoryConfig: GlobalConfigResponse) {
        if (null != categoryConfig.othersPageConfig) {
            val othersConfigString = gson.toJson(categoryConfig.othersPageConfig)
            setOthersConfig(editor, othersConfigString)
        }
        if (null != categoryConfig.pndPageConfig) {
            val pndPageConfig = gson.toJson(categoryConfig.pndPageConfig)
            setPndPageConfig(editor, pndPageConfig)
        }
        if (null != categoryConfig.pndCategorySelection) {
            val pndCategoriesSelection = gson.toJson(categoryConfig.pndCategorySelection)
            setPndCategoriesSelection(editor, pndCategoriesSelection)
        }
        if (null != categoryConfig.pndLegalTerms) {
            val pndLegalTerms = gson.toJson(categoryConfig.pndLegalTerms)
            setPndLegalTerms(editor, pndLegalTerms)
        }
    }

    /**
     * Writes the same AppPreferences key as saveAppUpdateDialogCount without needing an editor.
     */
    fun storeAppUpdateDialogCount(count: Int) {
        AppPreferences.getInstance().putInt("APP_UPDATE_DIALOG_COUNT", count)
    }

    fun storeAppUpdateString(updateStr: String?) {
        AppPreferences.getInstance().putString("APP_UPDATE_STRING", updateStr)
    }

    fun getPrefixTaskId(): String? {
        return getStringOrDefault("PREFIX_TASK_ID", "")
    }

    fun setPrefixTaskId(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "PREFIX_TASK_ID", value)
    }

    fun setIsNegateManuallySelectedAddress(editor: SharedPreferences.Editor, value: Boolean) {
        putBoolean(editor, "NEGATE_MANUALLY_SELECTED_ADDRESS", value)
    }

    val gpayTransactionNote: String?
        get() = getStringOrDefault("gpay_transaction_note", null)
    val gpayMcc: String?
        get() = getStringOrDefault("gpay_mcc", null)
    val gpayPayeeName: String?
        get() = getStringOrDefault("gpay_payee_name", null)
    val gpayPayeeVpa: String?
        get() = getStringOrDefault("gpay_payee_vpa", null)
    val appPusherClusterKey: String?
        get() = getRawString("APP_PUSHER_CLUSTER_KEY")
    /**
     * The default is an empty set, so with nothing stored this returns an empty list; the order
     * follows the HashSet and not the original list.
     */
    val unsupportedCards: List<String>?
        get() {
            val items = getStringSetOrDefault("CALTERIA_UNSUPPORTED_CARDS", HashSet())
            return if (items != null) items.toList() else null
        }

    /**
     * Copying into a HashSet drops duplicates, so the input VISA, VISA, AMEX is stored as two
     * entries.
     */
    fun setUnsupportedCards(editor: SharedPreferences.Editor, listOfCards: List<String>) {
        putStringSet(
            editor,
            "CALTERIA_UNSUPPORTED_CARDS",
            HashSet(listOfCards)
        )
    }

    fun getSimplConfig(): String? {
        return getStringOrDefault("simpl_config", null)
    }

    fun setSimplConfig(editor: SharedPreferences.Editor, simplConfig: String?) {
        putString(editor, "simpl_config", simplConfig)
    }

    fun setPnDBannerData(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "PND_BANNER_DATA", value)
    }

    fun getPnDBannerData(): String? {
        return getStringOrDefault("PND_BANNER_DATA", "")
    }

    fun setDdShimmerText(editor: SharedPreferences.Editor, value: String) {
        putString(editor, "dd_shimmer_text", value)
    }

    /**
     * Decodes the JSON stored by setDdShimmerText; the declared type is non-null, so callers rely
     * on the key having been written.
     */
    val ddShimmerText: SpanText
        get() = gson.fromJson(getRawString(
            "dd_shimmer_text"), SpanText::class.java
        )

    fun setStoreShimmerText(editor: SharedPreferences.Editor, storeShimmerText: String) {
        putString(editor, "store_shimmer_text", storeShimmerText)
    }

    val storeShimmerText: SpanText
        get() = gson.fromJson(getRawString(
            "store_shimmer_text"), SpanText::class.java
        )

    fun setOthersConfig(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "OTHERS_CONFIG", value)
    }

    fun getOthersConfig(): String? {
        return getStringOrDefault("OTHERS_CONFIG", null)
    }

    fun setPndPageConfig(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "PND_PAGE_CONFIG", value)
    }

    val pndPageConfig: String?
        get() = getRawString("PND_PAGE_CONFIG")

    fun setPndCategoriesSelection(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "PND_CATEGORIES_SELECTION", value)
    }

    /**
     * Until a value is stored, this returns BaseUrlProvider.DEFAULT_PND_CATEGORIES.
     */
    fun getPndCategoriesSelection(): String? {
        return getStringOrDefault(
            "PND_CATEGORIES_SELECTION",
            BaseUrlProvider.DEFAULT_PND_CATEGORIES
        )
    }

    fun setPndLegalTerms(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "PND_LEGAL_TERMS", value)
    }

    fun getPndLegalTerms(): String? {
        return getRawString("PND_LEGAL_TERMS")
    }

    /**
     * Reads DELAYED_DELIVERY_TOOLTIP, the key that setDelayedDeliveryTooltip fills with the
     * discounted tooltip JSON in saveAllConfig.
     */
    val discountedDeliveryToolTip: DiscountedDeliveryToolTip?
        get() = gson.fromJson(getRawString(
            "DELAYED_DELIVERY_TOOLTIP"),
            DiscountedDeliveryToolTip::class.java)

    fun setDelayedDeliveryTooltip(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "DELAYED_DELIVERY_TOOLTIP", value)
    }

    fun setBxgyBottomSheet(editor: SharedPreferences.Editor, bxGyBottomSheetData: BxGyBottomSheetData) {
        putString(editor, "BXGY_BOTTOM_SHEET", gson.toJson(bxGyBottomSheetData))
    }

    fun getBxGyBottomSheetData(): BxGyBottomSheetData? {
        return gson.fromJson(getRawString(
            "BXGY_BOTTOM_SHEET"),
            BxGyBottomSheetData::class.java
        )
    }

    fun setGpayPayeeName(editor: SharedPreferences.Editor, gPayPayeeName: String) {
        putString(editor, "gpay_payee_name", gPayPayeeName)
    }

    fun setGpayMcc(editor: SharedPreferences.Editor, gPayMcc: String) {
        putString(editor, "gpay_mcc", gPayMcc)
    }

    fun setGpayTransactionNote(editor: SharedPreferences.Editor, gPayTransactionNote: String) {
        putString(
            editor, "gpay_transaction_note",
            gPayTransactionNote
        )
    }

    fun isTezStatus(): Boolean {
        return getBooleanValue("TEZ_STATUS")
    }

    fun getLoginPromptText(): LoginPromptText? {
        return gson.fromJson(getRawString(
            "login_prompt_text"),
            LoginPromptText::class.java
        )
    }

    fun setLoginPromptText(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "login_prompt_text", value)
    }

    fun setTooltipStoreCategoryRevamp(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "tooltip_store_category_revamp", value)
    }

    /**
     * The let skips parsing when the key is unset, so a missing tooltip gives null.
     */
    fun getTooltipStoreCategoryRevamp(): CategoryPageRedesign? {
        return getRawString("tooltip_store_category_revamp")?.let {
            gson.fromJson(it, CategoryPageRedesign::class.java)
        }
    }

    fun setCurrentConfigVersion(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "CURRENT_CONFIG_VERSION", value)
    }

    fun getCurrentConfigVersion(): String? {
        return getRawString("CURRENT_CONFIG_VERSION")
    }

    /**
     * Clearing the cache here is what makes the next cartTooltipLimitConstraint read pick up the
     * new JSON instead of the old object.
     */
    fun setCartTooltipLimitConstraint(editor: SharedPreferences.Editor, jsonString: String) {
        putString(editor, "CART_TOOLTIP_LIMIT_CONSTRAINT", jsonString)
        cachedCartTooltipLimit = null
    }

    fun setCategoryPageRedesignAb(editor: SharedPreferences.Editor, ab: CategoryPageRedesignAB?) {
        putString(editor, "CATEGORY_PAGE_REDESIGN_AB_CONTEXT", gson.toJson(ab))
    }

    fun getCategoryPageRedesignAb(): CategoryPageRedesignAB? {
        return getRawString("CATEGORY_PAGE_REDESIGN_AB_CONTEXT")
            ?.let { gson.fromJson(it, CategoryPageRedesignAB::class.java) }
    }

    /**
     * Writes the same key twice, once through its own editor and once through the caller's, both
     * on the same store; getPreferredPaymentModeTooltip reads it back.
     */
    fun setPreferredPaymentModeTooltip(editor: SharedPreferences.Editor, value: String?) {
        sharedPrefs.edit().putString("PREFERRED_PAYMENT_MODE_TOOL_TIP", value).apply()
        putString(editor, "PREFERRED_PAYMENT_MODE_TOOL_TIP", value)
    }

    /**
     * Defaults to true, so the sync API counts as enabled until false is stored.
     */
    fun isSyncApiEnabled(): Boolean {
        return getBooleanOrDefault("KEY_ENABLE_SYNC_API", true)
    }

    fun setSyncApiEnabled(editor: SharedPreferences.Editor, value: Boolean) {
        putBoolean(editor, "KEY_ENABLE_SYNC_API", value)
    }

    /**
     * With the sync API off the app does not take its data through the push sync, so the initial
     * sync is skipped.
     */
    fun isSyncSkipped(): Boolean {
        return !isSyncApiEnabled()
    }

    /**
     * Off until a value is saved.
     */
    fun isStagingUrlEnabled(): Boolean {
        return getBooleanOrDefault("KEY_STAGING_URL_ENABLED", false)
    }

    /**
     * True once a sync provider choice has been stored.
     */
    fun isSyncProviderSet(): Boolean {
        // contains tells a stored value apart from the default. With nothing stored,
        // isSyncApiEnabled is true but this is false; after setSyncApiEnabled(editor, false), both
        // calls reflect the stored choice.
        return preferences.contains("KEY_ENABLE_SYNC_API")
    }

    /**
     * Set when the server rejects the user's auth token (HTTP 401), cleared when a new auth token
     * is saved. An unset key reads as false.
     */
    val isUnauthorized: Boolean
        get() = getBooleanValue("IS_UNAUTHORIZED")

    fun setUnauthorized(value: Boolean) {
        putBooleanPref("IS_UNAUTHORIZED", value)
    }

    val dortarixClientId: String?
        get() {
            var clientId = getRawString("DORTARIX_CLIENT_ID")
            // An empty or missing id is logged and replaced by the placeholder; so on a first
            // launch with nothing stored, the placeholder is returned and a log line is written.
            if (clientId == null || clientId.isEmpty()) {
                AppLogger.log("Invalid DortaRix client id from backend")
                clientId = "YOUR_DORTARIX_CLIENT_ID"
            }
            return clientId
        }

    fun setDortarixClientId(editor: SharedPreferences.Editor, value: String) {
        putString(editor, "DORTARIX_CLIENT_ID", value)
    }

    val dortarixMerchantId: String?
        get() {
            // This follows the same rule as dortarixClientId. A missing or empty value is logged and
            // replaced by the merchant placeholder.
            var merchantId = getRawString("DORTARIX_MERCHANT_ID")
            // Same rule as for the client id: a missing or empty value is logged and replaced by
            // the merchant placeholder.
            if (merchantId == null || merchantId.isEmpty()) {
                AppLogger.log("Invalid DortaRix merchantId id from backend")
                merchantId = "YOUR_DORTARIX_MERCHANT_ID"
            }
            return merchantId
        }

    fun setDortarixMerchantId(editor: SharedPreferences.Editor, value: String) {
        putString(editor, "DORTARIX_MERCHANT_ID", value)
    }

    fun setDortarixEligibilityCallTimeout(editor: SharedPreferences.Editor, value: Long) {
        putLong(editor, "DORTARIX_ELIGIBILITY_CALL_TIMEOUT", value)
    }

    fun getSoftUpdateAppData(): String? {
        return getStringOrDefault("SOFT_UPDATE_APP_DATA", null)
    }

    /**
     * Returns early when ETA_CARD is unset, so Gson only sees a stored string.
     */
    fun getEtaCard(): ConfigResponseData.EtaCard? {
        val etaDataString = getStringOrDefault("ETA_CARD", null)
        etaDataString ?: return null
        return gson.fromJson(etaDataString, ConfigResponseData.EtaCard::class.java)
    }

    fun setEtaCard(editor: SharedPreferences.Editor, etaCard: ConfigResponseData.EtaCard?) {
        val etaDataString = gson.toJson(etaCard)
        putString(editor, "ETA_CARD", etaDataString)
    }

    fun setCalteriaCashAddedData(editor: SharedPreferences.Editor, data: String?) {
        putString(editor, "calteria_cash_added_data", data)
    }

    fun storeCalteriaCashAddedData(data: String?) {
        putStringPref("calteria_cash_added_data", data)
    }

    fun getCalteriaCashAddedData(): String? {
        return getStringOrDefault("calteria_cash_added_data", null)
    }

    fun setCalteriaCashDiscount(editor: SharedPreferences.Editor, value: Long) {
        putLong(editor, "calteria_cash_discount", value)
    }

    fun getCalteriaCashDiscount(): Long {
        return getLongValue("calteria_cash_discount")
    }

    fun getFleetEngineProviderId(): String? {
        return getRawString("FLEET_ENGINE_PROVIDER_ID")
    }

    fun setFleetEngineProviderId(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "FLEET_ENGINE_PROVIDER_ID", value)
    }

    fun getForceUpdateAppData(): String? {
        return getStringOrDefault("FORCE_UPDATE_APP_DATA", null)
    }

    /**
     * RxSharedPreferences gives a Preference whose observable emits on each change to this key,
     * with the default used while the key is unset.
     */
    fun getForceUpdateAppDataObservable(): Preference<String?> {
        return getRxPrefs().getString("FORCE_UPDATE_APP_DATA", "")
    }

    fun getSoftUpdateAppDataObservable(): Preference<String?> {
        return getRxPrefs().getString("SOFT_UPDATE_APP_DATA", "")
    }

    /**
     * Builds its own RxSharedPreferences over the same store instead of going through getRxPrefs.
     */
    fun getAppUpdateStringObservable(): Preference<String?> {
        return RxSharedPreferences.create(PreferencesKotlinUtils.sharedPreferences).getString("APP_UPDATE_STRING", "")
    }

    fun isNeedToShowAppUpdateDialog(): Boolean {
        return getBooleanValue("NEED_TO_SHOW_APP_UPDATE_DIALOG")
    }

    fun setNeedToShowAppUpdateDialog(editor: SharedPreferences.Editor, value: Boolean) {
        putBoolean(editor, "NEED_TO_SHOW_APP_UPDATE_DIALOG", value)
    }

    /**
     * Without a stored value, the limit is 3.
     */
    fun getMaxAppUpdateDialogCount(): Int {
        return getIntValue("MAX_APP_UPDATE_DIALOG_COUNT", 3)
    }

    fun setMaxAppUpdateDialogCount(editor: SharedPreferences.Editor, value: Int) {
        putInt(editor, "MAX_APP_UPDATE_DIALOG_COUNT", value)
    }

    /**
     * Reads ENABLE_GUEST_MODE in this store, which is a different key and store from the
     * guest_mode_key behind isGuestMode and setGuestModeFlag.
     */
    fun isGuestModeEnabled(): Boolean {
        return getBooleanOrDefault("ENABLE_GUEST_MODE", false)
    }

    fun setGuestMode(value: Boolean) {
        putBooleanPref("ENABLE_GUEST_MODE", value)
    }

    fun setTermsUrl(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "KEY_TERMS_URL", value)
    }

    fun getTermsUrl(): String? {
        return getRawString("KEY_TERMS_URL")
    }

    fun getIntValue(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    /**
     * Each of the three put*Pref helpers takes a new editor from preferencesEditor, so they need
     * no caller editor and persist right away.
     */
    fun putBooleanPref(key: String, value: Boolean) {
        preferencesEditor.putBoolean(key, value).apply()
    }

    fun putStringPref(key: String, value: String?) {
        preferencesEditor.putString(key, value).apply()
    }

    fun putLongPref(key: String, value: Long) {
        preferencesEditor.putLong(key, value).apply()
    }

    /**
     * This pair uses Moshi, not Gson, so the stored JSON must be written by
     * setLocationPermissionDialog to be read back here.
     */
    fun getLocationPermissionDialog(): LocationPermissionDialog? {
        val dialogString = getRawString("LOCATION_PERMISSION_DIALOG")
        return if (isNull(dialogString)) {
            null
        } else JsonParserProvider.moshi.adapter(LocationPermissionDialog::class.java).fromJson(dialogString)
    }

    /**
     * A null dialog stores null, which removes the key, so the getter returns null afterwards.
     */
    fun setLocationPermissionDialog(editor: SharedPreferences.Editor, locationDialogue: LocationPermissionDialog?) {
        if (isNull(locationDialogue)) {
            putString(editor, "LOCATION_PERMISSION_DIALOG", null)
        } else {
            putString(editor, "LOCATION_PERMISSION_DIALOG",
                JsonParserProvider.moshi.adapter(LocationPermissionDialog::class.java).toJson(locationDialogue)
            )
        }
    }

    /**
     * Creates a new RxSharedPreferences wrapper on every call rather than keeping one.
     */
    fun getRxPrefs(): RxSharedPreferences {
        return RxSharedPreferences.create(preferences)
    }

    private fun setPaytmInvokeFlowActionUrl(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "paytm_invoke_flow_action_url", value)
    }

    fun getPaytmInvokeFlowActionUrl(): String? {
        return getStringOrDefault("paytm_invoke_flow_action_url", null)
    }

    fun setPaytmConfig(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "paytm_config", value)
    }

    /**
     * Stores only isEnabled; isPaytmInvokeFlowEnabled reads it with a default of false.
     */
    fun setPaytmInvokeFlowEnabled(editor: SharedPreferences.Editor, paytmInvoke: ConfigResponseData.PaytmInvoke) {
        putBoolean(editor, "paytm_invoke_flow_enabled", paytmInvoke.isEnabled)
    }

    fun getAddressFormAbConfig(): AddressFormAB? {
        return gson.fromJson(getRawString("ADDRESS_FORM_AB_CONFIG"), AddressFormAB::class.java)
    }

    fun setAddressFormAbConfig(editor: SharedPreferences.Editor, addressFormAB: AddressFormAB) {
        putString(editor, "ADDRESS_FORM_AB_CONFIG", gson.toJson(addressFormAB))
    }

    fun getFriendlySubtagConfig(): Map<String, String>? {
        return getMap("FRIENDLY_SUBTAG")
    }

    fun setFriendlySubtagConfig(editor: SharedPreferences.Editor, friendlySubtagConfig: Map<String, String>) {
        putMap(editor, "FRIENDLY_SUBTAG", friendlySubtagConfig)
    }

    /**
     * A TypeToken carries the generic Map<String, String> type to Gson, which a plain class
     * literal cannot express.
     */
    fun getMap(key: String): Map<String, String>? {
        return gson.fromJson(
            preferences.getString(key, ""), object : TypeToken<Map<String, String>>() {}.type
        )
    }

    /**
     * Serializes the whole map as one JSON string and applies the editor immediately, like the
     * other put helpers.
     */
    fun putMap(editor: SharedPreferences.Editor, key: String, value: Map<String, String>) {
        editor.putString(key, gson.toJson(value)).apply()
    }

    fun setVariantSelectorFeatureFlag(editor: SharedPreferences.Editor, flag: Boolean) {
        putBoolean(editor, "VARIANT_SELECTOR_FEATURE_FLAG_V1", flag)
    }

    fun getIsRevampSnackbarFeatureFlag(): Boolean {
        return getBooleanOrDefault("revamp_snackbar_feature_flag", false)
    }

    fun setRevampSnackbarFeatureFlag(editor: SharedPreferences.Editor, flag: Boolean) {
        putBoolean(editor, "revamp_snackbar_feature_flag", flag)
    }

    fun setSherlockConfig(editor: SharedPreferences.Editor, sherlockConfig: String?) {
        putString(editor, "SHERLOCK_CONFIG", sherlockConfig)
    }

    /**
     * Uses its own editor and applies immediately; googleApiKeyForMap reads the key back through
     * sharedPrefs.
     */
    fun setGoogleApiKeyForMap(value: String?) {
        sharedPrefs.edit().putString("KEY_GOOGLE_API_KEY_FOR_MAP", value).apply()
    }

    private val sharedPrefs: SharedPreferences
        get() = PreferencesKotlinUtils.sharedPreferences

    fun storeLazypayStatus(status: String?) {
        putStringPref("LAZYPAY_STATUS", status)
    }

    fun getShieldSdkSiteId(): String? {
        return sharedPrefs.getString("SHIELD_SDK_SITE_ID", null)
    }

    fun setShieldSdkSiteId(editor: SharedPreferences.Editor, siteId: String?) {
        putString(editor, "SHIELD_SDK_SITE_ID", siteId)
    }

    fun getShieldSdkSecretKey(): String? {
        return sharedPrefs.getString("SHIELD_SDK_SECRET_KEY", null)
    }

    fun setShieldSdkSecretKey(editor: SharedPreferences.Editor, secretKey: String?) {
        putString(editor, "SHIELD_SDK_SECRET_KEY", secretKey)
    }

    /**
     * Writes through a fresh editor; setAgeVerificationConfig stores the same key through a
     * caller's editor, and getAgeVerificationConfig decodes it.
     */
    fun saveAgeVerificationConfig(data: AgeVerificationConfigData) {
        putStringPref("AGE_VERIFY_PROFILE_CONFIG", gson.toJson(data))
    }

    fun setAgeVerificationConfig(editor: SharedPreferences.Editor, data: AgeVerificationConfigData) {
        putString(editor, "AGE_VERIFY_PROFILE_CONFIG", gson.toJson(data))
    }

    fun getAgeVerificationConfig(): AgeVerificationConfigData? {
        return gson.fromJson(getRawString(
            "AGE_VERIFY_PROFILE_CONFIG"),
            AgeVerificationConfigData::class.java
        )
    }

    fun getPreferredPaymentModeTooltip(): String? {
        return sharedPrefs.getString("PREFERRED_PAYMENT_MODE_TOOL_TIP", null)
    }

    /**
     * Read as 0 until setUserConfigChecksum stores a value.
     */
    fun getUserConfigChecksum(): Long {
        return getLongValue("USER_CONFIG_CHECKSUM")
    }

    fun setUserConfigChecksum(editor: SharedPreferences.Editor, checksum: Long) {
        putLong(editor, "USER_CONFIG_CHECKSUM", checksum)
    }

    fun getNewGlobalSearchAbContext(): ProductGlobalSearchAB? {
        return gson.fromJson(getRawString(
            "NEW_GLOBAL_SEARCH_AB_CONTEXT"),
            ProductGlobalSearchAB::class.java
        )
    }

    fun setNewGlobalSearchAbContext(editor: SharedPreferences.Editor, productGlobalSearchAB: ProductGlobalSearchAB) {
        putString(editor, "NEW_GLOBAL_SEARCH_AB_CONTEXT", gson.toJson(productGlobalSearchAB))
    }

    fun setSoftUpdateAppData(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "SOFT_UPDATE_APP_DATA", value)
    }

    fun setForceUpdateAppData(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "FORCE_UPDATE_APP_DATA", value)
    }

    fun setAbTestingGoogleSdk(editor: SharedPreferences.Editor, value: String?) {
        putString(editor, "KEY_AB_TESTING_GOOGLE_SDK", value)
    }

    fun setThemeColor(editor: SharedPreferences.Editor, themeColor: ThemeColor) {
        putString(editor, "THEME_COLOR", gson.toJson(themeColor))
    }

    /**
     * Returns null until setThemeColor has stored JSON under THEME_COLOR.
     */
    fun getThemeColor(): ThemeColor? {
        return gson.fromJson(getRawString("THEME_COLOR"), ThemeColor::class.java)
    }

    /**
     * Writes the AppPreferences key that isGuestMode reads, not ENABLE_GUEST_MODE in this store.
     */
    fun setGuestModeFlag(guestModeFlag: Boolean) {
        AppPreferences.getInstance().putBoolean("guest_mode_key", guestModeFlag)

    }

    /**
     * Returns null until setGlobalSearchConfig has stored a config; a null config is stored as the
     * JSON literal null and also reads back as null.
     */
    fun getGlobalSearchConfig(): GlobalSearchConfig? {
        return gson.fromJson(getRawString("GLOBAL_SEARCH_CONFIG"), GlobalSearchConfig::class.java)
    }
}
