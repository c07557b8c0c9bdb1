package in.calteria.globalCart;

import com.calteria.pojo.Addresses;

import org.jetbrains.annotations.NotNull;

public interface CalteriaCart {
  @NotNull
  String globalTag();

  @NotNull
  String tag();

  @NotNull
  String subtag();

  String dzId();

  Addresses firstCartItemAddress();

  Addresses lastCartItemAddress();

  @NotNull
  String funnelId();

  @NotNull
  String getCartTypeString();

  String cartStoreName();

  /**
   * Defaults for cartStoreName and dzId. Both return null, so implementers that don't override
   * them report null.
   */
  final class DefaultImpls {
    public static String cartStoreName(@NotNull CalteriaCart $this) {
      return null;
    }

    public static String dzId(@NotNull CalteriaCart $this) {
      return null;
    }
  }
}
