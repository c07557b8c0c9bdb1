/*
 * Builds and wires the objects the checkout screen needs, then sets them into a CheckoutActivity.
 * The Builder gathers module instances and turns them into a CheckoutComponentImpl. That class's
 * initialize links the providers in dependency order, and inject() reads from them to fill the
 * activity's fields. Most providers are wrapped in DoubleCheck, so each object is created once per
 * component and shared by every activity injected from it. Network clients, the converter factory
 * and Retrofit are read from the supplied AppSubComponent each time a provider or helper asks for
 * them.
 */
package in.calteria.checkout.di;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.core.welvozo.api.WidgetsComponentApi;
import in.calteria.checkout.repository.CheckoutRepository;
import in.calteria.checkout.sampling.SamplingRepoImpl;
import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.checkout.ui.CheckoutActivity_MembersInjector;
import in.calteria.checkout.wrapper.EtaApi;
import in.calteria.checkout.wrapper.FinalConfirmationApi;
import in.calteria.checkout.wrapper.QuickPayApi;
import in.calteria.checkout.wrapper.RecommendationApi;
import in.calteria.checkout.wrapper.RevampedRecommendationApi;
import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.paymentblocker.data.PendingPaymentsAPI;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;
import in.calteria.paymentblocker.di.PendingPaymentsModule;
import in.calteria.paymentblocker.di.PendingPaymentsModule_PendingPaymentsAPIFactory;
import in.calteria.paymentblocker.di.PendingPaymentsModule_PendingPaymentsRepositoryFactory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedorderlisting.data.OrderRepository;
import in.calteria.revampedorderlisting.data.remote.OrderAPI;
import in.calteria.revampedorderlisting.data.remote.OrderRemoteDS;
import in.calteria.revampedorderlisting.di.OrderListingModule;
import in.calteria.revampedorderlisting.di.OrderListingModule_ProvideOrderAPIFactory;
import in.calteria.revampedorderlisting.di.OrderListingModule_ProvideOrderRemoteDSFactory;
import in.calteria.revampedorderlisting.di.OrderListingModule_ProvideOrderRepositoryFactory;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule_ProvideOrderLocalDSFactory;
import in.calteria.revampedorderlisting.di.RunnerModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.welvozo.WidgetsApiSource;
import app.widgets.di.ComponentsModule;
import app.widgets.di.WidgetsComponentApiProvider;
import app.widgets.di.WidgetsServiceProvider;

import app.product2.CartItemsRepo;

/**
 * The private constructor leaves builder() as the only way to obtain a component.
 */
public final class DaggerCheckoutComponent {
  private DaggerCheckoutComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once through Preconditions.checkNotNull, so a field stays null
   * only if its setter was never called; build() then decides whether that is allowed.
   */
  public static final class Builder {
    private CheckoutModule checkoutModule;

    private CheckoutDbModule checkoutDbModule;

    private ActionPerformerModule actionPerformerModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private PendingPaymentsModule pendingPaymentsModule;

    private OrderListingModule orderListingModule;

    private OrdersLocalDSModule ordersLocalDSModule;

    private ComponentsModule componentsModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * Five modules with no-argument constructors (checkout, pending payments, order listing,
     * orders local DS, components) are created here when unset. The other four inputs must be
     * supplied. build() writes the defaults back into the builder's fields, so a second build()
     * reuses those same module instances.
     */
    public CheckoutComponent build() {
      if (checkoutModule == null) {
        checkoutModule = new CheckoutModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming the missing class. The checks
      // run in this order, so the first unset requirement is the one reported.
      Preconditions.checkBuilderRequirement(checkoutDbModule, CheckoutDbModule.class);
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      if (pendingPaymentsModule == null) {
        pendingPaymentsModule = new PendingPaymentsModule();
      }
      if (orderListingModule == null) {
        orderListingModule = new OrderListingModule();
      }
      if (ordersLocalDSModule == null) {
        ordersLocalDSModule = new OrdersLocalDSModule();
      }
      if (componentsModule == null) {
        componentsModule = new ComponentsModule();
      }
      // AppSubComponent has no default because every network object below comes from it.
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new CheckoutComponentImpl(checkoutModule, checkoutDbModule, actionPerformerModule, globalCartDatabaseWrapperModule, pendingPaymentsModule, orderListingModule, ordersLocalDSModule, componentsModule, appSubComponent);
    }

    public Builder checkoutModule(CheckoutModule checkoutModule) {
      this.checkoutModule = Preconditions.checkNotNull(checkoutModule);
      return this;
    }

    public Builder checkoutDbModule(CheckoutDbModule checkoutDbModule) {
      this.checkoutDbModule = Preconditions.checkNotNull(checkoutDbModule);
      return this;
    }

    public Builder actionPerformerModule(ActionPerformerModule actionPerformerModule) {
      this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
      return this;
    }

    public Builder globalCartDatabaseWrapperModule(
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
      this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
      return this;
    }

    public Builder pendingPaymentsModule(PendingPaymentsModule pendingPaymentsModule) {
      this.pendingPaymentsModule = Preconditions.checkNotNull(pendingPaymentsModule);
      return this;
    }

    public Builder orderListingModule(OrderListingModule orderListingModule) {
      this.orderListingModule = Preconditions.checkNotNull(orderListingModule);
      return this;
    }

    public Builder ordersLocalDSModule(OrdersLocalDSModule ordersLocalDSModule) {
      this.ordersLocalDSModule = Preconditions.checkNotNull(ordersLocalDSModule);
      return this;
    }

    public Builder componentsModule(ComponentsModule componentsModule) {
      this.componentsModule = Preconditions.checkNotNull(componentsModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    // The module instance is not kept; it is only checked for null.
    @Deprecated
    public Builder runnerModule(RunnerModule runnerModule) {
      Preconditions.checkNotNull(runnerModule);
      return this;
    }
  }

  /**
   * Holds the provider graph for one component. The provider fields are assigned once in
   * initialize and never reassigned, so cached instances live as long as this object.
   */
  public static final class CheckoutComponentImpl implements CheckoutComponent {
    private final CheckoutComponentImpl checkoutComponentImpl = this;

    /**
     * Not wrapped in DoubleCheck; it is read through the cached global-cart wrapper provider
     * assigned after it.
     */
    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private Provider<FinalConfirmationApi> finalConfirmationApiProvider;

    private Provider<RecommendationApi> recommendationApiProvider;

    private Provider<EtaApi> etaApiProvider;

    private Provider<QuickPayApi> quickPayApiProvider;

    private Provider<RevampedRecommendationApi> revampedRecommendationApiProvider;

    private Provider<CheckoutRepository> providesCheckoutRepositoryProvider;

    private Provider<CartItemsRepo> getCartItemRepoProvider;

    /**
     * These modules are kept as fields, unlike the others, because the uncached helper methods and
     * injectCheckoutActivity read them again on every injection.
     */
    private final ActionPerformerModule actionPerformerModule;

    private final OrderListingModule orderListingModule;

    private final OrdersLocalDSModule ordersLocalDSModule;

    private final AppSubComponent appSubComponent;

    private Provider<PendingPaymentsAPI> pendingPaymentsAPIProvider;

    private Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider;

    private Provider<SamplingRepoImpl> getSamplingCartItemImplProvider;

    private final ComponentsModule componentsModule;

    private Provider<Retrofit> retrofitProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    /**
     * The module fields are stored before initialize runs, although initialize itself only uses
     * the parameters.
     */
    private CheckoutComponentImpl(CheckoutModule checkoutModuleParam,
        CheckoutDbModule checkoutDbModuleParam, ActionPerformerModule actionPerformerModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        PendingPaymentsModule pendingPaymentsModuleParam, OrderListingModule orderListingModuleParam,
        OrdersLocalDSModule ordersLocalDSModuleParam, ComponentsModule componentsModuleParam,
        AppSubComponent appSubComponentParam) {

      this.actionPerformerModule = actionPerformerModuleParam;
      this.orderListingModule = orderListingModuleParam;
      this.ordersLocalDSModule = ordersLocalDSModuleParam;
      this.appSubComponent = appSubComponentParam;
      this.componentsModule = componentsModuleParam;
      initialize(checkoutModuleParam, checkoutDbModuleParam, actionPerformerModuleParam, globalCartDatabaseWrapperModuleParam, pendingPaymentsModuleParam, orderListingModuleParam, ordersLocalDSModuleParam, componentsModuleParam, appSubComponentParam);

    }

    /**
     * Builds a fresh repository on every call, with no caching. The call creates a new local DS, a
     * new OrderRemoteDS (which in turn builds a new OrderAPI), and a new widgets service with its
     * own WidgetsComponentApi. Two injections therefore get two separate OrderRepository graphs.
     */
    private OrderRepository orderRepository() {
      return OrderListingModule_ProvideOrderRepositoryFactory.provideOrderRepository(orderListingModule, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(ordersLocalDSModule), orderRemoteDS(), componentsRemoteDS());
    }

    private OrderRemoteDS orderRemoteDS() {
      return OrderListingModule_ProvideOrderRemoteDSFactory.provideOrderRemoteDS(orderListingModule, orderAPI());
    }

    private OrderAPI orderAPI() {
      // checkNotNullFromComponent throws NullPointerException if AppSubComponent returns null for
      // either the client or the converter factory.
      return OrderListingModule_ProvideOrderAPIFactory.provideOrderAPI(orderListingModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    /**
     * Uses the same AppSubComponent client and converter factory as orderAPI, but fetches them in
     * a separate call.
     */
    private WidgetsComponentApi widgetsComponentApi() {
      return WidgetsComponentApiProvider.provideWidgetsComponentApi(componentsModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    private WidgetsApiSource componentsRemoteDS() {
      return WidgetsServiceProvider.provideWidgetsService(componentsModule, widgetsComponentApi());
    }

    /**
     * Order matters because each factory receives already-assigned provider fields.
     * retrofitProvider must exist before the five API providers, those five before the checkout
     * repository provider, and the client and converter providers before the pending-payments API
     * and then its repository. If a field were still null at that point, its dependent provider
     * would hold null and fail on get().
     */
    private void initialize(final CheckoutModule checkoutModuleParam,
        final CheckoutDbModule checkoutDbModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final PendingPaymentsModule pendingPaymentsModuleParam,
        final OrderListingModule orderListingModuleParam,
        final OrdersLocalDSModule ordersLocalDSModuleParam,
        final ComponentsModule componentsModuleParam, final AppSubComponent appSubComponentParam) {
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      // DoubleCheck makes the first get() create the wrapper and every later get() return that
      // same instance, using locking so concurrent callers still see one instance.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
      // Not cached: each get() asks AppSubComponent again. However, it is only consumed by the
      // cached API providers, so each API reads Retrofit once.
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      this.finalConfirmationApiProvider = DoubleCheck.provider(CheckoutModule_FinalConfirmationApiFactory.create(checkoutModuleParam, retrofitProvider));
      this.recommendationApiProvider = DoubleCheck.provider(CheckoutModule_RecommendationApiFactory.create(checkoutModuleParam, retrofitProvider));
      this.etaApiProvider = DoubleCheck.provider(CheckoutModule_EtaApiFactory.create(checkoutModuleParam, retrofitProvider));
      this.quickPayApiProvider = DoubleCheck.provider(CheckoutModule_QuickPayApiFactory.create(checkoutModuleParam, retrofitProvider));
      this.revampedRecommendationApiProvider = DoubleCheck.provider(CheckoutModule_RevampedRecommendationApiFactory.create(checkoutModuleParam, retrofitProvider));
      // The repository's five API providers are all cached, so the repository and any later reads
      // share the same API instances.
      this.providesCheckoutRepositoryProvider = DoubleCheck.provider(CheckoutModule_ProvidesCheckoutRepositoryFactory.create(checkoutModuleParam, finalConfirmationApiProvider, recommendationApiProvider, etaApiProvider, quickPayApiProvider, revampedRecommendationApiProvider));
      // Built from CheckoutDbModule alone, with no other provider in this component as input.
      this.getCartItemRepoProvider = DoubleCheck.provider(CheckoutDbModule_GetCartItemRepoFactory.create(checkoutDbModuleParam));
      // The client and converter providers are plain adapters over AppSubComponent and are not
      // cached here.
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      this.pendingPaymentsAPIProvider = DoubleCheck.provider(PendingPaymentsModule_PendingPaymentsAPIFactory.create(pendingPaymentsModuleParam, okHttpClientProvider, converterFactoryProvider));
      this.pendingPaymentsRepositoryProvider = DoubleCheck.provider(PendingPaymentsModule_PendingPaymentsRepositoryFactory.create(pendingPaymentsModuleParam, pendingPaymentsAPIProvider));
      // Also built from CheckoutDbModule alone; it is not used by any other provider and is read
      // only during injection.
      this.getSamplingCartItemImplProvider = DoubleCheck.provider(CheckoutDbModule_GetSamplingCartItemImplFactory.create(checkoutDbModuleParam));
    }

    @Override
    public void inject(CheckoutActivity checkoutActivity) {
      injectCheckoutActivity(checkoutActivity);
    }

    @CanIgnoreReturnValue
    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      // Calls the module's factory method directly on every injection, with no provider caching in
      // this component.
      CheckoutActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      // The first call here also triggers the database provider that the wrapper factory was
      // given.
      CheckoutActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      CheckoutActivity_MembersInjector.injectCheckoutRepository(instance, providesCheckoutRepositoryProvider.get());
      CheckoutActivity_MembersInjector.injectCartItemsRepo(instance, getCartItemRepoProvider.get());
      CheckoutActivity_MembersInjector.injectPendingPaymentsRepository(instance, pendingPaymentsRepositoryProvider.get());
      // A separate repository graph per injection, built by orderRepository().
      CheckoutActivity_MembersInjector.injectOrderRepository(instance, orderRepository());
      CheckoutActivity_MembersInjector.injectGetSamplingCartItemImpl(instance, getSamplingCartItemImplProvider.get());
      // Created with new directly, so each injection gets its own instance, independent of any
      // module.
      CheckoutActivity_MembersInjector.injectUdfPopupLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
      return instance;
    }

    /**
     * Adapts AppSubComponent.retrofit() to the Provider interface so it can be passed to the API
     * factories. get() throws NullPointerException if the subcomponent returns null.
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

    /**
     * Same adapter pattern for the HTTP client, used only by the pending-payments API provider.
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
     * Same adapter pattern for the converter factory, also fed only to the pending-payments API
     * provider.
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
