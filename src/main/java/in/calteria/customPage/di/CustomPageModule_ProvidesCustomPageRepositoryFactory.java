/*
 * Turns CustomPageModule's repository method into a javax.inject Provider. Each get call takes a
 * CustomPageRepoDS from the given provider and has the module wrap it into a CustomPageRepository.
 * DaggerCustomPageComponent wraps this factory in DoubleCheck, so the repository is built only
 * once per component.
 */
package in.calteria.customPage.di;

import dagger.internal.Preconditions;

import in.calteria.customPage.repo.CustomPageRepoDS;
import in.calteria.customPage.repo.CustomPageRepository;

import javax.inject.Provider;

public final class CustomPageModule_ProvidesCustomPageRepositoryFactory implements Provider {
  private final CustomPageModule module;

  private final Provider<CustomPageRepoDS> repoDSProvider;

  public CustomPageModule_ProvidesCustomPageRepositoryFactory(CustomPageModule module,
      Provider<CustomPageRepoDS> repoDSProvider) {
    this.module = module;
    this.repoDSProvider = repoDSProvider;
  }

  @Override
  public CustomPageRepository get() {
    // Resolving the data source here can in turn trigger creation of the API and the Retrofit it
    // needs.
    return providesCustomPageRepository(module, repoDSProvider.get());
  }

  public static CustomPageModule_ProvidesCustomPageRepositoryFactory create(
      CustomPageModule module, Provider<CustomPageRepoDS> repoDSProvider) {
    return new CustomPageModule_ProvidesCustomPageRepositoryFactory(module, repoDSProvider);
  }

  public static CustomPageRepository providesCustomPageRepository(CustomPageModule instance,
      CustomPageRepoDS repoDS) {
    // A null from the module method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCustomPageRepository(repoDS));
  }
}
