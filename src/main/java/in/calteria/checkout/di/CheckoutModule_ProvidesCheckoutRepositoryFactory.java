/*
 * Supplies CheckoutRepository by collecting five checkout APIs: final confirmation,
 * recommendation, ETA, quick pay and revamped recommendation. It passes them to
 * CheckoutModule.providesCheckoutRepository. Each API comes from its own Provider. When those are
 * the CheckoutModule API factories in this package, one get call makes five API lookups, each
 * asking its own Retrofit Provider.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.repository.CheckoutRepository;
import in.calteria.checkout.wrapper.EtaApi;
import in.calteria.checkout.wrapper.FinalConfirmationApi;
import in.calteria.checkout.wrapper.QuickPayApi;
import in.calteria.checkout.wrapper.RecommendationApi;
import in.calteria.checkout.wrapper.RevampedRecommendationApi;

import javax.inject.Provider;

public final class CheckoutModule_ProvidesCheckoutRepositoryFactory implements Provider<CheckoutRepository> {
  private final CheckoutModule module;

  private final Provider<FinalConfirmationApi> finalConfirmationApiProvider;

  private final Provider<RecommendationApi> recommendationApiProvider;

  private final Provider<EtaApi> etaApiProvider;

  private final Provider<QuickPayApi> quickPayApiProvider;

  private final Provider<RevampedRecommendationApi> revampedRecommendationApiProvider;

  /**
   * Only stores the module and Providers; no API is requested until get is called.
   */
  public CheckoutModule_ProvidesCheckoutRepositoryFactory(CheckoutModule module,
      Provider<FinalConfirmationApi> finalConfirmationApiProvider,
      Provider<RecommendationApi> recommendationApiProvider,
      Provider<EtaApi> etaApiProvider, Provider<QuickPayApi> quickPayApiProvider,
      Provider<RevampedRecommendationApi> revampedRecommendationApiProvider) {
    this.module = module;
    this.finalConfirmationApiProvider = finalConfirmationApiProvider;
    this.recommendationApiProvider = recommendationApiProvider;
    this.etaApiProvider = etaApiProvider;
    this.quickPayApiProvider = quickPayApiProvider;
    this.revampedRecommendationApiProvider = revampedRecommendationApiProvider;
  }

  @Override
  public CheckoutRepository get() {
    // Arguments are fetched left to right in the module method's parameter order; any Provider
    // that throws stops the build before the module is called.
    return providesCheckoutRepository(module, finalConfirmationApiProvider.get(), recommendationApiProvider.get(), etaApiProvider.get(), quickPayApiProvider.get(), revampedRecommendationApiProvider.get());
  }

  public static CheckoutModule_ProvidesCheckoutRepositoryFactory create(CheckoutModule module,
      Provider<FinalConfirmationApi> finalConfirmationApiProvider,
      Provider<RecommendationApi> recommendationApiProvider,
      Provider<EtaApi> etaApiProvider, Provider<QuickPayApi> quickPayApiProvider,
      Provider<RevampedRecommendationApi> revampedRecommendationApiProvider) {
    return new CheckoutModule_ProvidesCheckoutRepositoryFactory(module, finalConfirmationApiProvider, recommendationApiProvider, etaApiProvider, quickPayApiProvider, revampedRecommendationApiProvider);
  }

  /**
   * The five parameters must stay in this order to match the module method; they are distinct
   * types, so a mismatch fails to compile rather than silently swapping values. A null result
   * throws a NullPointerException.
   */
  public static CheckoutRepository providesCheckoutRepository(CheckoutModule instance,
      FinalConfirmationApi finalConfirmationApi, RecommendationApi recommendationApi, EtaApi etaApi,
      QuickPayApi quickPayApi, RevampedRecommendationApi revampedRecommendationApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesCheckoutRepository(finalConfirmationApi, recommendationApi, etaApi, quickPayApi, revampedRecommendationApi));
  }
}
