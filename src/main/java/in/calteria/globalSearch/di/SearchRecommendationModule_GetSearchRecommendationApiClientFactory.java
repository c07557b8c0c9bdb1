/*
 * Produces the SearchRecommendationApi client by giving the module an OkHttpClient.Builder, a
 * MoshiConverterFactory and a LogInterface logger, each fetched from its Provider. Unlike the
 * global search API factory, it passes the module a client builder rather than a built client. get
 * fetches all three and calls the static getSearchRecommendationApiClient, which rejects a null
 * result.
 */
package in.calteria.globalSearch.di;

import dagger.internal.Preconditions;

import logging.LogInterface;

import okhttp3.OkHttpClient;

import in.calteria.globalSearch.api.SearchRecommendationApi;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class SearchRecommendationModule_GetSearchRecommendationApiClientFactory implements Provider<SearchRecommendationApi> {
  private final SearchRecommendationModule module;

  /**
   * Supplies a builder rather than a built client. Whether each get returns a fresh builder or one
   * shared instance depends on how the builder is bound.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<MoshiConverterFactory> moshiProvider;

  private final Provider<LogInterface> loggerProvider;

  public SearchRecommendationModule_GetSearchRecommendationApiClientFactory(
      SearchRecommendationModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<MoshiConverterFactory> moshiProvider,
      Provider<LogInterface> loggerProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.moshiProvider = moshiProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Fetches the three dependencies in constructor order and builds a new client on each call,
   * caching nothing.
   */
  @Override
  public SearchRecommendationApi get() {
    return getSearchRecommendationApiClient(module, okHttpClientBuilderProvider.get(), moshiProvider.get(), loggerProvider.get());
  }

  public static SearchRecommendationModule_GetSearchRecommendationApiClientFactory create(
      SearchRecommendationModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<MoshiConverterFactory> moshiProvider,
      Provider<LogInterface> loggerProvider) {
    return new SearchRecommendationModule_GetSearchRecommendationApiClientFactory(module, okHttpClientBuilderProvider, moshiProvider, loggerProvider);
  }

  /**
   * Wraps the module call so that a null client fails at once with NullPointerException.
   */
  public static SearchRecommendationApi getSearchRecommendationApiClient(
      SearchRecommendationModule instance, OkHttpClient.Builder okHttpClientBuilder,
      MoshiConverterFactory moshi, LogInterface logger) {
    return Preconditions.checkNotNullFromProvides(instance.getSearchRecommendationApiClient(okHttpClientBuilder, moshi, logger));
  }
}
