/*
 * Holds the splash configuration path, the same string as the GET annotation in
 * SplashScreenApiClient, as a private constant.
 */
package in.calteria.splashScreen.domain.api;

import org.jetbrains.annotations.NotNull;

public final class SplashScreenApiClientKt {
   @NotNull
   private static final String SPLASH_SCREEN_CONFIG = "api/gateway/proxy/home/v1/screen/splash";
}
