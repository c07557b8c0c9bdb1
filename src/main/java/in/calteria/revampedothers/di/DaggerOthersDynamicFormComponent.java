/*
 * Builds a Dagger component that injects OthersDynamicFormFragment and OthersActivity. The Builder
 * gathers up to seven modules plus an AppSubComponent; it defaults five of them and requires the
 * rest. build() hands all eight to OthersDynamicFormComponentImpl. Its initialize() links cached
 * providers for the form API, the task API, the pending-payments API and repository, and the
 * global-cart database wrapper, fed by an OkHttpClient and converter factory read from the
 * AppSubComponent. The order repository and action performer follow another route: private helpers
 * or static factory calls request them afresh on every injection, with no caching in this
 * component, which is why the impl keeps references to several modules.
 */
package in.calteria.revampedothers.di;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;

import in.core.welvozo.api.WidgetsComponentApi;
import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.others.OthersActivity;
import in.calteria.others.OthersActivity_MembersInjector;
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
import in.calteria.revampedothers.OthersDynamicFormFragment;
import in.calteria.revampedothers.OthersDynamicFormFragment_MembersInjector;
import in.calteria.revampedothers.http.OtherFormApi;
import in.calteria.revampedothers.http.OthersTaskApi;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;

import javax.inject.Provider;

import retrofit2.Converter;

import app.welvozo.WidgetsApiSource;
import app.widgets.di.ComponentsModule;
import app.widgets.di.WidgetsComponentApiProvider;
import app.widgets.di.WidgetsServiceProvider;

public final class DaggerOthersDynamicFormComponent {
  private DaggerOthersDynamicFormComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields stay null until their setter runs; build() decides which nulls get defaults and which
   * are errors.
   */
  public static final class Builder {
    private OrderListingModule orderListingModule;

    private OrdersLocalDSModule ordersLocalDSModule;

    private OtherDynamicFormModule otherDynamicFormModule;

    private PendingPaymentsModule pendingPaymentsModule;

    private ComponentsModule componentsModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private ActionPerformerModule actionPerformerModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * Kept and later used to build the widgets API and the widgets data source behind the order
     * repository.
     */
    public Builder componentsModule(ComponentsModule componentsModule) {
      this.componentsModule = Preconditions.checkNotNull(componentsModule);
      return this;
    }

    /**
     * Null-checked and discarded; no RunnerModule reaches the component.
     */
    @Deprecated
    public Builder runnerModule(RunnerModule runnerModule) {
      Preconditions.checkNotNull(runnerModule);
      return this;
    }

    public Builder orderListingModule(
        OrderListingModule orderListingModule) {
      this.orderListingModule = Preconditions.checkNotNull(orderListingModule);
      return this;
    }

    public Builder ordersLocalDSModule(
        OrdersLocalDSModule ordersLocalDSModule) {
      this.ordersLocalDSModule = Preconditions.checkNotNull(ordersLocalDSModule);
      return this;
    }

    public Builder pendingPaymentsModule(
        PendingPaymentsModule pendingPaymentsModule) {
      this.pendingPaymentsModule = Preconditions.checkNotNull(pendingPaymentsModule);
      return this;
    }

    public Builder otherDynamicFormModule(
        OtherDynamicFormModule otherDynamicFormModule) {
      this.otherDynamicFormModule = Preconditions.checkNotNull(otherDynamicFormModule);
      return this;
    }

    /**
     * Required: build() has no default for this module.
     */
    public Builder globalCartDatabaseWrapperModule(
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
      this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
      return this;
    }

    /**
     * Required as well; injections call into this module for the action performer each time.
     */
    public Builder actionPerformerModule(
        ActionPerformerModule actionPerformerModule) {
      this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * Five modules get default instances when unset. The three requirement checks then run in this
     * order, so if several are missing the IllegalStateException names ActionPerformerModule
     * first.
     */
    public OthersDynamicFormComponent build() {
      if (otherDynamicFormModule == null) {
        this.otherDynamicFormModule = new OtherDynamicFormModule();
      }
      if (pendingPaymentsModule == null) {
        this.pendingPaymentsModule = new PendingPaymentsModule();
      }
      if (orderListingModule == null) {
        this.orderListingModule = new OrderListingModule();
      }
      if (ordersLocalDSModule == null) {
        this.ordersLocalDSModule = new OrdersLocalDSModule();
      }
      if (componentsModule == null) {
        this.componentsModule = new ComponentsModule();
      }
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new OthersDynamicFormComponentImpl(otherDynamicFormModule, pendingPaymentsModule, orderListingModule, ordersLocalDSModule, componentsModule, actionPerformerModule, globalCartDatabaseWrapperModule, appSubComponent);
    }
  }

  public static final class OthersDynamicFormComponentImpl implements OthersDynamicFormComponent {
    /**
     * Self-reference set in the constructor and never read in this class.
     */
    @SuppressWarnings("unused")
    private final OthersDynamicFormComponentImpl othersDynamicFormComponentImpl;

    /**
     * These module references and the AppSubComponent are kept past construction because
     * orderRepository(), widgetsComponentApi() and the action-performer calls read them on every
     * injection.
     */
    private final ComponentsModule componentsModule;

    private final OrderListingModule orderListingModule;

    private final OrdersLocalDSModule ordersLocalDSModule;

    private final AppSubComponent appSubComponent;

    private final ActionPerformerModule actionPerformerModule;

    /**
     * Assigned only in initialize(); those wrapped in DoubleCheck hold one instance per component.
     */
    private Provider<OtherFormApi> othersDynamicFormApiProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<OthersTaskApi> othersTaskApiProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    private Provider<PendingPaymentsAPI> pendingPaymentsAPIProvider;

    private Provider<PendingPaymentsRepository> pendingPaymentsRepositoryProvider;

    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private OthersDynamicFormComponentImpl(OtherDynamicFormModule otherDynamicFormModuleParam,
        PendingPaymentsModule pendingPaymentsModuleParam, OrderListingModule orderListingModuleParam,
        OrdersLocalDSModule ordersLocalDSModuleParam, ComponentsModule componentsModuleParam,
        ActionPerformerModule actionPerformerModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        AppSubComponent appSubComponentParam) {
      this.othersDynamicFormComponentImpl = this;
      this.actionPerformerModule = actionPerformerModuleParam;
      this.orderListingModule = orderListingModuleParam;
      this.ordersLocalDSModule = ordersLocalDSModuleParam;
      this.appSubComponent = appSubComponentParam;
      this.componentsModule = componentsModuleParam;
      initialize(otherDynamicFormModuleParam, pendingPaymentsModuleParam, orderListingModuleParam, ordersLocalDSModuleParam, componentsModuleParam, actionPerformerModuleParam, globalCartDatabaseWrapperModuleParam, appSubComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OtherDynamicFormModule otherDynamicFormModule,
        final PendingPaymentsModule pendingPaymentsModule,
        final OrderListingModule orderListingModule,
        final OrdersLocalDSModule ordersLocalDSModule, final ComponentsModule componentsModule,
        final ActionPerformerModule actionPerformerModule,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule,
        final AppSubComponent appSubComponentParam) {
      // The two delegating providers come first because every API factory below captures them.
      // Assigning a factory before its input would store a null provider that fails on the first
      // get().
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // Cached with DoubleCheck: one OtherFormApi per component, shared by every fragment it
      // injects.
      this.othersDynamicFormApiProvider = DoubleCheck.provider(OtherDynamicFormModule_OthersDynamicFormApiFactory.create(otherDynamicFormModule, okHttpClientProvider, converterFactoryProvider));
      this.othersTaskApiProvider = DoubleCheck.provider(OtherDynamicFormModule_OthersTaskApiFactory.create(otherDynamicFormModule, okHttpClientProvider));
      // The repository factory that follows captures pendingPaymentsAPIProvider, so this
      // assignment must stay above it.
      this.pendingPaymentsAPIProvider = DoubleCheck.provider(PendingPaymentsModule_PendingPaymentsAPIFactory.create(pendingPaymentsModule, okHttpClientProvider, converterFactoryProvider));
      this.pendingPaymentsRepositoryProvider = DoubleCheck.provider(PendingPaymentsModule_PendingPaymentsRepositoryFactory.create(pendingPaymentsModule, pendingPaymentsAPIProvider));
      // Not wrapped in DoubleCheck, but its only consumer is the global-cart wrapper factory,
      // which sits behind DoubleCheck.
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModule);
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModule, getCalteriaRoomDataBaseProvider));
    }

    /**
     * Fills six fields. The four provider-backed fields reuse cached instances, while the action
     * performer and order repository are requested anew each call. Injecting two fragments from
     * one component gives both the same OtherFormApi, but runs orderRepository() twice.
     */
    @CanIgnoreReturnValue
    private OthersDynamicFormFragment injectOthersDynamicFormFragment(
        OthersDynamicFormFragment instance) {
      OthersDynamicFormFragment_MembersInjector.injectOthersApi(instance, othersDynamicFormApiProvider.get());
      OthersDynamicFormFragment_MembersInjector.injectOthersTaskApi(instance, othersTaskApiProvider.get());
      OthersDynamicFormFragment_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      OthersDynamicFormFragment_MembersInjector.injectPendingPaymentsRepository(instance, pendingPaymentsRepositoryProvider.get());
      // Each orderRepository() call walks the whole chain. It requests the local data source, the
      // remote data source over a new orderAPI() call, and the widgets data source, reading the
      // OkHttpClient and converter factory from the AppSubComponent twice each.
      OthersDynamicFormFragment_MembersInjector.injectOrderRepository(instance, orderRepository());
      OthersDynamicFormFragment_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      return instance;
    }

    @Override
    public void inject(OthersDynamicFormFragment othersDynamicFormFragment) {
      injectOthersDynamicFormFragment(othersDynamicFormFragment);
    }

    /**
     * Only two fields; the global-cart wrapper is the same cached instance the fragments from this
     * component receive.
     */
    @CanIgnoreReturnValue
    private OthersActivity injectOthersActivity(OthersActivity instance) {
      OthersActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      OthersActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      return instance;
    }

    @Override
    public void inject(OthersActivity othersActivity) {
      injectOthersActivity(othersActivity);
    }

    /**
     * Wraps a widgetsComponentApi() call, so each call here repeats that lookup as well.
     */
    private WidgetsApiSource componentsRemoteDS() {
      return WidgetsServiceProvider.provideWidgetsService(componentsModule, widgetsComponentApi());
    }

    /**
     * Reads the AppSubComponent directly instead of going through the provider fields; a null
     * client or converter factory throws a NullPointerException here.
     */
    private OrderAPI orderAPI() {
      return OrderListingModule_ProvideOrderAPIFactory.provideOrderAPI(orderListingModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    private OrderRemoteDS orderRemoteDS() {
      return OrderListingModule_ProvideOrderRemoteDSFactory.provideOrderRemoteDS(orderListingModule, orderAPI());
    }

    /**
     * Java evaluates arguments left to right, so the local data source is requested first, then
     * the remote one, then the widgets one.
     */
    private OrderRepository orderRepository() {
      return OrderListingModule_ProvideOrderRepositoryFactory.provideOrderRepository(orderListingModule, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(ordersLocalDSModule), orderRemoteDS(), componentsRemoteDS());
    }

    private WidgetsComponentApi widgetsComponentApi() {
      return WidgetsComponentApiProvider.provideWidgetsComponentApi(componentsModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    /**
     * Delegates on every get() without caching; a null converter factory becomes a
     * NullPointerException.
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

    /**
     * Same delegating, uncached pattern, for the OkHttpClient.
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
  }
}
