/*
 * Carries the app's remote configuration as one object whose fields Gson fills from JSON.
 * @SerializedName binds keys such as navTrafficAb, lazypay or productGlobalSearch to fields of
 * other names, and under Gson's default naming the remaining keys match field names. Nested static
 * classes hold sections of the payload (payment options, referral sharing, ETA card settings,
 * Android version info, A/B context) and are reached through getters on the outer object. Apart
 * from the field initializers there is no logic: initialized defaults stay when a key is absent,
 * while other object, boxed and String fields stay null. Setters let code overwrite values after
 * parsing.
 */
package com.calteria.pojo;

import com.calteria.pojo.pillion.PillionConfig;
import com.calteria.pojo.profile.CashAddedLandingData;
import com.calteria.pojo.searchexperiments.GlobalSearchConfig;
import com.calteria.pojo.searchexperiments.HomeScreenSearchbarConfig;
import com.calteria.pojo.searchexperiments.SearchTabBadgeConfig;
import com.calteria.pojo.userconfig.CategoryPageRedesignAB;
import com.calteria.pojo.userconfig.FeatureFlag;
import com.calteria.pojo.userconfig.ProductGlobalSearchAB;
import com.calteria.pojo.userconfig.StorePageRedesignAB;
import com.calteria.pojo.userconfig.VariantSelectorBSV1Flag;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.calteria.deferredregistration.getauth.data.model.ShieldConfig;
import in.calteria.home.ThemeColor;
import in.calteria.location.AddressFormAB;
import in.calteria.navSDK.NavSdkConfig;
import in.calteria.notification.models.NotificationConfig;
import in.calteria.revampedageverification.finalverification.data.models.AgeVerificationConfigData;
import in.calteria.util.UpdateData;

public class ConfigResponseData {

    private String pingUrl;

    private String fleetEngineProviderId;

    /**
     * Read from the JSON key navTrafficAb, not navSdkConfig; the navSdkEnabled switch is a
     * separate key, so this object can be present while the switch is false.
     */
    @SerializedName("navTrafficAb")
    private NavSdkConfig navSdkConfig;

    /**
     * Primitive, so a missing key reads as false rather than null.
     */
    private boolean navSdkEnabled;

    public boolean isNavSdkEnabled() {
        return navSdkEnabled;
    }

    public void setNavSdkEnabled(boolean navSdkEnabled) {
        this.navSdkEnabled = navSdkEnabled;
    }

    public NavSdkConfig getNavSdkConfig() {
        return navSdkConfig;
    }

    public void setNavSdkConfig(NavSdkConfig navSdkConfig) {
        this.navSdkConfig = navSdkConfig;
    }

    public ProductGlobalSearchAB getProductGlobalSearchAB() {
        return productGlobalSearchAB;
    }

    public void setProductGlobalSearchAB(ProductGlobalSearchAB productGlobalSearchAB) {
        this.productGlobalSearchAB = productGlobalSearchAB;
    }

    public GlobalSearchConfig getGlobalSearchConfig() {
        return globalSearchConfig;
    }

    /**
     * Holds the ab_context section, whose keys are snake_case names bound to camelCase fields;
     * getOthersApiVersion exposes the value of others_checkout_version.
     */
    public static class ABContext {
        /**
         * Static, so every ABContext shares it and Gson's default exclusion of static fields means
         * parsing never touches it.
         */
        public static String OTHERS_API_VERSION_STRING_NEW_FLOW = "v2";
        public String getOthersApiVersion() {
            return othersApiVersion;
        }

        /**
         * Boxed Boolean, so a missing use_backend_location_apis key leaves null rather than false.
         */
        @SerializedName("use_backend_location_apis") private Boolean useBackendLocationApis;
        @SerializedName("others_checkout_version") private String othersApiVersion;
        @SerializedName("home_version") private String homeVersion;

    }

    @SerializedName("ab_context")
    private ABContext abContext;

    @SerializedName("categoryPageRedesignAB")
    private CategoryPageRedesignAB categoryPageRedesignAB;

    /**
     * Kept as a raw JsonElement, so any JSON shape under pndData is stored unparsed;
     * getPndBannerData and setPndBannerData read and write it under a different name.
     */
    private JsonElement pndData = null;

    private boolean enableInterrupts;

    private String customEventsUrl = null;

    private String firebaseUrl;

    private boolean enableSyncApi;

    /**
     * Bound to eta_card; stays null when the key is missing, so getEtaCard can return null.
     */
    @SerializedName("eta_card")
    private EtaCard etaCard;

    @SerializedName("storePageRedesignAB")
    private StorePageRedesignAB storePageRedesignAB;

    /**
     * -1 stays when the key is missing, which lets a sent 0 be told apart from no value;
     * setPndNearByDistance overwrites it.
     */
    private long pndNearByDistance = -1;

    @SerializedName("age_verification")
    private AgeVerificationConfigData ageVerificationConfigData;

    @SerializedName("pillion")
    private PillionConfig pillionConfig;

    /**
     * Declared as Object, so Gson stores whatever JSON sits here as generic maps, lists, strings,
     * Double numbers or booleans rather than a typed class.
     */
    private Object calteriaCash;

    public String getFirebaseUrl() {
        return firebaseUrl;
    }

    public String getCustomEventsUrl() {
        return customEventsUrl;
    }

    public JsonElement getPndBannerData() {
        return pndData;
    }

    public boolean isEnableSyncApi() {
        return enableSyncApi;
    }

    public CategoryPageRedesignAB getCategoryPageRedesignAB() {
        return categoryPageRedesignAB;
    }

    public void setCategoryPageRedesignAB(CategoryPageRedesignAB categoryPageRedesignAB) {
        this.categoryPageRedesignAB = categoryPageRedesignAB;
    }

    public EtaCard getEtaCard() {
        return etaCard;
    }

    public void setEtaCard(EtaCard etaCard) {
        this.etaCard = etaCard;
    }

    public StorePageRedesignAB getStorePageRedesignAB() {
        return storePageRedesignAB;
    }

    public void setStorePageRedesignAB(StorePageRedesignAB storePageRedesignAB) {
        this.storePageRedesignAB = storePageRedesignAB;
    }

    public AgeVerificationConfigData getAgeVerificationConfigData() {
        return ageVerificationConfigData;
    }

    public void setAgeVerificationConfigData(AgeVerificationConfigData ageVerificationConfigData) {
        this.ageVerificationConfigData = ageVerificationConfigData;
    }

    public boolean isGuestModeDisabled() {
        return guestModeDisabled;
    }

    /**
     * Settings from the eta_card object; all three are primitives, so missing keys read as false,
     * 0 and 0, and with no setters only parsing fills them.
     */
    public static class EtaCard {
        @SerializedName("eta_event_logging_enabled")
        private boolean etaEventLoggingEnabled;

        /**
         * Milliseconds, as the key eta_mismatch_event_threshold_ms states, while the timer limit
         * below is in minutes.
         */
        @SerializedName("eta_mismatch_event_threshold_ms")
        private long etaMismatchEventThresholdMs;

        @SerializedName("eta_countdown_timer_lower_limit_mins")
        private int etaCountdownTimerLowerLimitMins;

        public boolean isEtaEventLoggingEnabled() {
            return etaEventLoggingEnabled;
        }

        public long getEtaMismatchEventThresholdMs() {
            return etaMismatchEventThresholdMs;
        }

        public int getEtaCountdownTimerLowerLimitMins() {
            return etaCountdownTimerLowerLimitMins;
        }
    }

    private String shardingPrefixId;

    public String getShardingPrefixId() {
        return shardingPrefixId;
    }

    public void setShardingPrefixId(String shardingPrefixId) {
        this.shardingPrefixId = shardingPrefixId;
    }

    /**
     * One rating reason; displayText and type start as empty strings, so a missing key reads as ""
     * rather than null.
     */
    public static class LowRatingReasons {
        /**
         * Object, so the meta value keeps generic Gson types such as maps or lists; only setMeta
         * writes it here.
         */
        private Object meta;
        private String displayText = "";
        private String type = "";
        /**
         * transient, so Gson neither writes nor reads comment; a value given to setComment lives
         * only in memory and never reaches JSON.
         */
        private transient String comment = "";

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMeta(Object meta) {
            this.meta = meta;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

    /**
     * Referral sharing content: text fields default to "", while shareMeta and shareMessage stay
     * null unless the JSON has them, and lastUpdatedTime, useBranch and showModal default to 0 and
     * false.
     */
    public static class ReferralData {
        public ShareMessage getShareMessage() {
            return shareMessage;
        }

        private String headerImageUrl = "";
        private String title = "";
        private String desc = "";
        private ShareMeta shareMeta;
        private ShareMessage shareMessage;
        private long lastUpdatedTime;
        private boolean useBranch;
        private boolean showModal;

        /**
         * Share-link metadata; each field starts as "", so getters return empty text rather than
         * null unless JSON or a setter supplies null.
         */
        public static class ShareMeta {
            public String getCampaign() {
                return campaign;
            }

            public String getDesc() {
                return desc;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }

            private String campaign = "";
            private String desc = "";
            private String title = "";
            private String imageUrl = "";

            public void setCampaign(String campaign) {
                this.campaign = campaign;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * defaultMsg starts empty, so getDefaultMsg gives "" when the key is missing, though
         * getShareMessage on the outer class may itself return null.
         */
        public static class ShareMessage {
            private String defaultMsg = "";

            public String getDefaultMsg() {
                return defaultMsg;
            }

            public void setDefaultMsg(String defaultMsg) {
                this.defaultMsg = defaultMsg;
            }
        }
    }

    /**
     * The getter says Others while the field and setter say Other; the JSON key follows the field,
     * showOtherStoresFTUEPage.
     */
    public boolean getShowOthersStoresFTUEPage() {
        return showOtherStoresFTUEPage;
    }

    public void setShowOtherStoresFTUEPage(boolean showOtherStoresFTUEPage) {
        this.showOtherStoresFTUEPage = showOtherStoresFTUEPage;
    }

    private boolean showOtherStoresFTUEPage;

    /**
     * Read from key tez and exposed through getTezData; null when the key is missing.
     */
    private TezData tez;

    /**
     * Starts as "" and changes only through setFreshchatRestoreId or parsing.
     */
    private String freshchatRestoreId = "";

    /**
     * Boxed, so getNeedToShowUpdateDialog returns null, not false, when neither JSON nor the
     * setter set it; unboxing that null throws NullPointerException.
     */
    private Boolean needToShowUpdateDialog;

    /**
     * forceUpdate and normalUpdate are separate UpdateData sections from keys of the same names;
     * either may be null.
     */
    private UpdateData forceUpdate;

    private UpdateData normalUpdate;

    /**
     * Read by isGuestModeDisabled declared earlier; primitive, so a missing key means false.
     */
    private boolean guestModeDisabled;

    public UpdateData getNormalUpdate() {
        return normalUpdate;
    }

    private String serviceabilityUrl;

    public LazyPay getLazyPay() {
        return lazyPay;
    }

    /**
     * The all-lowercase key lazypay feeds this field, which getLazyPay and setLazyPay reach.
     */
    @SerializedName("lazypay")
    private LazyPay lazyPay;

    /**
     * An int rather than a boolean, bound to is_new_address_enabled and written by
     * setIsNewAddressEnabled; 0 when absent.
     */
    private int is_new_address_enabled;

    private CalteriaCashDiscount calteriaCashDiscount;

    private ReferralData referralData;

    private Simpl simpl;

    private Paytm paytm;

    /**
     * Key negate_manually_selected_address; false when absent.
     */
    @SerializedName("negate_manually_selected_address")
    private boolean negateManuallySelectedAddress;

    /**
     * Key paytm_invoke; when present, its enabled flag defaults to false if the inner key is
     * missing.
     */
    @SerializedName("paytm_invoke")
    private PaytmInvoke paytmInvoke;

    public boolean isNegateManuallySelectedAddress() {
        return negateManuallySelectedAddress;
    }

    public void setNegateManuallySelectedAddress(boolean negateManuallySelectedAddress) {
        this.negateManuallySelectedAddress = negateManuallySelectedAddress;
    }

    /**
     * Key themeColor; null when absent, so getThemeColor can return null.
     */
    @SerializedName("themeColor")
    private ThemeColor themeColor;

    /**
     * Key variant_selector_v1_feature_flag, read through getVariantSelectorBSV1Flag at the end of
     * the class.
     */
    @SerializedName("variant_selector_v1_feature_flag")
    private VariantSelectorBSV1Flag variantSelectorBSV1Flag;

    /**
     * Object, so the webLinks value keeps generic Gson types rather than a typed class.
     */
    private Object webLinks;

    /**
     * Key notificationSettings; the getter is getNotificationChannelConfig while the setter is
     * named setNotificationConfig.
     */
    @SerializedName("notificationSettings")
    private NotificationConfig notificationChannelConfig;

    /**
     * Holds visibility_status from the status object nested in simpl; null when absent.
     */
    public static class StatusSimpl {
        String visibility_status = null;

        public String getVisibility_status() {
            return visibility_status;
        }


    }

    /**
     * Gson matches these package-private fields by their exact upper-case names, such as
     * PLAYSTORE_URL, and each stays null when missing; there are no setters, so parsing fills
     * them.
     */
    public static class Simpl {

        public String getPLAYSTORE_URL() {
            return PLAYSTORE_URL;
        }

        String PLAYSTORE_URL = null;

        public String getAPPSTORE_URL() {
            return APPSTORE_URL;
        }

        String APPSTORE_URL = null;

        public String getWEBSITE_URL() {
            return WEBSITE_URL;
        }

        String WEBSITE_URL = null;

        public String getPRIVACY_URL() {
            return PRIVACY_URL;
        }

        String PRIVACY_URL = null;

        public String getTNC_URL() {
            return TNC_URL;
        }

        String TNC_URL = null;

        public String getFAQ_URL() {
            return FAQ_URL;
        }

        String FAQ_URL = null;
        StatusSimpl status = null;

        public StatusSimpl getStatus() {
            return status;
        }


    }

    /**
     * Holds checkBalanceAPIURL under that exact key; null when missing.
     */
    public static class Paytm {

        public String getCheckBalanceAPIURL() {
            return checkBalanceAPIURL;
        }

        String checkBalanceAPIURL = null;
    }

    /**
     * The field keeps its is prefix, so the JSON keys are isEligible and isLinked; isEligible has
     * no setter, while setLinked writes isLinked.
     */
    public static class LazyPay {

        public boolean isEligible() {
            return isEligible;
        }

        private boolean isEligible;
        private boolean isLinked;

        public boolean isLinked() {
            return isLinked;
        }

        public void setLinked(boolean linked) {
            isLinked = linked;
        }
    }

    /**
     * privacyUrl and termsUrl come from keys of the same names and are read by getPrivacyUrl and
     * getTermsUrl.
     */
    private String privacyUrl;

    private String termsUrl;

    public AddressFormAB getAddressFormAB() {
        return addressFormAB;
    }

    public void setAddressFormAB(AddressFormAB addressFormAB) {
        this.addressFormAB = addressFormAB;
    }

    /**
     * Key address_form_ab; the getter and setter for it sit just above.
     */
    @SerializedName("address_form_ab")
    private AddressFormAB addressFormAB;

    /**
     * Key shield_config, read by getShieldConfig near the end of the class.
     */
    @SerializedName("shield_config")
    private ShieldConfig shieldConfig;

    public Simpl getSimpl() {
        return simpl;
    }

    /**
     * Boxed Long, so getConfigLastUpdatedTime returns null when the key is missing; unboxing it to
     * long then throws NullPointerException.
     */
    private Long configLastUpdatedTime;

    private String appUpdatePermissionString;

    /**
     * Key global_search_config, read by getGlobalSearchConfig near the top of the class.
     */
    @SerializedName("global_search_config")
    private GlobalSearchConfig globalSearchConfig;

    public CalteriaCashDiscount getCalteriaCashDiscount() {
        return calteriaCashDiscount;
    }

    public ReferralData getReferralData() {
        return referralData;
    }
    public String getTermsUrl() {
        return termsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public Long getConfigLastUpdatedTime() {
        return configLastUpdatedTime;
    }


    public AndroidAppVersionInfo getAndroid() {
        return android;
    }

    public void setAndroid(
            AndroidAppVersionInfo android) {
        this.android = android;
    }

    /**
     * Version data from the android key: activeVersions and latestVersion are kept as raw Strings
     * with no parsing here, and androidGmapsKey also has a setter.
     */
    public static class AndroidAppVersionInfo {
        String activeVersions;
        String androidGmapsKey;
        String latestVersion;


        public String getActiveVersions() {
            return activeVersions;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setAndroidGmapsKey(
                String androidGmapsKey) {
            this.androidGmapsKey = androidGmapsKey;
        }

        public String getAndroidGmapsKey() {
            return androidGmapsKey;
        }
    }

    private AndroidAppVersionInfo android;

    public String getAppUpdatePermissionString() {
        return appUpdatePermissionString;
    }

    /**
     * data holds CashAddedLandingData and last_updated is a boxed Long that is null when missing.
     */
    public static class CalteriaCashDiscount {
        CashAddedLandingData data;
        Long last_updated;
        public CashAddedLandingData getData() {
            return data;
        }
        public void setData(CashAddedLandingData data) {
            this.data = data;
        }

        public Long getLast_updated() {
            return last_updated;
        }
        public void setLast_updated(Long last_updated) {
            this.last_updated = last_updated;
        }

    }

    /**
     * status is public and primitive, so it reads false when missing and is read directly without
     * a getter.
     */
    public static class TezData {
        public boolean status;
    }

    /**
     * enabled is primitive, so a paytm_invoke object without it reads as false.
     */
    public static class PaytmInvoke {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public UpdateData getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(UpdateData forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setNormalUpdate(UpdateData normalUpdate) {
        this.normalUpdate = normalUpdate;
    }

    public void setLazyPay(LazyPay lazyPay) {
        this.lazyPay = lazyPay;
    }

    /**
     * The getter name says Revamp, but it returns the snackbar_feature_flag field declared below.
     */
    public FeatureFlag getRevampSnackbarFeatureFlag() {
        return snackbarFeatureFlag;
    }

    @SerializedName("snackbar_feature_flag")
    private FeatureFlag snackbarFeatureFlag;

    public void setIsNewAddressEnabled(int is_new_address_enabled) {
        this.is_new_address_enabled = is_new_address_enabled;
    }

    public PillionConfig getPillionConfig() {
        return pillionConfig;
    }

    public PaytmInvoke getPaytmInvoke() {
        return paytmInvoke;
    }

    public void setFreshchatRestoreId(String freshchatRestoreId) {
        this.freshchatRestoreId = freshchatRestoreId;
    }

    public Paytm getPaytm() {
        return paytm;
    }

    public void setPaytm(Paytm paytm) {
        this.paytm = paytm;
    }

    @SerializedName("home_screen_searchbar_config")
    private HomeScreenSearchbarConfig homeScreenSearchbarConfig;

    public void setEnableSyncApi(boolean enableSyncApi) {
        this.enableSyncApi = enableSyncApi;
    }

    public void setServiceabilityUrl(String serviceabilityUrl) {
        this.serviceabilityUrl = serviceabilityUrl;
    }

    public void setNeedToShowUpdateDialog(Boolean needToShowUpdateDialog) {
        this.needToShowUpdateDialog = needToShowUpdateDialog;
    }

    public Boolean getNeedToShowUpdateDialog() {

        return needToShowUpdateDialog;
    }

    public void setGuestModeDisabled(boolean value) {
        this.guestModeDisabled = value;
    }

    public void setPndNearByDistance(long pndNearByDistance) {
        this.pndNearByDistance = pndNearByDistance;
    }

    @SerializedName("search_tab_badge_config")
    private SearchTabBadgeConfig searchTabBadgeConfig;

    /**
     * Key productGlobalSearch; read and written through getProductGlobalSearchAB and its setter
     * near the top of the class.
     */
    @SerializedName("productGlobalSearch")
    private ProductGlobalSearchAB productGlobalSearchAB;

    public ThemeColor getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(ThemeColor themeColor) {
        this.themeColor = themeColor;
    }

    public ABContext getAbContext() {
        return abContext;
    }

    public void setAbContext(ABContext abContext) {
        this.abContext = abContext;
    }

    public NotificationConfig getNotificationChannelConfig() {
        return notificationChannelConfig;
    }

    public void setNotificationConfig(NotificationConfig notificationChannelConfig) {
        this.notificationChannelConfig = notificationChannelConfig;
    }

    public void setCalteriaCash(Object calteriaCash) {
        this.calteriaCash = calteriaCash;
    }

    /**
     * Writes pndData, the raw JsonElement returned by getPndBannerData.
     */
    public void setPndBannerData(JsonElement pndData) {
        this.pndData = pndData;
    }

    public Object getWebLinks() {
        return webLinks;
    }

    public void setWebLinks(Object webLinks) {
        this.webLinks = webLinks;
    }

    public TezData getTezData() {
        return tez;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public void setCalteriaCashDiscount(CalteriaCashDiscount calteriaCashDiscount) {
        this.calteriaCashDiscount = calteriaCashDiscount;
    }

    public void setReferralData(ReferralData referralData) {
        this.referralData = referralData;
    }

    public void setSimpl(Simpl simpl) {
        this.simpl = simpl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setEnableInterrupts(boolean enableInterrupts) {
        this.enableInterrupts = enableInterrupts;
    }

    public void setCustomEventsUrl(String customEventsUrl) {
        this.customEventsUrl = customEventsUrl;
    }

    public void setFirebaseUrl(String firebaseUrl) {
        this.firebaseUrl = firebaseUrl;
    }

    public void setConfigLastUpdatedTime(Long configLastUpdatedTime) {
        this.configLastUpdatedTime = configLastUpdatedTime;
    }

    public void setAppUpdatePermissionString(String appUpdatePermissionString) {
        this.appUpdatePermissionString = appUpdatePermissionString;
    }

    public int getMaxUpdateDialogCount() {
        return maxUpdateDialogCount;
    }

    public void setMaxUpdateDialogCount(int maxUpdateDialogCount) {
        this.maxUpdateDialogCount = maxUpdateDialogCount;
    }

    /**
     * Starts at 3. Because the class has an implicit no-argument constructor that Gson calls, this
     * initializer runs before parsing and stays when the JSON has no maxUpdateDialogCount key.
     */
    private int maxUpdateDialogCount = 3;

    public ShieldConfig getShieldConfig() {
        return shieldConfig;
    }

    public String getFleetEngineProviderId() {
        return fleetEngineProviderId;
    }

    public void setFleetEngineProviderId(String fleetEngineProviderId) {
        this.fleetEngineProviderId = fleetEngineProviderId;
    }

    public VariantSelectorBSV1Flag getVariantSelectorBSV1Flag() {
        return variantSelectorBSV1Flag;
    }
}
