/*
 * Supplies a HomeRepoDS that HomepageFragmentModule builds from a HomepageApi and a
 * HomeCDNApiService. Instances come from create(), which keeps the module and both providers. Each
 * get() reads one value from each provider and passes them, HomepageApi first, to the static
 * providesHomeRepoDS. No result is kept between calls.
 */
package in.calteria.homepage.di;

import dagger.internal.Preconditions;

import in.calteria.homepage.network.HomeRepoDS;
import in.calteria.homepage.network.retrofit.HomeCDNApiService;
import in.calteria.homepage.network.retrofit.HomepageApi;

import javax.inject.Provider;

public final class HomepageFragmentModule_ProvidesHomeRepoDSFactory implements Provider {
  private final HomepageFragmentModule module;

  private final Provider<HomepageApi> homepageApiProvider;

  private final Provider<HomeCDNApiService> homeCDNApiServiceProvider;

  public HomepageFragmentModule_ProvidesHomeRepoDSFactory(HomepageFragmentModule module,
      Provider<HomepageApi> homepageApiProvider,
      Provider<HomeCDNApiService> homeCDNApiServiceProvider) {
    this.module = module;
    this.homepageApiProvider = homepageApiProvider;
    this.homeCDNApiServiceProvider = homeCDNApiServiceProvider;
  }

  /**
   * homepageApiProvider.get() runs before homeCDNApiServiceProvider.get(), so an exception from
   * the first means the second is never called.
   */
  @Override
  public HomeRepoDS get() {
    return providesHomeRepoDS(module, homepageApiProvider.get(), homeCDNApiServiceProvider.get());
  }

  public static HomepageFragmentModule_ProvidesHomeRepoDSFactory create(HomepageFragmentModule module,
      Provider<HomepageApi> homepageApiProvider,
      Provider<HomeCDNApiService> homeCDNApiServiceProvider) {
    return new HomepageFragmentModule_ProvidesHomeRepoDSFactory(module, homepageApiProvider, homeCDNApiServiceProvider);
  }

  /**
   * Static form for callers that already hold both APIs. The module's result is passed through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static HomeRepoDS providesHomeRepoDS(HomepageFragmentModule instance,
      HomepageApi homepageApi, HomeCDNApiService homeCDNApiService) {
    return Preconditions.checkNotNullFromProvides(instance.providesHomeRepoDS(homepageApi, homeCDNApiService));
  }
}
