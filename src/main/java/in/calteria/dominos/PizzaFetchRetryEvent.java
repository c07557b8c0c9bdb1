package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class PizzaFetchRetryEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final PizzaFetchRetryEvent INSTANCE;

    static {
        PizzaFetchRetryEvent pizzaFetchRetryEvent = new PizzaFetchRetryEvent();
        INSTANCE = pizzaFetchRetryEvent;
    }

    private PizzaFetchRetryEvent() {
        super(null);
    }
}
