/*
 * Global search event with no data; the private constructor keeps INSTANCE as its only instance.
 */
package in.calteria.globalSearch.viewModel;

import org.jetbrains.annotations.NotNull;

public final class NoRecentSearchQueryEvent implements GlobalSearchEvent {

    @NotNull
    public static final NoRecentSearchQueryEvent INSTANCE = new NoRecentSearchQueryEvent();

    private NoRecentSearchQueryEvent() {
    }
}
