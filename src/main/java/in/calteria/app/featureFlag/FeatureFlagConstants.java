/*
 * Holds the string keys of feature flags and a fixed map of default values for them, reached
 * through the singleton INSTANCE via getDefaultValues. Every default is a Boolean except
 * LOTTIE_CACHE_LIMIT, an Integer of 8; ENABLE_NETWORK_LOG has no entry, so looking it up in the
 * map gives null.
 */
package in.calteria.app.featureFlag;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * A class for managing feature flag keys and values.
 * */
public final class FeatureFlagConstants {
    @NotNull
    public static final String O11Y_CT_CLIENT_ENABLED = "o11y_ct_client_enabled";
    @NotNull
    public static final String ENABLE_NETWORK_LOG = "enable_network_log";
    @NotNull
    public static final String FMP_ENABLED = "fmp_enabled";
    @NotNull
    public static final String LMP_ENABLED = "lmp_enabled";
    @NotNull
    public static final String TLS_1_3_ENABLED = "tls_1_3_enabled";
    @NotNull
    public static final String CUSTOM_PAGE_ENABLED = "custom_page_enabled";
    @NotNull
    public static final String LOTTIE_CACHE_LIMIT = "max_lottie_cache_limit";
    @NotNull
    public static final String REPLACE_SEARCH_TAB_WITH_COURIER_TAB = "replace_search_tab_with_courier_tab";
    @NotNull
    public static final String REVAMP_SNACKBAR_ENABLED = "revamp_snackbar_enabled";
    @NotNull
    public static final String WIDGET_LOAD_ENABLED = "widget_load_enabled";
    @NotNull
    public static final String APPSFLYER_ENABLED = "appsflyer_enabled";
    /**
     * The stored key is image_load_trace_enabled, not a string derived from the constant name, so
     * lookups must go through the constant.
     */
    @NotNull
    public static final String IMAGE_INSTRUMENTATION_LOGGING_ENABLED = "image_load_trace_enabled";

    @NotNull
    public static final FeatureFlagConstants INSTANCE = new FeatureFlagConstants();

    /**
     * Kotlin mapOf gives a read-only map that keeps insertion order; a repeated key would keep
     * only its last value.
     */
    @NotNull
    private static final Map<String, Object> defaultValues=MapsKt.mapOf(

            TuplesKt.to(O11Y_CT_CLIENT_ENABLED, Boolean.FALSE),
                    TuplesKt.to(FMP_ENABLED, Boolean.FALSE),
                    TuplesKt.to(LMP_ENABLED, Boolean.FALSE),
                    TuplesKt.to(TLS_1_3_ENABLED, Boolean.FALSE),
                    TuplesKt.to(CUSTOM_PAGE_ENABLED, Boolean.FALSE),
                    TuplesKt.to(LOTTIE_CACHE_LIMIT, Integer.valueOf(8)),
                    TuplesKt.to(REPLACE_SEARCH_TAB_WITH_COURIER_TAB, Boolean.FALSE),
                    TuplesKt.to(REVAMP_SNACKBAR_ENABLED, Boolean.FALSE),
                    TuplesKt.to(WIDGET_LOAD_ENABLED, Boolean.FALSE),
                    TuplesKt.to(APPSFLYER_ENABLED, Boolean.TRUE),
                    TuplesKt.to(IMAGE_INSTRUMENTATION_LOGGING_ENABLED, Boolean.FALSE)
    );

    /**
     * Private so INSTANCE stays the only object.
     */
    private FeatureFlagConstants() {
    }

    @NotNull
    public final Map<String, Object> getDefaultValues() {
        // Returns the same shared map on every call, not a copy.
        return defaultValues;
    }
}
