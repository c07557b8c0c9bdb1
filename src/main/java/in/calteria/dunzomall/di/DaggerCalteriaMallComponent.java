/*
 * Assembles the mall dependency graph and injects the mall activity and fragment. Callers get a
 * Builder, pass each required module and the app-level sub-component, then call build. build
 * checks that every required part is present and creates the component implementation. That
 * implementation wires its providers once in initialize, caching the cart database wrapper, the
 * API client and the repository per component. The two inject methods then read from those
 * providers to fill fields.
 */
package in.calteria.dunzomall.di;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.di.CoroutinesModule;
import in.calteria.di.CoroutinesModule_ProvideCoroutineScopeIOFactory;
import in.calteria.dunzomall.CalteriaMallActivity;
import in.calteria.dunzomall.CalteriaMallActivity_MembersInjector;
import in.calteria.dunzomall.api.CalteriaMallApi;
import in.calteria.dunzomall.fragment.CalteriaMallFragment;
import in.calteria.dunzomall.fragment.CalteriaMallFragment_MembersInjector;
import in.calteria.dunzomall.mall.CalteriaMallVM;
import in.calteria.dunzomall.repo.CalteriaMallRepository;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.store.di.StoreDbModule;
import in.calteria.store.di.StoreModule;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Converter;

public final class DaggerCalteriaMallComponent {
  /**
   * The private constructor means the outer class is used only through builder() and its nested
   * types.
   */
  private DaggerCalteriaMallComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder for modules. Each setter rejects null at once and returns this, so calls can be
   * chained.
   */
  public static final class Builder {
    private CalteriaMallModule calteriaMallModule;

    private CoroutinesModule coroutinesModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private ActionPerformerModule actionPerformerModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    public Builder calteriaMallModule(CalteriaMallModule calteriaMallModule) {
      this.calteriaMallModule = Preconditions.checkNotNull(calteriaMallModule);
      return this;
    }

    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    @Deprecated
    public Builder storeModule(StoreModule storeModule) {
      Preconditions.checkNotNull(storeModule);
      return this;
    }

    @Deprecated
    public Builder storeDbModule(StoreDbModule storeDbModule) {
      Preconditions.checkNotNull(storeDbModule);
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

    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * The mall module is required, coroutinesModule falls back to a new default instance when
     * never set, and the other three throw IllegalStateException if missing. For example, omitting
     * appSubComponent fails here rather than later during injection.
     */
    public CalteriaMallComponent build() {
      Preconditions.checkBuilderRequirement(calteriaMallModule, CalteriaMallModule.class);
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new CalteriaMallComponentImpl(calteriaMallModule, coroutinesModule, globalCartDatabaseWrapperModule, actionPerformerModule, appSubComponent);
    }
  }

  /**
   * Holds the providers for one built graph. Cached providers live as long as this object, so each
   * call to build yields its own set of single instances.
   */
  public static final class CalteriaMallComponentImpl implements CalteriaMallComponent {
    private final CalteriaMallComponentImpl calteriaMallComponentImpl = this;

    /**
     * Kept as a field because the action performer is produced from the module at each activity
     * injection rather than through a stored provider.
     */
    private final ActionPerformerModule actionPerformerModule;

    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private Provider<CalteriaMallApi> provideGlobalSearchApiProvider;

    private Provider<CoroutineScope> provideCoroutineScopeIOProvider;

    private Provider<CalteriaMallRepository> provideCalteriaMallRepositoryProvider;

    private CalteriaMallComponentImpl(CalteriaMallModule calteriaMallModuleParam,
        CoroutinesModule coroutinesModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        ActionPerformerModule actionPerformerModuleParam, AppSubComponent appSubComponentParam) {
      this.actionPerformerModule = actionPerformerModuleParam;

      initialize(calteriaMallModuleParam, coroutinesModuleParam, globalCartDatabaseWrapperModuleParam, actionPerformerModuleParam, appSubComponentParam);

    }

    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Converter.Factory> converterFactoryProvider;

    /**
     * Order matters: each factory receives the providers it depends on when it is created, so
     * those providers must already be assigned, or the factory would capture null.
     */
    private void initialize(final CalteriaMallModule calteriaMallModuleParam,
        final CoroutinesModule coroutinesModuleParam,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final AppSubComponent appSubComponentParam) {
      // Not wrapped in DoubleCheck, but its only user below is cached, so the database is
      // requested once per component.
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      // DoubleCheck creates the wrapper on the first get and then returns that same instance to
      // both the activity and the fragment injections.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
      // The client and converter factory come from the app sub-component through the adapter
      // providers defined at the end of this class.
      this.okHttpClientProvider = new OkHttpClientProvider(appSubComponentParam);
      this.converterFactoryProvider = new ConverterFactoryProvider(appSubComponentParam);
      // Cached, so every use within this component shares one API client.
      this.provideGlobalSearchApiProvider = DoubleCheck.provider(CalteriaMallModule_ProvideGlobalSearchApiFactory.create(calteriaMallModuleParam, okHttpClientProvider, converterFactoryProvider));
      // Not cached: the module produces a scope whenever the repository factory asks, which
      // happens once because the repository is cached.
      this.provideCoroutineScopeIOProvider = CoroutinesModule_ProvideCoroutineScopeIOFactory.create(coroutinesModuleParam);
      // The repository is cached per component, so every view model built here receives the same
      // repository.
      this.provideCalteriaMallRepositoryProvider = DoubleCheck.provider(CalteriaMallModule_ProvideCalteriaMallRepositoryFactory.create(calteriaMallModuleParam, provideGlobalSearchApiProvider, provideCoroutineScopeIOProvider));
    }

    @CanIgnoreReturnValue
    private CalteriaMallActivity injectCalteriaMallActivity(CalteriaMallActivity instance) {
      CalteriaMallActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      // A new layout manager is constructed for each activity injection and is not shared.
      CalteriaMallActivity_MembersInjector.injectUdfPopUpLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
      // The action performer is built from the module on each injection, with no caching.
      CalteriaMallActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private CalteriaMallFragment injectCalteriaMallFragment(CalteriaMallFragment instance) {
      // The view model is created anew for each fragment injection but wraps the component's
      // cached repository.
      CalteriaMallFragment_MembersInjector.injectCalteriaMallVM(instance, calteriaMallVM());
      CalteriaMallFragment_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      return instance;
    }

    @Override
    public void inject(CalteriaMallActivity activity) {
      injectCalteriaMallActivity(activity);
    }

    @Override
    public void inject(CalteriaMallFragment fragment) {
      injectCalteriaMallFragment(fragment);
    }

    /**
     * Builds the view model directly with new, so it has no scope. Two fragments injected from one
     * component get two view models that share one repository.
     */
    private CalteriaMallVM calteriaMallVM() {
      return new CalteriaMallVM(provideCalteriaMallRepositoryProvider.get());
    }

    /**
     * Adapts the app sub-component's accessor to a Provider so the API factory can fetch the
     * client only when needed. A null from the sub-component throws NullPointerException.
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
     * Does the same for the converter factory that the API client is built with. A null from the
     * sub-component again throws NullPointerException.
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
