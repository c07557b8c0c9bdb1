/*
 * Extends BaseNavigator with the UI actions a global search screen asks its view layer to perform.
 * These cover tab and query resets, login, combo and global cart sheets, customization, cart
 * tooltips, discount and snackbar setup, and location changes. The interface only fixes
 * signatures; implementers carry out the effects.
 */
package in.calteria.globalSearch;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import cart.BaseNavigator;

import in.calteria.deferredregistration.BottomSheetLoginUtils;
import in.calteria.globalCart.CartType;
import in.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo;
import in.calteria.store.udf.UDFDiscount;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface GlobalSearchNavigator extends BaseNavigator {

    void onTabChanged();

    void dismissComboBottomSheet();

    void openLoginBottomSheet(@NotNull BottomSheetLoginUtils.OpenLoginActivityData openLoginActivityData);

    void resetLandingPage();

    void onBackPressed();

    void clearSearchQuery();

    void clearQueryInSearchBar();

    void initUDF(@NotNull UDFDiscount udfDiscount);

    void initSnackbar(@NotNull PresenterRevampSnackBarInfo snackbarInfo);

    void locationUpdated(@NotNull Addresses location);

    void makeSearchQuery(@NotNull String query);

    void repeatLastCustomization(@NotNull ProductItem productItem, @NotNull CartItem item, int productWidgetAdapterPosition);

    void removeCartItem(@NotNull ProductItem productItem);

    void firstCartItemAdded(@NotNull String item);

    /**
     * dismissToolTip is handed to the implementer as a callback alongside the item, variant and
     * adapter position the tooltip belongs to.
     */
    void showMaxCartToolTip(@NotNull String itemId, @NotNull String variantId, int productWidgetAdapterPosition, String searchPosition, String sourcePage, @NotNull Function0<Unit> dismissToolTip);

    void showComboBottomSheet(@NotNull ProductItem productItem);

    @Override
    void openCustomization(@NotNull ProductItem productItem, CartItem cartItem, @NotNull Function0<Unit> serviceableCheck, int search);

    /**
     * takeUserActionFromGlobalCart is a callback given to the implementer together with the cart
     * type, store and trigger source.
     */
    void showGlobalCartBottomSheet(@NotNull CartType cartType, String storeId, String triggerSource, @NotNull ScreenAction screenAction, @NotNull Function0<Unit> takeUserActionFromGlobalCart);

    void maxItemVariantOrProductIsRemovedCompletelyFromCart(String openedItemId, String variantId);

    @Override
    void openSkuDetailsPage(@NotNull ProductItem productItem, int productWidgetAdapterPosition, int position, Map<String, String> trackMap);
}
