package in.calteria.dunzocashpage.referral;

import org.jetbrains.annotations.NotNull;

public final class CalteriaCashFetchFailedEvent extends CalteriaCashEvent {
    @NotNull
    public static final CalteriaCashFetchFailedEvent INSTANCE = new CalteriaCashFetchFailedEvent();

    /**
     * A single shared instance; the event carries no data.
     */
    private CalteriaCashFetchFailedEvent() {
    }
}
