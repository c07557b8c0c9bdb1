/*
 * Declares what an implementer must do for the home page: log analytics, show and dismiss tooltips
 * and snackbars, handle location and address changes, navigate to cart and profile, and open
 * product bottom sheets and customization. It extends BaseNavigator and QuickFABNavigator and
 * restates two inherited methods with nullability annotations. Every method returns void, so
 * results reach the caller only through the Kotlin callbacks passed in.
 */
package in.calteria.homepage.components.view;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import cart.BaseNavigator;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.home.Tooltip;
import in.calteria.homepage.components.state.HomeAbContextChangeType;
import in.calteria.homepage.fabcategory.QuickFABNavigator;
import in.calteria.homepage.network.api.HomeScreenResponse;
import in.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo;
import in.calteria.store.udf.UDFDiscount;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface HomeNavigator extends BaseNavigator, QuickFABNavigator {

    /**
     * map may be null, so implementations must accept an event with no parameters.
     */
    void logAnalyticsEvent(@NotNull String eventName, @Nullable Map<String, String> map);

    void showTooltip(@NotNull Tooltip data, @Nullable Addresses address);

    // helps change the configuration based on the abtest context
    void changeConfigurationOnScreenForAB(@NotNull HomeAbContextChangeType baseAbConfigChangeType, @NotNull HomeScreenResponse response, @Nullable Addresses location);

    void showLocationBlockerScreen();
    void openLocationChooser();
    void updateAddressInActionPerformer(@Nullable Addresses Address);

    void navigateToGlobalCartScreen();
    void navigateToProfilePage();

    void updateCurrentCartDzid(@Nullable String dzid);


    void clearAnalyticsDataSet();
    void dismissToolTip();

    /**
     * Both checked exceptions are declared, so every caller must catch or rethrow
     * NoSuchAlgorithmException and JSONException.
     */
    void warmUpIsReadyToPayAPI() throws NoSuchAlgorithmException, JSONException;
    void showClearedCartSnackBar();


    void disableRefreshHomeScreen();
    void initUDF(@NotNull UDFDiscount udp);
    void initSnackbar(@NotNull PresenterRevampSnackBarInfo snackBarInfo);
    void dismissComboBottomSheet();
    @Override
    void openSkuDetailsPage(@NotNull ProductItem productItem, int storePosition,int position, @Nullable Map<String,String> defaultVariantId);
    void showBxgyBottomSheet();
    void repeatLastCustomization(@NotNull ProductItem productItem, @NotNull CartItem cartItem, int quantity);
    @Override
    void openCustomization(@NotNull ProductItem productItem, @Nullable CartItem cartItem, @NotNull Function0<Unit> onSave, int position);
    void removeCartItem(@NotNull ProductItem productItem);
    void showComboBottomSheet(@NotNull ProductItem item);
    void logErrorApiLoad(@Nullable ServerErrorResponse.ServerError error);
    void dismissStaleCartBottomSheetOnLocationChange();
    /**
     * title and secondaryTabBarTitle must not be null, while description and cta may be.
     */
    void showMaxCartToolTip(@NotNull String title, @NotNull String secondaryTabBarTitle,int cartItemCount,@Nullable String description,@Nullable String cta,@NotNull Function0<Unit> onDismiss);
}
