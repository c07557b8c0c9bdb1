package in.calteria.dunzocashpage.referral;

import org.jetbrains.annotations.NotNull;

public final class CalteriaCashFetchRetryEvent extends CalteriaCashEvent {
    @NotNull
    public static final CalteriaCashFetchRetryEvent INSTANCE = new CalteriaCashFetchRetryEvent();

    /**
     * A single shared instance; the event carries no data.
     */
    private CalteriaCashFetchRetryEvent() {
    }
}
