/*
 * Supplies RevampedRecommendationApi by calling CheckoutModule.revampedRecommendationApi with a
 * Retrofit. It is a separate type from RecommendationApi, and
 * CheckoutModule_ProvidesCheckoutRepositoryFactory passes both to the repository. get asks its
 * Retrofit Provider on each call, while the static method takes a Retrofit the caller already has.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.wrapper.RevampedRecommendationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutModule_RevampedRecommendationApiFactory implements Provider<RevampedRecommendationApi> {
  private final CheckoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutModule_RevampedRecommendationApiFactory(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RevampedRecommendationApi get() {
    return revampedRecommendationApi(module, retrofitProvider.get());
  }

  public static CheckoutModule_RevampedRecommendationApiFactory create(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutModule_RevampedRecommendationApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module throws a NullPointerException.
   */
  public static RevampedRecommendationApi revampedRecommendationApi(CheckoutModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.revampedRecommendationApi(retrofit));
  }
}
