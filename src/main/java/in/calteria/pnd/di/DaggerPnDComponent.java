/*
 * Wires the PnD screen's dependencies with Dagger: a Builder collects modules and an
 * AppSubComponent, creates the optional modules itself, and builds a PnDComponentImpl. The
 * implementation reads Retrofit, OkHttpClient, converter factory and schedulers from the
 * AppSubComponent through small Provider classes. It keeps one PnDApi and one set of
 * pending-payment objects per component, while order repositories and action performers are built
 * fresh on each injection. The inject calls fill the fields of a PnDActivity or a
 * CreateTaskWrapper.
 */
package in.calteria.pnd.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.core.welvozo.api.WidgetsComponentApi;
import in.calteria.checkout.wrapper.CreateTaskWrapper;
import in.calteria.checkout.wrapper.CreateTaskWrapper_MembersInjector;
import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.paymentblocker.di.PendingPaymentsModule;
import in.calteria.paymentblocker.di.PendingPaymentsModule_PendingPaymentsAPIFactory;
import in.calteria.paymentblocker.di.PendingPaymentsModule_PendingPaymentsRepositoryFactory;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.pnd.PnDActivity;
import in.calteria.pnd.PnDActivity_MembersInjector;
import in.calteria.pnd.http.PnDApi;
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

import app.welvozo.WidgetsApiSource;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.widgets.di.ComponentsModule;
import app.widgets.di.WidgetsComponentApiProvider;
import app.widgets.di.WidgetsServiceProvider;

public final class DaggerPnDComponent {
  private DaggerPnDComponent() {}

  /**
   * Entry point; callers must set actionPerformerModule and appSubComponent before build(), and
   * the other modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds modules until build(); each setter rejects null at once, so a module the caller never
   * set stays null and is later either created or reported.
   */
  public static final class Builder {
    private ActionPerformerModule actionPerformerModule;

    private ComponentsModule componentsModule;

    private OrderListingModule orderListingModule;

    private OrdersLocalDSModule ordersLocalDSModule;

    private PendingPaymentsModule pendingPaymentsModule;

    private PnDModule pnDModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder actionPerformerModule(ActionPerformerModule actionPerformerModule) {
      this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
      return this;
    }

    public Builder componentsModule(ComponentsModule componentsModule) {
      this.componentsModule = Preconditions.checkNotNull(componentsModule);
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

    public Builder pendingPaymentsModule(PendingPaymentsModule pendingPaymentsModule) {
      this.pendingPaymentsModule = Preconditions.checkNotNull(pendingPaymentsModule);
      return this;
    }

    public Builder pnDModule(PnDModule pnDModule) {
      this.pnDModule = Preconditions.checkNotNull(pnDModule);
      return this;
    }

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * A no-op setter: the argument is null-checked and then dropped, since nothing in this
     * component reads a RunnerModule.
     */
    @Deprecated
    public Builder runnerModule(RunnerModule runnerModule) {
      Preconditions.checkNotNull(runnerModule);
      return this;
    }

    /**
     * Modules with no-arg constructors are created when absent; actionPerformerModule and
     * appSubComponent have no default, and checkBuilderRequirement throws an IllegalStateException
     * naming the class if either was never set.
     */
    public PnDComponent build() {
      if (pnDModule == null) {
        this.pnDModule = new PnDModule();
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
      if (pendingPaymentsModule == null) {
        this.pendingPaymentsModule = new PendingPaymentsModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new PnDComponentImpl(pnDModule, orderListingModule, ordersLocalDSModule, componentsModule, actionPerformerModule, pendingPaymentsModule, appSubComponent);
    }
  }

  /**
   * PnDModule and PendingPaymentsModule are not stored as fields: they are used only inside
   * initialize, where the factories that need them capture them.
   */
  public static final class PnDComponentImpl implements PnDComponent {
    private final ActionPerformerModule actionPerformerModule;

    private final ComponentsModule componentsModule;

    private final OrderListingModule orderListingModule;

    private final OrdersLocalDSModule ordersLocalDSModule;

    private final AppSubComponent appSubComponent;

    private final PnDComponentImpl pnDComponentImpl = this;

    private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private javax.inject.Provider<SchedulersProvider> schedulersProvider;

    private javax.inject.Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

    private javax.inject.Provider<Converter.Factory> converterFactoryProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<PnDApi> pndApiProvider;

    private javax.inject.Provider<in.calteria.paymentblocker.data.PendingPaymentsAPI> pendingPaymentsAPIProvider;

    private javax.inject.Provider<in.calteria.paymentblocker.data.PendingPaymentsRepository> pendingPaymentsRepositoryProvider;

    /**
     * Stores the modules that the per-call helper methods read, then lets initialize build the
     * provider chain; those helpers rely on these fields, not on the providers.
     */
    private PnDComponentImpl(PnDModule pnDModuleParam, OrderListingModule orderListingModuleParam,
        OrdersLocalDSModule ordersLocalDSModuleParam, ComponentsModule componentsModuleParam,
        ActionPerformerModule actionPerformerModuleParam,
        PendingPaymentsModule pendingPaymentsModuleParam, AppSubComponent appSubComponentParam) {

      this.actionPerformerModule = actionPerformerModuleParam;
      this.orderListingModule = orderListingModuleParam;
      this.ordersLocalDSModule = ordersLocalDSModuleParam;
      this.appSubComponent = appSubComponentParam;
      this.componentsModule = componentsModuleParam;
      initialize(pnDModuleParam, orderListingModuleParam, ordersLocalDSModuleParam, componentsModuleParam, actionPerformerModuleParam, pendingPaymentsModuleParam, appSubComponentParam);

    }

    /**
     * Not cached: every call asks the AppSubComponent for its OkHttpClient and converter factory
     * and builds a new OrderAPI, and checkNotNullFromComponent throws if the parent returns null.
     */
    private OrderAPI orderAPI() {
      return OrderListingModule_ProvideOrderAPIFactory.provideOrderAPI(orderListingModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    /**
     * Wraps a freshly built OrderAPI, so each OrderRemoteDS has its own API instance.
     */
    private OrderRemoteDS orderRemoteDS() {
      return OrderListingModule_ProvideOrderRemoteDSFactory.provideOrderRemoteDS(orderListingModule, orderAPI());
    }

    /**
     * Builds the widgets source from a new WidgetsComponentApi on each call; orderRepository uses
     * it as its components data source.
     */
    private WidgetsApiSource componentsRemoteDS() {
      return WidgetsServiceProvider.provideWidgetsService(componentsModule, widgetsComponentApi());
    }

    private WidgetsComponentApi widgetsComponentApi() {
      return WidgetsComponentApiProvider.provideWidgetsComponentApi(componentsModule, Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient()), Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory()));
    }

    /**
     * Assembles an OrderRepository from a new local source, remote order source and widgets source
     * on each call, so every injected PnDActivity gets a separate repository graph.
     */
    private OrderRepository orderRepository() {
      return OrderListingModule_ProvideOrderRepositoryFactory.provideOrderRepository(orderListingModule, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(ordersLocalDSModule), orderRemoteDS(), componentsRemoteDS());
    }

    /**
     * Order matters: each provider must exist before the factory that consumes it is created, for
     * example schedulersProvider before the call-adapter factory, and both retrofitProvider and
     * that factory before pndApiProvider.
     */
    private void initialize(final PnDModule pnDModuleParam,
        final OrderListingModule orderListingModuleParam,
        final OrdersLocalDSModule ordersLocalDSModuleParam,
        final ComponentsModule componentsModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final PendingPaymentsModule pendingPaymentsModuleParam,
        final AppSubComponent appSubComponentParam) {
      // These parent-backed providers hold only the AppSubComponent and query it again on each
      // get(), so the parent is read lazily.
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      this.schedulersProvider = new SchedulersProviderProvider(appSubComponentParam);
      this.rxSchedulersCallAdapterFactoryProvider = RxSchedulersCallAdapterFactory_Factory.create(schedulersProvider);
      // DoubleCheck memoises the factory: the first get() builds the PnDApi, and every later get()
      // on this component returns that same instance.
      this.pndApiProvider = DoubleCheck.provider(PnDModule_PndApiFactory.create(pnDModuleParam, retrofitProvider, rxSchedulersCallAdapterFactoryProvider));
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // Both pending-payments objects are memoised the same way, and the repository provider pulls
      // from the memoised API provider, so they share one API.
      this.pendingPaymentsAPIProvider = DoubleCheck.provider(PendingPaymentsModule_PendingPaymentsAPIFactory.create(pendingPaymentsModuleParam, okHttpClientProvider, converterFactoryProvider));
      this.pendingPaymentsRepositoryProvider = DoubleCheck.provider(PendingPaymentsModule_PendingPaymentsRepositoryFactory.create(pendingPaymentsModuleParam, pendingPaymentsAPIProvider));
    }

    @Override
    public void inject(CreateTaskWrapper wrapper) {
      injectCreateTaskWrapper(wrapper);
    }

    @Override
    public void inject(PnDActivity activity) {
      injectPnDActivity(activity);
    }

    /**
     * Sets the PnDApi field from the memoised provider, so a wrapper and an activity injected by
     * the same component receive the same PnDApi.
     */
    @CanIgnoreReturnValue
    private CreateTaskWrapper injectCreateTaskWrapper(CreateTaskWrapper instance) {
      CreateTaskWrapper_MembersInjector.injectPndApi(instance, pndApiProvider.get());
      return instance;
    }

    /**
     * Fills four fields. The PnDApi and the pending-payments repository come from memoised
     * providers, while the action performer and order repository are built anew, so injecting
     * twice yields new instances of those two only.
     */
    @CanIgnoreReturnValue
    private PnDActivity injectPnDActivity(PnDActivity instance) {
      PnDActivity_MembersInjector.injectPndApi(instance, pndApiProvider.get());
      PnDActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      PnDActivity_MembersInjector.injectPendingPaymentsRepository(instance, pendingPaymentsRepositoryProvider.get());
      PnDActivity_MembersInjector.injectOrderRepository(instance, orderRepository());
      return instance;
    }

    /**
     * Adapts the parent's retrofit() accessor to a Provider, throwing a NullPointerException from
     * checkNotNullFromComponent if it returns null.
     */
    public static final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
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
     * Same adapter for the parent's schedulers, consumed by
     * RxSchedulersCallAdapterFactory_Factory.
     */
    public static final class SchedulersProviderProvider implements javax.inject.Provider<SchedulersProvider> {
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
     * Same adapter for the parent's OkHttpClient; only the pending-payments API reads it, while
     * the order and widget APIs call the parent directly.
     */
    public static final class OkHttpClientProvider implements javax.inject.Provider<OkHttpClient> {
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
     * Converter factory adapter, likewise used only by the pending-payments API factory.
     */
    public static final class ConverterFactoryProvider implements javax.inject.Provider<Converter.Factory> {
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
