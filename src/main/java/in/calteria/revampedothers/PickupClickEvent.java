/*
 * Stateless singleton event for a click on the pickup field, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class PickupClickEvent implements OthersEvent {

    @NotNull
    public static final PickupClickEvent INSTANCE = new PickupClickEvent();
    //UI Events

    private PickupClickEvent() {
    }
}
