/*
 * Builds a Dagger component that fills the three API fields of an OthersApiWrapper. The Builder
 * collects optional modules and the required AppSubComponent. build() then creates
 * OthersApiWrapperComponentImpl, whose initialize() wires a chain of providers. OkHttpClient,
 * Retrofit and SchedulersProvider are read from the AppSubComponent on each request, while the
 * task API, the revamped final-confirmation API and the PnD API are each cached once per component
 * through DoubleCheck. inject() hands those cached objects to the wrapper, so every wrapper
 * injected by one component shares the same API instances.
 */
package in.calteria.revampedothers.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;

import in.calteria.paymentblocker.di.PendingPaymentsModule;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.pnd.di.PnDModule;
import in.calteria.pnd.di.PnDModule_PndApiFactory;
import in.calteria.pnd.http.PnDApi;
import in.calteria.revampedorderlisting.di.OrderListingModule;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule;
import in.calteria.revampedorderlisting.di.RunnerModule;
import in.calteria.revampedothers.OthersApiWrapper;
import in.calteria.revampedothers.OthersApiWrapper_MembersInjector;
import in.calteria.revampedothers.http.OthersTaskApi;
import in.calteria.revampedothers.http.OthersTaskRevampApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.widgets.di.ComponentsModule;

/**
 * The private constructor keeps this holder from being instantiated; callers start from builder().
 */
public final class DaggerOthersApiWrapperComponent {
  private DaggerOthersApiWrapperComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null with a NullPointerException and returns this for chaining; unset
   * optional modules are filled in by build().
   */
  public static final class Builder {
    private OtherDynamicFormModule otherDynamicFormModule;

    private PnDModule pnDModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * This and the next four deprecated setters null-check their module and then drop it; build()
     * never sees it, so passing one changes nothing.
     */
    @Deprecated
    public Builder componentsModule(ComponentsModule componentsModule) {
      Preconditions.checkNotNull(componentsModule);
      return this;
    }

    @Deprecated
    public Builder runnerModule(RunnerModule runnerModule) {
      Preconditions.checkNotNull(runnerModule);
      return this;
    }

    @Deprecated
    public Builder orderListingModule(
        OrderListingModule orderListingModule) {
      Preconditions.checkNotNull(orderListingModule);
      return this;
    }

    @Deprecated
    public Builder ordersLocalDSModule(
        OrdersLocalDSModule ordersLocalDSModule) {
      Preconditions.checkNotNull(ordersLocalDSModule);
      return this;
    }

    @Deprecated
    public Builder pendingPaymentsModule(
        PendingPaymentsModule pendingPaymentsModule) {
      Preconditions.checkNotNull(pendingPaymentsModule);
      return this;
    }

    /**
     * Optional: when this is never called, build() substitutes a default-constructed PnDModule.
     */
    public Builder pnDModule(PnDModule pnDModule) {
      this.pnDModule = Preconditions.checkNotNull(pnDModule);
      return this;
    }

    public Builder otherDynamicFormModule(OtherDynamicFormModule otherDynamicFormModule) {
      this.otherDynamicFormModule = Preconditions.checkNotNull(otherDynamicFormModule);
      return this;
    }

    /**
     * Required: build() fails if this was never set, because every delegating provider reads from
     * it.
     */
    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * Defaults are created first. A missing AppSubComponent then throws IllegalStateException from
     * checkBuilderRequirement, rather than failing later when a provider first asks it for a
     * dependency.
     */
    public OthersApiWrapperComponent build() {
      if (otherDynamicFormModule == null) {
        this.otherDynamicFormModule = new OtherDynamicFormModule();
      }
      if (pnDModule == null) {
        this.pnDModule = new PnDModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new OthersApiWrapperComponentImpl(otherDynamicFormModule, pnDModule, appSubComponent);
    }
  }

  public static final class OthersApiWrapperComponentImpl implements OthersApiWrapperComponent {
    /**
     * Self-reference assigned in the constructor and not read anywhere in this class.
     */
    @SuppressWarnings("unused")
    private final OthersApiWrapperComponentImpl othersApiWrapperComponentImpl;

    /**
     * Provider fields are assigned once in initialize() and afterwards only read, by inject().
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<OthersTaskApi> othersTaskApiProvider;

    private Provider<OthersTaskRevampApi> othersNewFinalConfirmationApiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SchedulersProvider> schedulersProvider;

    private Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

    private Provider<PnDApi> pnDApiProvider;

    private OthersApiWrapperComponentImpl(OtherDynamicFormModule otherDynamicFormModule, PnDModule pnDModule, AppSubComponent appSubComponentParam) {
      this.othersApiWrapperComponentImpl = this;
      initialize(otherDynamicFormModule, pnDModule, appSubComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OtherDynamicFormModule otherDynamicFormModule,
        final PnDModule pnDModule, final AppSubComponent appSubComponentParam) {
      // Order matters: each factory captures the provider fields assigned before it. The two task
      // API factories need okHttpClientProvider already set, and the PnD factory needs
      // retrofitProvider and rxSchedulersCallAdapterFactoryProvider. Moving a factory above its
      // inputs would hand it a null provider that fails on its first get().
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      // DoubleCheck caches the first result, so one component creates at most one OthersTaskApi
      // however many wrappers it injects.
      this.othersTaskApiProvider = DoubleCheck.provider(OtherDynamicFormModule_OthersTaskApiFactory.create(otherDynamicFormModule, okHttpClientProvider));
      this.othersNewFinalConfirmationApiProvider = DoubleCheck.provider(OtherDynamicFormModule_OthersNewFinalConfirmationApiFactory.create(otherDynamicFormModule, okHttpClientProvider));
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      this.schedulersProvider = new SchedulersProviderProvider(appSubComponentParam);
      // Left without DoubleCheck here; it is handed only to the PnD factory, which itself sits
      // behind DoubleCheck.
      this.rxSchedulersCallAdapterFactoryProvider = RxSchedulersCallAdapterFactory_Factory.create(schedulersProvider);
      this.pnDApiProvider = DoubleCheck.provider(PnDModule_PndApiFactory.create(pnDModule, retrofitProvider, rxSchedulersCallAdapterFactoryProvider));
    }

    @CanIgnoreReturnValue
    private OthersApiWrapper injectOthersApiWrapper(OthersApiWrapper instance) {
      OthersApiWrapper_MembersInjector.injectOthersOldApi(instance, othersTaskApiProvider.get());
      OthersApiWrapper_MembersInjector.injectOthersNewApi(instance, othersNewFinalConfirmationApiProvider.get());
      OthersApiWrapper_MembersInjector.injectOthersNewCreateTaskApi(instance, pnDApiProvider.get());
      return instance;
    }

    @Override
    public void inject(OthersApiWrapper othersApiWrapper) {
      injectOthersApiWrapper(othersApiWrapper);
    }

    /**
     * Not cached: every get() asks the AppSubComponent again and turns a null result into a
     * NullPointerException.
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
     * Same delegating, uncached pattern, for the schedulers provider.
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
     * Same delegating, uncached pattern, for Retrofit.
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
