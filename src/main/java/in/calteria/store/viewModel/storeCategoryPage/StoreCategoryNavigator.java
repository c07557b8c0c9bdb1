/*
 * Navigation contract for the store category screen, extending BaseNavigator with filtering, combo
 * sheets, cart edits, tooltips, a global-cart sheet, search and UDF setup. It re-declares
 * openCustomization and openSkuDetailsPage from BaseNavigator.
 */
package in.calteria.store.viewModel.storeCategoryPage;

import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.store.SkuSearchScreenData;

import cart.BaseNavigator;

import in.calteria.globalCart.CartType;
import in.calteria.store.udf.UDFDiscount;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface StoreCategoryNavigator extends BaseNavigator {
   void filterStorePage(boolean filter);

   void removeCartItem(@NotNull ProductItem productItem);

   void dismissComboBottomSheet();

   void showComboBottomSheet(@NotNull ProductItem productItem);

   @Override
   void openCustomization(@NotNull ProductItem productItem, CartItem cartItem, @NotNull Function0<Unit> callback, int position);

   void openSearchPage(@NotNull SkuSearchScreenData screenData);

   void repeatLastCustomization(@NotNull ProductItem productItem, @NotNull CartItem cartItem, int position);

   void showMaxCartToolTip(@NotNull String title, @NotNull String message, int maxCount, String primaryText, String secondaryText, @NotNull Function0<Unit> callback);

   void showGlobalCartBottomSheet(@NotNull CartType cartType, String title, String message, @NotNull ScreenAction screenAction, @NotNull Function0<Unit> callback);

   void initUDF(@NotNull UDFDiscount udfDiscount);

   @Override
   void openSkuDetailsPage(@NotNull ProductItem productItem, int position, int quantity, Map<String, String> extras);
}
