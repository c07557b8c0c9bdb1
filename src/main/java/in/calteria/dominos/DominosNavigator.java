/*
 * Navigation and transient UI actions for a two-pizza combo flow. They load the combo list, remove
 * either chosen pizza and confirm clearing the cart. They also show a popup message, open
 * customisation for one item and move to a summary with both items and four text values.
 */
package in.calteria.dominos;

import com.calteria.pojo.sku.ProductItem;

import in.calteria.dominos.http.ComboData;

import org.jetbrains.annotations.NotNull;

public interface DominosNavigator {
    void loadPizzaListAdapter(@NotNull ComboData comboData);

    void removeFirstPizza();

    void removeSecondPizza();

    void showClearCartBottomSheet(ProductItem firstProductItem, ProductItem secondProductItem);

    void showPopupEffect(@NotNull String message);

    void toCustomizePizza(ProductItem productItem, boolean flag);

    void dismissSnackbar();

    void toSummary(@NotNull ProductItem firstProductItem, @NotNull ProductItem secondProductItem, @NotNull String firstText, @NotNull String secondText, @NotNull String thirdText, @NotNull String fourthText);
}
