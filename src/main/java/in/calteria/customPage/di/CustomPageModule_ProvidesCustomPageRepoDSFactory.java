/*
 * Turns CustomPageModule's data-source method into a javax.inject Provider. Each get call pulls a
 * CustomPageApi from the given provider and passes it to the module, which returns a
 * CustomPageRepoDS. Within DaggerCustomPageComponent, that API provider is a DoubleCheck wrapper,
 * so every data source built there shares one API object.
 */
package in.calteria.customPage.di;

import dagger.internal.Preconditions;

import in.calteria.customPage.api.CustomPageApi;
import in.calteria.customPage.repo.CustomPageRepoDS;

import javax.inject.Provider;

public final class CustomPageModule_ProvidesCustomPageRepoDSFactory implements Provider {
  private final CustomPageModule module;

  private final Provider<CustomPageApi> customPageApiProvider;

  public CustomPageModule_ProvidesCustomPageRepoDSFactory(CustomPageModule module,
      Provider<CustomPageApi> customPageApiProvider) {
    this.module = module;
    this.customPageApiProvider = customPageApiProvider;
  }

  @Override
  public CustomPageRepoDS get() {
    // The API is fetched at call time rather than at construction, so building the factory creates
    // nothing.
    return providesCustomPageRepoDS(module, customPageApiProvider.get());
  }

  public static CustomPageModule_ProvidesCustomPageRepoDSFactory create(CustomPageModule module,
      Provider<CustomPageApi> customPageApiProvider) {
    return new CustomPageModule_ProvidesCustomPageRepoDSFactory(module, customPageApiProvider);
  }

  public static CustomPageRepoDS providesCustomPageRepoDS(CustomPageModule instance,
      CustomPageApi customPageApi) {
    // A null from the module method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCustomPageRepoDS(customPageApi));
  }
}
