/*
 * Callback contract that takes a non-null referral code string and either copies it or shares it
 * through one of two channels.
 */
package in.calteria.dunzocashpage.referral.effecthandlers;

import org.jetbrains.annotations.NotNull;

public interface ReferralCodeUserAction {

    void copyToClipboard(@NotNull String referralCode);

    void shareViaWhatsApp(@NotNull String referralCode);

    void shareViaMoreOptions(@NotNull String referralCode);
}
