/*
 * Builds crash-logging configuration from the device ID and app config, and reports errors through
 * it. reportError first calls p_2.C().A().o() when sensor biometrics is enabled and that object
 * exists, then logs the throwable only in debuggable builds. The constructor needs
 * AppConfigHolder's config loaded, since buildConfig reads the app ID from it.
 */
package sdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import co.belrabex.hypersnapsdk.c.p_2;

import device.DeviceInfo2;

import crash.CrashLogger;

import config.AppConfigHolder;

public class BelraBexConfigurator implements ErrorHandler{

    public final CrashLogger crashLogger;
    public final Context appContext;


    /**
     * Sets up crash logging with this SDK's configuration.
     * @param context any context; its application context is kept
     */
    public BelraBexConfigurator(Context context){
        this.appContext = context.getApplicationContext();
        crashLogger = CrashLogger.create(context, buildConfig(appContext));
    }

    @Override
    public void reportError(Throwable t) {

        try {
            // Any exception here, including a missing config, is caught, so the logging below
            // still runs.
            if(AppConfigHolder.getInstance().getConfig().isShouldUseSensorBiometrics()){

                if(p_2.C().A() != null)
                    p_2.C().A().o();
            }

        }  catch (Exception e){
            e.getLocalizedMessage();
        }

        // errors are only logged in debuggable builds
        if(isDebuggable(appContext) && crashLogger != null){
            crashLogger.log(t);
        }
    }

    public final SdkConfig buildConfig(Context context) {
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.setKey(DeviceInfo2.getDeviceId());
        sdkConfig.setAppId(AppConfigHolder.getInstance().getConfig().getAppId());
        sdkConfig.setVersion(context.getPackageName());
        sdkConfig.setVersion("3.7.3");
        return sdkConfig;
    }

    public final boolean isDebuggable(Context context){
        // True when the manifest marks the app debuggable, making the AND with FLAG_DEBUGGABLE
        // non-zero.
        return  ( 0 != ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
    }

}
