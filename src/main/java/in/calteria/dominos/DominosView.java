/*
 * Display operations for a combo selection screen, mostly show and hide pairs. They cover the
 * title, subtitle, two tab labels, two pizza lists, a loading shimmer, a popup, a retry button
 * carrying a server error and a review-order button.
 */
package in.calteria.dominos;

import in.calteria.errors.ServerErrorResponse;

import org.jetbrains.annotations.NotNull;

public interface DominosView {
    /**
     * The two booleans mark which tab is active, and the mode says which pizza slot is being
     * chosen.
     */
    void handleTabsColor(boolean firstTabActive, boolean secondTabActive, @NotNull PizzaSelectionMode pizzaSelectionMode);

    void hideFirstTabText();

    void hidePizzaComboListFirstTab();

    void hidePizzaComboListSecondTab();

    void hidePopup();

    void hideRetryButton();

    void hideReviewOrderButton();

    void hideSecondTabText();

    void hideShimmer();

    void hideSubTitle();

    void hideTitle();

    void loadShimmer();

    void showFirstTabText(@NotNull String text);

    void showPizzaListComboFirstTab();

    void showPizzaListComboSecondTab();

    void showRetryButton(ServerErrorResponse.ServerError serverError);

    void showReviewOrderButton();

    void showSecondTabText(@NotNull String text);

    void showSubtitle(@NotNull String subtitle);

    void showTitle(@NotNull String title);
}
