/*
 * Supplies a HomeRepository that HomepageFragmentModule assembles from four inputs: a HomeRepoDS,
 * a WidgetsRepository, a WidgetsApiSource and a SplashScreenUseCase. create() stores the module
 * with one provider per input. Each get() reads all four providers from left to right and forwards
 * the values to the static providesHomeRepository. Because nothing is cached here, each get() also
 * triggers any work the four input providers do on their own get().
 */
package in.calteria.homepage.di;

import dagger.internal.Preconditions;

import in.calteria.homepage.network.HomeRepoDS;
import in.calteria.homepage.repository.HomeRepository;
import in.calteria.splashScreen.domain.usecase.SplashScreenUseCase;

import javax.inject.Provider;

import app.widgets.repository.WidgetsRepository;

import app.welvozo.WidgetsApiSource;

public final class HomepageFragmentModule_ProvidesHomeRepositoryFactory implements Provider {
  private final HomepageFragmentModule module;

  private final Provider<HomeRepoDS> repoDSProvider;

  private final Provider<WidgetsRepository> widgetsRepositoryProvider;

  /**
   * Feeds the module's componentsRemoteDS parameter, whose type is WidgetsApiSource.
   */
  private final Provider<WidgetsApiSource> componentsRemoteDSProvider;

  private final Provider<SplashScreenUseCase> splashScreenUseCaseProvider;

  /**
   * This parameter order is the one create() and get() follow when forwarding values to the
   * module.
   */
  public HomepageFragmentModule_ProvidesHomeRepositoryFactory(HomepageFragmentModule module,
      Provider<HomeRepoDS> repoDSProvider,
      Provider<WidgetsRepository> widgetsRepositoryProvider,
      Provider<WidgetsApiSource> componentsRemoteDSProvider,
      Provider<SplashScreenUseCase> splashScreenUseCaseProvider) {
    this.module = module;
    this.repoDSProvider = repoDSProvider;
    this.widgetsRepositoryProvider = widgetsRepositoryProvider;
    this.componentsRemoteDSProvider = componentsRemoteDSProvider;
    this.splashScreenUseCaseProvider = splashScreenUseCaseProvider;
  }

  /**
   * All four providers are read on every call, even if the module does not use one of the values.
   */
  @Override
  public HomeRepository get() {
    return providesHomeRepository(module, repoDSProvider.get(), widgetsRepositoryProvider.get(), componentsRemoteDSProvider.get(), splashScreenUseCaseProvider.get());
  }

  public static HomepageFragmentModule_ProvidesHomeRepositoryFactory create(
      HomepageFragmentModule module, Provider<HomeRepoDS> repoDSProvider,
      Provider<WidgetsRepository> widgetsRepositoryProvider,
      Provider<WidgetsApiSource> componentsRemoteDSProvider,
      Provider<SplashScreenUseCase> splashScreenUseCaseProvider) {
    return new HomepageFragmentModule_ProvidesHomeRepositoryFactory(module, repoDSProvider, widgetsRepositoryProvider, componentsRemoteDSProvider, splashScreenUseCaseProvider);
  }

  /**
   * Static form for callers that already hold all four dependencies. Argument order must match the
   * module method; the module's result is passed through Preconditions.checkNotNullFromProvides.
   */
  public static HomeRepository providesHomeRepository(HomepageFragmentModule instance,
      HomeRepoDS repoDS, WidgetsRepository widgetsRepository,
      WidgetsApiSource componentsRemoteDS, SplashScreenUseCase splashScreenUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.providesHomeRepository(repoDS, widgetsRepository, componentsRemoteDS, splashScreenUseCase));
  }
}
