package com.calteria.mixpanel;

/**
 * Log tags of the event tracking.
 */
public final class MixpanelTags {
    public static final String LOG_TAG = "MixpanelTracker";

    private MixpanelTags() {
    }
}
