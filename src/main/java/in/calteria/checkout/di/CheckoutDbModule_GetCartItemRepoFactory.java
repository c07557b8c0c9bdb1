/*
 * Supplies CartItemsRepo from CheckoutDbModule.getCartItemRepo with no inputs; each get call asks
 * the module again rather than keeping a value.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.product2.CartItemsRepo;

public final class CheckoutDbModule_GetCartItemRepoFactory implements Provider<CartItemsRepo> {
  private final CheckoutDbModule module;

  public CheckoutDbModule_GetCartItemRepoFactory(CheckoutDbModule module) {
    this.module = module;
  }

  @Override
  public CartItemsRepo get() {
    return getCartItemRepo(module);
  }

  public static CheckoutDbModule_GetCartItemRepoFactory create(CheckoutDbModule module) {
    return new CheckoutDbModule_GetCartItemRepoFactory(module);
  }

  /**
   * Fails with a NullPointerException if the module returns null, so the injected repo is never
   * null.
   */
  public static CartItemsRepo getCartItemRepo(CheckoutDbModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCartItemRepo());
  }
}
