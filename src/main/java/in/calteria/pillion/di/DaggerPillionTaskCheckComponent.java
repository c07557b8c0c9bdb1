/*
 * Builds the object graph that supplies a PillionTaskCheckApi to a PillionTaskCheckApiProvider.
 * The Builder collects a PillionTaskCheckModule and an AppSubComponent, and build() creates
 * PillionTaskCheckComponentImpl. Its initialize method wires the providers in dependency order:
 * Retrofit and SchedulersProvider come from the AppSubComponent, the call adapter factory is built
 * on the schedulers provider, and the API provider combines the module with both. Calling inject
 * reads the API from that wrapped provider and stores it in the target's field.
 */
package in.calteria.pillion.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.home.action.executor.http.PillionTaskCheckApi;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Cannot be instantiated; a component is reached only through builder().
 */
public final class DaggerPillionTaskCheckComponent {
  private DaggerPillionTaskCheckComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PillionTaskCheckModule pillionTaskCheckModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder pillionTaskCheckModule(PillionTaskCheckModule pillionTaskCheckModule) {
      // A null argument is rejected here at once, so build() never receives a null that was passed
      // in explicitly.
      this.pillionTaskCheckModule = Preconditions.checkNotNull(pillionTaskCheckModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * The module falls back to a fresh PillionTaskCheckModule, but appSubComponent has no fallback
     * and is handed to Preconditions.checkBuilderRequirement with its class before the component is built.
     */
    public PillionTaskCheckComponent build() {
      if (pillionTaskCheckModule == null) {
        this.pillionTaskCheckModule = new PillionTaskCheckModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new PillionTaskCheckComponentImpl(pillionTaskCheckModule, appSubComponent);
    }
  }

  public static final class PillionTaskCheckComponentImpl implements PillionTaskCheckComponent {
    private final PillionTaskCheckComponentImpl pillionTaskCheckComponentImpl = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

    private Provider<SchedulersProvider> schedulersProvider;

    private Provider<PillionTaskCheckApi> taskCheckApiProvider;

    private PillionTaskCheckComponentImpl(PillionTaskCheckModule pillionTaskCheckModule,
        AppSubComponent appSubComponentParam) {
      initialize(pillionTaskCheckModule, appSubComponentParam);
    }

    private void initialize(final PillionTaskCheckModule pillionTaskCheckModule,
        final AppSubComponent appSubComponentParam) {
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      this.schedulersProvider = new SchedulersProviderProvider(appSubComponentParam);
      // schedulersProvider must already be assigned on the line above, because create captures the
      // field's current value.
      this.rxSchedulersCallAdapterFactoryProvider = RxSchedulersCallAdapterFactory_Factory.create(schedulersProvider);
      // The task-check API is built from the module, Retrofit and the call adapter factory; the
      // factory wrapper is then passed through DoubleCheck.provider.
      this.taskCheckApiProvider = DoubleCheck.provider(PillionTaskCheckModule_TaskCheckApiFactory.create(pillionTaskCheckModule, retrofitProvider, rxSchedulersCallAdapterFactoryProvider));
    }

    @CanIgnoreReturnValue
    private PillionTaskCheckApiProvider injectPillionTaskCheckApiProvider(
        PillionTaskCheckApiProvider instance) {
      // The provider is wrapped with DoubleCheck, so repeated injections from one component
      // instance all receive the same API object.
      PillionTaskCheckApiProvider_MembersInjector.injectTaskCheckApi(instance, taskCheckApiProvider.get());
      return instance;
    }

    @Override
    public void inject(PillionTaskCheckApiProvider apiProvider) {
      // The helper returns the instance, but that value is dropped here because the argument is
      // filled in place.
      injectPillionTaskCheckApiProvider(apiProvider);
    }

    /**
     * Adapts AppSubComponent.retrofit() to a Provider that can be handed to factories. The
     * subcomponent is asked again on every get().
     */
    public static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppSubComponent appSubComponent;

      public RetrofitProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Retrofit get() {
        // If the subcomponent returns null, checkNotNullFromComponent throws instead of passing
        // null on to the API factory.
        return Preconditions.checkNotNullFromComponent(appSubComponent.retrofit());
      }
    }

    /**
     * Does the same for the subcomponent's SchedulersProvider.
     */
    public static final class SchedulersProviderProvider implements Provider<SchedulersProvider> {
      private final AppSubComponent appSubComponent;

      public SchedulersProviderProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.schedulersProvider());
      }
    }
  }
}
