/*
 * Reports only which kind of global cart exists, or none, or an error; a buy cart also passes its
 * tag and subtag.
 */
package in.calteria.globalCart;

import org.jetbrains.annotations.NotNull;

public interface GlobalCartTypeCallback {
  void onNoGlobalCart();

  void onBuyCart(@NotNull String globalTag, @NotNull String subtag);

  void onOthersCart();

  void onPndCart();

  void onError(@NotNull Throwable t);
}
