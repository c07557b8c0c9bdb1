/*
 * Builds the dependency graph that gives a FreshbotChannelActivity its FreshbotApi. The builder
 * collects a FreshbotModule and an AppSubComponent. The component wraps the AppSubComponent's
 * OkHttpClient and Converter.Factory in providers and feeds both into the module's API factory.
 * That factory is wrapped in DoubleCheck, so one component instance hands the same FreshbotApi to
 * every activity it injects. The upstream providers read from the AppSubComponent only when get()
 * runs, so nothing is fetched until the first inject call.
 */
package in.calteria.freshbot.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.freshbot.http.FreshbotApi;
import in.calteria.freshbot.ui.FreshbotChannelActivity;
import in.calteria.freshbot.ui.FreshbotChannelActivity_MembersInjector;
import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

import retrofit2.Converter;

public final class DaggerFreshbotComponent {
  /**
   * The constructor is private, so builder() is the only way in.
   */
  private DaggerFreshbotComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FreshbotModule freshbotModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * A null module is rejected here rather than at build time; calling this again replaces the
     * earlier module.
     */
    public Builder freshbotModule(FreshbotModule module) {
      this.freshbotModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Required before build(); a null argument throws at once.
     */
    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * A missing freshbotModule is replaced by a new FreshbotModule. appSubComponent gets no
     * default and goes through Preconditions.checkBuilderRequirement before use.
     */
    public FreshbotComponent build() {
      if (freshbotModule == null) {
        this.freshbotModule = new FreshbotModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new FreshbotComponentImpl(freshbotModule, appSubComponent);
    }
  }

  public static final class FreshbotComponentImpl implements FreshbotComponent {
    private final FreshbotComponentImpl freshbotComponentImpl = this;

    /**
     * Each of these three providers is assigned once, in initialize, while the constructor runs.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<FreshbotApi> freshbotApiProvider;

    private FreshbotComponentImpl(FreshbotModule freshbotModuleParam,
        AppSubComponent appSubComponentParam) {
      initialize(freshbotModuleParam, appSubComponentParam);

    }

    /**
     * Order matters: create() captures the two provider references as they are at that moment, so
     * assigning them after the factory would leave it holding nulls.
     */
    private void initialize(final FreshbotModule freshbotModuleParam,
        final AppSubComponent appSubComponentParam) {
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // The raw factory calls the module each time get() runs. It is passed through DoubleCheck.provider instead
      // of being stored directly.
      this.freshbotApiProvider = DoubleCheck.provider(FreshbotModule_FreshbotApiFactory.create(freshbotModuleParam, okHttpClientProvider, converterFactoryProvider));
    }

    @CanIgnoreReturnValue
    private FreshbotChannelActivity injectFreshbotChannelActivity(
        FreshbotChannelActivity instance) {
      // The first get() builds the API; later calls return that same cached instance.
      FreshbotChannelActivity_MembersInjector.injectApi(instance, this.freshbotApiProvider.get());
      return instance;
    }

    @Override
    public void inject(FreshbotChannelActivity freshbotChannelActivity) {
      injectFreshbotChannelActivity(freshbotChannelActivity);
    }

    /**
     * Each get() asks the AppSubComponent again with no caching here; a null client makes
     * checkNotNullFromComponent throw.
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
     * Works the same way as OkHttpClientProvider, for the converter factory.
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
