package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class SnackbarDismissEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final SnackbarDismissEvent INSTANCE;

    static {
        SnackbarDismissEvent snackbarDismissEvent = new SnackbarDismissEvent();
        INSTANCE = snackbarDismissEvent;
    }

    private SnackbarDismissEvent() {
        super(null);
    }
}
