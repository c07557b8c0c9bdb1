/*
 * Hand-written builder and component. The builder collects optional modules, and each setter
 * rejects null. build fills in a default StoreListingModule with the messenger base URL and
 * requires either the base subcomponent or a NetworkModule. The constructor wires every provider
 * once, and nothing network-related is created until an inject first reads it. The ActionPerformer
 * is requested from its module on each inject and is not cached here, while the cart wrapper
 * provider exists only when its module was given. Each inject method assigns fields on its target
 * and throws IllegalStateException when a module that target needs is missing.
 */
package com.calteria.storelisting.di;

import com.calteria.activities.GlobalSearchActivity;
import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.fragments.GlobalSearchFragment;
import com.calteria.storelisting.StoreListingActivity;
import com.calteria.storelisting.StoreListingFragment2;
import com.calteria.storelisting.StoreSearchActivity;
import com.calteria.storelisting.http.StoreListingApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.di.ActionPerformerModule;
import in.calteria.di.ActionPerformerModule_ActionPerformerFactory;
import in.calteria.di.NetworkModule;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalSearch.repo.SearchDetailsRepoDS;
import in.calteria.pillion.dependencies.AppSubComponent;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory;
import in.calteria.store.di.GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * Builds the store listing graph by hand, in the shape Dagger generates. The network pieces come
 * from the app's base subcomponent, or from a NetworkModule when no subcomponent is given. Modules a
 * screen does not need may be left out; injecting a screen that needs a missing module throws.
 */
public final class DaggerStoreListingComponent {
    /**
     * Instances come only through builder().
     */
    private DaggerStoreListingComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppSubComponent appSubComponent;
        private NetworkModule networkModule;
        private ActionPerformerModule actionPerformerModule;
        private GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;
        private StoreListingModule storeListingModule;

        private Builder() {
        }

        /**
         * Dagger's checkNotNull throws NullPointerException, so a null argument fails at the
         * setter rather than at injection.
         */
        public Builder baseSubcomponent(AppSubComponent appSubComponent) {
            this.appSubComponent = Preconditions.checkNotNull(appSubComponent);
            return this;
        }

        /**
         * Same as {@link #baseSubcomponent}: the base subcomponent is this component's dependency.
         */
        public Builder dependencies(AppSubComponent appSubComponent) {
            return baseSubcomponent(appSubComponent);
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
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

        public Builder storeListingModule(StoreListingModule storeListingModule) {
            this.storeListingModule = Preconditions.checkNotNull(storeListingModule);
            return this;
        }

        public StoreListingComponent build() {
            // The default module is filled in before the network check, so leaving out
            // storeListingModule alone never fails the build.
            if (storeListingModule == null) {
                storeListingModule = new StoreListingModule(StoreListingModule.Companion.getMESSENGER_BASE_URL());
            }
            // Either source of the network pieces will do, but one is needed.
            if (appSubComponent == null && networkModule == null) {
                throw new IllegalStateException(AppSubComponent.class.getCanonicalName() + " must be set");
            }
            // The action performer and cart wrapper modules may still be null here. Any failure is
            // deferred to the inject call that needs them.
            return new StoreListingComponentImpl(appSubComponent, networkModule, actionPerformerModule,
                    globalCartDatabaseWrapperModule, storeListingModule);
        }
    }

    private static final class StoreListingComponentImpl implements StoreListingComponent {
        private final ActionPerformerModule actionPerformerModule;
        private final GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule;
        private Provider<StoreListingApi> storeListingApiProvider;
        private Provider<SearchDetailsRepoDS> searchDetailsRepoDSProvider;
        private Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

        private StoreListingComponentImpl(AppSubComponent appSubComponent, NetworkModule networkModule,
                ActionPerformerModule actionPerformerModule,
                GlobalCartDatabaseWrapperModule globalCartDatabaseWrapperModule,
                StoreListingModule storeListingModule) {
            this.actionPerformerModule = actionPerformerModule;
            this.globalCartDatabaseWrapperModule = globalCartDatabaseWrapperModule;
            initialize(appSubComponent, networkModule, storeListingModule);
        }

        private void initialize(final AppSubComponent appSubComponent, final NetworkModule networkModule,
                final StoreListingModule storeListingModule) {
            final Provider<OkHttpClient> okHttpClientProvider;
            final Provider<Converter.Factory> converterFactoryProvider;
            // When a subcomponent is given, it takes precedence even if a NetworkModule is also
            // set. These providers call through each time, and checkNotNullFromComponent throws if
            // the subcomponent returns null. Building both APIs therefore asks the subcomponent
            // for okHttpClient twice, once per API.
            if (appSubComponent != null) {
                okHttpClientProvider = () -> Preconditions.checkNotNullFromComponent(appSubComponent.okHttpClient());
                converterFactoryProvider =
                        () -> Preconditions.checkNotNullFromComponent(appSubComponent.converterFactory());
            } else {
                Provider<OkHttpClient> networkOkHttpClient = networkModule::okHttpClient;
                // In the NetworkModule branch, DoubleCheck makes okHttpClient run once, and the
                // chain fraudDataSupplier, moshi, provideConverterFactory also runs once. Both
                // APIs then share the same client and factory.
                Provider<Converter.Factory> networkConverterFactory = () -> networkModule.provideConverterFactory(
                        networkModule.moshi(networkModule.fraudDataSupplier()));
                okHttpClientProvider = DoubleCheck.provider(networkOkHttpClient);
                converterFactoryProvider = DoubleCheck.provider(networkConverterFactory);
            }
            // Each API is built at most once per component and shared by every inject.
            Provider<StoreListingApi> storeListingApi = () -> storeListingModule.storeListingApi(
                    okHttpClientProvider.get(), converterFactoryProvider.get());
            // The lambdas defer creation: initialize builds no API, and the first get builds it.
            Provider<SearchDetailsRepoDS> searchDetailsRepoDS = () -> storeListingModule.searchDetailsRepoDS(
                    okHttpClientProvider.get(), converterFactoryProvider.get());
            this.storeListingApiProvider = DoubleCheck.provider(storeListingApi);
            this.searchDetailsRepoDSProvider = DoubleCheck.provider(searchDetailsRepoDS);
            // Without the module, the provider stays null, which globalCartDatabaseWrapper checks
            // before use.
            if (globalCartDatabaseWrapperModule != null) {
                // The database factory is not cached itself, but the DoubleCheck around the
                // wrapper means it is invoked at most once.
                Provider<CalteriaRoomDatabase> roomDatabaseProvider =
                        GlobalCartDatabaseWrapperModule_GetCalteriaRoomDataBaseFactory.create(globalCartDatabaseWrapperModule);
                this.globalCartDatabaseWrapperProvider = DoubleCheck.provider(
                        GlobalCartDatabaseWrapperModule_ProvidesGlobalCartDatabaseWrapperFactory.create(
                                globalCartDatabaseWrapperModule, roomDatabaseProvider));
            }
        }

        /**
         * Fails at inject time, not at build, when the module was never set.
         */
        private ActionPerformer actionPerformer() {
            if (actionPerformerModule == null) {
                throw new IllegalStateException(ActionPerformerModule.class.getCanonicalName() + " must be set");
            }
            return ActionPerformerModule_ActionPerformerFactory.actionPerformer(actionPerformerModule);
        }

        private GlobalCartDatabaseWrapper globalCartDatabaseWrapper() {
            if (globalCartDatabaseWrapperProvider == null) {
                throw new IllegalStateException(
                        GlobalCartDatabaseWrapperModule.class.getCanonicalName() + " must be set");
            }
            return globalCartDatabaseWrapperProvider.get();
        }

        @Override
        public void inject(StoreListingActivity activity) {
            // StoreListingActivity needs only ActionPerformerModule.
            activity.actionPerformer = actionPerformer();
        }

        @Override
        public void inject(StoreListingFragment2 fragment) {
            // The action performer is checked first, so with neither optional module set, the
            // error names ActionPerformerModule. For example, a builder given only a subcomponent
            // can inject StoreSearchActivity but fails here.
            fragment.actionPerformer = actionPerformer();
            fragment.categoryScreenApi = storeListingApiProvider.get();
            fragment.searchDetailsRepoDS = searchDetailsRepoDSProvider.get();
            fragment.globalCartDatabaseWrapper = globalCartDatabaseWrapper();
        }

        @Override
        public void inject(StoreSearchActivity activity) {
            // Needs neither optional module, only the network pieces.
            activity.categoryScreenApi = storeListingApiProvider.get();
        }

        @Override
        public void inject(GlobalSearchFragment fragment) {
            fragment.categoryScreenApi = storeListingApiProvider.get();
            // Here the cart wrapper is checked before the action performer, so a missing cart
            // module is the error reported first.
            fragment.globalcartdatabasewrapper = globalCartDatabaseWrapper();
            fragment.actionPerformer = actionPerformer();
        }

        @Override
        public void inject(GlobalSearchActivity activity) {
            // Like StoreListingActivity, this needs only ActionPerformerModule.
            activity.actionPerformer = actionPerformer();
        }
    }
}
