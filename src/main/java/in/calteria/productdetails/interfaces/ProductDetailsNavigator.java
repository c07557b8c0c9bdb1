/*
 * Navigation callbacks for the product details screen. It adds cart actions such as removal,
 * repeating the last customization and the global cart bottom sheet to those inherited from
 * BaseNavigator, and overrides two inherited methods. Function0 callbacks are passed in for
 * customization and for dismissing the sheet.
 */
package in.calteria.productdetails.interfaces;

import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import cart.BaseNavigator;

import in.calteria.globalCart.CartType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface ProductDetailsNavigator extends BaseNavigator {
   @Override
   void openCustomization(@NotNull ProductItem productItem, CartItem cartItem, @NotNull Function0<Unit> callback, int position);

   @Override
   void openSkuDetailsPage(@NotNull ProductItem productItem, int position, int viewHolderPosition, Map<String, String> params);

   void removeCartItem(@NotNull ProductItem productItem);

   void repeatLastCustomization(@NotNull ProductItem productItem, @NotNull CartItem cartItem, int position);

   void showGlobalCartBottomSheet(@NotNull CartType cartType, String title, String message, @NotNull ScreenAction screenAction, @NotNull Function0<Unit> onDismiss);
}
