/*
 * Adapts UpdateProfileModule.providesRepository to a Provider: get resolves an UpdateProfileApi
 * and hands it to the module method. Nothing is cached here, so each get returns whatever the
 * module produces. DaggerUpdateProfileComponent wraps this factory in DoubleCheck to make the
 * repository once per component.
 */
package com.calteria.useronboarding.updateprofile.di;

import com.calteria.useronboarding.updateprofile.UpdateProfileApi;
import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateProfileModule_ProvidesRepositoryFactory implements Provider<UpdateProfileRepository> {
  private final UpdateProfileModule module;

  private final Provider<UpdateProfileApi> updateProfileApiProvider;

  public UpdateProfileModule_ProvidesRepositoryFactory(UpdateProfileModule module,
      Provider<UpdateProfileApi> updateProfileApiProvider) {
    this.module = module;
    this.updateProfileApiProvider = updateProfileApiProvider;
  }

  @Override
  public UpdateProfileRepository get() {
    // The API is resolved on every call, so caching depends entirely on the supplied provider.
    return providesRepository(module, updateProfileApiProvider.get());
  }

  public static UpdateProfileModule_ProvidesRepositoryFactory create(UpdateProfileModule module,
      Provider<UpdateProfileApi> updateProfileApiProvider) {
    return new UpdateProfileModule_ProvidesRepositoryFactory(module, updateProfileApiProvider);
  }

  public static UpdateProfileRepository providesRepository(UpdateProfileModule instance,
      UpdateProfileApi updateProfileApi) {
    // If the module method returns null, this throws NullPointerException instead of passing null
    // to the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providesRepository(updateProfileApi));
  }
}
