/*
 * Builds the graph that gives the account-deletion fragment its API service. The Builder takes an
 * optional module and a required AppSubComponent, and build() hands both to
 * ConfirmAccountDeletionComponentImpl. Its initialize() chains providers: Retrofit and
 * SchedulersProvider come from the parent component, the schedulers feed the call adapter factory,
 * and Retrofit plus that factory feed the module's API factory. inject() then writes the resulting
 * API into the fragment.
 */
package in.calteria.profile.confirmAccountDeletionPage.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory_Factory;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.profile.confirmAccountDeletionPage.api.ConfirmAccountDeletionAPI;
import in.calteria.profile.confirmAccountDeletionPage.ui.ConfirmAccountDeletionFragment;
import in.calteria.profile.confirmAccountDeletionPage.ui.ConfirmAccountDeletionFragment_MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerConfirmAccountDeletionComponent {
  private DaggerConfirmAccountDeletionComponent() {
  }

  /**
   * Each call returns a fresh Builder; appSubComponent(...) must be called before build(), or the
   * builder requirement check fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ConfirmAccountDeletionModule confirmAccountDeletionModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * Optional; null fails at once in Preconditions.checkNotNull, while skipping the call lets
     * build() supply a default module.
     */
    public Builder confirmAccountDeletionModule(
        ConfirmAccountDeletionModule confirmAccountDeletionModule) {
      this.confirmAccountDeletionModule = Preconditions.checkNotNull(confirmAccountDeletionModule);
      return this;
    }

    /**
     * Required; a null argument fails here immediately rather than at build().
     */
    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * A missing module falls back to a new instance. The AppSubComponent has no fallback and goes
     * through Preconditions.checkBuilderRequirement before the graph is built.
     */
    public ConfirmAccountDeletionComponent build() {
      if (confirmAccountDeletionModule == null) {
        this.confirmAccountDeletionModule = new ConfirmAccountDeletionModule();
      }
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new ConfirmAccountDeletionComponentImpl(confirmAccountDeletionModule, appSubComponent);
    }
  }

  public static final class ConfirmAccountDeletionComponentImpl implements ConfirmAccountDeletionComponent {
    private final ConfirmAccountDeletionComponentImpl confirmAccountDeletionComponentImpl = this;

    /**
     * Not cached, so every get() asks the parent component again for Retrofit.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<SchedulersProvider> schedulersProvider;

    private Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

    /**
     * After DoubleCheck, the first get() builds the API and every later get() returns that same
     * instance for the life of this component.
     */
    private Provider<ConfirmAccountDeletionAPI> confirmAccountDeletionApiProvider;

    private ConfirmAccountDeletionComponentImpl(
        ConfirmAccountDeletionModule confirmAccountDeletionModuleParam,
        AppSubComponent appSubComponentParam) {

      initialize(confirmAccountDeletionModuleParam, appSubComponentParam);

    }

    /**
     * Assignment order matters: each create() or constructor captures the field values at that
     * moment, so retrofitProvider and schedulersProvider must be set before the factories that
     * take them, or those factories would hold null.
     */
    private void initialize(final ConfirmAccountDeletionModule confirmAccountDeletionModuleParam,
        final AppSubComponent appSubComponentParam) {
      this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
      this.schedulersProvider = new SchedulersProviderProvider(appSubComponentParam);
      this.rxSchedulersCallAdapterFactoryProvider = RxSchedulersCallAdapterFactory_Factory.create(schedulersProvider);
      // Only the API provider is wrapped through DoubleCheck.provider; the other providers are used as they are.
      this.confirmAccountDeletionApiProvider = DoubleCheck.provider(ConfirmAccountDeletionModule_ConfirmAccountDeletionApiFactory.create(confirmAccountDeletionModuleParam, retrofitProvider, rxSchedulersCallAdapterFactoryProvider));
    }

    @CanIgnoreReturnValue
    private ConfirmAccountDeletionFragment injectConfirmAccountDeletionFragment(
        ConfirmAccountDeletionFragment instance) {
      // Triggers API creation on the first injection; every fragment injected through this
      // component then receives the same API instance.
      ConfirmAccountDeletionFragment_MembersInjector.injectConfirmAccountDeletionApiService(instance, confirmAccountDeletionApiProvider.get());
      return instance;
    }

    @Override
    public void inject(ConfirmAccountDeletionFragment confirmAccountDeletionFragment) {
      injectConfirmAccountDeletionFragment(confirmAccountDeletionFragment);
    }

    /**
     * Reads Retrofit from the parent component on every get(), passing it through Preconditions.checkNotNullFromComponent.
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
     * Mirrors RetrofitProvider: each get() reads the parent's SchedulersProvider and rejects null
     * through checkNotNullFromComponent.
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
