// Stand-in for the set-up entry of the HyperVerge HyperSnap SDK (kept under the package `config` the
// app imports it from), a closed SDK that no registry serves. It keeps the app id and key it is given;
// no sensor biometrics run, and nothing is sent anywhere.
package config;

import android.content.Context;

import co.belrabex.hypersnapsdk.objects.Country;

public final class AppConfigHolder {

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private final Config config = new Config();

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static void initBelraBex(Context context, String appId, String appKey, Country country) {
        synchronized (INSTANCE.config) {
            INSTANCE.config.appId = appId;
            INSTANCE.config.appKey = appKey;
            INSTANCE.config.country = country;
        }
    }

    public static void setLogsEnabled(boolean enabled) {
        INSTANCE.config.logsEnabled = enabled;
    }

    /** What the SDK was set up with. */
    public static final class Config {

        private String appId;
        private String appKey;
        private Country country;
        private volatile boolean logsEnabled;

        public synchronized String getAppId() {
            return appId;
        }

        /** The stand-in has no sensor biometrics. */
        public boolean isShouldUseSensorBiometrics() {
            return false;
        }
    }
}
