/*
 * Builds GetAllAddressUseCase instances by pulling a LocationServiceClient from the stored
 * provider on each get and passing it to newInstance, which calls the constructor directly. The
 * static create method wraps a provider into a factory, so callers never use the constructor
 * themselves.
 */
package in.calteria.location.usecase;

import in.calteria.location.networking.LocationServiceClient;

import javax.inject.Provider;

public final class GetAllAddressUseCase_Factory implements Provider<GetAllAddressUseCase> {
  private final Provider<LocationServiceClient> locationServiceClientProvider;

  public GetAllAddressUseCase_Factory(
      Provider<LocationServiceClient> locationServiceClientProvider) {
    this.locationServiceClientProvider = locationServiceClientProvider;
  }

  @Override
  public GetAllAddressUseCase get() {
    // A new use case is constructed on every call and nothing is cached, so a shared instance
    // depends on the client provider rather than on this factory.
    return newInstance(locationServiceClientProvider.get());
  }

  public static GetAllAddressUseCase_Factory create(
      Provider<LocationServiceClient> locationServiceClientProvider) {
    return new GetAllAddressUseCase_Factory(locationServiceClientProvider);
  }

  public static GetAllAddressUseCase newInstance(LocationServiceClient locationServiceClient) {
    return new GetAllAddressUseCase(locationServiceClient);
  }
}
