/*
 * Supplies HomeRepoDS objects for injection by pairing a HomepageApi provider with a
 * HomeCDNApiService provider. get() asks both providers, in that order, and hands the results to
 * newInstance, so every call builds a fresh HomeRepoDS even when the providers return shared
 * services.
 */
package in.calteria.homepage.network;

import in.calteria.homepage.network.retrofit.HomeCDNApiService;
import in.calteria.homepage.network.retrofit.HomepageApi;

import javax.inject.Provider;

public final class HomeRepoDS_Factory implements Provider {
  private final Provider<HomepageApi> homepageApiProvider;

  private final Provider<HomeCDNApiService> homeCDNApiServiceProvider;

  public HomeRepoDS_Factory(Provider<HomepageApi> homepageApiProvider,
      Provider<HomeCDNApiService> homeCDNApiServiceProvider) {
    this.homepageApiProvider = homepageApiProvider;
    this.homeCDNApiServiceProvider = homeCDNApiServiceProvider;
  }

  @Override
  public HomeRepoDS get() {
    return newInstance(homepageApiProvider.get(), homeCDNApiServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static HomeRepoDS_Factory create(Provider<HomepageApi> homepageApiProvider,
      Provider<HomeCDNApiService> homeCDNApiServiceProvider) {
    return new HomeRepoDS_Factory(homepageApiProvider, homeCDNApiServiceProvider);
  }

  public static HomeRepoDS newInstance(HomepageApi homepageApi,
      HomeCDNApiService homeCDNApiService) {
    return new HomeRepoDS(homepageApi, homeCDNApiService);
  }
}
