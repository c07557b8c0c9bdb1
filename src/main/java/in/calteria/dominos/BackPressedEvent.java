package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class BackPressedEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one.
     */
    @NotNull
    public static final BackPressedEvent INSTANCE;

    static {
        BackPressedEvent backPressedEvent = new BackPressedEvent();
        INSTANCE = backPressedEvent;
    }

    private BackPressedEvent() {
        super(null);
    }
}
