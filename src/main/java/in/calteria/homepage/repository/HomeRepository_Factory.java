/*
 * Supplies HomeRepository objects for injection from four providers: HomeRepoDS, a
 * WidgetsApiSource held as componentsRemoteDSProvider, WidgetsRepository and SplashScreenUseCase.
 * get() resolves the providers left to right and passes the results to newInstance, which calls
 * the HomeRepository constructor in the same order. Each get() builds a new repository; whether
 * its dependencies are shared depends on what the providers return.
 */
package in.calteria.homepage.repository;

import in.calteria.homepage.network.HomeRepoDS;
import in.calteria.splashScreen.domain.usecase.SplashScreenUseCase;

import javax.inject.Provider;

import app.welvozo.WidgetsApiSource;

import app.widgets.repository.WidgetsRepository;

public final class HomeRepository_Factory implements Provider {
  private final Provider<HomeRepoDS> homeRepoDSProvider;

  private final Provider<WidgetsApiSource> componentsRemoteDSProvider;

  private final Provider<WidgetsRepository> widgetsRepositoryProvider;

  private final Provider<SplashScreenUseCase> splashScreenUseCaseProvider;

  public HomeRepository_Factory(Provider<HomeRepoDS> homeRepoDSProvider,
      Provider<WidgetsApiSource> componentsRemoteDSProvider,
      Provider<WidgetsRepository> widgetsRepositoryProvider,
      Provider<SplashScreenUseCase> splashScreenUseCaseProvider) {
    this.homeRepoDSProvider = homeRepoDSProvider;
    this.componentsRemoteDSProvider = componentsRemoteDSProvider;
    this.widgetsRepositoryProvider = widgetsRepositoryProvider;
    this.splashScreenUseCaseProvider = splashScreenUseCaseProvider;
  }

  @Override
  public HomeRepository get() {
    // Each provider is asked once per call; if one throws, the later ones are not asked and no
    // HomeRepository is built.
    return newInstance(homeRepoDSProvider.get(), componentsRemoteDSProvider.get(), widgetsRepositoryProvider.get(), splashScreenUseCaseProvider.get());
  }

  public static HomeRepository_Factory create(Provider<HomeRepoDS> homeRepoDSProvider,
      Provider<WidgetsApiSource> componentsRemoteDSProvider,
      Provider<WidgetsRepository> widgetsRepositoryProvider,
      Provider<SplashScreenUseCase> splashScreenUseCaseProvider) {
    return new HomeRepository_Factory(homeRepoDSProvider, componentsRemoteDSProvider, widgetsRepositoryProvider, splashScreenUseCaseProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers; the parameter order must
   * match the constructor.
   */
  public static HomeRepository newInstance(HomeRepoDS homeRepoDS,
      WidgetsApiSource componentsRemoteDS, WidgetsRepository widgetsRepository,
      SplashScreenUseCase splashScreenUseCase) {
    return new HomeRepository(homeRepoDS, componentsRemoteDS, widgetsRepository, splashScreenUseCase);
  }
}
