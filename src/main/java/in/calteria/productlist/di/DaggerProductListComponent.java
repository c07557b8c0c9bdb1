/*
 * Builds the object graph that fills a ProductListActivity's fields: callers set the four inputs
 * on Builder, call build, then call inject on the result. At construction the component wires a
 * chain of providers: Retrofit from the AppSubComponent feeds the ProductListApi, which feeds the
 * ProductListRepoDS, which feeds the ProductListRepository, while the cart database feeds the cart
 * wrapper. Cached providers give one wrapper, API, data source and repository per component. The
 * action performer and popup layout manager are obtained anew on every injection.
 */
package in.calteria.productlist.di;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.di.CoroutinesModule;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.productlist.ProductListActivity;
import in.calteria.productlist.ProductListActivity_MembersInjector;
import in.calteria.productlist.api.ProductListApi;
import in.calteria.productlist.repo.ProductListRepoDS;
import in.calteria.productlist.repo.ProductListRepository;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerProductListComponent {
  private DaggerProductListComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so two builders can produce two independent
   * components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with a NullPointerException and returns the same builder, so
   * calls chain in any order; setting an input twice keeps the last value.
   */
  public static final class Builder {
    private ProductListModule productListModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private ActionPerformerModule actionPerformerModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    // The module is accepted but no longer used by this component
    @Deprecated
    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    public Builder productListModule(ProductListModule productListModule) {
      this.productListModule = Preconditions.checkNotNull(productListModule);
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
     * Only the four stored inputs are checked with Preconditions.checkBuilderRequirement. The coroutines module is never kept, so
     * it is not checked here.
     */
    public ProductListComponent build() {
      // An input left unset makes checkBuilderRequirement throw IllegalStateException naming the
      // missing class, so no component is built with a null input.
      Preconditions.checkBuilderRequirement(productListModule, ProductListModule.class);
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new ProductListComponentImpl(productListModule, globalCartDatabaseWrapperModule, actionPerformerModule, appSubComponent);
    }
  }

  /**
   * The provider fields are assigned once, in initialize during construction, so each cached
   * instance lasts as long as this component object.
   */
  public static final class ProductListComponentImpl implements ProductListComponent {
    private final ActionPerformerModule actionPerformerModule;

    private final ProductListComponentImpl productListComponentImpl = this;

    /**
     * Not cached itself; its only consumer is the cached cart wrapper provider, which asks it for
     * the database when building the wrapper.
     */
    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ProductListApi> providesProductListApiProvider;

    private Provider<ProductListRepoDS> providesProductListRepoDSProvider;

    private Provider<ProductListRepository> providesProductListRepositoryProvider;

    private ProductListComponentImpl(ProductListModule productListModule,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        ActionPerformerModule actionPerformerModuleParam, AppSubComponent appSubComponent) {
      // Kept because the action performer has no provider field; injectProductListActivity asks
      // this module for it on every injection.
      this.actionPerformerModule = actionPerformerModuleParam;

      initialize(productListModule, globalCartDatabaseWrapperModuleParam, actionPerformerModuleParam, appSubComponent);

    }

    /**
     * Order matters: each provider is built from ones assigned on earlier lines, so moving a line
     * above its dependency would hand null to a factory where a provider is expected.
     */
    private void initialize(final ProductListModule productListModule,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final ActionPerformerModule actionPerformerModuleParam,
        final AppSubComponent appSubComponent) {
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      // DoubleCheck keeps the first result, so every inject on this component receives the same
      // GlobalCartDatabaseWrapper.
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
      this.retrofitProvider = new RetrofitProvider(appSubComponent);
      this.providesProductListApiProvider = DoubleCheck.provider(ProductListModule_ProvidesProductListApiFactory.create(productListModule, retrofitProvider));
      this.providesProductListRepoDSProvider = DoubleCheck.provider(ProductListModule_ProvidesProductListRepoDSFactory.create(productListModule, providesProductListApiProvider));
      this.providesProductListRepositoryProvider = DoubleCheck.provider(ProductListModule_ProvidesProductListRepositoryFactory.create(productListModule, providesProductListRepoDSProvider));
    }

    @Override
    public void inject(ProductListActivity productListActivity) {
      injectProductListActivity(productListActivity);
    }

    @CanIgnoreReturnValue
    private ProductListActivity injectProductListActivity(ProductListActivity instance) {
      // Example: injecting two activities through one component gives both the same cart wrapper
      // and repository, while each gets its own action performer call and its own new
      // RevampedUDFPopUpLayoutManager.
      ProductListActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      ProductListActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
      ProductListActivity_MembersInjector.injectProductListRepository(instance, providesProductListRepositoryProvider.get());
      ProductListActivity_MembersInjector.injectUdfPopupLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
      return instance;
    }

    /**
     * Adapts the parent AppSubComponent into a Provider for the API factory; get asks the parent
     * on each call and throws NullPointerException if it returns null.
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
