/*
 * Builds a CheckoutRepository from five API wrappers supplied through javax.inject Providers. The
 * constructor stores one Provider per dependency. Each get() call resolves every provider in
 * constructor order and passes the results to newInstance, which calls the repository constructor.
 * The static create() is an alternative to calling the constructor. newInstance lets callers build
 * the repository from dependencies they have already resolved.
 */
package in.calteria.checkout.repository;

import in.calteria.checkout.wrapper.EtaApi;
import in.calteria.checkout.wrapper.FinalConfirmationApi;
import in.calteria.checkout.wrapper.QuickPayApi;
import in.calteria.checkout.wrapper.RecommendationApi;
import in.calteria.checkout.wrapper.RevampedRecommendationApi;

import javax.inject.Provider;

public final class CheckoutRepository_Factory implements Provider<CheckoutRepository> {
  /**
   * Providers are kept instead of resolved values, so each dependency is fetched only when get()
   * runs, not when the factory is built.
   */
  private final Provider<FinalConfirmationApi> finalConfirmationApiProvider;

  private final Provider<RecommendationApi> recommendationApiProvider;

  private final Provider<EtaApi> etaApiProvider;

  private final Provider<QuickPayApi> quickPayApiProvider;

  private final Provider<RevampedRecommendationApi> revampedRecommendationApiProvider;

  public CheckoutRepository_Factory(Provider<FinalConfirmationApi> finalConfirmationApiProvider,
      Provider<RecommendationApi> recommendationApiProvider, Provider<EtaApi> etaApiProvider,
      Provider<QuickPayApi> quickPayApiProvider,
      Provider<RevampedRecommendationApi> revampedRecommendationApiProvider) {
    this.finalConfirmationApiProvider = finalConfirmationApiProvider;
    this.recommendationApiProvider = recommendationApiProvider;
    this.etaApiProvider = etaApiProvider;
    this.quickPayApiProvider = quickPayApiProvider;
    this.revampedRecommendationApiProvider = revampedRecommendationApiProvider;
  }

  /**
   * Each call constructs a new repository through newInstance. Whether the API wrappers inside are
   * shared or new depends on what each provider returns.
   */
  @Override
  public CheckoutRepository get() {
    return newInstance(finalConfirmationApiProvider.get(), recommendationApiProvider.get(), etaApiProvider.get(), quickPayApiProvider.get(), revampedRecommendationApiProvider.get());
  }

  public static CheckoutRepository_Factory create(Provider<FinalConfirmationApi> finalConfirmationApiProvider, Provider<RecommendationApi> recommendationApiProvider, Provider<EtaApi> etaApiProvider, Provider<QuickPayApi> quickPayApiProvider, Provider<RevampedRecommendationApi> revampedRecommendationApiProvider) {
    return new CheckoutRepository_Factory(finalConfirmationApiProvider, recommendationApiProvider, etaApiProvider, quickPayApiProvider, revampedRecommendationApiProvider);
  }

  public static CheckoutRepository newInstance(FinalConfirmationApi finalConfirmationApi,
      RecommendationApi recommendationApi, EtaApi etaApi, QuickPayApi quickPayApi,
      RevampedRecommendationApi revampedRecommendationApi) {
    return new CheckoutRepository(finalConfirmationApi, recommendationApi, etaApi, quickPayApi, revampedRecommendationApi);
  }
}
