/*
 * Singleton store-category event with no data; the private constructor leaves INSTANCE as the only
 * object.
 */
package in.calteria.store.viewModel.storeCategoryPage;

import org.jetbrains.annotations.NotNull;

public final class LoggedAnalyticsEvent implements StoreCategoryEvent {
    @NotNull
    public static final LoggedAnalyticsEvent INSTANCE = new LoggedAnalyticsEvent();

    private LoggedAnalyticsEvent() {
    }
}
