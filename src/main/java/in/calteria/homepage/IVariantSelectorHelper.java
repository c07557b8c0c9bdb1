/*
 * Declares three yes-or-no checks: feature enabled, new variant bottom sheet per product, cart
 * item customization.
 */
package in.calteria.homepage;

import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;

import org.jetbrains.annotations.NotNull;

public interface IVariantSelectorHelper {

    boolean isEnabled();

    boolean isShowNewVariantBottomSheetV1(@NotNull ProductItem productItem);

    boolean canShowCustomization(CartItem cartItem);
}
