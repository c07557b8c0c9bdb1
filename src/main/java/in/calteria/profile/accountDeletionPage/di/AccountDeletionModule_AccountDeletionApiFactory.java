/*
 * Dagger provider that makes an AccountDeletionApi by fetching an OkHttpClient and a
 * Converter.Factory from its two providers and passing them to
 * AccountDeletionModule.accountDeletionApi. It keeps no result itself;
 * DaggerAccountDeletionComponent wraps it in DoubleCheck.provider, which holds the first value.
 */
package in.calteria.profile.accountDeletionPage.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.profile.accountDeletionPage.network.AccountDeletionApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class AccountDeletionModule_AccountDeletionApiFactory implements Provider {
  private final AccountDeletionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public AccountDeletionModule_AccountDeletionApiFactory(AccountDeletionModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AccountDeletionApi get() {
    // Both providers are asked on every call, client first, so each get() calls the module again
    // unless a caller caches the result.
    return accountDeletionApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static AccountDeletionApi accountDeletionApi(AccountDeletionModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before the cast, so callers receive what that call
    // returns.
    return (AccountDeletionApi) Preconditions.checkNotNullFromProvides(instance.accountDeletionApi(okHttpClient, factory));
  }

  /**
   * Static factory that the component uses; it only stores the three arguments, so nothing is
   * fetched until get() runs.
   */
  public static AccountDeletionModule_AccountDeletionApiFactory create(
      AccountDeletionModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new AccountDeletionModule_AccountDeletionApiFactory(module, okHttpClientProvider, factoryProvider);
  }
}
