package in.calteria.defer;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor keeps INSTANCE the only object.
 */
public final class OrdersTabClickedEvent extends HomeScreenDeferEvent {
    @NotNull
    public static final OrdersTabClickedEvent INSTANCE = new OrdersTabClickedEvent();

    private OrdersTabClickedEvent() {
        super(null);
    }
}
