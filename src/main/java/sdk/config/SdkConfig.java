/*
 * Plain holder for the version, key and app ID passed to crash logging; the fields are public and
 * also set through setters.
 */
package sdk.config;

public class SdkConfig {
    public String version;
    public String key;
    public String appId;

    public String getAppId() {
        return appId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
