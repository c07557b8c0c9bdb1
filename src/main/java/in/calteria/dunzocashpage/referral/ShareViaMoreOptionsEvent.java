package in.calteria.dunzocashpage.referral;

import org.jetbrains.annotations.NotNull;

public final class ShareViaMoreOptionsEvent extends ReferralCodeEvent {
    @NotNull
    public static final ShareViaMoreOptionsEvent INSTANCE = new ShareViaMoreOptionsEvent();

    private ShareViaMoreOptionsEvent() {
    }
}
