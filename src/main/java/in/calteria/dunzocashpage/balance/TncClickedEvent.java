package in.calteria.dunzocashpage.balance;

import org.jetbrains.annotations.NotNull;

public final class TncClickedEvent extends CalteriaCashBalanceEvent {
    @NotNull
    public static final TncClickedEvent INSTANCE = new TncClickedEvent();

    /**
     * A single shared instance; the event carries no data.
     */
    private TncClickedEvent() {
    }
}
