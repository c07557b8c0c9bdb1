/*
 * Reports whether clearing the cart worked; the error path carries no cause.
 */
package in.calteria.globalCart;

public interface GlobalCartClearCart {
  void onError();

  void onSuccess();
}
