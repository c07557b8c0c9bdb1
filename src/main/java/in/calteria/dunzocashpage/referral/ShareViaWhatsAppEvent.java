package in.calteria.dunzocashpage.referral;

import org.jetbrains.annotations.NotNull;

public final class ShareViaWhatsAppEvent extends ReferralCodeEvent {
    @NotNull
    public static final ShareViaWhatsAppEvent INSTANCE = new ShareViaWhatsAppEvent();

    private ShareViaWhatsAppEvent() {
    }
}
