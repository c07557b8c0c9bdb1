/*
 * Declares the navigation and overlay requests a custom page can make: product details,
 * customization, cart and combo bottom sheets, cart-limit tooltips, and discount and snackbar
 * setup. Several methods take caller-supplied Function0<Unit> callbacks.
 */
package in.calteria.customPage.view;

import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import cart.BaseNavigator;

import in.calteria.globalCart.CartType;
import in.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo;
import in.calteria.store.udf.UDFDiscount;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface CustomPageNavigator extends BaseNavigator {
    /**
     * onMerged is a Kotlin no-argument function type, so Java callers implement invoke() and
     * return Unit.INSTANCE.
     */
    void showGlobalCartBottomSheet(
        @NotNull CartType cartType,
        String sourceName,
        String pageName,
        @NotNull ScreenAction screenAction,
        @NotNull Function0<Unit> onMerged
    );

    @Override
    void openSkuDetailsPage(@NotNull ProductItem productItem, int gridPosition, int section, Map<String, String> recommendation);
    void showComboBottomSheet(@NotNull ProductItem productItem);
    void dismissComboBottomSheet();
    void removeCartItem(@NotNull ProductItem productItem);
    @Override
    void openCustomization(
        @NotNull ProductItem productItem,
        CartItem cartItem,
        @NotNull Function0<Unit> reopenSkuDetails,
        int gridPosition
    );

    void repeatLastCustomization(
        @NotNull ProductItem productItem,
        @NotNull CartItem repeatCustom,
        int pRecommendationPos
    );

    /**
     * quantity is a plain int and itemId may be unannotated, while title, message and action are
     * required.
     */
    void showMaxCartToolTip(
        @NotNull String title,
        @NotNull String message,
        int quantity,
        String analyticsContext,
        String itemId,
        @NotNull Function0<Unit> action
    );

    void initUDF(@NotNull UDFDiscount udfDiscount);
    void initSnackbar(@NotNull PresenterRevampSnackBarInfo it);
}
