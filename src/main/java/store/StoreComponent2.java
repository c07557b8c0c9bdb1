/*
 * Builds a StoreInjector that fills the dependencies of the store listing fragment, the category
 * listing fragment and the SKU search and SKU store activities. The constructor wires every
 * provider once. An OkHttpClient from the app subcomponent feeds the messenger and SKU API
 * providers, the product DAO feeds the product item repository, and the Room database feeds the
 * global cart wrapper. Each cached provider hands back one instance per injector, so all screens
 * filled by one injector share those APIs, the repository and the wrapper. Layout managers and
 * action performers are made anew on every injection.
 */
package store;

import app.product.SkuSearchActivityInjector;
import app.product.SkuStoreActivityInjector;

import com.calteria.store.SkuSearchActivity;
import com.calteria.store.SkuStoreActivity;
import com.calteria.store.http.StoreScreenMessengerAPI;
import com.calteria.store.http.StoreScreenSKUAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import listing.ListingFragmentInjector;
import listing.ListingFragment;
import listing.SkuListingFragment;
import listing.SkuListingFragmentInjector;

import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;
import in.calteria.store.di.StoreDbModule;
import in.calteria.store.di.StoreDbModule_GetProductDaoFactory;
import in.calteria.store.di.StoreDbModule_ProvidesProductItemRepoFactory;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import app.product2.ProductItemRepository;

import okhttp3.OkHttpClient;

public abstract class StoreComponent2 {

    public static StoreComponentBuilder builder() {
        return new StoreComponentBuilder();
    }

    public static final class StoreComponentBuilder {
        /**
         * Optional: build creates a default StoreApiProvider when this is still null. The other
         * four fields must be set through their setters.
         */
        public StoreApiProvider storeModule;
        public StoreDbModule storeDbModule;
        public GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;
        public ActionPerformerModule actionPerformerModule;
        public AppSubComponent appSubComponent;

        public StoreComponentBuilder() {
        }

        public StoreComponentBuilder setStoreModule(StoreApiProvider storeModule) {
            // Each setter rejects null with NullPointerException at once, so a required module
            // can't be cleared back to null through a setter.
            this.storeModule = Preconditions.checkNotNull(storeModule);
            return this;
        }

        public StoreComponentBuilder setStoreDbModule(StoreDbModule storeDbModule) {
            this.storeDbModule = Preconditions.checkNotNull(storeDbModule);
            return this;
        }

        public StoreComponentBuilder setGlobalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule) {
            this.globalCartDatabaseWrapperModule = Preconditions.checkNotNull(globalCartDatabaseWrapperModule);
            return this;
        }

        public StoreComponentBuilder setActionPerformerModule(ActionPerformerModule actionPerformerModule){
            this.actionPerformerModule = Preconditions.checkNotNull(actionPerformerModule);
            return this;
        }

        public StoreComponentBuilder setAppSubComponent(AppSubComponent appSubComponent){
            this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        public StoreScreenInjector build() {
            // Only the store module has a default. It is stored on the builder, so a later build
            // on the same builder reuses that StoreApiProvider.
            if (this.storeModule == null) {
                this.storeModule = new StoreApiProvider();
            }
            // Each remaining requirement throws IllegalStateException naming its class if unset,
            // checked in this order, so the first missing one is reported.
            Preconditions.checkBuilderRequirement(this.storeDbModule, StoreDbModule.class);
            Preconditions.checkBuilderRequirement(
                    this.globalCartDatabaseWrapperModule, GlobalCartDatabaseWrapperModule.class
            );
            Preconditions.checkBuilderRequirement(this.actionPerformerModule, ActionPerformerModule.class);
            Preconditions.checkBuilderRequirement(this.appSubComponent, AppSubComponent.class);
            // Every build makes a new injector with its own cached instances, so two injectors
            // from one builder share modules but not APIs, repository or cart wrapper.
            return new StoreInjector(
                    this.storeModule,
                    this.storeDbModule,
                    this.globalCartDatabaseWrapperModule,
                    this.actionPerformerModule,
                    this.appSubComponent
            );
        }
    }

    public static final class StoreInjector implements StoreScreenInjector {
        public final StoreInjector self = this;
        /**
         * Kept because the fill methods ask its factory for an action performer on every
         * injection. The other modules live on only inside the providers built from them.
         */
        public final ActionPerformerModule actionPerformerModule;
        public Provider<OkHttpClient> okHttpClientProvider;
        public Provider<StoreScreenMessengerAPI> messengerApiProvider;
        public Provider<StoreScreenSKUAPI> skuApiProvider;
        /**
         * Raw Provider; its values go only into the repository factory below.
         */
        public Provider productDaoProvider;
        public Provider<ProductItemRepository> productItemRepoProvider;
        public Provider roomDatabaseProvider;
        public Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

        public StoreInjector(
                StoreApiProvider storeModule,
                StoreDbModule storeDbModule,
                GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule,
                ActionPerformerModule actionPerformerModule,
                AppSubComponent appSubComponent) {
            // Set before initialize runs, though initialize itself reads only its parameters,
            // never this field.
            this.actionPerformerModule = actionPerformerModule;
            initialize(
                    storeModule,
                    storeDbModule,
                    globalCartDatabaseWrapperModule,
                    actionPerformerModule,
                    appSubComponent
            );
        }

        public final void initialize(
                StoreApiProvider storeModule,
                StoreDbModule storeDbModule,
                GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule,
                ActionPerformerModule actionPerformerModule,
                AppSubComponent appSubComponent) {
            // Not wrapped in DoubleCheck, so each get asks the app subcomponent again. The cached
            // API providers below call it at most once each.
            this.okHttpClientProvider = new OkHttpClientProvider(appSubComponent);
            // DoubleCheck.provider memoises the first result with double-checked locking, so
            // createMessengerApi runs at most once per injector even across threads.
            this.messengerApiProvider =
                    DoubleCheck.provider(
                            MessengerApiProvider.create(
                                    storeModule,
                                    this.okHttpClientProvider
                            )
                    );
            // Cached the same way; it shares the uncached client provider with the messenger API,
            // so the two APIs may get separate client calls.
            this.skuApiProvider =
                    DoubleCheck.provider(
                            SkuApiProvider.create(
                                    storeModule,
                                    this.okHttpClientProvider
                            )
                    );
            // Must be assigned before productItemRepoProvider is built, because that factory
            // receives this field; swapping the order would pass null.
            this.productDaoProvider =
                    DoubleCheck.provider(
                            StoreDbModule_GetProductDaoFactory.create(storeDbModule)
                    );
            // Cached, so the search service and the product items repository handed to every
            // screen are the same object for this injector.
            this.productItemRepoProvider =
                    DoubleCheck.provider(
                            StoreDbModule_ProvidesProductItemRepoFactory.create(
                                    storeDbModule,
                                    this.productDaoProvider
                            )
                    );
            // The room database provider is not cached; only the wrapper built from it is.
            this.roomDatabaseProvider =
                    GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(
                            globalCartDatabaseWrapperModule
                    );
            // Since only this wrapper is cached, any read of the database provider done while
            // making the wrapper happens once per injector.
            this.globalCartDatabaseWrapperProvider =
                    DoubleCheck.provider(
                            GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory
                                    .create(globalCartDatabaseWrapperModule, this.roomDatabaseProvider)
                    );
        }

        /**
         * Adapts AppSubComponent.okHttpClient to Provider. checkNotNullFromComponent throws
         * NullPointerException if the subcomponent returns null.
         */
        public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
            public final AppSubComponent appSubComponent;

            public OkHttpClientProvider(AppSubComponent appSubComponent) {
                this.appSubComponent = appSubComponent;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
            }
        }

        /**
         * Each inject method delegates to a fill method that sets the screen's fields through its
         * injector helper and returns the same instance.
         */
        @Override
        public void injectStoreScreen(ListingFragment fragment) {
            fillStoreScreen(fragment);
        }

        @Override
        public void injectSkuSearch(SkuSearchActivity activity) {
            fillSkuSearch(activity);
        }

        @Override
        public void injectSkuStore(SkuStoreActivity activity) {
            fillSkuStore(activity);
        }

        @Override
        public void injectStoreCategory(SkuListingFragment fragment) {
            fillStoreCategory(fragment);
        }

        /**
         * Sets the SKU API, the product repository, a new UDF pop-up layout manager and an action
         * performer. This screen gets neither the messenger API nor the cart wrapper.
         */
        public final ListingFragment fillStoreScreen(ListingFragment instance) {
            ListingFragmentInjector.injectStoreScreenSkuApi(instance, skuApiProvider.get());
            ListingFragmentInjector.injectProductItemsRepo(instance, productItemRepoProvider.get());

            ListingFragmentInjector.injectUdfPopUpLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
            // The performer comes from the module factory on each call, not from a cached
            // provider, so it is not shared through this injector.
            ListingFragmentInjector.injectActionPerformer(instance, ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule));
            return instance;
        }

        /**
         * The repository goes in as the search service; the first screen to call get on a cached
         * provider creates its instance, and later screens reuse it.
         */
        public final SkuSearchActivity fillSkuSearch(SkuSearchActivity instance) {
            SkuSearchActivityInjector.injectStoreScreenSkuApi(instance, skuApiProvider.get());
            SkuSearchActivityInjector.injectSearchService(instance, productItemRepoProvider.get());
            SkuSearchActivityInjector.injectGlobalCartDatabase(instance, globalCartDatabaseWrapperProvider.get());
            return instance;
        }

        /**
         * The only screen given the messenger API. It also gets a fresh layout manager plus the
         * shared SKU API, repository and cart wrapper.
         */
        public final SkuStoreActivity fillSkuStore(SkuStoreActivity instance) {
            SkuStoreActivityInjector.injectUdfLayoutManager(instance, new RevampedUDFPopUpLayoutManager());
            SkuStoreActivityInjector.injectMessengerApi(instance, messengerApiProvider.get());
            SkuStoreActivityInjector.injectStoreScreenSkuApi(instance, skuApiProvider.get());
            SkuStoreActivityInjector.injectSearchService(instance, productItemRepoProvider.get());
            SkuStoreActivityInjector.injectGlobalCartDatabase(instance, globalCartDatabaseWrapperProvider.get());
            return instance;
        }

        /**
         * The category listing needs only the shared product repository.
         */
        public final SkuListingFragment fillStoreCategory(SkuListingFragment instance) {
            SkuListingFragmentInjector.injectProductItemsRepo(instance, productItemRepoProvider.get());
            return instance;
        }
    }
}
