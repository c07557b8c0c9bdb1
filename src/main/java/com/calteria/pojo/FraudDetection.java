/*
 * Carries one flat snapshot of device, install, network, location and integrity details that Gson
 * maps to and from JSON. Each @SerializedName gives the snake_case key, and unannotated fields
 * such as brand, lat and emulator use their Java names as keys. No method derives, parses or
 * checks anything: every field is reached only through its own final getter and setter, so callers
 * fill the object field by field. Numeric-looking values like memory sizes, battery level and SDK
 * level stay as strings, and every Boolean field starts as false rather than null.
 */
package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Final, with only the implicit no-argument constructor, so a new instance has every String and
 * the installedApps list null and every Boolean flag false until a setter or Gson fills it.
 */
public final class FraudDetection {
    @SerializedName(value = "advert_id") private String advertId;
    @SerializedName(value = "android_id") private String androidId;
    /**
     * Kept as text, so no range or unit is enforced here; a caller comparing levels must parse it,
     * and a value like "85" or "85%" is stored exactly as given.
     */
    @SerializedName(value = "battery_level") private String batteryLevel;
    private String brand;
    /**
     * The annotation repeats the field name, so the key stays bssid.
     */
    @SerializedName(value = "bssid") private String bssid;
    @SerializedName(value = "carrier_network_name") private String carrierNetworkName;
    /**
     * Day counts are stored independently of firstInstallTime and lastUpdateTime; nothing here
     * keeps the two forms consistent, so the sender must fill both.
     */
    @SerializedName(value = "days_since_first_install") private String daysSinceFirstInstall;
    @SerializedName(value = "days_since_last_update") private String daysSinceLastUpdate;
    /**
     * Stored as plain text; nothing here checks that it is a well-formed URL.
     */
    @SerializedName(value = "deeplink_url") private String deeplinkUrl;
    private String device;
    /**
     * This and the other disk and memory fields (external, internal and RAM free, total and used)
     * are all strings and are never cross-checked, so total "100", free "40" and used "70" would
     * be stored as given.
     */
    @SerializedName(value = "device_available_diskspace") private String deviceAvailableDiskspace;
    @SerializedName(value = "device_available_memory") private String deviceAvailableMemory;
    @SerializedName(value = "external_memory_free") private String externalMemoryFree;
    @SerializedName(value = "external_memory_total") private String externalMemoryTotal;
    @SerializedName(value = "external_memory_used") private String externalMemoryUsed;
    @SerializedName(value = "first_install_time") private String firstInstallTime;
    /**
     * The only list-valued field, serialized as a JSON array of strings; suspiciousApps, by
     * contrast, is one String.
     */
    @SerializedName(value = "installed_apps") private List<String> installedApps;
    @SerializedName(value = "installer_package_name") private String installerPackageName;
    @SerializedName(value = "internal_memory_free") private String internalMemoryFree;
    @SerializedName(value = "internal_memory_total") private String internalMemoryTotal;
    @SerializedName(value = "internal_memory_used") private String internalMemoryUsed;
    /**
     * Kept as a string, with no IPv4 or IPv6 format check.
     */
    @SerializedName(value = "ip_address") private String ipAddress;
    @SerializedName(value = "last_update_time") private String lastUpdateTime;
    /**
     * Coordinates are strings here, unlike the double lat and lng of LocationListContainerData, so
     * moving a location between the two needs a conversion.
     */
    private String lat;
    private String lng;
    private String manufacturer;
    private String model;
    @SerializedName(value = "network_type") private String networkType;
    @SerializedName(value = "os_version") private String osVersion;
    private String product;
    @SerializedName(value = "ram_memory_free") private String ramMemoryFree;
    @SerializedName(value = "ram_memory_total") private String ramMemoryTotal;
    @SerializedName(value = "ram_memory_used") private String ramMemoryUsed;
    /**
     * Both sdk and sdkInt are strings; despite its name, sdkInt is not parsed to a number.
     */
    private String sdk;
    @SerializedName(value = "sdk_int") private String sdkInt;
    /**
     * Stored as given; this class applies no masking or formatting to it.
     */
    @SerializedName(value = "sim_card_number") private String simCardNumber;
    @SerializedName(value = "suspicious_apps") private String suspiciousApps;
    /**
     * The key matches the field name, so the annotation leaves the JSON key as userId.
     */
    @SerializedName(value = "userId") private String userId;
    /**
     * No annotation, so the key is uuId with that exact capitalization.
     */
    private String uuId;
    /**
     * Version code and name are both strings, so a numeric code such as 42 is held as "42".
     */
    @SerializedName(value = "version_code") private String versionCode;
    @SerializedName(value = "version_name") private String versionName;
    /**
     * Boxed Boolean defaulting to false; its accessors are isCarrierRoaming and setCarrierRoaming,
     * unlike the get/set pairs used for every other field.
     */
    @SerializedName(value = "is_carrier_roaming") private Boolean isCarrierRoaming = false;
    @SerializedName(value = "debug_mode") private Boolean debugMode = false;
    @SerializedName(value = "allow_mock_location") private Boolean allowMockLocation = false;
    /**
     * Unannotated, so it is written under the key emulator.
     */
    private Boolean emulator = false;
    /**
     * The flags from here to selinuxFlagEnabled are all boxed Booleans initialized to false, so
     * JSON that omits one still yields false after Gson builds the object through the no-argument
     * constructor.
     */
    @SerializedName(value = "apk_tamper") private Boolean apkTamper = false;
    @SerializedName(value = "root_management_apps") private Boolean rootManagementApps = false;
    /**
     * The annotation stands on its own line but applies to the field declared just below it.
     */
    @SerializedName(value = "potentially_dangerous_apps")
    private Boolean potentiallyDangerousApps = false;
    @SerializedName(value = "test_keys") private Boolean testKeys = false;
    @SerializedName(value = "busy_box_binary") private Boolean busyBoxBinary = false;
    @SerializedName(value = "su_binary") private Boolean suBinary = false;
    @SerializedName(value = "su_exists") private Boolean suExists = false;
    @SerializedName(value = "rw_paths") private Boolean rwPaths = false;
    @SerializedName(value = "dangerous_props") private Boolean dangerousProps = false;
    @SerializedName(value = "root_native") private Boolean rootNative = false;
    @SerializedName(value = "root_cloaking_apps") private Boolean rootCloakingApps = false;
    /**
     * Last of the integrity flags; each stays false unless set, so a check that never reported
     * reads the same as one that ran and found nothing.
     */
    @SerializedName(value = "selinux_flag_enabled") private Boolean selinuxFlagEnabled = false;

    /**
     * Each getter returns the stored reference with no copy or default substitution, so a Boolean
     * flag that was set to null is returned as null.
     */
    public final String getAdvertId() {
        return advertId;
    }

    /**
     * Returns a boxed Boolean; testing it directly in an if statement unboxes it and throws
     * NullPointerException when setAllowMockLocation was given null.
     */
    public final Boolean getAllowMockLocation() {
        return allowMockLocation;
    }

    public final String getAndroidId() {
        return androidId;
    }

    public final Boolean getApkTamper() {
        return apkTamper;
    }

    public final String getBatteryLevel() {
        return batteryLevel;
    }

    public final String getBrand() {
        return brand;
    }

    public final String getBssid() {
        return bssid;
    }

    public final Boolean getBusyBoxBinary() {
        return busyBoxBinary;
    }

    public final String getCarrierNetworkName() {
        return carrierNetworkName;
    }

    public final Boolean getDangerousProps() {
        return dangerousProps;
    }

    public final String getDaysSinceFirstInstall() {
        return daysSinceFirstInstall;
    }

    public final String getDaysSinceLastUpdate() {
        return daysSinceLastUpdate;
    }

    public final Boolean getDebugMode() {
        return debugMode;
    }

    public final String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public final String getDevice() {
        return device;
    }

    public final String getDeviceAvailableDiskspace() {
        return deviceAvailableDiskspace;
    }

    public final String getDeviceAvailableMemory() {
        return deviceAvailableMemory;
    }

    public final Boolean getEmulator() {
        return emulator;
    }

    public final String getExternalMemoryFree() {
        return externalMemoryFree;
    }

    public final String getExternalMemoryTotal() {
        return externalMemoryTotal;
    }

    public final String getExternalMemoryUsed() {
        return externalMemoryUsed;
    }

    public final String getFirstInstallTime() {
        return firstInstallTime;
    }

    /**
     * Returns the same list object that was stored, so changes a caller makes to it show up in
     * this instance.
     */
    public final List<String> getInstalledApps() {
        return installedApps;
    }

    public final String getInstallerPackageName() {
        return installerPackageName;
    }

    public final String getInternalMemoryFree() {
        return internalMemoryFree;
    }

    public final String getInternalMemoryTotal() {
        return internalMemoryTotal;
    }

    public final String getInternalMemoryUsed() {
        return internalMemoryUsed;
    }

    public final String getIpAddress() {
        return ipAddress;
    }

    public final String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public final String getLat() {
        return lat;
    }

    public final String getLng() {
        return lng;
    }

    public final String getManufacturer() {
        return manufacturer;
    }

    public final String getModel() {
        return model;
    }

    public final String getNetworkType() {
        return networkType;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final Boolean getPotentiallyDangerousApps() {
        return potentiallyDangerousApps;
    }

    public final String getProduct() {
        return product;
    }

    public final String getRamMemoryFree() {
        return ramMemoryFree;
    }

    public final String getRamMemoryTotal() {
        return ramMemoryTotal;
    }

    public final String getRamMemoryUsed() {
        return ramMemoryUsed;
    }

    public final Boolean getRootCloakingApps() {
        return rootCloakingApps;
    }

    public final Boolean getRootManagementApps() {
        return rootManagementApps;
    }

    public final Boolean getRootNative() {
        return rootNative;
    }

    public final Boolean getRwPaths() {
        return rwPaths;
    }

    public final String getSdk() {
        return sdk;
    }

    public final String getSdkInt() {
        return sdkInt;
    }

    public final Boolean getSelinuxFlagEnabled() {
        return selinuxFlagEnabled;
    }

    public final String getSimCardNumber() {
        return simCardNumber;
    }

    public final Boolean getSuBinary() {
        return suBinary;
    }

    public final Boolean getSuExists() {
        return suExists;
    }

    public final String getSuspiciousApps() {
        return suspiciousApps;
    }

    public final Boolean getTestKeys() {
        return testKeys;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUuId() {
        return uuId;
    }

    /**
     * Returns the text exactly as set; comparing versions needs the caller to parse it, since "10"
     * sorts before "9" as a string.
     */
    public final String getVersionCode() {
        return versionCode;
    }

    public final String getVersionName() {
        return versionName;
    }

    /**
     * Getter for the roaming flag, named without the get prefix that the other getters use.
     */
    public final Boolean isCarrierRoaming() {
        return isCarrierRoaming;
    }

    /**
     * Setters assign the argument unchanged: no trimming, format check or null guard is applied to
     * any field.
     */
    public final void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public final void setAllowMockLocation(Boolean allowMockLocation) {
        this.allowMockLocation = allowMockLocation;
    }

    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public final void setApkTamper(Boolean apkTamper) {
        this.apkTamper = apkTamper;
    }

    public final void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public final void setBusyBoxBinary(Boolean busyBoxBinary) {
        this.busyBoxBinary = busyBoxBinary;
    }

    public final void setCarrierNetworkName(String carrierNetworkName) {
        this.carrierNetworkName = carrierNetworkName;
    }

    /**
     * Setter for isCarrierRoaming; its name drops the is prefix of the field.
     */
    public final void setCarrierRoaming(Boolean isCarrierRoaming) {
        this.isCarrierRoaming = isCarrierRoaming;
    }

    public final void setDangerousProps(Boolean dangerousProps) {
        this.dangerousProps = dangerousProps;
    }

    public final void setDaysSinceFirstInstall(String daysSinceFirstInstall) {
        this.daysSinceFirstInstall = daysSinceFirstInstall;
    }

    public final void setDaysSinceLastUpdate(String daysSinceLastUpdate) {
        this.daysSinceLastUpdate = daysSinceLastUpdate;
    }

    public final void setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
    }

    public final void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final void setDeviceAvailableDiskspace(String deviceAvailableDiskspace) {
        this.deviceAvailableDiskspace = deviceAvailableDiskspace;
    }

    public final void setDeviceAvailableMemory(String deviceAvailableMemory) {
        this.deviceAvailableMemory = deviceAvailableMemory;
    }

    /**
     * Passing null here replaces the false default, so later readers of getEmulator must allow for
     * null.
     */
    public final void setEmulator(Boolean emulator) {
        this.emulator = emulator;
    }

    public final void setExternalMemoryFree(String externalMemoryFree) {
        this.externalMemoryFree = externalMemoryFree;
    }

    public final void setExternalMemoryTotal(String externalMemoryTotal) {
        this.externalMemoryTotal = externalMemoryTotal;
    }

    public final void setExternalMemoryUsed(String externalMemoryUsed) {
        this.externalMemoryUsed = externalMemoryUsed;
    }

    public final void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    /**
     * Stores the caller's list by reference rather than copying it, so the caller and this object
     * share one list from then on.
     */
    public final void setInstalledApps(List<String> installedApps) {
        this.installedApps = installedApps;
    }

    public final void setInstallerPackageName(String installerPackageName) {
        this.installerPackageName = installerPackageName;
    }

    public final void setInternalMemoryFree(String internalMemoryFree) {
        this.internalMemoryFree = internalMemoryFree;
    }

    public final void setInternalMemoryTotal(String internalMemoryTotal) {
        this.internalMemoryTotal = internalMemoryTotal;
    }

    public final void setInternalMemoryUsed(String internalMemoryUsed) {
        this.internalMemoryUsed = internalMemoryUsed;
    }

    public final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public final void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLng(String lng) {
        this.lng = lng;
    }

    public final void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setPotentiallyDangerousApps(Boolean potentiallyDangerousApps) {
        this.potentiallyDangerousApps = potentiallyDangerousApps;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final void setRamMemoryFree(String ramMemoryFree) {
        this.ramMemoryFree = ramMemoryFree;
    }

    public final void setRamMemoryTotal(String ramMemoryTotal) {
        this.ramMemoryTotal = ramMemoryTotal;
    }

    public final void setRamMemoryUsed(String ramMemoryUsed) {
        this.ramMemoryUsed = ramMemoryUsed;
    }

    public final void setRootCloakingApps(Boolean rootCloakingApps) {
        this.rootCloakingApps = rootCloakingApps;
    }

    public final void setRootManagementApps(Boolean rootManagementApps) {
        this.rootManagementApps = rootManagementApps;
    }

    public final void setRootNative(Boolean rootNative) {
        this.rootNative = rootNative;
    }

    public final void setRwPaths(Boolean rwPaths) {
        this.rwPaths = rwPaths;
    }

    public final void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public final void setSdkInt(String sdkInt) {
        this.sdkInt = sdkInt;
    }

    public final void setSelinuxFlagEnabled(Boolean selinuxFlagEnabled) {
        this.selinuxFlagEnabled = selinuxFlagEnabled;
    }

    public final void setSimCardNumber(String simCardNumber) {
        this.simCardNumber = simCardNumber;
    }

    public final void setSuBinary(Boolean suBinary) {
        this.suBinary = suBinary;
    }

    public final void setSuExists(Boolean suExists) {
        this.suExists = suExists;
    }

    /**
     * Stored as one String, unlike setInstalledApps, which takes a list.
     */
    public final void setSuspiciousApps(String suspiciousApps) {
        this.suspiciousApps = suspiciousApps;
    }

    public final void setTestKeys(Boolean testKeys) {
        this.testKeys = testKeys;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Like the other setters, this may be called in any order and any number of times; the last
     * value written is what gets serialized.
     */
    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
