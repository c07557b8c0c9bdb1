/*
 * Sets the PnDApi field of a CreateTaskWrapper from a Dagger provider. injectMembers calls get()
 * on each use, and the static setter can assign the field directly.
 */
package in.calteria.checkout.wrapper;

import dagger.MembersInjector;

import in.calteria.pnd.http.PnDApi;

import javax.inject.Provider;

public final class CreateTaskWrapper_MembersInjector implements MembersInjector<CreateTaskWrapper> {
  private final Provider<PnDApi> pndApiProvider;

  /**
   * Only stores the provider; nothing is fetched until injectMembers runs.
   */
  public CreateTaskWrapper_MembersInjector(Provider<PnDApi> pndApiProvider) {
    this.pndApiProvider = pndApiProvider;
  }

  public static MembersInjector<CreateTaskWrapper> create(Provider<PnDApi> pndApiProvider) {
    return new CreateTaskWrapper_MembersInjector(pndApiProvider);
  }

  @Override
  public void injectMembers(CreateTaskWrapper instance) {
    injectPndApi(instance, pndApiProvider.get());
  }

  /**
   * Overwrites any earlier value and does not reject null.
   */
  public static void injectPndApi(CreateTaskWrapper instance, PnDApi pndApi) {
    instance.pndApi = pndApi;
  }
}
