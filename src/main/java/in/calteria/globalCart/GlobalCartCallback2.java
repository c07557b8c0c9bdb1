/*
 * Receives a global cart lookup result: a typed item for a buy, others or pnd cart, no cart, or an
 * error.
 */
package in.calteria.globalCart;

import in.calteria.globalCart.othersCart.OthersCartItem;
import in.calteria.globalCart.pndCart.PndCartItem;
import in.calteria.globalCart.skuCart.SkuCartItem;

import org.jetbrains.annotations.NotNull;

public interface GlobalCartCallback2 {
  /**
   * The flag tells the caller whether the buy cart needs updating.
   */
  void onBuyCart(@NotNull SkuCartItem skuCartItem, boolean doesNeedUpdation);

  void onError(@NotNull Throwable t);

  void onNoGlobalCart();

  void onOthersCart(@NotNull OthersCartItem othersCartItem);

  void onPndCart(@NotNull PndCartItem pndCartItem);
}
