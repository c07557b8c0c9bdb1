package in.calteria.profile.accountDeletionPage.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.profile.accountDeletionPage.network.AccountDeletionApi;
import in.calteria.profile.accountDeletionPage.ui.AccountDeletionFragment;
import in.calteria.profile.accountDeletionPage.ui.AccountDeletionFragment_MembersInjector;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Holds only the builder entry point and is not instantiable. Components come from
 * builder().build().
 */
public final class DaggerAccountDeletionComponent {
  private DaggerAccountDeletionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AccountDeletionModule accountDeletionModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder accountDeletionModule(AccountDeletionModule accountDeletionModule) {
      // Each setter passes its argument through Preconditions.checkNotNull before storing it.
      this.accountDeletionModule = (AccountDeletionModule) Preconditions.checkNotNull(accountDeletionModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = (AppSubComponent) Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * Both the module and AppSubComponent must have been set first; each is checked with Preconditions.checkBuilderRequirement
     * before the component is created.
     */
    public AccountDeletionComponent build() {
      Preconditions.checkBuilderRequirement(accountDeletionModule, AccountDeletionModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new AccountDeletionComponentImpl(accountDeletionModule, appSubComponent);
    }
  }

  public static final class AccountDeletionComponentImpl implements AccountDeletionComponent {
    private final AccountDeletionComponentImpl accountDeletionComponentImpl = this;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<AccountDeletionApi> accountDeletionApiProvider;

    private AccountDeletionComponentImpl(AccountDeletionModule accountDeletionModuleParam,
        AppSubComponent appSubComponentParam) {

      initialize(accountDeletionModuleParam, appSubComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountDeletionModule accountDeletionModuleParam,
        final AppSubComponent appSubComponentParam) {
      // The client and converter providers must be assigned before the API factory is created,
      // because create captures these fields as they are at that moment. Only the API provider is
      // wrapped in DoubleCheck.provider; the other two call AppSubComponent on every get().
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      this.accountDeletionApiProvider = DoubleCheck.provider(AccountDeletionModule_AccountDeletionApiFactory.create(accountDeletionModuleParam, okHttpClientProvider, converterFactoryProvider));
    }

    @Override
    public void inject(AccountDeletionFragment fragment) {
      injectAccountDeletionFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AccountDeletionFragment injectAccountDeletionFragment(AccountDeletionFragment instance) {
      // Each inject call asks the API provider again and writes the result straight into the
      // fragment field.
      AccountDeletionFragment_MembersInjector.injectAccountDeletionApiService(instance, accountDeletionApiProvider.get());
      return instance;
    }

    /**
     * Adapts AppSubComponent.okHttpClient() to a Provider. Every get() calls through and passes
     * the value to Preconditions.checkNotNullFromComponent.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppSubComponent appSubComponent;

      public OkHttpClientProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public OkHttpClient get() {
        return (OkHttpClient) Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
      }
    }

    /**
     * Same adapter for converterFactory(), also passed through Preconditions.checkNotNullFromComponent on each get().
     */
    public static final class ConverterFactoryProvider implements Provider<Converter.Factory> {
      private final AppSubComponent appSubComponent;

      public ConverterFactoryProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Converter.Factory get() {
        return (Converter.Factory) Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
      }
    }
  }
}
