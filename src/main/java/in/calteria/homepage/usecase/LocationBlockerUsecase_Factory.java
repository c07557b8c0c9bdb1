/*
 * Supplies LocationBlockerUsecase objects for injection: get() pulls a LocationRepository from the
 * stored provider and passes it to newInstance, so every call yields a new use case.
 */
package in.calteria.homepage.usecase;

import in.calteria.homepage.repository.LocationRepository;

import javax.inject.Provider;

public final class LocationBlockerUsecase_Factory implements Provider {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public LocationBlockerUsecase_Factory(Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationBlockerUsecase get() {
    return newInstance(locationRepositoryProvider.get());
  }

  /**
   * Only keeps the provider; the repository is not requested until get().
   */
  public static LocationBlockerUsecase_Factory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new LocationBlockerUsecase_Factory(locationRepositoryProvider);
  }

  public static LocationBlockerUsecase newInstance(LocationRepository locationRepository) {
    return new LocationBlockerUsecase(locationRepository);
  }
}
