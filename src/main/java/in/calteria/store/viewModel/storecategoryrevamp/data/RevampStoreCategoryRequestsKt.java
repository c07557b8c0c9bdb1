/*
 * Holds the widget type names supported on sub-category pages as one list, built once in the
 * static initialiser.
 */
package in.calteria.store.viewModel.storecategoryrevamp.data;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class RevampStoreCategoryRequestsKt {

    /**
     * Returns the same list instance on every call, in the order written, starting with
     * BANNER_CAROUSEL.
     */
    @NotNull
    public static final List<String> getSupportedWidgetListForSubCategory() {
        return supportedWidgetListForSubCategory;
    }

    @NotNull
    private static final List<String> supportedWidgetListForSubCategory;

    static {
        final List<String> list = CollectionsKt.listOf(new String[]{"BANNER_CAROUSEL", "BANNER_TYPE_SCROLLABLE_REVAMP_V1", "SEPARATOR", "LIST_SKU_ITEM"});
        supportedWidgetListForSubCategory = list;
    }
}
