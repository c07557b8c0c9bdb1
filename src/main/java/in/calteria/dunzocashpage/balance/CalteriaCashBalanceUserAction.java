/*
 * Callback for the balance screen that asks to open the given TnCPage.
 */
package in.calteria.dunzocashpage.balance;

import in.calteria.dunzocashpage.referral.TnCPage;

import org.jetbrains.annotations.NotNull;

public interface CalteriaCashBalanceUserAction {
    void openTncPage(@NotNull TnCPage tncPage);
}
