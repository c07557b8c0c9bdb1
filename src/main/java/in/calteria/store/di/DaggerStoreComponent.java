/*
 * Builds the store dependency graph and injects it into the store's activities and fragments.
 * Builder collects the modules and the app subcomponent, falls back to a new StoreModule, and
 * fails in build() if any other required part is missing. StoreComponentImpl then wires every
 * provider once in initialize(). Retrofit flows from the app subcomponent into the two API
 * providers, then into the store data source and, together with the product repository built from
 * the DAO, into the store repository. Most bindings are wrapped in DoubleCheck, so one component
 * instance hands out one shared object per binding, and the inject methods read these providers to
 * fill fields through the members injectors.
 */
package in.calteria.store.di;

import androidx.lifecycle.ViewModel;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.di.CoroutinesModule;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.store.StoreActivity;
import in.calteria.store.StoreActivity_MembersInjector;
import in.calteria.store.api.StoresApi;
import in.calteria.store.fragment.CategoryListingFragment;
import in.calteria.store.fragment.CategoryListingFragment_MembersInjector;
import in.calteria.store.repo.StoreDetailsRepoDS;
import in.calteria.store.repo.StoreRepository;
import in.calteria.store.storeCategoryV3.fragment.StoreCategoryV3Fragment;
import in.calteria.store.storeCategoryV3.fragment.StoreCategoryV3Fragment_MembersInjector;
import in.calteria.store.storeCategoryV3.usecases.SubCategoryV3ResponseUseCase;
import in.calteria.store.storeCategoryV3.usecases.SubCategoryV3ResponseUseCase_Factory;
import in.calteria.store.storeCategoryV3.viewModel.StoreCategoryV3ViewModel;
import in.calteria.store.storeCategoryV3.viewModel.StoreCategoryV3ViewModel_Factory;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;
import in.calteria.store.viewModel.StoreViewModel;
import in.calteria.store.viewModel.storeCategoryPage.StoreCategoryActivity;
import in.calteria.store.viewModel.storeCategoryPage.StoreCategoryActivity_MembersInjector;
import in.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity;
import in.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity_MembersInjector;
import in.calteria.store.viewModel.storecategoryrevamp.api.StoreCategoryRevampApi;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import coroutines.CoroutineContextProvider;

import retrofit2.Retrofit;

import app.cart3.ProductItemDao;

import app.product2.ProductItemRepository;

public final class DaggerStoreComponent {

    private DaggerStoreComponent() {
    }

    /**
     * Callers set the modules and subcomponent on the returned builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Builder fields stay null until their setter runs; build() checks four of them and
         * replaces a null storeModule with a default.
         */
        private in.calteria.di.ActionPerformerModule actionPerformerModule;

        private StoreDbModule storeDbModule;

        private StoreModule storeModule;

        private in.calteria.pillion.dependencies.AppSubComponent appSubComponent;

        private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;

        private Builder() {
        }

        @Deprecated
        public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
            Preconditions.checkNotNull(coroutinesModule);
            return this;
        }

        /**
         * Each setter rejects null with NullPointerException through Preconditions.checkNotNull
         * and returns the same builder, so calls can be chained in any order.
         */
        public Builder actionPerformerModule(ActionPerformerModule actionPerformerModule) {
            this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
            return this;
        }

        public Builder storeDbModule(StoreDbModule storeDbModule) {
            this.storeDbModule = Preconditions.checkNotNull(storeDbModule);
            return this;
        }

        public Builder storeModule(StoreModule storeModule) {
            this.storeModule = Preconditions.checkNotNull(storeModule);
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

        /**
         * StoreModule is optional and defaults to a new instance, but the other four must be set,
         * or checkBuilderRequirement throws IllegalStateException naming the missing class. Checks
         * run in the order shown, so builder().storeDbModule(m).build() passes the first check and
         * fails on GlobalCartDatabaseWrapperModule.
         */
        public StoreComponent build() {
            if (storeModule == null) {
                storeModule = new StoreModule();
            }
            Preconditions.checkBuilderRequirement(storeDbModule, StoreDbModule.class);
            Preconditions.checkBuilderRequirement(globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class);
            Preconditions.checkBuilderRequirement(actionPerformerModule, ActionPerformerModule.class);
            Preconditions.checkBuilderRequirement(appSubComponent, AppSubComponent.class);
            return new StoreComponentImpl(storeModule, storeDbModule, globalCartDatabaseWrapperModule,
                    actionPerformerModule, appSubComponent);
        }
    }

    /**
     * Owns the provider graph for one component instance: cached bindings are shared by every
     * injection made through the same instance, while a second component builds its own copies.
     */
    public static final class StoreComponentImpl implements StoreComponent {

        /**
         * Kept as a field because the action performer is fetched from this module during each
         * injection rather than through a provider field.
         */
        private final ActionPerformerModule actionPerformerModule;

        private final StoreComponentImpl storeComponentImpl = this;

        /**
         * Provider fields are assigned once, in initialize(), and are not reassigned afterwards.
         */
        private Provider<Retrofit> retrofitProvider;

        private Provider<StoresApi> provideStoreAPIProvider;

        private Provider<StoreCategoryRevampApi> provideStoreCategoryRevampAPIProvider;

        private Provider<StoreDetailsRepoDS> providesStoreDSProvider;

        private Provider<ProductItemDao> getProductDaoProvider;

        private Provider<ProductItemRepository> providesProductItemRepoProvider;

        private Provider<StoreRepository> providesStoreRepositoryProvider;

        private Provider<CalteriaRoomDatabase> getCalteriaRoomDataBaseProvider;

        private Provider<GlobalCartDatabaseWrapper> providesGlobalCartDatabaseWrapperProvider;

        private Provider<DefaultSchedulersProvider> provideDefaultSchedulersProvider;

        private Provider<CoroutineContextProvider> providesCoroutineContextProvider;

        private Provider<SubCategoryV3ResponseUseCase> subCategoryV3ResponseUseCaseProvider;

        private Provider<StoreCategoryV3ViewModel> storeCategoryV3ViewModelProvider;

        private StoreComponentImpl(StoreModule storeModuleParam, StoreDbModule storeDbModuleParam,
                GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
                ActionPerformerModule actionPerformerModuleParam, AppSubComponent appSubComponentParam) {
            // The module is stored before initialize() runs, so it is already set when any
            // injection method reads it.
            this.actionPerformerModule = actionPerformerModuleParam;
            initialize(storeModuleParam, storeDbModuleParam, globalCartDatabaseWrapperModuleParam,
                    actionPerformerModuleParam, appSubComponentParam);
        }

        /**
         * Order matters here: each factory's create() captures the provider fields it depends on
         * at that moment, so a provider must be assigned above every line that passes it on.
         * Moving the providesStoreDSProvider line above the two API lines, for example, would hand
         * null providers to its factory and fail later on get().
         */
        @SuppressWarnings("unchecked")
        private void initialize(final StoreModule storeModuleParam, final StoreDbModule storeDbModuleParam,
                final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModuleParam,
                final ActionPerformerModule actionPerformerModuleParam, final AppSubComponent appSubComponentParam) {
            // Not cached: every get() asks the app subcomponent for Retrofit again and throws
            // NullPointerException if it returns null.
            this.retrofitProvider = new RetrofitProvider(appSubComponentParam);
            // DoubleCheck keeps the first result, so each API interface is created from Retrofit
            // once per component even though the Retrofit provider beneath it is uncached.
            this.provideStoreAPIProvider = DoubleCheck.provider(StoreModule_ProvideStoreAPIFactory.create(storeModuleParam, retrofitProvider));
            this.provideStoreCategoryRevampAPIProvider = DoubleCheck.provider(StoreModule_ProvideStoreCategoryRevampAPIFactory.create(storeModuleParam, retrofitProvider));
            // The store data source needs both API interfaces, so both API providers must be
            // assigned before this line.
            this.providesStoreDSProvider = DoubleCheck.provider(
                    StoreModule_ProvidesStoreDSFactory.create(storeModuleParam, provideStoreAPIProvider, provideStoreCategoryRevampAPIProvider));
            this.getProductDaoProvider = DoubleCheck.provider(StoreDbModule_GetProductDaoFactory.create(storeDbModuleParam));
            // The product repository is cached and shared by the store repository below and by the
            // use case factory, so both see the same instance.
            this.providesProductItemRepoProvider = DoubleCheck.provider(StoreDbModule_ProvidesProductItemRepoFactory.create(storeDbModuleParam, getProductDaoProvider));
            this.providesStoreRepositoryProvider = DoubleCheck.provider(StoreModule_ProvidesStoreRepositoryFactory.create(storeModuleParam, providesStoreDSProvider, providesProductItemRepoProvider));
            // Left uncached, but in this wiring it is only read through the cached wrapper
            // provider on the next line, so the module is asked for the database once per
            // component, when the wrapper is first requested.
            this.getCalteriaRoomDataBaseProvider = GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModuleParam);
            this.providesGlobalCartDatabaseWrapperProvider = DoubleCheck.provider(GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(globalCartDatabaseWrapperModuleParam, getCalteriaRoomDataBaseProvider));
            this.provideDefaultSchedulersProvider = DoubleCheck.provider(StoreModule_ProvideDefaultSchedulersProviderFactory.create(storeModuleParam));
            this.providesCoroutineContextProvider = DoubleCheck.provider(StoreModule_ProvidesCoroutineContextProviderFactory.create(storeModuleParam));
            // The use case and view model factories are not cached, so each get() builds a new
            // instance around the cached repositories and coroutine context provider.
            this.subCategoryV3ResponseUseCaseProvider = SubCategoryV3ResponseUseCase_Factory.create(providesStoreRepositoryProvider, providesProductItemRepoProvider);
            this.storeCategoryV3ViewModelProvider = StoreCategoryV3ViewModel_Factory.create(providesCoroutineContextProvider, subCategoryV3ResponseUseCaseProvider);
        }

        /**
         * Each public inject overload delegates to a private method that sets the fields of that
         * screen type and returns the same instance.
         */
        @Override
        public void inject(StoreActivity activity) {
            injectStoreActivity(activity);
        }

        @Override
        public void inject(StoreCategoryActivity activity) {
            injectStoreCategoryActivity(activity);
        }

        @Override
        public void inject(StoreCategoryRevampActivity activity) {
            injectStoreCategoryRevampActivity(activity);
        }

        @Override
        public void inject(CategoryListingFragment categoryListingFragment) {
            injectCategoryListingFragment(categoryListingFragment);
        }

        @Override
        public void inject(StoreCategoryV3Fragment fragment) {
            injectStoreCategoryV3Fragment(fragment);
        }

        /**
         * Each call creates a new RevampedUDFPopUpLayoutManager and asks the module for the action
         * performer with no caching here, but reuses the shared repository and cart wrapper. The
         * first injection on a component can trigger creation of the whole repository chain,
         * including the Retrofit lookup.
         */
        @CanIgnoreReturnValue
        private StoreActivity injectStoreActivity(StoreActivity instance) {
            StoreActivity_MembersInjector.injectUdfPopupLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
            StoreActivity_MembersInjector.injectStoreRepository(instance, providesStoreRepositoryProvider.get());
            StoreActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
            StoreActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private StoreCategoryActivity injectStoreCategoryActivity(StoreCategoryActivity instance) {
            // Same four fields as StoreActivity, set in a different order; the order does not
            // change the result because each value comes from its own provider.
            StoreCategoryActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
            StoreCategoryActivity_MembersInjector.injectStoreRepository(instance, providesStoreRepositoryProvider.get());
            StoreCategoryActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
            StoreCategoryActivity_MembersInjector.injectUdfPopUpLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
            return instance;
        }

        /**
         * Gets everything StoreCategoryActivity gets, plus the cached schedulers provider and
         * coroutine context provider, which no other injection in this component reads.
         */
        @CanIgnoreReturnValue
        private StoreCategoryRevampActivity injectStoreCategoryRevampActivity(StoreCategoryRevampActivity instance) {
            StoreCategoryRevampActivity_MembersInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
            StoreCategoryRevampActivity_MembersInjector.injectStoreRepository(instance, providesStoreRepositoryProvider.get());
            StoreCategoryRevampActivity_MembersInjector.injectGlobalCartDatabaseWrapper(instance, providesGlobalCartDatabaseWrapperProvider.get());
            StoreCategoryRevampActivity_MembersInjector.injectUdfPopUpLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
            StoreCategoryRevampActivity_MembersInjector.injectSchedulersProvider(instance, provideDefaultSchedulersProvider.get());
            StoreCategoryRevampActivity_MembersInjector.injectCoroutineContextProvider(instance, providesCoroutineContextProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private CategoryListingFragment injectCategoryListingFragment(CategoryListingFragment instance) {
            // StoreViewModel is constructed directly rather than through a ViewModel factory, so
            // each injection gets a new one wrapping the shared repository.
            CategoryListingFragment_MembersInjector.injectStoreViewModel(instance, storeViewModel());
            return instance;
        }

        @CanIgnoreReturnValue
        private StoreCategoryV3Fragment injectStoreCategoryV3Fragment(StoreCategoryV3Fragment instance) {
            // A new ViewModelFactory is built on every injection, but all of them share the same
            // underlying view model provider.
            StoreCategoryV3Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            // The map holds a single entry, keyed by StoreCategoryV3ViewModel; the raw Provider
            // cast lets its typed provider be stored as a Provider<ViewModel>. The map has no
            // entry for any other ViewModel class.
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(StoreCategoryV3ViewModel.class, (Provider) storeCategoryV3ViewModelProvider);
        }

        private StoreViewModel storeViewModel() {
            return new StoreViewModel(providesStoreRepositoryProvider.get());
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Adapts the app subcomponent's Retrofit accessor to a Provider so the API factories can
         * depend on it like any other binding.
         */
        public static final class RetrofitProvider implements Provider<Retrofit> {

            private final AppSubComponent appSubComponent;

            public RetrofitProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override
            public Retrofit get() {
                // checkNotNullFromComponent throws NullPointerException if the subcomponent
                // returns null Retrofit.
                return Preconditions.checkNotNullFromComponent(appSubComponent.retrofit());
            }
        }
    }
}
