/*
 * Declares the navigation and on-screen actions a product list view can ask its implementer to
 * perform, on top of BaseNavigator. These cover a max-cart tooltip, snackbar and discount setup,
 * the combo and global-cart bottom sheets, product detail and customization pages, and removing or
 * repeating cart items. Callbacks arrive as Kotlin Function0<Unit> values.
 */
package in.calteria.productlist.view;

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

public interface ProductListNavigator extends BaseNavigator {

    void showMaxCartToolTip(
            @NotNull String title,
            @NotNull String description,
            int quantity,
            String deepLinkTxt,
            String deeplink,
            @NotNull Function0<Unit> onCtaClick
    );

    void initSnackbar(@NotNull PresenterRevampSnackBarInfo snackBarInfo);

    void showComboBottomSheet(@NotNull ProductItem productItem);

    void dismissComboBottomSheet();

    @Override
    void openSkuDetailsPage(@NotNull ProductItem sku, int position, int openSource, Map<String, String> pageContext);

    @Override
    void openCustomization(@NotNull ProductItem sku, CartItem cartItem, @NotNull Function0<Unit> onCtaClick, int position);

    void removeCartItem(@NotNull ProductItem sku);

    void showGlobalCartBottomSheet(@NotNull CartType cartType, String errorMsgTitle, String errorMsgDescription, @NotNull ScreenAction screenAction, @NotNull Function0<Unit> continueAction);

    void initUDF(@NotNull UDFDiscount udfDiscount);

    void repeatLastCustomization(@NotNull ProductItem sku, @NotNull CartItem item, int position);
}
