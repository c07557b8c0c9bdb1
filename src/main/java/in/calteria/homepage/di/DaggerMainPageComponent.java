/*
 * Builds the dependency graph that fills a MainActivity's injected members. Callers get a Builder
 * from builder() and hand it the modules and an AppSubComponent. build() passes them to
 * MainPageComponentImpl, whose constructor wires a chain of providers once: Retrofit and Context
 * are read from the AppSubComponent and feed the main page API, repository and two use cases,
 * ending in the SharedViewModel provider. inject(MainActivity) then writes each member in turn,
 * either from those providers or by calling module factory methods directly. Only the global cart
 * database wrapper is held for the life of the component; the other members are obtained again on
 * each inject call.
 */
package in.calteria.homepage.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import coroutines.CoroutineContextProvider_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.MainActivity_MembersInjector;
import in.calteria.homepage.network.retrofit.MainPageApi;
import in.calteria.homepage.repository.LocationRepository;
import in.calteria.homepage.repository.LocationRepository_Factory;
import in.calteria.homepage.repository.MainPageApiRepository;
import in.calteria.homepage.repository.MainPageApiRepository_Factory;
import in.calteria.homepage.usecase.FetchCalteriaCashUsecase;
import in.calteria.homepage.usecase.FetchCalteriaCashUsecase_Factory;
import in.calteria.homepage.usecase.LocationBlockerUsecase;
import in.calteria.homepage.usecase.LocationBlockerUsecase_Factory;
import in.calteria.homepage.viewModel.SharedViewModel;
import in.calteria.homepage.viewModel.SharedViewModel_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule_ProvideOrderLocalDSFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.util.GoogleApiClientHelper;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The only way in is builder(); the private constructor keeps the outer class from being
 * instantiated.
 */
public final class DaggerMainPageComponent {
  private DaggerMainPageComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so modules set for one build are never shared with
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the five modules or components that MainPageComponentImpl is built from. Every setter
   * passes its argument through Preconditions.checkNotNull before storing it and returns this, so the calls can be
   * chained.
   */
  public static final class Builder {
    /**
     * Each of these stays null until its setter runs; build() decides which nulls are allowed.
     */
    private MainPageModule mainPageModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private ActionPerformerModule actionPerformerModule;

    private OrdersLocalDSModule ordersLocalDSModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder actionPerformerModule(ActionPerformerModule actionPerformerModule) {
      this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public Builder globalCartDatabaseWrapperModule(
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
      this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
      return this;
    }

    public Builder mainPageModule(MainPageModule mainPageModule) {
      this.mainPageModule = Preconditions.checkNotNull(mainPageModule);
      return this;
    }

    /**
     * Optional: if this is never called, build() substitutes a new OrdersLocalDSModule.
     */
    public Builder ordersLocalDSModule(OrdersLocalDSModule ordersLocalDSModule) {
      this.ordersLocalDSModule = Preconditions.checkNotNull(ordersLocalDSModule);
      return this;
    }

    /**
     * Only ordersLocalDSModule gets a fallback when it was never set. The other four are each
     * passed to Preconditions.checkBuilderRequirement together with their class before the component is built.
     */
    public MainPageComponent build() {
      Preconditions.checkBuilderRequirement(mainPageModule, MainPageModule.class);
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      if (ordersLocalDSModule == null) {
        this.ordersLocalDSModule = new OrdersLocalDSModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      // Argument order must match the MainPageComponentImpl constructor parameters, which take the
      // cart module second.
      return new MainPageComponentImpl(mainPageModule, globalCartDatabaseWrapperModule, actionPerformerModule, ordersLocalDSModule, appSubComponent);
    }
  }

  /**
   * Keeps the modules that the inject path calls into directly, plus the provider chain that
   * initialize builds once per component.
   */
  public static final class MainPageComponentImpl implements MainPageComponent {
    private final ActionPerformerModule actionPerformerModule;

    private final OrdersLocalDSModule ordersLocalDSModule;

    private final MainPageModule mainPageModule;

    private final AppSubComponent appSubComponent;

    private final MainPageComponentImpl mainPageComponentImpl = this;

    /**
     * Every provider field is assigned only in initialize(), so each one stays null until the
     * constructor has run it.
     */
    private Provider<MainPageApi> provideMainPageApiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<MainPageApiRepository> mainPageApiRepositoryProvider;

    private Provider<FetchCalteriaCashUsecase> fetchCalteriaCashUsecaseProvider;

    private Provider<Context> contextProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<LocationBlockerUsecase> locationBlockerUsecaseProvider;

    private Provider<SharedViewModel> sharedViewModelProvider;

    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    /**
     * Wrapped in DoubleCheck, so get() returns one GlobalCartDatabaseWrapper per component
     * instance, however many activities are injected.
     */
    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private MainPageComponentImpl(MainPageModule mainPageModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        ActionPerformerModule actionPerformerModuleParam,
        OrdersLocalDSModule ordersLocalDSModuleParam, AppSubComponent appSubComponentParam) {
      this.actionPerformerModule = actionPerformerModuleParam;
      this.ordersLocalDSModule = ordersLocalDSModuleParam;
      this.mainPageModule = mainPageModuleParam;
      this.appSubComponent = appSubComponentParam;
      // The cart module is not stored in a field; it is only used inside initialize to build the
      // database providers.
      initialize(mainPageModuleParam, globalCartDatabaseWrapperModuleParam, actionPerformerModuleParam, ordersLocalDSModuleParam, appSubComponentParam);

    }

    /**
     * Builds a MainPageApi on each call by reading Retrofit from appSubComponent directly, without
     * going through retrofitProvider or provideMainPageApiProvider; a null Retrofit fails in
     * checkNotNullFromComponent.
     */
    private MainPageApi mainPageApi() {
      return MainPageModule_ProvideMainPageApiFactory.provideMainPageApi(mainPageModule, Preconditions.checkNotNullFromComponent(appSubComponent.retrofit()));
    }

    /**
     * Used by injectMainActivity, so each injected activity gets a newly constructed repository.
     */
    private MainPageApiRepository mainPageApiRepository() {
      return new MainPageApiRepository(mainPageApi());
    }

    private void initialize(final MainPageModule mainPageModuleParam,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final OrdersLocalDSModule ordersLocalDSModuleParam, final AppSubComponent appSubComponentParam) {

      // Each provider is created before any provider that takes it as an argument: Retrofit, then
      // API, repository and cash use case; Context, then location repository and blocker use case;
      // both use cases then feed the SharedViewModel provider. Providers are only wired here, and
      // values are fetched later when get() is called.
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      this.provideMainPageApiProvider = MainPageModule_ProvideMainPageApiFactory.create(mainPageModuleParam, retrofitProvider);
      this.mainPageApiRepositoryProvider = MainPageApiRepository_Factory.create(provideMainPageApiProvider);
      this.fetchCalteriaCashUsecaseProvider = FetchCalteriaCashUsecase_Factory.create(mainPageApiRepositoryProvider);
      this.contextProvider = new ContextProvider(appSubComponentParam);
      this.locationRepositoryProvider = LocationRepository_Factory.create(contextProvider);
      this.locationBlockerUsecaseProvider = LocationBlockerUsecase_Factory.create(locationRepositoryProvider);
      // The context provider factory is taken here instead of from a module, so every
      // SharedViewModel provider built by this component uses this one instance.
      this.sharedViewModelProvider = SharedViewModel_Factory.create(fetchCalteriaCashUsecaseProvider, locationBlockerUsecaseProvider, CoroutineContextProvider_Factory.create());
      // Not wrapped, so each get() on it asks the module again; in this component it is only read
      // through the memoized provider below.
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      // This is the only provider passed through DoubleCheck.provider. It depends on
      // getCalteriaRoomDataBaseProvider, so that provider has to be assigned first.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));


    }

    /**
     * Fills six MainActivity members in sequence. The view model factory, API repository and
     * GoogleApiClientHelper are constructed anew on each call, while the cart wrapper comes from
     * the memoized provider.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      // The factory wraps a map whose only key is SharedViewModel.class.
      MainActivity_MembersInjector.injectHomepageViewModelFactory(instance, viewModelFactory());
      MainActivity_MembersInjector.injectMainPageApiRepository(instance, mainPageApiRepository());
      MainActivity_MembersInjector.injectOrderLocalDS(instance, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(ordersLocalDSModule));
      // The first inject creates the database wrapper; later injects on this component get that
      // same instance.
      MainActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      // Calls the module's factory method directly, so whether the ActionPerformer is shared
      // between activities is decided by ActionPerformerModule.
      MainActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      MainActivity_MembersInjector.injectCalteriaGoogleApiClient(instance, new GoogleApiClientHelper());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Collections.singletonMap gives an immutable one-entry map; the raw Provider cast lets
      // Provider<SharedViewModel> stand in for Provider<ViewModel>, which the generic types would
      // otherwise reject.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SharedViewModel.class, (Provider) sharedViewModelProvider);
    }

    /**
     * A new factory per call, but each one wraps the same sharedViewModelProvider.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Reads the context from appSubComponent on every get(), passing it through Preconditions.checkNotNullFromComponent. Nothing is
     * cached here.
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
     * Reads Retrofit from appSubComponent on every get(), passing it through Preconditions.checkNotNullFromComponent. Nothing is
     * cached here.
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
