/*
 * Fills the advertisementAPI field of an AdvertisementAPIHelper that already exists, using a value
 * from an AdvertisementAPI provider. injectMembers() pulls a value on each call and passes it to
 * the static setter.
 */
package in.calteria.revampedtasktracking.advertisement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementAPIHelper_MembersInjector implements MembersInjector<AdvertisementAPIHelper> {
  private final Provider<AdvertisementAPI> advertisementAPIProvider;

  public AdvertisementAPIHelper_MembersInjector(
      Provider<AdvertisementAPI> advertisementAPIProvider) {
    this.advertisementAPIProvider = advertisementAPIProvider;
  }

  public static MembersInjector<AdvertisementAPIHelper> create(
      Provider<AdvertisementAPI> advertisementAPIProvider) {
    return new AdvertisementAPIHelper_MembersInjector(advertisementAPIProvider);
  }

  @Override
  public void injectMembers(AdvertisementAPIHelper instance) {
    injectAdvertisementAPI(instance, advertisementAPIProvider.get());
  }

  public static void injectAdvertisementAPI(AdvertisementAPIHelper instance,
      AdvertisementAPI advertisementAPI) {
    // The field is assigned directly, so it must be visible from this package, and running
    // injection twice overwrites it.
    instance.advertisementAPI = advertisementAPI;
  }
}
