/*
 * Groups splash setup keys and defaults under singleton holder classes that expose only constants
 * and an INSTANCE. Private constructors stop other instances from being made.
 */
package in.calteria.splashScreen.util;

import org.jetbrains.annotations.NotNull;

public final class SplashConstants {
    @NotNull
    public static final SplashConstants INSTANCE = new SplashConstants();

    private SplashConstants() {
    }

    /**
     * Constants for splash setup
     */
    public static final class SplashConfigConstants {
        @NotNull
        public static final String DEEPLINK = "deeplink";
        @NotNull
        public static final String DEFAULT_SPLASH_NAME = "default";
        @NotNull
        public static final String DEFAULT_SPLASH_URL = "";
        @NotNull
        public static final String SPLASH_NAME = "splash_name";
        @NotNull
        public static final String TIME_SPENT = "timespent";
        @NotNull
        public static final SplashConstants.SplashConfigConstants INSTANCE;

        private SplashConfigConstants() {
        }

        static {
            SplashConstants.SplashConfigConstants instance = new SplashConstants.SplashConfigConstants();
            INSTANCE = instance;
        }
    }
}
