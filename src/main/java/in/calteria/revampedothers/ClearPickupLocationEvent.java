/*
 * Stateless singleton event asking to clear the pickup location; it carries no data, so INSTANCE
 * is shared.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class ClearPickupLocationEvent implements OthersEvent {

    @NotNull
    public static final ClearPickupLocationEvent INSTANCE = new ClearPickupLocationEvent();

    private ClearPickupLocationEvent() {
    }
}
