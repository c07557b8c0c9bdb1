/*
 * Declares the stored values that callers read and write without depending on the storage class:
 * user id, auth token and session, cached server and splash config, list paging and first-use
 * flags, payment tokens and amounts, and serviceability data. Most values have a paired getter and
 * setter, while the payment, sale, installed-app and geo values here are read-only.
 */
package preferences;

import com.calteria.pojo.globalconfig.BxgyFtueData;

import in.calteria.auxServerConfiguration.data.model.GeoPoints;
import in.calteria.checkout.pojo.SelectedTipOption;
import in.calteria.splashScreen.data.SplashScreenConfigResponse;

import java.util.List;
import java.util.Map;

/**
 * The stored user and app settings that code outside the preferences class reads and writes;
 * AppPreferences implements it.
 */
public interface DunzoPreferences {
    String getUserId();

    String getUserAuthToken();

    void setUserAuthToken(String authToken);

    String getAuthSessionId();

    void setAuthSessionId(String sessionId);

    String getServerConfigData();

    void setServerConfigData(String data);

    boolean isUsingLeakCanary();

    void setUsingLeakCanary(boolean usingLeakCanary);

    SplashScreenConfigResponse getSplashConfigResponse();

    void setSplashConfigResponse(SplashScreenConfigResponse splashScreenConfigResponse);

    String getTaskNextPageIdentifier();

    void setTaskNextPageIdentifier(String identifier);

    boolean isCouponCodeFtuxDismissed();

    void setCouponCodeFtuxDismissed(boolean isFtuxDismissed);

    /**
     * Boxed Boolean, so unlike the other flags this one can return null as well as true or false.
     */
    Boolean getDeliveryTypeRequestSelected();

    void setDeliveryTypeRequestSelected(Boolean isDeliveryTypeRequestSelected);

    SelectedTipOption getSelectedTipOption();

    /**
     * This interface has no setters for the values from here to the serviceability check.
     */
    String getPaytmAccessToken();

    String getPaytmAmountData();

    String getSimplToken();

    String getLastPaymentMethodUsed();

    boolean isSaleEventEnabled();

    List<String> getInstalledApplications();

    BxgyFtueData getBxgyFtueData();

    Map<String, GeoPoints> getServiceabilityGeoMap();

    boolean isServiceabilityCheckEnabled();

    /**
     * Write-only here: this interface declares no getter for this flag.
     */
    void setRefreshAndroidCart(boolean refreshAndroidCart);
}
