/*
 * Holds the name of the dynamic splash JSON file as a shared constant.
 */
package in.calteria.splashScreen.util;

import org.jetbrains.annotations.NotNull;

public final class SplashUtilsKt {
    @NotNull
    public static final String SPLASH_PATH = "dynamicSplash.json";
}
