/*
 * Connects CalteriaCashPageFragment to a CalteriaCashApi built from a CalteriaCashModule plus the
 * OkHttp client and converter factory exposed by AppSubComponent. Callers must give the Builder
 * both inputs before build creates CalteriaCashComponentImpl. Its initialize method feeds two
 * AppSubComponent-backed providers into the module factory and wraps that factory in DoubleCheck.
 * The API is therefore built on the first inject and reused by every later inject on the same
 * component, while each separate component builds its own.
 */
package in.calteria.dunzocashpage.referral.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.dunzocashpage.referral.CalteriaCashApi;
import in.calteria.dunzocashpage.referral.CalteriaCashPageFragment;
import in.calteria.dunzocashpage.referral.CalteriaCashPageFragment_MembersInjector;
import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Builds CalteriaCashComponent from a CalteriaCashModule and the app-wide AppSubComponent; only Builder
 * is handed out.
 */
public final class DaggerCalteriaCashComponent {
  private DaggerCalteriaCashComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CalteriaCashModule calteriaCashModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder calteriaCashModule(CalteriaCashModule calteriaCashModule) {
      // A null argument throws a NullPointerException here, so the failure shows at the setter
      // rather than at build.
      this.calteriaCashModule = Preconditions.checkNotNull(calteriaCashModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * If a setter was never called, its field is still null when passed to Preconditions.checkBuilderRequirement.
     */
    public CalteriaCashComponent build() {
      // If the module or the AppSubComponent was never set, build throws an IllegalStateException
      // naming that class before any provider exists.
      Preconditions.checkBuilderRequirement(calteriaCashModule, CalteriaCashModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new CalteriaCashComponentImpl(calteriaCashModule, appSubComponent);
    }
  }

  public static final class CalteriaCashComponentImpl implements CalteriaCashComponent {
    private final CalteriaCashComponentImpl calteriaCashComponentImpl = this;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<CalteriaCashApi> calteriaCashApiProvider;

    private CalteriaCashComponentImpl(CalteriaCashModule calteriaCashModule,
        AppSubComponent appSubComponentParam) {

      initialize(calteriaCashModule, appSubComponentParam);
    }

    private void initialize(final CalteriaCashModule calteriaCashModuleParam,
        final AppSubComponent appSubComponentParam) {
      // These two providers query AppSubComponent on every get. They are used only through the
      // factory below.
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // DoubleCheck memoizes the result: the first get builds the API through the factory, and
      // every later get returns that same instance under a lock. As a result, the client and the
      // converter factory are read from AppSubComponent only once.
      this.calteriaCashApiProvider = DoubleCheck.provider(CalteriaCashModule_CalteriaCashApiFactory.create(calteriaCashModuleParam, okHttpClientProvider, converterFactoryProvider));
    }

    @CanIgnoreReturnValue
    private CalteriaCashPageFragment injectCalteriaCashPageFragment(
        CalteriaCashPageFragment instance) {
      // Writes the fragment field through the static injector method and returns the fragment for
      // chaining, which inject ignores.
      CalteriaCashPageFragment_MembersInjector.injectCalteriaCashApi(instance, calteriaCashApiProvider.get());
      return instance;
    }

    /**
     * Each call sets the fragment's calteriaCashApi from calteriaCashApiProvider.
     */
    @Override
    public void inject(CalteriaCashPageFragment fragment) {
      injectCalteriaCashPageFragment(fragment);
    }

    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppSubComponent appSubComponent;

      public OkHttpClientProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public OkHttpClient get() {
        // checkNotNullFromComponent throws a NullPointerException if AppSubComponent returns a
        // null client.
        return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
      }
    }

    public static final class ConverterFactoryProvider implements Provider<Converter.Factory> {
      private final AppSubComponent appSubComponent;

      public ConverterFactoryProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Converter.Factory get() {
        // Applies the same null check to the converter factory supplied by AppSubComponent.
        return Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
      }
    }
  }
}
