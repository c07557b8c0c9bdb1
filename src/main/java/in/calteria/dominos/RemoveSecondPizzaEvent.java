package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class RemoveSecondPizzaEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final RemoveSecondPizzaEvent INSTANCE;

    static {
        RemoveSecondPizzaEvent removeSecondPizzaEvent = new RemoveSecondPizzaEvent();
        INSTANCE = removeSecondPizzaEvent;
    }

    private RemoveSecondPizzaEvent() {
        super(null);
    }
}
