/*
 * Lists the screen actions a mall page offers on top of BaseNavigator: moving to search, store and
 * mall pages, filtering the store page, setting up UDF discounts, and cart work such as combo and
 * customization bottom sheets, item removal, repeating a customization, the max-cart tooltip and
 * the global cart sheet. Callbacks are typed as Kotlin Function0<Unit>, so Java callers pass a
 * lambda that returns Unit.INSTANCE.
 */
package in.calteria.dunzomall.mall;

import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import app.feedback.action.ScreenAction;

import cart.BaseNavigator;

import in.calteria.globalCart.CartType;
import in.calteria.home.action.StoreAction;
import in.calteria.store.udf.UDFDiscount;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface MallNavigator extends BaseNavigator {

    public void filterStorePage(boolean isCalledInitially);

    public void navigateToSearchPage();

    public void navigateToStorePage(@NotNull StoreAction storeAction);

    public void initUDF(@NotNull UDFDiscount udfDiscount);

    public void showComboBottomSheet(@NotNull ProductItem productItem);

    public void dismissComboBottomSheet();

    public void removeCartItem(@NotNull ProductItem productItem);

    /**
     * Redeclares an inherited method and marks the item non-null; data carries no such mark.
     */
    @Override
    public void openSkuDetailsPage(@NotNull ProductItem item, int sectionPosition, int itemPosition, Map<String, String> data);

    public void navigateToMallPage();

    /**
     * Method to launch customization bottom sheet
     *
     * @param productItem used to open customization bottom sheet
     * @param cartItem cart item to be open for editing
     */
    @Override
    public void openCustomization(@NotNull ProductItem productItem, CartItem cartItem,
                                  @NotNull Function0<Unit> onCustomizationResult, int position);

    /**
     * Unlike openCustomization, the cart item here is marked non-null.
     */
    public void repeatLastCustomization(@NotNull ProductItem productItem,
                                        @NotNull CartItem cartItem, int quantity);

    /**
     * Only title, message and onDismiss are marked non-null; storeId and itemId carry no mark.
     */
    public void showMaxCartToolTip(@NotNull String title, @NotNull String message, int maxLimit,
                                   String storeId, String itemId, @NotNull Function0<Unit> onDismiss);

    /**
     * This method is public like the others even without the modifier, because interface members
     * are implicitly public.
     */
    void showGlobalCartBottomSheet(@NotNull CartType cartType, String otherCartName, String catGroupId,
                                   @NotNull ScreenAction action, @NotNull Function0<Unit> onCallBack);

}
