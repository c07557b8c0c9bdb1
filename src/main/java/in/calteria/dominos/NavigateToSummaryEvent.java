package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class NavigateToSummaryEvent extends DominosEvent {
    /**
     * Stateless event; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final NavigateToSummaryEvent INSTANCE;

    static {
        NavigateToSummaryEvent navigateToSummaryEvent = new NavigateToSummaryEvent();
        INSTANCE = navigateToSummaryEvent;
    }

    private NavigateToSummaryEvent() {
        super(null);
    }
}
