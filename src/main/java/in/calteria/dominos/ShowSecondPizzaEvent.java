package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class ShowSecondPizzaEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final ShowSecondPizzaEvent INSTANCE;

    static {
        ShowSecondPizzaEvent showSecondPizzaEvent = new ShowSecondPizzaEvent();
        INSTANCE = showSecondPizzaEvent;
    }

    private ShowSecondPizzaEvent() {
        super(null);
    }
}
