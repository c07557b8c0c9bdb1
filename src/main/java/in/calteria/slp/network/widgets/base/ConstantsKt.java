/*
 * Holds a fixed list of five widget type strings behind a static getter. It is built once at class
 * load, and every call returns that same instance.
 */
package in.calteria.slp.network.widgets.base;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConstantsKt {
    private static final List<String> SUPPORTED_WIDGET_TYPES = CollectionsKt.listOf(new String[]{"BANNER_TYPE_SCROLLABLE_REVAMP_V1", "LABEL", "LABEL_V2", "CUSTOM", "STORE"});

    public static final List<String> getSUPPORTED_WIDGET_TYPES() {
        return SUPPORTED_WIDGET_TYPES;
    }
}
