/*
 * Builds the object graph that fills the injected fields of a ProductDetailsActivity. The Builder
 * collects the modules and the AppSubComponent, and build() passes them to
 * ProductDetailsComponentImpl, whose constructor sets up the cart database providers once. On
 * every inject call, the repository is built again by chaining Retrofit from the AppSubComponent
 * into the API, then the remote data source, then the repository. The GlobalCartDatabaseWrapper
 * comes from a provider that keeps its first instance for the life of the component.
 */
package in.calteria.productdetails.di;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.di.CoroutinesModule;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.productdetails.model.api.ProductDetailsApi;
import in.calteria.productdetails.model.datasource.ProductDetailsRemoteDS;
import in.calteria.productdetails.model.repo.ProductDetailsRepository;
import in.calteria.productdetails.ui.activities.ProductDetailsActivity;
import in.calteria.productdetails.ui.activities.ProductDetailsActivity_MembersInjector;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;

import javax.inject.Provider;

public final class DaggerProductDetailsComponent {
  private DaggerProductDetailsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ProductDetailsModule productDetailsModule;

    private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

    private AppSubComponent appSubComponent;

    private Builder() {
    }

    /**
     * @deprecated This module doesn't need to be set explicitly, you can simply remove this call.
     */
    @Deprecated
    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      // The argument is only null-checked and then dropped, so the component behaves the same
      // whether or not this is called.
      Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    /**
     * Optional: if this is never called, build() creates a default ProductDetailsModule.
     */
    public Builder productDetailsModule(ProductDetailsModule productDetailsModule) {
      this.productDetailsModule = Preconditions.checkNotNull(productDetailsModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this was never set.
     */
    public Builder globalCartDatabaseWrapperModule(
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
      this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this was never set, because every API
     * instance needs its Retrofit.
     */
    public Builder appSubComponent(AppSubComponent appSubComponent) {
      this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
      return this;
    }

    /**
     * The default module is filled in first, so only the two modules without a default can fail
     * the requirement checks that follow.
     */
    public ProductDetailsComponent build() {
      if (productDetailsModule == null) {
        this.productDetailsModule = new ProductDetailsModule();
      }
      Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
      Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
      return new ProductDetailsComponentImpl(productDetailsModule, globalCartDatabaseWrapperModule, appSubComponent);
    }
  }

  public static final class ProductDetailsComponentImpl implements ProductDetailsComponent {
    private final ProductDetailsComponentImpl productDetailsComponentImpl = this;

    /**
     * Not wrapped in DoubleCheck, so this provider keeps no result and calls the module again on
     * each get().
     */
    private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

    /**
     * DoubleCheck makes the first get() create the wrapper, and every later get() on this
     * component returns that same instance.
     */
    private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

    private final ProductDetailsModule productDetailsModule;

    private final AppSubComponent appSubComponent;

    private ProductDetailsComponentImpl(ProductDetailsModule productDetailsModuleParam,
        GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        AppSubComponent appSubComponentParam) {
      this.productDetailsModule = productDetailsModuleParam;
      this.appSubComponent = appSubComponentParam;
      // The fields must be assigned before initialize() runs, since the per-call factory methods
      // below read productDetailsModule and appSubComponent.
      initialize(productDetailsModuleParam, globalCartDatabaseWrapperModuleParam, appSubComponentParam);

    }

    private void initialize(final ProductDetailsModule productDetailsModuleParam,
        final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
        final AppSubComponent appSubComponentParam) {
      // The database provider has to exist first, because the wrapper factory takes it as its
      // input.
      this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
      this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
    }

    private ProductDetailsApi productDetailsApi() {
      // checkNotNullFromComponent throws if the AppSubComponent returns a null Retrofit, so a
      // missing Retrofit fails here rather than inside the module.
      return ProductDetailsModule_ProvideProductDetailApiFactory.provideProductDetailApi(productDetailsModule, Preconditions.checkNotNullFromComponent(appSubComponent.retrofit()));
    }

    private ProductDetailsRemoteDS productDetailsRemoteDS() {
      return ProductDetailsModule_ProvideOrderDetailRemoteDSFactory.provideOrderDetailRemoteDS(productDetailsModule, productDetailsApi());
    }

    private ProductDetailsRepository productDetailsRepository() {
      // Runs the whole API, remote data source and repository chain on every call, and nothing is
      // cached at this level.
      return ProductDetailsModule_ProvideOrderDetailsRepositoryFactory.provideOrderDetailsRepository(productDetailsModule, productDetailsRemoteDS());
    }

    @CanIgnoreReturnValue
    private ProductDetailsActivity injectProductDetailsActivity(
        ProductDetailsActivity instance) {
      // The repository is built fresh for this activity, while the cart wrapper is the instance
      // shared across the component; the returned instance may be ignored.
      ProductDetailsActivity_MembersInjector.injectProductDetailsRepository(instance, productDetailsRepository());
      ProductDetailsActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
      return instance;
    }

    @Override
    public void inject(ProductDetailsActivity productDetailsActivity) {
      // Delegates to the member injector, which sets both fields on the given activity.
      injectProductDetailsActivity(productDetailsActivity);
    }
  }
}
