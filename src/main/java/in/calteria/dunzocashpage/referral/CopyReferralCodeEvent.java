package in.calteria.dunzocashpage.referral;

import org.jetbrains.annotations.NotNull;

public final class CopyReferralCodeEvent extends ReferralCodeEvent {
    @NotNull
    public static final CopyReferralCodeEvent INSTANCE = new CopyReferralCodeEvent();

    /**
     * A single shared instance; the event carries no data.
     */
    private CopyReferralCodeEvent() {
    }
}
