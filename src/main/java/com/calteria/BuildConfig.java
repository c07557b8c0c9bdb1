package com.calteria;

/**
 * Stands in for the BuildConfig that the Android Gradle build generates; this Maven build makes the
 * debug build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
