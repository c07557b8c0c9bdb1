/*
 * Stateless singleton event for an app resume, used through the shared INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class AppResumedEvent implements OthersEvent {

    @NotNull
    public static final AppResumedEvent INSTANCE = new AppResumedEvent();

    private AppResumedEvent() {
    }
}
