/*
 * Sets calteriaCashApi on a CalteriaCashPageFragment from a Provider. injectMembers asks
 * calteriaCashApiProvider for a value on every call and passes the field write to the static
 * injectCalteriaCashApi. DaggerCalteriaCashComponent calls that static method directly with its
 * own cached provider and does not use an instance of this class.
 */
package in.calteria.dunzocashpage.referral;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalteriaCashPageFragment_MembersInjector implements MembersInjector<CalteriaCashPageFragment> {
  private final Provider<CalteriaCashApi> calteriaCashApiProvider;

  public CalteriaCashPageFragment_MembersInjector(Provider<CalteriaCashApi> calteriaCashApiProvider) {
    this.calteriaCashApiProvider = calteriaCashApiProvider;
  }

  public static MembersInjector<CalteriaCashPageFragment> create(
      Provider<CalteriaCashApi> calteriaCashApiProvider) {
    return new CalteriaCashPageFragment_MembersInjector(calteriaCashApiProvider);
  }

  @Override
  public void injectMembers(CalteriaCashPageFragment instance) {
    // Whether each call creates a new CalteriaCashApi or reuses one is up to the Provider given to
    // create or the constructor.
    injectCalteriaCashApi(instance, calteriaCashApiProvider.get());
  }

  /**
   * Static so the component can inject without this class; the calteriaCashApi field must stay
   * non-private.
   */
  public static void injectCalteriaCashApi(CalteriaCashPageFragment instance, CalteriaCashApi calteriaCashApi) {
    instance.calteriaCashApi = calteriaCashApi;
  }
}
