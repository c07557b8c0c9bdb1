/*
 * Callback contract that ActionDispatcher drives, with one method per kind of home-screen action
 * plus a fallback for actions it does not recognise. Every Addresses parameter receives the
 * address given to that dispatch call, unchanged. Methods with no action parameter are called for
 * actions whose contents the dispatcher does not forward.
 */
package in.calteria.home.action;

import com.calteria.pojo.Addresses;

public interface ActionNavigator {
    void gotoStore(StoreAction storeAction, Addresses addresses);

    void gotoOrderForm(OrderFormAction orderFormAction, Addresses addresses);

    void gotoCategory(CategoryAction categoryAction, Addresses addresses);

    void gotoWebLink(WebLinkAction webLinkAction, Addresses addresses);

    void gotoDeepLink(DeepLinkAction deepLinkAction, Addresses addresses);

    void gotoCalteriaCash();

    void gotoPickUpDrop(PickUpDropAction pickUpDropAction, Addresses addresses);

    void gotoOthers(OthersAction othersAction, Addresses addresses);

    void showMoreCategories(MoreCategoriesAction moreCategoriesAction, Addresses addresses);

    void gotoDemandShapedStore(DemandShapedStoreAction demandShapedStoreAction, Addresses addresses);

    void goToPillion(PillionAction pillionAction, Addresses addresses);

    void gotoOrdersTab();

    /**
     * Gets only the address, because the dispatcher drops the local deep-link action itself.
     */
    void onLocalDeepLinkAction(Addresses addresses);

    void gotoGlobalSearch(GlobalSearchAction globalSearchAction, Addresses addresses);

    void gotoCategorySearch(CategorySearchAction categorySearchAction, Addresses addresses);

    void showBottomNavigationBar();

    void hideBottomNavigationBar();

    /**
     * Called for any unmatched action type and for a null action.
     */
    void showUnknownActionMessage();

    void pastOrderClicked(PastOrdersAction pastOrdersAction, Addresses addresses);

    /**
     * The only routed method that receives an action but no address.
     */
    void goToNotOnCalteriaContactsPage(NotOnCalteriaContactsAction notOnCalteriaContactsAction);
}
