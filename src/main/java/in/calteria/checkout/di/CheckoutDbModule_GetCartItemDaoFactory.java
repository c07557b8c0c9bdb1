/*
 * Supplies a CartItemDao by asking CheckoutDbModule.getCartItemDao, which takes no inputs; get
 * delegates to the static method on every call.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cart3.CartItemDao;

public final class CheckoutDbModule_GetCartItemDaoFactory implements Provider<CartItemDao> {
  private final CheckoutDbModule module;

  public CheckoutDbModule_GetCartItemDaoFactory(CheckoutDbModule module) {
    this.module = module;
  }

  @Override
  public CartItemDao get() {
    return getCartItemDao(module);
  }

  public static CheckoutDbModule_GetCartItemDaoFactory create(CheckoutDbModule module) {
    return new CheckoutDbModule_GetCartItemDaoFactory(module);
  }

  /**
   * A null from the module throws a NullPointerException instead of being injected.
   */
  public static CartItemDao getCartItemDao(CheckoutDbModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCartItemDao());
  }
}
