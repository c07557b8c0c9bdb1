/*
 * Supplies UpdateProfileRepository instances on demand. Each get call pulls an UpdateProfileApi
 * from the wrapped provider and passes it to the repository constructor through newInstance.
 */
package com.calteria.useronboarding.updateprofile.network;

import com.calteria.useronboarding.updateprofile.UpdateProfileApi;

import javax.inject.Provider;

public final class UpdateProfileRepository_Factory implements Provider<UpdateProfileRepository> {
  private final Provider<UpdateProfileApi> apiServiceProvider;

  public UpdateProfileRepository_Factory(Provider<UpdateProfileApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UpdateProfileRepository get() {
    // Each call builds a new repository. Whether the API object is shared depends on what
    // apiServiceProvider returns.
    return newInstance(apiServiceProvider.get());
  }

  public static UpdateProfileRepository_Factory create(
      Provider<UpdateProfileApi> apiServiceProvider) {
    return new UpdateProfileRepository_Factory(apiServiceProvider);
  }

  public static UpdateProfileRepository newInstance(UpdateProfileApi apiService) {
    return new UpdateProfileRepository(apiService);
  }
}
