/*
 * Sets the othersApi and confirmOrderApi fields of a ConfirmOrderFragment from two Dagger
 * providers. create wraps the providers in one injector, and each call to injectMembers asks both
 * providers for a value and stores it through the static inject methods. Those methods write the
 * fragment's fields directly and can also be called on their own.
 */
package in.calteria.others.confirmorder;

import dagger.MembersInjector;

import in.calteria.others.OthersApi;

import javax.inject.Provider;

public final class ConfirmOrderFragment_MembersInjector
implements MembersInjector<ConfirmOrderFragment> {

  private final Provider<OthersApi> othersApiProvider;
  private final Provider<ConfirmOrderApi> confirmOrderApiProvider;

  public ConfirmOrderFragment_MembersInjector(Provider<OthersApi> othersApiProvider,
      Provider<ConfirmOrderApi> confirmOrderApiProvider) {

    this.othersApiProvider = othersApiProvider;
    this.confirmOrderApiProvider = confirmOrderApiProvider;
  }

  public static MembersInjector<ConfirmOrderFragment> create(
      Provider<OthersApi> othersApiProvider, Provider<ConfirmOrderApi> confirmOrderApiProvider) {

    return new ConfirmOrderFragment_MembersInjector(othersApiProvider, confirmOrderApiProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderFragment instance) {

    // The others API is set before the confirm-order API, and each provider's get runs once per
    // injection.
    injectOthersApi(instance, othersApiProvider.get());
    injectConfirmOrderApi(instance, confirmOrderApiProvider.get());
  }

  public static void injectOthersApi(ConfirmOrderFragment instance, OthersApi othersApi) {

    instance.othersApi = othersApi;
  }

  public static void injectConfirmOrderApi(
      ConfirmOrderFragment instance, ConfirmOrderApi confirmOrderApi) {

    instance.confirmOrderApi = confirmOrderApi;
  }
}
