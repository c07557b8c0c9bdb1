/*
 * Keeps a fixed list of seventeen widget type names and exposes it through one static getter.
 */
package com.calteria.storelisting.http;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class StoreListingRequestKt {
    @NotNull
    private static final List<String> SUPPORTED_WIDGET_TYPES = CollectionsKt.listOf(new String[]{"BANNER_CAROUSEL", "TRACKING", "GRID", "ADVERTISEMENT", "ADVERTISEMENT_RIGHT_ICON", "GRID_4_COLUMNS", "LEFT_HEADER_CAROUSEL", "PAST_ORDERS", "SEPARATOR", "ADVERTISEMENT_BANNER", "BANNER_TYPE_SCROLLABLE", "STORE", "OFFERS", "GOOGLE_STORE", "CUSTOM", "LABEL", "CUSTOM_FULLSCREEN"});

    /**
     * Returns the same list object on every call, so every caller shares one instance and gets no
     * copy.
     */
    @NotNull
    public static final List<String> getSUPPORTED_WIDGET_TYPES() {
        return SUPPORTED_WIDGET_TYPES;
    }
}
