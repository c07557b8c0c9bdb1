package in.calteria.dunzocashpage.referral;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CalteriaCashView {

    void showLoading();

    void hideLoading();

    void showErrorScreen();

    /**
     * The balance arrives as text, not a number; only the contacts page (the CONTACTS card's) may be null.
     */
    void loadCalteriaCashPage(@NotNull String title,
                          @NotNull List<? extends CalteriaCashPageWidget> widgets,
                          @NotNull String calteriaCashBalance,
                          @Nullable CalteriaCashResponse.ContactsPage contactsPage);
}
