package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class ShowPopupEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one.
     */
    @NotNull
    public static final ShowPopupEvent INSTANCE;

    static {
        ShowPopupEvent showPopupEvent = new ShowPopupEvent();
        INSTANCE = showPopupEvent;
    }

    private ShowPopupEvent() {
        super(null);
    }
}
