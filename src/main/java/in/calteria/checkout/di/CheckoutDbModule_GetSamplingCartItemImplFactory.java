/*
 * Supplies a SamplingRepoImpl from CheckoutDbModule.getSamplingCartItemImpl, which takes no
 * inputs; every get call goes back to the module, so any reuse of one object is up to the module.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.sampling.SamplingRepoImpl;

import javax.inject.Provider;

public final class CheckoutDbModule_GetSamplingCartItemImplFactory implements Provider<SamplingRepoImpl> {
  private final CheckoutDbModule module;

  public CheckoutDbModule_GetSamplingCartItemImplFactory(CheckoutDbModule module) {
    this.module = module;
  }

  @Override
  public SamplingRepoImpl get() {
    return getSamplingCartItemImpl(module);
  }

  public static CheckoutDbModule_GetSamplingCartItemImplFactory create(CheckoutDbModule module) {
    return new CheckoutDbModule_GetSamplingCartItemImplFactory(module);
  }

  /**
   * A null result throws a NullPointerException here.
   */
  public static SamplingRepoImpl getSamplingCartItemImpl(CheckoutDbModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSamplingCartItemImpl());
  }
}
