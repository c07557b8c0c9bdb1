/*
 * Stateless singleton event asking to clear the delivery location; it carries no data, so INSTANCE
 * is shared.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class ClearDeliveryLocationEvent implements OthersEvent {

    @NotNull
    public static final ClearDeliveryLocationEvent INSTANCE = new ClearDeliveryLocationEvent();

    private ClearDeliveryLocationEvent() {
    }
}
