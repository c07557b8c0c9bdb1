package in.calteria.dunzocashpage.referral;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CalteriaCashView {

    void showLoading();

    void hideLoading();

    void showErrorScreen();

    /**
     * The balance arrives as text, not a number; no argument may be null.
     */
    void loadCalteriaCashPage(@NotNull String title,
                          @NotNull List<? extends CalteriaCashPageWidget> widgets,
                          @NotNull String calteriaCashBalance);
}
