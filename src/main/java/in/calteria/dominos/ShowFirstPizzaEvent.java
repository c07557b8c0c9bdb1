package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class ShowFirstPizzaEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final ShowFirstPizzaEvent INSTANCE;

    static {
        ShowFirstPizzaEvent showFirstPizzaEvent = new ShowFirstPizzaEvent();
        INSTANCE = showFirstPizzaEvent;
    }

    private ShowFirstPizzaEvent() {
        super(null);
    }
}
