/*
 * Routes a home-screen action to the matching ActionNavigator call by testing its runtime type in
 * a chain of instanceof checks. Most branches pass the navigator the cast action together with the
 * selected address. A few branches pass only the address, only the action, or nothing. An action
 * that matches none of the listed classes, including a null action, falls through to
 * showUnknownActionMessage. The dispatcher keeps no state beyond the navigator it was built with,
 * so each dispatch call is independent of the others.
 */
package in.calteria.home.action;

import com.calteria.pojo.Addresses;

public final class ActionDispatcher {
    /**
     * Receives every routed call; it is set once in the constructor and never replaced.
     */
    private final ActionNavigator actionDispatcher;

    public ActionDispatcher(ActionNavigator actionDispatcher) {
        this.actionDispatcher = actionDispatcher;
    }

    /**
     * Checks run top to bottom and the first match wins, so if one action class ever extends
     * another, the order of these branches decides which navigator method fires; selectedAddress
     * is forwarded without being read or checked here.
     */
    public final void dispatch(HomeScreenAction action, Addresses selectedAddress) {
        if (action instanceof StoreAction) {
            this.actionDispatcher.gotoStore((StoreAction) action, selectedAddress);
        } else if (action instanceof OrderFormAction) {
            this.actionDispatcher.gotoOrderForm((OrderFormAction) action, selectedAddress);
        } else if (action instanceof CategoryAction) {
            this.actionDispatcher.gotoCategory((CategoryAction) action, selectedAddress);
        } else if (action instanceof WebLinkAction) {
            this.actionDispatcher.gotoWebLink((WebLinkAction) action, selectedAddress);
        } else if (action instanceof DeepLinkAction) {
            this.actionDispatcher.gotoDeepLink((DeepLinkAction) action, selectedAddress);
        } else if (action instanceof CalteriaCashAction) {
            // CalteriaCash, OrdersTab and the navigation-bar actions carry no data the navigator
            // needs, so neither the action nor the address is passed.
            this.actionDispatcher.gotoCalteriaCash();
        } else if (action instanceof PickUpDropAction) {
            this.actionDispatcher.gotoPickUpDrop((PickUpDropAction) action, selectedAddress);
        } else if (action instanceof OthersAction) {
            this.actionDispatcher.gotoOthers((OthersAction) action, selectedAddress);
        } else if (action instanceof MoreCategoriesAction) {
            this.actionDispatcher.showMoreCategories((MoreCategoriesAction) action, selectedAddress);
        } else if (action instanceof DemandShapedStoreAction) {
            this.actionDispatcher.gotoDemandShapedStore((DemandShapedStoreAction) action, selectedAddress);
        } else if (action instanceof PillionAction) {
            this.actionDispatcher.goToPillion((PillionAction) action, selectedAddress);
        } else if (action instanceof OrdersTabAction) {
            this.actionDispatcher.gotoOrdersTab();
        } else if (action instanceof LocalDeepLinkAction) {
            // Local deep links are routed on the address alone; the action object itself is not
            // forwarded.
            this.actionDispatcher.onLocalDeepLinkAction(selectedAddress);
        } else if (action instanceof GlobalSearchAction) {
            this.actionDispatcher.gotoGlobalSearch((GlobalSearchAction) action, selectedAddress);
        } else if (action instanceof CategorySearchAction) {
            this.actionDispatcher.gotoCategorySearch((CategorySearchAction) action, selectedAddress);
        } else if (action instanceof LocalShowNavigationBarAction) {
            this.actionDispatcher.showBottomNavigationBar();
        } else if (action instanceof LocalHideNavigationBarAction) {
            this.actionDispatcher.hideBottomNavigationBar();
        } else if (action instanceof PastOrdersAction) {
            this.actionDispatcher.pastOrderClicked((PastOrdersAction) action, selectedAddress);
        } else if (action instanceof NotOnCalteriaContactsAction) {
            // This is the only branch that forwards the action without the selected address.
            this.actionDispatcher.goToNotOnCalteriaContactsPage((NotOnCalteriaContactsAction) action);
        } else {
            // Also reached when action is null, because instanceof is false for null.
            this.actionDispatcher.showUnknownActionMessage();
        }
    }
}
