/*
 * Stateless singleton event for a click on the delivery field, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class DeliveryClickEvent implements OthersEvent {
    @NotNull
    public static final DeliveryClickEvent INSTANCE = new DeliveryClickEvent();

    private DeliveryClickEvent() {
    }
}
