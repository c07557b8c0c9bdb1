/*
 * Stores a server config response in preferences through one shared SharedPreferences.Editor.
 * saveConfig gets the editor from ConfigPreferences and passes it to the helper methods (sync
 * provider, cash discount, app version, update flags, URLs). It also uses the editor for many
 * direct setters, then calls apply once at the end. The helpers shown never call apply or commit,
 * so calling one alone saves nothing until someone applies that editor. A single lazily built Gson
 * turns nested objects into JSON strings before they are stored. The cash discount step may also
 * send a local broadcast.
 */
package app.config2

import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import app.datasource.ServiceLauncher
import com.calteria.activities.ChatApplication
import com.calteria.pojo.ConfigResponseData
import com.calteria.preferences.ConfigPreferences
import com.google.gson.Gson
import `in`.calteria.extensions.isNotNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.json.JSONObject

object ConfigUpdater {
    /**
     * Gson is built on first use and reused for every serialization here. The default lazy mode
     * synchronizes that first creation across threads.
     */
    private val gsonLazy = lazy { Gson() }

    fun getGson(): Gson {
        return gsonLazy.value
    }

    /**
     * Maps the flag to a provider name: true gives PUSHER and false gives FIREBASE. It hands that
     * name to ServiceLauncher right away, but only stages the flag on the editor, so the flag is
     * stored when the caller applies it.
     */
    @Throws(InterruptedException::class)
    fun applySyncProvider(editor: SharedPreferences.Editor, isEnableSyncApi: Boolean) {
        val provider: String
        provider = if (isEnableSyncApi) "PUSHER"
        else "FIREBASE"

        ServiceLauncher.setProvider(provider)
        ConfigPreferences.setSyncApiEnabled(editor, isEnableSyncApi)
    }

    /**
     * Acts only when the response has a discount whose last_updated is later than the stored one.
     * It then stages the new timestamp and the JSON of its data, and broadcasts
     * SHOW_CALTERIA_CASH_ADDED_DIALOG with that data as an extra. Example: stored 1000 and
     * incoming 1500 send the broadcast; once that is applied, incoming 1500 again does not.
     */
    fun saveCalteriaCashDiscount(
        editor: SharedPreferences.Editor,
        calteriaCashDiscount: ConfigResponseData.CalteriaCashDiscount?
    ) {

        var longValue: Long = 0
        if (calteriaCashDiscount != null) {
            // A null stored value becomes 0, so any positive server timestamp counts as newer.
            ConfigPreferences.getCalteriaCashDiscount().let { longValue = it ?: 0 }
            if (longValue < calteriaCashDiscount.last_updated) {
                ConfigPreferences.setCalteriaCashDiscount(editor, calteriaCashDiscount.last_updated)
                val intent = Intent("SHOW_CALTERIA_CASH_ADDED_DIALOG")
                intent.putExtra(
                    "calteriaCashScreenData",
                    calteriaCashDiscount.data
                )
                ConfigPreferences.setCalteriaCashAddedData(
                    editor,
                    getGson().toJson(calteriaCashDiscount.data)
                )
                // This broadcast goes out before saveConfig applies the editor, so the staged
                // timestamp and data are not yet written when it is sent.
                LocalBroadcastManager.getInstance(ChatApplication.getInstance())
                    .sendBroadcast(intent)
            }
        }
    }

    /**
     * Fields behind a null check keep their earlier stored value when the response leaves them
     * out. The PnD banner, web links and force and soft update data are blanked or removed
     * instead, so a missing field clears them.
     */
    @Throws(InterruptedException::class)
    fun saveConfig(
        responseData: ConfigResponseData,
        loginState: Int
    ) {
        val editor: SharedPreferences.Editor =
            ConfigPreferences.preferencesEditor
        // The provider is chosen only while none is set. After that, later responses do not change
        // it even if their sync flag differs.
        if (!ConfigPreferences.isSyncProviderSet()) {
            applySyncProvider(editor, responseData.isEnableSyncApi())
        }
        saveCalteriaCashDiscount(editor, responseData.getCalteriaCashDiscount())
        // Update timestamps are not stored for login state 11
        if (loginState != 11) {
            // The same last-updated time is stored twice, as the config update time and as the
            // user config checksum.
            ConfigPreferences.saveConfigLastUpdateTime(editor, responseData.getConfigLastUpdatedTime().toLong())
            ConfigPreferences.setUserConfigChecksum(editor, responseData.getConfigLastUpdatedTime().toLong())
        }
        saveAppVersion(editor, responseData)
        saveForceNormalUpdate(editor, responseData)
        // Runs after saveAppVersion. Both read getAndroid, but this one builds the dialog flags
        // string from the active versions list.
        saveUpdateVersionFlags(editor, responseData)
        saveUrls(editor, responseData)

        if (null != responseData.getSimpl()) {
            ConfigPreferences.setSimplConfig(editor, getGson().toJson(responseData.getSimpl()))
        }
        val paytmConfig = responseData.getPaytm()
        if (null != paytmConfig)
            ConfigPreferences.setPaytmConfig(editor, getGson().toJson(paytmConfig))

        ConfigPreferences.setReferralData(
            editor,
            responseData.getReferralData()
        )
        // Stores false when the tez data is missing, instead of keeping the earlier value.
        ConfigPreferences.setTezStatus(
            editor,
            responseData.getTezData() != null && responseData.getTezData().status
        )
        // No null check here; Gson writes a null object as the text null, and that text is what
        // gets stored.
        ConfigPreferences.setLazypayStatus(editor, getGson().toJson(responseData.getLazyPay()))
        ConfigPreferences.setShowOtherStoresFtuePage(
            editor,
            responseData.getShowOthersStoresFTUEPage()
        )
        if (null != responseData.getAbContext()) {
            ConfigPreferences.setAbTestingGoogleSdk(editor, getGson().toJson(responseData.getAbContext()))
        }
        ConfigPreferences.setNavSdkEnabled(editor, responseData.isNavSdkEnabled())
        ConfigPreferences.setFleetEngineProviderId(editor, responseData.getFleetEngineProviderId())
        ConfigPreferences.setGlobalSearchConfig(editor, responseData.getGlobalSearchConfig())
        ConfigPreferences.setPillionAppConfig(editor, responseData.getPillionConfig())
        if (responseData.getStorePageRedesignAB() != null) ConfigPreferences.setStoreRevampAbContext(
            editor,
            responseData.getStorePageRedesignAB()
        )
        if (responseData.getCategoryPageRedesignAB() != null) ConfigPreferences.setCategoryPageRedesignAb(
            editor,
            responseData.getCategoryPageRedesignAB()
        )
        if (responseData.getProductGlobalSearchAB() != null) ConfigPreferences.setNewGlobalSearchAbContext(
            editor,
            responseData.getProductGlobalSearchAB()
        )
        if (null != responseData.getEtaCard()) ConfigPreferences.setEtaCard(editor, responseData.getEtaCard())
        if (null != responseData.getAppUpdatePermissionString()) ConfigPreferences.setAppUpdatePermissionInfo(
            editor,
            responseData.getAppUpdatePermissionString()
        )
        if (responseData.getThemeColor() != null)
            ConfigPreferences.setThemeColor(editor, responseData.getThemeColor())

        if (responseData.getAgeVerificationConfigData() != null)
            ConfigPreferences.setAgeVerificationConfig(editor, responseData.getAgeVerificationConfigData())

        if (responseData.getNavSdkConfig() != null)
            ConfigPreferences.setNavSdkConfig(editor, responseData.getNavSdkConfig())

        if (responseData.getAddressFormAB() != null)
            ConfigPreferences.setAddressFormAbConfig(editor, responseData.getAddressFormAB())

        // The banner is stored as the text of its JSON object form. When it is absent, an empty
        // string replaces any earlier banner.
        if (responseData.getPndBannerData() != null)
            ConfigPreferences.setPnDBannerData(
                editor,
                responseData.getPndBannerData().asJsonObject.toString()
            )
        else ConfigPreferences.setPnDBannerData(editor, "")
        ConfigPreferences.setCustomEventsUrl(editor, responseData.getCustomEventsUrl())

        // Missing web links are removed outright rather than stored as an empty value.
        if (responseData.getWebLinks().isNotNull()) {
            ConfigPreferences.setWebLinks(editor, getGson().toJson(responseData.getWebLinks()))
        } else ConfigPreferences.removeWebLinks(editor)

        ConfigPreferences.setPrefixTaskId(editor, responseData.getShardingPrefixId())

        // The shield site id and secret key change only when a shield config is present.
        responseData.getShieldConfig()?.let {
            ConfigPreferences.setShieldSdkSiteId(editor, it.shieldSiteId)
            ConfigPreferences.setShieldSdkSecretKey(editor, it.shieldSecretKey)
        }

        responseData.getPaytmInvoke()?.let { invokeEnabled ->
            ConfigPreferences.setPaytmInvokeFlowEnabled(editor, invokeEnabled)
        }

        ConfigPreferences.setIsNegateManuallySelectedAddress(
            editor,
            responseData.isNegateManuallySelectedAddress()
        )

        // The snackbar flag is stored as given. The variant selector flag below is written only
        // when its android value is non-null.
        ConfigPreferences.setRevampSnackbarFeatureFlag(
            editor,
            responseData.getRevampSnackbarFeatureFlag().android
        )
        responseData.getVariantSelectorBSV1Flag().android?.let {
            ConfigPreferences.setVariantSelectorFeatureFlag(editor, it)
        }

        // apply is called once here, so every value staged above and in the helpers is written
        // together.
        editor.apply()
    }

    /**
     * Each URL is staged only when it is non-empty. TextUtils.isEmpty treats null as empty, so a
     * null or blank value keeps the URL already stored.
     */
    fun saveUrls(
        editor: SharedPreferences.Editor,
        responseData: ConfigResponseData
    ) {
        if (!TextUtils.isEmpty(responseData.getFirebaseUrl())) {
            ConfigPreferences.setFirebaseUrl(
                editor,
                responseData.getFirebaseUrl()
            )
        }
        if (!TextUtils.isEmpty(responseData.getPrivacyUrl())) {
            ConfigPreferences.setPrivacyUrl(
                editor,
                responseData.getPrivacyUrl()
            )
        }
        if (!TextUtils.isEmpty(responseData.getTermsUrl())) {
            ConfigPreferences.setTermsUrl(
                editor,
                responseData.getTermsUrl()
            )
        }
    }

    /**
     * Both update payloads are stored as JSON text, or as an empty string when the response has
     * none, so a dropped update clears the stored one.
     */
    fun saveForceNormalUpdate(
        editor: SharedPreferences.Editor,
        responseData: ConfigResponseData
    ) {
        if (responseData.getForceUpdate() != null && getGson().toJson(responseData.getForceUpdate()) != null) {
            val forceUpdateAppData = getGson().toJson(responseData.getForceUpdate())
            ConfigPreferences.setForceUpdateAppData(editor, forceUpdateAppData)
        } else {
            ConfigPreferences.setForceUpdateAppData(editor, "")
        }

        if (responseData.getNormalUpdate() != null && getGson().toJson(responseData.getNormalUpdate()) != null) {
            val softUpdateAppData = getGson().toJson(responseData.getNormalUpdate())
            ConfigPreferences.setSoftUpdateAppData(editor, softUpdateAppData)
        } else {
            ConfigPreferences.setSoftUpdateAppData(editor, "")
        }
    }

    /**
     * When no version is stored, or the latest Android version differs from it (ignoring case), it
     * saves the new version and resets the dialog count to 0. Example: stored 3.76 and latest 3.77
     * reset the count; latest 3.77 again keeps it.
     */
    fun saveAppVersion(
        editor: SharedPreferences.Editor,
        responseData: ConfigResponseData
    ) {
        val android = responseData.getAndroid()
        if (android != null) {
            val latestVersion = android.getLatestVersion()
            val currentConfigVersion: String? = ConfigPreferences.getCurrentConfigVersion()
            if (TextUtils.isEmpty(currentConfigVersion) ||
                !latestVersion.equals(currentConfigVersion, ignoreCase = true)
            ) {
                ConfigPreferences.setCurrentConfigVersion(editor, latestVersion)
                ConfigPreferences.saveAppUpdateDialogCount(editor, 0)
            }
        }
        val maxCount = responseData.getMaxUpdateDialogCount()
        // A max count of 0 is read as unset and becomes 3. A missing needToShow flag below
        // defaults to true.
        val maxUpdateDialogCount = if (maxCount == 0) 3 else maxCount

        val needToShowUpdateDialog =
            if (responseData.getNeedToShowUpdateDialog() != null) responseData.getNeedToShowUpdateDialog() else true

        ConfigPreferences.setMaxAppUpdateDialogCount(
            editor,
            maxUpdateDialogCount
        )
        ConfigPreferences.setNeedToShowAppUpdateDialog(editor, needToShowUpdateDialog)
    }

    fun saveUpdateVersionFlags(
        editor: SharedPreferences.Editor,
        responseData: ConfigResponseData
    ) {
        if (responseData.getAndroid() != null) {
            // Two flags for version "3.77.0.0" from the active versions list, saved as "first_second"
            var sb = StringBuilder()
            try {
                var showHardUpdateDialog = false
                var showSoftUpdateDialog = false

                val latestVersion = responseData.getAndroid().getLatestVersion()
                if (!TextUtils.isEmpty(latestVersion)) {
                    if (!latestVersion.equals("3.77.0.0", ignoreCase = true)) {
                        val jsonObject: JSONObject =
                            JSONObject(responseData.getAndroid().getActiveVersions())
                        if (!jsonObject.has("3.77.0.0")) {
                            showHardUpdateDialog = true
                            showSoftUpdateDialog = true
                        } else {
                            val versionJSON =
                                jsonObject.getJSONObject("3.77.0.0")
                            showHardUpdateDialog = if (versionJSON.has("showUpdateDialog"))
                                versionJSON.getBoolean("showUpdateDialog")
                            else
                                false
                            showSoftUpdateDialog = false
                        }
                    }
                }

                sb.append(showHardUpdateDialog)
                sb.append("_")
                sb.append(showSoftUpdateDialog)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                sb = StringBuilder()
                sb.append(false)
                sb.append("_")
                sb.append(false)
            } finally {
                ConfigPreferences.saveAppUpdateString(
                    editor,
                    sb.toString()
                )
            }
        }
    }
}
