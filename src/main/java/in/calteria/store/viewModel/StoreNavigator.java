/*
 * Lists the navigation and UI commands a store screen can issue to its host, and inherits those of
 * the base and bottom sheet navigators. The commands cover combo and global cart bottom sheets,
 * discount setup, item removal and repeat customisation, product detail and listing pages, search
 * and store listing pages, and the cart limit tooltip.
 */
package in.calteria.store.viewModel;

import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.store.SkuSearchScreenData;

import cart.BaseNavigator;

import in.calteria.globalCart.CartType;
import in.calteria.home.action.ProductListAction;
import in.calteria.store.data.StoreScreenData;
import in.calteria.store.udf.UDFDiscount;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface StoreNavigator extends BaseNavigator, BottomSheetNavigator {
    void dismissComboBottomSheet();

    void filterStorePage(boolean filter);

    void initUDF(@NotNull UDFDiscount udfDiscount);

    /**
     * skuId and variantId carry no NotNull mark.
     */
    void maxItemVariantOrProductIsRemovedCompletelyFromCart(String skuId, String variantId);

    void navigateToProductListingPage(@NotNull ProductListAction action);

    void navigateToSearchPage(@NotNull SkuSearchScreenData screenData);

    void navigateToStoreListingPage(@NotNull StoreScreenData screenData);

    /**
     * Overrides a supertype method; cartItem may be null here.
     */
    @Override
    void openCustomization(@NotNull ProductItem item, CartItem cartItem, @NotNull Function0<Unit> onCompleteListener, int source);

    /**
     * extras may be null, unlike product.
     */
    @Override
    void openSkuDetailsPage(@NotNull ProductItem product, int productPosition, int source, Map<String, String> extras);

    void removeCartItem(@NotNull ProductItem item);

    /**
     * Unlike openCustomization, this method requires a NotNull cartItem, so an existing cart entry
     * must be supplied.
     */
    void repeatLastCustomization(@NotNull ProductItem item, @NotNull CartItem cartItem, int source);

    void showComboBottomSheet(@NotNull ProductItem item);

    /**
     * title and message may be null, while the cart type, action and completion callback may not.
     */
    void showGlobalCartBottomSheet(@NotNull CartType cartType, String title, String message, @NotNull ScreenAction action, @NotNull Function0<Unit> onComplete);

    /**
     * count is a plain int; skuId and variantId are unmarked, while both texts and the dismiss
     * callback are NotNull.
     */
    void showMaxCartToolTip(@NotNull String title, @NotNull String subtitle, int count, String skuId, String variantId, @NotNull Function0<Unit> onDismiss);
}
