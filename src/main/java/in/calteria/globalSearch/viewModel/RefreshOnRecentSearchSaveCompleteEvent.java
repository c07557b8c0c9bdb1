/*
 * Global search event with no data; the private constructor keeps INSTANCE as its only instance,
 * so identity comparison is enough.
 */
package in.calteria.globalSearch.viewModel;

import org.jetbrains.annotations.NotNull;

public final class RefreshOnRecentSearchSaveCompleteEvent implements GlobalSearchEvent {

    @NotNull
    public static final RefreshOnRecentSearchSaveCompleteEvent INSTANCE = new RefreshOnRecentSearchSaveCompleteEvent();

    private RefreshOnRecentSearchSaveCompleteEvent() {
    }
}
