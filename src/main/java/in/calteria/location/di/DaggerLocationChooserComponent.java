/*
 * Assembles the object graph for the location chooser screens. The builder collects two modules
 * and an AppSubComponent, and the component implementation wires providers so that each dependency
 * is built from the ones created before it. Retrofit, schedulers and Context are read from
 * AppSubComponent when requested. The serviceability API, the no-authenticator HTTP client
 * builder, the location service client and the content resolver are wrapped in DoubleCheck, so
 * each is created once per component, while the rest are built anew on each get(). The inject
 * methods give the serviceability API to both activities and a view-model factory to the fragment,
 * and the constructor runs initialize before any inject call can happen.
 */
package in.calteria.location.di;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import coroutines.CoroutineContextProvider_Factory;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;

import in.calteria.di.PublicApiHttpClientModule;
import in.calteria.di.PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory;
import in.calteria.location.LocationChooserActivity;
import in.calteria.location.LocationChooserActivity_MembersInjector;
import in.calteria.location.LocationChooserFragment;
import in.calteria.location.LocationChooserFragment_MembersInjector;
import in.calteria.location.LocationChooserViewModel;
import in.calteria.location.LocationChooserViewModel_Factory;
import in.calteria.location.SelectLocationOnMapActivity;
import in.calteria.location.SelectLocationOnMapActivity_MembersInjector;
import in.calteria.location.ServiceabilityApi;
import in.calteria.location.networking.LocationServiceClient;
import in.calteria.location.usecase.GetAllAddressUseCase;
import in.calteria.location.usecase.GetAllAddressUseCase_Factory;
import in.calteria.location.usecase.GetAllAddressesLocalDbRepo;
import in.calteria.location.usecase.GetAllAddressesLocalDbRepo_Factory;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import logging.LogInterface;
import logging.LoggerProvider;

import retrofit2.Retrofit;

public final class DaggerLocationChooserComponent {
  private DaggerLocationChooserComponent() {
  }

  /**
   * Each call returns an independent builder, so two components built this way share no
   * DoubleCheck-cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter passes its argument through Preconditions.checkNotNull. To get a default module, leave
   * its setter uncalled.
   */
  public static final class Builder {
    /**
     * Stays null until its setter is called, and build() then fills in a new
     * LocationChooserModule.
     */
    private LocationChooserModule locationChooserModule;

    private PublicApiHttpClientModule publicApiHttpClientModule;

    private Builder() {
    }

    public Builder locationChooserModule(LocationChooserModule locationChooserModule) {
      this.locationChooserModule = Preconditions.checkNotNull(locationChooserModule);
      return this;
    }

    /**
     * Has no default: build() fails through checkBuilderRequirement if this was never set, because
     * Retrofit, schedulers and Context are all read from it.
     */
    private AppSubComponent appSubComponent;

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public Builder publicApiHttpClientModule(PublicApiHttpClientModule publicApiHttpClientModule) {
      this.publicApiHttpClientModule = Preconditions.checkNotNull(publicApiHttpClientModule);
      return this;
    }

    /**
     * Missing modules are replaced with no-argument instances and stored back into the builder, so
     * calling build() twice yields two components that share the same module objects but not their
     * cached singletons.
     */
    public LocationChooserComponent build() {
      if (locationChooserModule == null) {
        this.locationChooserModule = new LocationChooserModule();
      }
      if (publicApiHttpClientModule == null) {
        this.publicApiHttpClientModule = new PublicApiHttpClientModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new LocationChooserComponentImpl(locationChooserModule, publicApiHttpClientModule, appSubComponent);
    }
  }

  /**
   * Holds one Provider per binding; every field is assigned once in initialize and then read by
   * the inject methods.
   */
  public static final class LocationChooserComponentImpl implements LocationChooserComponent {
    private final LocationChooserComponentImpl locationChooserComponentImpl = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SchedulersProvider> schedulersProvider;

    private Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

    private Provider<ServiceabilityApi> serviceabilityAPIProvider;

    /**
     * Supplies an OkHttpClient.Builder rather than a finished client, and DoubleCheck makes every
     * get() return the same builder object to each consumer in this component.
     */
    private Provider<OkHttpClient.Builder> getHttpClientWithNoAuthenticatorProvider;

    /**
     * Not cached, so each get() calls the module method again.
     */
    private Provider<LoggerProvider> getPostLogsToRemoteInterfaceProvider;

    private Provider<LogInterface> getCalteriaLoggerProvider;

    private Provider<LocationServiceClient> getLocationServiceClientProvider;

    private Provider<GetAllAddressUseCase> getAllAddressUseCaseProvider;

    private Provider<Context> contextProvider;

    private Provider<ContentResolver> getContentResolverProvider;

    private Provider<GetAllAddressesLocalDbRepo> getAllAddressesLocalDbRepoProvider;

    /**
     * Not cached here: each get() builds a new LocationChooserViewModel from a new
     * GetAllAddressUseCase and a new GetAllAddressesLocalDbRepo, while the cached client and
     * content resolver underneath are shared.
     */
    private Provider<LocationChooserViewModel> locationChooserViewModelProvider;

    private LocationChooserComponentImpl(LocationChooserModule locationChooserModuleParam,
        PublicApiHttpClientModule publicApiHttpClientModuleParam,
        AppSubComponent appSubComponentParam) {
      initialize(locationChooserModuleParam, publicApiHttpClientModuleParam, appSubComponentParam);

    }

    /**
     * Order matters, because each provider must be created after the providers it is passed. For
     * example, rxSchedulersCallAdapterFactoryProvider needs schedulersProvider, and
     * serviceabilityAPIProvider needs both of them. Moving a line above its inputs would pass a
     * null field into a factory.
     */
    private void initialize(final LocationChooserModule locationChooserModuleParam,
        final PublicApiHttpClientModule publicApiHttpClientModuleParam,
        final AppSubComponent appSubComponentParam) {
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      this.schedulersProvider = new SchedulersProviderProvider(appSubComponentParam);
      this.rxSchedulersCallAdapterFactoryProvider = RxSchedulersCallAdapterFactory_Factory.create(schedulersProvider);
      // Because this binding is wrapped in DoubleCheck, Retrofit and the call-adapter factory are
      // fetched only on the first get(), and later calls return the same ServiceabilityApi.
      this.serviceabilityAPIProvider = DoubleCheck.provider(LocationChooserModule_ServiceabilityAPIFactory.create(locationChooserModuleParam, retrofitProvider, rxSchedulersCallAdapterFactoryProvider));
      this.getHttpClientWithNoAuthenticatorProvider = DoubleCheck.provider(PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory.create(publicApiHttpClientModuleParam));
      this.getPostLogsToRemoteInterfaceProvider = LocationChooserModule_GetPostLogsToRemoteInterfaceFactory.create(locationChooserModuleParam);
      // Each logger is built from a fresh LoggerProvider, and a logger is only requested when the
      // location service client is first created.
      this.getCalteriaLoggerProvider = LocationChooserModule_GetCalteriaLoggerFactory.create(locationChooserModuleParam, getPostLogsToRemoteInterfaceProvider);
      // The client is created once: its first get() pulls the shared HTTP client builder and a new
      // logger.
      this.getLocationServiceClientProvider = DoubleCheck.provider(LocationChooserModule_GetLocationServiceClientFactory.create(locationChooserModuleParam, getHttpClientWithNoAuthenticatorProvider, getCalteriaLoggerProvider));
      this.getAllAddressUseCaseProvider = GetAllAddressUseCase_Factory.create(getLocationServiceClientProvider);
      this.contextProvider = new ContextProvider(appSubComponentParam);
      // Context is read from AppSubComponent only once, on the first request for the content
      // resolver.
      this.getContentResolverProvider = DoubleCheck.provider(LocationChooserModule_GetContentResolverFactory.create(locationChooserModuleParam, contextProvider));
      this.getAllAddressesLocalDbRepoProvider = GetAllAddressesLocalDbRepo_Factory.create(getContentResolverProvider);
      // CoroutineContextProvider_Factory.create() is passed straight to the view-model factory and is not kept in
      // a field.
      this.locationChooserViewModelProvider = LocationChooserViewModel_Factory.create(getAllAddressUseCaseProvider, getAllAddressesLocalDbRepoProvider, CoroutineContextProvider_Factory.create());
    }

    @Override
    public void inject(SelectLocationOnMapActivity selectLocationOnMapActivity) {
      injectSelectLocationOnMapActivity(selectLocationOnMapActivity);
    }

    @Override
    public void inject(LocationChooserActivity locationChooserActivity) {
      injectLocationChooserActivity(locationChooserActivity);
    }

    @Override
    public void inject(LocationChooserFragment locationChooserFragment) {
      injectLocationChooserFragment(locationChooserFragment);
    }

    @CanIgnoreReturnValue
    private LocationChooserFragment injectLocationChooserFragment(
        LocationChooserFragment instance) {
      // A new ViewModelFactory and a new map are built on every fragment injection, but they wrap
      // the same locationChooserViewModelProvider.
      LocationChooserFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    @CanIgnoreReturnValue
    private LocationChooserActivity injectLocationChooserActivity(
        LocationChooserActivity instance) {
      // This get() creates the serviceability API if neither activity has been injected yet, and
      // both activities then receive the same instance.
      LocationChooserActivity_MembersInjector.injectServiceabilityAPI(instance, serviceabilityAPIProvider.get());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map has exactly one entry, so the factory only knows LocationChooserViewModel. The raw
      // Provider cast lets Provider<LocationChooserViewModel> stand in for Provider<ViewModel>,
      // and singletonMap makes the map unmodifiable.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LocationChooserViewModel.class, (Provider) locationChooserViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @CanIgnoreReturnValue
    private SelectLocationOnMapActivity injectSelectLocationOnMapActivity(
        SelectLocationOnMapActivity instance) {
      SelectLocationOnMapActivity_MembersInjector.injectServiceabilityAPI(instance, serviceabilityAPIProvider.get());
      return instance;
    }

    /**
     * Asks AppSubComponent again on every get() instead of keeping the first result. The value
     * goes through Preconditions.checkNotNullFromComponent before it is returned.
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

    /**
     * Unlike the cached bindings, each get() asks AppSubComponent again and fails through
     * checkNotNullFromComponent if it returns null.
     */
    public static final class ContextProvider implements Provider<Context> {
      private final AppSubComponent appSubComponent;

      public ContextProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.context());
      }
    }

    /**
     * Re-reads Retrofit on each get(), but its only consumer in this component is the cached
     * serviceability binding, so it is called at most once per component.
     */
    public static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppSubComponent appSubComponent;

      public RetrofitProvider(AppSubComponent appSubComponent) {
        this.appSubComponent = appSubComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appSubComponent.retrofit());
      }
    }
  }
}
