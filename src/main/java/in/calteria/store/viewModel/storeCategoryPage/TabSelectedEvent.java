/*
 * Singleton event with no data; because the constructor is private, INSTANCE is the only object.
 */
package in.calteria.store.viewModel.storeCategoryPage;

import org.jetbrains.annotations.NotNull;

public final class TabSelectedEvent implements StoreCategoryEvent {
    @NotNull
    public static final TabSelectedEvent INSTANCE = new TabSelectedEvent();

    private TabSelectedEvent() {
    }
}
