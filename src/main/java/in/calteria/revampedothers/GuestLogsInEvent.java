/*
 * Stateless singleton event for a guest logging in, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class GuestLogsInEvent implements OthersEvent {

    @NotNull
    public static final GuestLogsInEvent INSTANCE = new GuestLogsInEvent();

    private GuestLogsInEvent() {
    }
}
