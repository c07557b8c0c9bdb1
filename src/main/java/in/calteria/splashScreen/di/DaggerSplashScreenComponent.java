/*
 * Dagger component that injects a SplashActivity with a GuestAuthUseCase and a
 * LegacyUserAccountInfo. The Builder gathers modules: only GuestAuthModule is required, while the
 * splash screen, public API HTTP client and Moshi converter modules fall back to defaults. The
 * impl builds a chain of providers in its constructor, where the HTTP client builder and Moshi
 * converter feed the guest auth API, which feeds the repository, which feeds the use case. Every
 * provider is wrapped in DoubleCheck, so one component instance reuses the same objects for every
 * activity it injects.
 */
package in.calteria.splashScreen.di;

import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.deferredregistration.getauth.data.api.GuestAuthApi;
import in.calteria.deferredregistration.getauth.data.repository.GuestAuthRepositoryContract;
import in.calteria.deferredregistration.getauth.domain.GuestAuthUseCase;
import in.calteria.di.HttpLoggingModule;
import in.calteria.di.MoshiConverterModule;
import in.calteria.di.MoshiConverterModule_ProvideMoshiConverterFactoryFactory;
import in.calteria.di.PublicApiHttpClientModule;
import in.calteria.di.PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory;
import in.calteria.di.RegisterLandingConverter;
import in.calteria.splashScreen.ui.SplashActivity;
import in.calteria.splashScreen.ui.SplashActivity_MembersInjector;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class DaggerSplashScreenComponent {
  private DaggerSplashScreenComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GuestAuthModule guestAuthModule;

    private PublicApiHttpClientModule publicApiHttpClientModule;

    private SplashScreenModule splashScreenModule;

    private MoshiConverterModule moshiConverterModule;

    private Builder() {
    }

    public Builder guestAuthModule(GuestAuthModule guestAuthModule) {
      // Passing null fails at once with a NullPointerException rather than later at build.
      this.guestAuthModule = Preconditions.checkNotNull(guestAuthModule);
      return this;
    }

    @Deprecated
    public Builder httpLoggingModule(HttpLoggingModule httpLoggingModule) {
      Preconditions.checkNotNull(httpLoggingModule);
      return this;
    }

    public Builder publicApiHttpClientModule(PublicApiHttpClientModule publicApiHttpClientModule) {
      this.publicApiHttpClientModule = Preconditions.checkNotNull(publicApiHttpClientModule);
      return this;
    }

    @Deprecated
    public Builder registerLandingConverter(RegisterLandingConverter registerLandingConverter) {
      Preconditions.checkNotNull(registerLandingConverter);
      return this;
    }

    public Builder splashScreenModule(SplashScreenModule splashScreenModule) {
      this.splashScreenModule = Preconditions.checkNotNull(splashScreenModule);
      return this;
    }

    public Builder moshiConverterModule(MoshiConverterModule moshiConverterModule) {
      this.moshiConverterModule = Preconditions.checkNotNull(moshiConverterModule);
      return this;
    }

    public SplashScreenComponent build() {
      // Defaults are filled before the impl is constructed, so all four modules passed to it are
      // non-null.
      if (splashScreenModule == null) {
        this.splashScreenModule = new SplashScreenModule();
      }
      // Throws IllegalStateException naming GuestAuthModule when it was never set, since it alone
      // gets no default and the three guest auth factories need it.
      Preconditions.checkBuilderRequirement(guestAuthModule, GuestAuthModule.class);
      if (publicApiHttpClientModule == null) {
        this.publicApiHttpClientModule = new PublicApiHttpClientModule();
      }
      if (moshiConverterModule == null) {
        this.moshiConverterModule = new MoshiConverterModule();
      }
      // Argument order follows the impl constructor: splash screen, guest auth, HTTP client, then
      // Moshi.
      return new SplashScreenComponentImpl(splashScreenModule, guestAuthModule, publicApiHttpClientModule, moshiConverterModule);
    }
  }

  public static final class SplashScreenComponentImpl implements SplashScreenComponent {
    private final SplashScreenComponentImpl splashScreenComponentImpl = this;

    private Provider<OkHttpClient.Builder> getHttpClientWithNoAuthenticatorProvider;

    private Provider<MoshiConverterFactory> provideMoshiConverterFactoryProvider;

    private Provider<GuestAuthApi> provideGuestAuthApiProvider;

    private Provider<GuestAuthRepositoryContract> provideGuestAuthRepositoryProvider;

    private Provider<GuestAuthUseCase> provideGuestAuthUseCaseProvider;

    private Provider<LegacyUserAccountInfo> provideLegacyUserAccountInfoProvider;

    private SplashScreenComponentImpl(SplashScreenModule splashScreenModuleParam,
        GuestAuthModule guestAuthModuleParam,
        PublicApiHttpClientModule publicApiHttpClientModuleParam,
        MoshiConverterModule moshiConverterModuleParam) {

      initialize(splashScreenModuleParam, guestAuthModuleParam, publicApiHttpClientModuleParam, moshiConverterModuleParam);

    }

    private void initialize(final SplashScreenModule splashScreenModuleParam,
        final GuestAuthModule guestAuthModuleParam,
        final PublicApiHttpClientModule publicApiHttpClientModuleParam,
        final MoshiConverterModule moshiConverterModuleParam) {
      // Order matters: each create call captures the provider fields assigned before it. The HTTP
      // client and Moshi providers must exist before the API provider, the API before the
      // repository, and the repository before the use case; swapping lines would pass null
      // providers.
      this.getHttpClientWithNoAuthenticatorProvider = DoubleCheck.provider(PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory.create(publicApiHttpClientModuleParam));
      this.provideMoshiConverterFactoryProvider = DoubleCheck.provider(MoshiConverterModule_ProvideMoshiConverterFactoryFactory.create(moshiConverterModuleParam));
      this.provideGuestAuthApiProvider = DoubleCheck.provider(GuestAuthModule_ProvideGuestAuthApiFactory.create(guestAuthModuleParam, getHttpClientWithNoAuthenticatorProvider, provideMoshiConverterFactoryProvider));
      this.provideGuestAuthRepositoryProvider = DoubleCheck.provider(GuestAuthModule_ProvideGuestAuthRepositoryFactory.create(guestAuthModuleParam, provideGuestAuthApiProvider));
      this.provideGuestAuthUseCaseProvider = DoubleCheck.provider(GuestAuthModule_ProvideGuestAuthUseCaseFactory.create(guestAuthModuleParam, provideGuestAuthRepositoryProvider));
      // Independent of the guest auth chain; it depends only on the splash screen module.
      this.provideLegacyUserAccountInfoProvider = DoubleCheck.provider(SplashScreenModule_ProvideLegacyUserAccountInfoFactory.create(splashScreenModuleParam));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The first injection builds the whole chain through the memoized providers, and later ones
      // return the cached instances; the activity receives instances, not providers.
      SplashActivity_MembersInjector.injectGuestAuthUseCase(instance, provideGuestAuthUseCaseProvider.get());
      SplashActivity_MembersInjector.injectMLegacyUserAccountInfo(instance, provideLegacyUserAccountInfoProvider.get());
      return instance;
    }
  }
}
