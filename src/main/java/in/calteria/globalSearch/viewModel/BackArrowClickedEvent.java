/*
 * Global search event with no data; the private constructor makes INSTANCE the only instance, so
 * events compare by identity.
 */
package in.calteria.globalSearch.viewModel;

import org.jetbrains.annotations.NotNull;

public final class BackArrowClickedEvent implements GlobalSearchEvent {

    @NotNull
    public static final BackArrowClickedEvent INSTANCE = new BackArrowClickedEvent();

    private BackArrowClickedEvent() {
    }
}
