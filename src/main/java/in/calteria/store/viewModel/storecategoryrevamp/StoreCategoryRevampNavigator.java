/*
 * Navigation contract for the revamped store category screen, extending BaseNavigator. It adds a
 * category drop-down, combo and global-cart sheets, cart tooltips, UDF and snackbar setup, and two
 * search entry points. openCustomization and openSkuDetailsPage re-declare BaseNavigator methods.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

import com.calteria.fragments.GlobalSearchFragmentScreenData;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.store.SkuSearchScreenData;

import cart.BaseNavigator;

import in.calteria.globalCart.CartType;
import in.calteria.store.data.StoreScreenContext;
import in.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo;
import in.calteria.store.udf.UDFDiscount;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.feedback.action.ScreenAction;

import org.jetbrains.annotations.NotNull;

public interface StoreCategoryRevampNavigator extends BaseNavigator {
   /**
    * isFromTransition is passed through to the implementer alongside storeScreenContext, which
    * must not be null.
    */
   void showCategoryDropDown(@NotNull StoreScreenContext storeScreenContext, boolean isFromTransition);
   void dismissCategoryDropDown();

   void removeCartItem(@NotNull ProductItem productItem);

   void dismissComboBottomSheet();

   void showComboBottomSheet(@NotNull ProductItem productItem);

   @Override
   void openCustomization(@NotNull ProductItem productItem, CartItem cartItem, @NotNull Function0<Unit> callback, int position);

   void openSearchPage(@NotNull SkuSearchScreenData screenData);

   /**
    * Overload of openSearchPage; the compile-time type of screenData picks this one or the
    * SkuSearchScreenData one.
    */
   void openSearchPage(@NotNull GlobalSearchFragmentScreenData screenData);

   void repeatLastCustomization(@NotNull ProductItem productItem, @NotNull CartItem cartItem, int position);

   void showMaxCartToolTip(@NotNull String title, @NotNull String message, int maxCount, String primaryText, String secondaryText, @NotNull Function0<Unit> callback);

   void showGlobalCartBottomSheet(@NotNull CartType cartType, String title, String message, @NotNull ScreenAction screenAction, @NotNull Function0<Unit> callback);

   void initUDF(@NotNull UDFDiscount udfDiscount);

   @Override
   void openSkuDetailsPage(@NotNull ProductItem productItem, int position, int quantity, Map<String, String> extras);

   void initSnackbar(@NotNull PresenterRevampSnackBarInfo snackBarInfo);
}
