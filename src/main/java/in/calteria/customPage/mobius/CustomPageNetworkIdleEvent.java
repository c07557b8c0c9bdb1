/*
 * Stateless custom-page event; the private constructor makes the shared INSTANCE the only object
 * of this type.
 */
package in.calteria.customPage.mobius;

import org.jetbrains.annotations.NotNull;

public final class CustomPageNetworkIdleEvent implements CustomPageEvent {
    @NotNull
    public static final CustomPageNetworkIdleEvent INSTANCE = new CustomPageNetworkIdleEvent();

    private CustomPageNetworkIdleEvent() {
    }
}
