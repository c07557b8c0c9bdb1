/*
 * Builds the object graph for a HomepageFragment and injects it. The Builder collects module
 * instances, and build() requires five of them while creating defaults for the other six. It
 * passes all eleven to HomepageFragmentComponentImpl, whose constructor stores eight and then
 * calls initialize to set up four providers. inject writes six members into the fragment through
 * HomepageFragment_MembersInjector. The private methods call the module factories again on every
 * call, so within one component only values behind the three DoubleCheck providers are shared,
 * since DoubleCheck caches the first value it gets.
 */
package in.calteria.homepage.di;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import logging.LogInterface;

import okhttp3.OkHttpClient;

import in.core.welvozo.api.WidgetsComponentApi;
import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.di.MoshiConverterModule;
import in.calteria.di.MoshiConverterModule_ProvideMoshiConverterFactoryFactory;
import in.calteria.di.PublicApiHttpClientModule;
import in.calteria.di.PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.homepage.fragment.HomepageFragment;
import in.calteria.homepage.fragment.HomepageFragment_MembersInjector;
import in.calteria.homepage.network.HomeRepoDS;
import in.calteria.homepage.network.retrofit.HomeCDNApiService;
import in.calteria.homepage.network.retrofit.HomepageApi;
import in.calteria.homepage.repository.HomeRepository;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule_ProvideOrderLocalDSFactory;
import in.calteria.splashScreen.di.SplashScreenUseCaseModule;
import in.calteria.splashScreen.di.SplashScreenUseCaseModule_GetCalteriaLoggerFactory;
import in.calteria.splashScreen.di.SplashScreenUseCaseModule_GetCalteriaPrefsFactory;
import in.calteria.splashScreen.di.SplashScreenUseCaseModule_GetLottieUrlClientFactory;
import in.calteria.splashScreen.di.SplashScreenUseCaseModule_GetPostLogsToRemoteInterfaceFactory;
import in.calteria.splashScreen.di.SplashScreenUseCaseModule_GetSplashScreenApiClientFactory;
import in.calteria.splashScreen.domain.api.LottieUrlClient;
import in.calteria.splashScreen.domain.api.SplashScreenApiClient;
import in.calteria.splashScreen.domain.usecase.SplashScreenUseCase;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.store.di.StoreDbModule;
import in.calteria.store.di.StoreDbModule_ProvidesCartItemRepoFactory;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.welvozo.WidgetsApiSource;
import app.welvozo.LiveWidgetRepository;

import app.widgets.di.ComponentsModule;
import app.widgets.di.WidgetsComponentApiProvider;
import app.widgets.di.WidgetsModule;
import app.widgets.di.WidgetsServiceProvider;
import app.widgets.di.WidgetsDaoProvider;
import app.widgets.di.WidgetsLocalSourceProvider;
import app.widgets.di.WidgetsRepositoryProvider;

import app.widgets.repository.WidgetsRepository;

public final class DaggerHomepageFragmentComponent {
  /**
   * Holds only static members; components come from builder().
   */
  private DaggerHomepageFragmentComponent() {}

  /**
   * Returns a new Builder each time, so module choices never carry over from one builder to
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build(). Each setter passes its argument through Preconditions.checkNotNull before
   * storing it and returns this for chaining.
   */
  public static final class Builder {
    /**
     * Required; build() throws through checkBuilderRequirement if this, storeDbModule,
     * globalCartDatabaseWrapperModule, actionPerformerModule or appSubComponent is still null.
     */
    private HomepageFragmentModule homepageFragmentModule;

    private StoreDbModule storeDbModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private ActionPerformerModule actionPerformerModule;

    /**
     * Optional, like the next five fields; build() fills any that are still null with a
     * no-argument instance.
     */
    private OrdersLocalDSModule ordersLocalDSModule;

    private WidgetsModule widgetsModule;

    private ComponentsModule componentsModule;

    private PublicApiHttpClientModule publicApiHttpClientModule;

    private MoshiConverterModule moshiConverterModule;

    private SplashScreenUseCaseModule splashScreenUseCaseModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder homepageFragmentModule(HomepageFragmentModule homepageFragmentModule) {
      this.homepageFragmentModule = Preconditions.checkNotNull(homepageFragmentModule);
      return this;
    }

    public Builder storeDbModule(StoreDbModule storeDbModule) {
      this.storeDbModule = Preconditions.checkNotNull(storeDbModule);
      return this;
    }

    public Builder globalCartDatabaseWrapperModule(
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
      this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
      return this;
    }

    public Builder actionPerformerModule(ActionPerformerModule actionPerformerModule) {
      this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
      return this;
    }

    public Builder ordersLocalDSModule(OrdersLocalDSModule ordersLocalDSModule) {
      this.ordersLocalDSModule = Preconditions.checkNotNull(ordersLocalDSModule);
      return this;
    }

    public Builder widgetsModule(WidgetsModule widgetsModule) {
      this.widgetsModule = Preconditions.checkNotNull(widgetsModule);
      return this;
    }

    public Builder componentsModule(ComponentsModule componentsModule) {
      this.componentsModule = Preconditions.checkNotNull(componentsModule);
      return this;
    }

    public Builder publicApiHttpClientModule(PublicApiHttpClientModule publicApiHttpClientModule) {
      this.publicApiHttpClientModule = Preconditions.checkNotNull(publicApiHttpClientModule);
      return this;
    }

    public Builder moshiConverterModule(MoshiConverterModule moshiConverterModule) {
      this.moshiConverterModule = Preconditions.checkNotNull(moshiConverterModule);
      return this;
    }

    public Builder splashScreenUseCaseModule(SplashScreenUseCaseModule splashScreenUseCaseModule) {
      this.splashScreenUseCaseModule = Preconditions.checkNotNull(splashScreenUseCaseModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    public HomepageFragmentComponent build() {
      // These four modules are never created here. Each is handed to Preconditions.checkBuilderRequirement with its class instead,
      // so build() only gets them from the caller.
      Preconditions.checkBuilderRequirement(homepageFragmentModule, HomepageFragmentModule.class);
      Preconditions.checkBuilderRequirement(storeDbModule, StoreDbModule.class);
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      if (ordersLocalDSModule == null) {
        // The default is written back into the builder field, so a second build() on the same
        // Builder reuses this instance rather than making a new one.
        this.ordersLocalDSModule = new OrdersLocalDSModule();
      }
      if (widgetsModule == null) {
        this.widgetsModule = new WidgetsModule();
      }
      if (componentsModule == null) {
        this.componentsModule = new ComponentsModule();
      }
      if (publicApiHttpClientModule == null) {
        this.publicApiHttpClientModule = new PublicApiHttpClientModule();
      }
      if (moshiConverterModule == null) {
        this.moshiConverterModule = new MoshiConverterModule();
      }
      if (splashScreenUseCaseModule == null) {
        this.splashScreenUseCaseModule = new SplashScreenUseCaseModule();
      }
      // This check runs after the defaults are created, so if it throws, the builder has already
      // been given default modules; the first four checks fail before any default is made.
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      // Each build() returns a new component; the arguments must stay in the constructor's
      // parameter order, since several neighboring parameters would be hard to tell apart when
      // reordering.
      return new HomepageFragmentComponentImpl(homepageFragmentModule, storeDbModule, globalCartDatabaseWrapperModule, actionPerformerModule, ordersLocalDSModule, widgetsModule, componentsModule, publicApiHttpClientModule, moshiConverterModule, splashScreenUseCaseModule, appSubComponent);
    }
  }

  public static final class HomepageFragmentComponentImpl implements HomepageFragmentComponent {
    private final HomepageFragmentComponentImpl homepageFragmentComponentImpl = this;

    /**
     * Set in initialize and cached by DoubleCheck, so splashScreenApiClient, lottieUrlClient and
     * homeCDNApiService all receive the same OkHttpClient.Builder within one component.
     */
    private Provider<OkHttpClient.Builder> getHttpClientWithNoAuthenticatorProvider;

    /**
     * The component's own cached Moshi factory, used only by the splash and Lottie clients;
     * homepageApi and homeCDNApiService take appSubComponent.converterFactory() instead.
     */
    private Provider<MoshiConverterFactory> provideMoshiConverterFactoryProvider;

    /**
     * Passed only into the global-cart wrapper factory in initialize and read nowhere else in this
     * class.
     */
    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    /**
     * Cached, so every fragment injected by one component gets the same GlobalCartDatabaseWrapper.
     */
    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    /**
     * These eight modules are kept for the on-demand methods below.
     * globalCartDatabaseWrapperModule, publicApiHttpClientModule and moshiConverterModule have no
     * fields because only initialize reads them.
     */
    private final HomepageFragmentModule homepageFragmentModule;

    private final WidgetsModule widgetsModule;

    private final ComponentsModule componentsModule;

    private final StoreDbModule storeDbModule;

    private final SplashScreenUseCaseModule splashScreenUseCaseModule;

    private final OrdersLocalDSModule ordersLocalDSModule;

    private final ActionPerformerModule actionPerformerModule;

    private final AppSubComponent appSubComponent;

    /**
     * Private, so only Builder.build(), which can reach it from the enclosing class, creates
     * components.
     */
    private HomepageFragmentComponentImpl(HomepageFragmentModule homepageFragmentModuleParam,
        StoreDbModule storeDbModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        ActionPerformerModule actionPerformerModuleParam,
        OrdersLocalDSModule ordersLocalDSModuleParam, WidgetsModule widgetsModuleParam,
        ComponentsModule componentsModuleParam,
        PublicApiHttpClientModule publicApiHttpClientModuleParam,
        MoshiConverterModule moshiConverterModuleParam,
        SplashScreenUseCaseModule splashScreenUseCaseModuleParam, AppSubComponent appSubComponentParam) {
      this.actionPerformerModule = actionPerformerModuleParam;
      this.homepageFragmentModule = homepageFragmentModuleParam;
      this.appSubComponent = appSubComponentParam;
      this.widgetsModule = widgetsModuleParam;
      this.componentsModule = componentsModuleParam;
      this.splashScreenUseCaseModule = splashScreenUseCaseModuleParam;
      this.storeDbModule = storeDbModuleParam;
      this.ordersLocalDSModule = ordersLocalDSModuleParam;
      // Must run in the constructor, because splashScreenApiClient, lottieUrlClient,
      // homeCDNApiService and injectHomepageFragment dereference the provider fields and would hit
      // null otherwise.
      initialize(homepageFragmentModuleParam, storeDbModuleParam, globalCartDatabaseWrapperModuleParam, actionPerformerModuleParam, ordersLocalDSModuleParam, widgetsModuleParam, componentsModuleParam, publicApiHttpClientModuleParam, moshiConverterModuleParam, splashScreenUseCaseModuleParam, appSubComponentParam);
    }

    private WidgetsComponentApi widgetsComponentApi() {
      // Uses the app-wide OkHttp client and converter factory, each passed through Preconditions.checkNotNullFromComponent.
      return WidgetsComponentApiProvider.provideWidgetsComponentApi(componentsModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    /**
     * First gets a widgets DAO from widgetsModule, then builds the local source on top of it; a
     * new chain is made on each call.
     */
    private LiveWidgetRepository widgetsLocalSource() {
      return WidgetsLocalSourceProvider.provideWidgetsLocalSource(widgetsModule, WidgetsDaoProvider.provideWidgetsDao(widgetsModule));
    }

    /**
     * Called once per homeRepository(), which wraps a freshly built local source.
     */
    private WidgetsRepository widgetsRepository() {
      return WidgetsRepositoryProvider.provideWidgetsRepository(widgetsModule, widgetsLocalSource());
    }

    /**
     * Takes the remote-posting interface from the same module and feeds it into the logger
     * factory.
     */
    private LogInterface calteriaLogInterface() {
      return SplashScreenUseCaseModule_GetCalteriaLoggerFactory.getCalteriaLogger(splashScreenUseCaseModule, SplashScreenUseCaseModule_GetPostLogsToRemoteInterfaceFactory.getPostLogsToRemoteInterface(splashScreenUseCaseModule));
    }

    /**
     * Combines the cached no-authenticator client builder and the component's Moshi factory with a
     * newly built logger.
     */
    private SplashScreenApiClient splashScreenApiClient() {
      return SplashScreenUseCaseModule_GetSplashScreenApiClientFactory.getSplashScreenApiClient(splashScreenUseCaseModule, getHttpClientWithNoAuthenticatorProvider.get(), provideMoshiConverterFactoryProvider.get(), calteriaLogInterface());
    }

    /**
     * Same client builder and Moshi factory as splashScreenApiClient, but without a logger.
     */
    private LottieUrlClient lottieUrlClient() {
      return SplashScreenUseCaseModule_GetLottieUrlClientFactory.getLottieUrlClient(splashScreenUseCaseModule, getHttpClientWithNoAuthenticatorProvider.get(), provideMoshiConverterFactoryProvider.get());
    }

    private SplashScreenUseCase splashScreenUseCase() {
      // Built directly with new instead of through a module; a null context from appSubComponent
      // makes checkNotNullFromComponent throw before any client is created.
      return new SplashScreenUseCase(Preconditions.checkNotNullFromComponent(appSubComponent.context()), splashScreenApiClient(), lottieUrlClient(), SplashScreenUseCaseModule_GetCalteriaPrefsFactory.getCalteriaPrefs(splashScreenUseCaseModule));
    }

    private HomepageApi homepageApi() {
      // Uses the app-wide OkHttpClient, while homeCDNApiService uses the cached no-authenticator
      // builder; both use appSubComponent's converter factory.
      return HomepageFragmentModule_ProvidesHomepageApiFactory.providesHomepageApi(homepageFragmentModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    private HomeCDNApiService homeCDNApiService() {
      return HomepageFragmentModule_ProvidesHomeCDNServiceFactory.providesHomeCDNService(homepageFragmentModule, getHttpClientWithNoAuthenticatorProvider.get(), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    private HomeRepoDS homeRepoDS() {
      // Each call builds both APIs again; for example, one homeRepository() call builds one
      // homepageApi and one homeCDNApiService.
      return HomepageFragmentModule_ProvidesHomeRepoDSFactory.providesHomeRepoDS(homepageFragmentModule, homepageApi(), homeCDNApiService());
    }

    /**
     * Builds the largest subgraph: one call runs homeRepoDS, widgetsRepository, componentsRemoteDS
     * (which in turn runs widgetsComponentApi) and splashScreenUseCase, which builds the logger,
     * the splash client and the Lottie client.
     */
    private HomeRepository homeRepository() {
      return HomepageFragmentModule_ProvidesHomeRepositoryFactory.providesHomeRepository(homepageFragmentModule, homeRepoDS(), widgetsRepository(), componentsRemoteDS(), splashScreenUseCase());
    }

    @CanIgnoreReturnValue
    private HomepageFragment injectHomepageFragment(HomepageFragment instance) {
      HomepageFragment_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      // A null from any appSubComponent method throws here, after injectActionPerformer has
      // already run, so the fragment is left with only its action performer set.
      HomepageFragment_MembersInjector.injectHomeRepository(instance, homeRepository());
      HomepageFragment_MembersInjector.injectCartItemsRepo(instance, StoreDbModule_ProvidesCartItemRepoFactory.providesCartItemRepo(storeDbModule));
      // The only member taken from a cached provider, so fragments injected by one component share
      // it.
      HomepageFragment_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      HomepageFragment_MembersInjector.injectOrderLocalDS(instance, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(ordersLocalDSModule));
      // Constructed directly, so each injected fragment gets its own manager.
      HomepageFragment_MembersInjector.injectUdfPopupLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
      return instance;
    }

    private WidgetsApiSource componentsRemoteDS() {
      // The method name differs from its return type; it wraps a freshly built WidgetsComponentApi
      // in a WidgetsApiSource through componentsModule.
      return WidgetsServiceProvider.provideWidgetsService(componentsModule, widgetsComponentApi());
    }

    /**
     * Of its parameters, only the HTTP client, Moshi and global-cart modules are read; it runs
     * once, from the constructor.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomepageFragmentModule homepageFragmentModuleParam,
        final StoreDbModule storeDbModuleParam,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final OrdersLocalDSModule ordersLocalDSModuleParam, final WidgetsModule widgetsModuleParam,
        final ComponentsModule componentsModuleParam,
        final PublicApiHttpClientModule publicApiHttpClientModuleParam,
        final MoshiConverterModule moshiConverterModuleParam,
        final SplashScreenUseCaseModule splashScreenUseCaseModuleParam,
        final AppSubComponent appSubComponentParam) {
      // Three of these providers go through DoubleCheck.provider, while the database provider is used as created.
      this.getHttpClientWithNoAuthenticatorProvider = DoubleCheck.provider(PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory.create(publicApiHttpClientModuleParam));
      this.provideMoshiConverterFactoryProvider = DoubleCheck.provider(MoshiConverterModule_ProvideMoshiConverterFactoryFactory.create(moshiConverterModuleParam));
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      // Must come after the line above, because it captures getCalteriaRoomDataBaseProvider;
      // swapping them would pass a null provider to the factory.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
    }

    @Override
    public void inject(HomepageFragment homepageFragment) {
      injectHomepageFragment(homepageFragment);
    }
  }
}
