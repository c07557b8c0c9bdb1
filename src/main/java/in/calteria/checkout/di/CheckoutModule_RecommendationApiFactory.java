/*
 * Supplies RecommendationApi from CheckoutModule.recommendationApi and a Retrofit instance; it
 * sits beside the revamped recommendation factory, and the checkout repository takes both APIs.
 * get requests a Retrofit from its Provider every time.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.wrapper.RecommendationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutModule_RecommendationApiFactory implements Provider<RecommendationApi> {
  private final CheckoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutModule_RecommendationApiFactory(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecommendationApi get() {
    return recommendationApi(module, retrofitProvider.get());
  }

  public static CheckoutModule_RecommendationApiFactory create(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutModule_RecommendationApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException if the module hands back null, so the repository always gets a
   * non-null API.
   */
  public static RecommendationApi recommendationApi(CheckoutModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.recommendationApi(retrofit));
  }
}
