package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class RemoveFirstPizzaEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final RemoveFirstPizzaEvent INSTANCE;

    static {
        RemoveFirstPizzaEvent removeFirstPizzaEvent = new RemoveFirstPizzaEvent();
        INSTANCE = removeFirstPizzaEvent;
    }

    private RemoveFirstPizzaEvent() {
        super(null);
    }
}
