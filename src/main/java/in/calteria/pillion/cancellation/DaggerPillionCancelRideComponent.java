package in.calteria.pillion.cancellation;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * The constructor is private, so a component can only be obtained through builder().
 */
public final class DaggerPillionCancelRideComponent {
  private DaggerPillionCancelRideComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PillionCancelRideModule pillionCancelRideModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * The subcomponent is passed through Preconditions.checkNotNull before it is stored. It is not read again until
     * build().
     */
    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public Builder pillionCancelRideModule(PillionCancelRideModule pillionCancelRideModule) {
      this.pillionCancelRideModule = Preconditions.checkNotNull(pillionCancelRideModule);
      return this;
    }

    /**
     * Both fields go to Preconditions.checkBuilderRequirement with their class before the component is created. Setter order does
     * not matter, because neither value is read until this point.
     */
    public PillionCancelRideComponent build() {
      Preconditions.checkBuilderRequirement(pillionCancelRideModule, PillionCancelRideModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new PillionCancelRideComponentImpl(pillionCancelRideModule, appSubComponent);
    }
  }

  public static final class PillionCancelRideComponentImpl implements PillionCancelRideComponent {
    private final PillionCancelRideComponentImpl pillionCancelRideComponentImpl = this;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<PillionCancelRideApi> pillionCancelRideApiProvider;

    private PillionCancelRideComponentImpl(PillionCancelRideModule pillionCancelRideModuleParam,
        AppSubComponent appSubComponentParam) {

      initialize(pillionCancelRideModuleParam, appSubComponentParam);
    }

    /**
     * The two client providers must be assigned before the API factory is created, because
     * create() stores the provider references as they are at that moment.
     */
    private void initialize(final PillionCancelRideModule pillionCancelRideModuleParam,
        final AppSubComponent appSubComponentParam) {
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // The API factory is wrapped by DoubleCheck.provider, but the client and converter providers are not
      // wrapped.
      this.pillionCancelRideApiProvider = DoubleCheck.provider(PillionCancelRideModule_PillionCancelRideApiFactory.create(pillionCancelRideModuleParam, okHttpClientProvider, converterFactoryProvider));
    }

    @CanIgnoreReturnValue
    private PillionCancellation injectPillionCancellation(PillionCancellation instance) {
      PillionCancellation_MembersInjector.injectPillionCancelRideApi(instance, pillionCancelRideApiProvider.get());
      return instance;
    }

    @Override
    public void inject(PillionCancellation fragment) {
      injectPillionCancellation(fragment);
    }

    /**
     * Every call to get() asks appSubComponent for the client again, and the result goes through
     * Preconditions.checkNotNullFromComponent.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppSubComponent appSubComponent;

      public OkHttpClientProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
      }
    }

    /**
     * Every call to get() asks appSubComponent for the converter factory again, and the result
     * goes through Preconditions.checkNotNullFromComponent.
     */
    public static final class ConverterFactoryProvider implements Provider<Converter.Factory> {
      private final AppSubComponent appSubComponent;

      public ConverterFactoryProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Converter.Factory get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
      }
    }
  }
}
