/*
 * Rendering callbacks for the global search screen: search bar focus, visibility of the landing
 * page, clear button, tabs and back arrow, a loading state, and cart updates.
 */
package in.calteria.globalSearch.viewModel;

import com.calteria.pojo.cart.CartItem;

import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GlobalSearchView {

    void clearFocusForSearchBar();

    void requestFocusForSearchBar();

    /**
     * Accepts a list of any HomeScreenWidget subtype; the list is annotated not-null, so callers
     * pass an empty list rather than null.
     */
    void showLandingPage(@NotNull List<?extends HomeScreenWidget> list);

    void hideLandingPage();

    void showClearSearchButton();

    void hideClearSearchButton();

    void showTabsContainer();

    void hideTabsContainer();

    void updateTabs();

    void showBackArrowButton();

    void hideBackArrowButton();

    void landingPageLoading();

    void itemAddedToCart(@NotNull CartItem cartItem);

    void itemRemovedFromCart(@NotNull CartItem cartItem);


}
