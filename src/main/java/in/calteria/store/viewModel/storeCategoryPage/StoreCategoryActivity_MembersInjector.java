/*
 * Dagger members injector that fills four fields of a StoreCategoryActivity: action performer,
 * store repository, global cart database wrapper and UDF pop-up layout manager. It holds one
 * javax.inject Provider per dependency. injectMembers asks each provider for a value and hands it
 * to the matching static setter, which writes straight to the activity field. The static setters
 * can also be called alone to set a single field. The activity fields must be reachable from this
 * package, since the setters assign them directly.
 */
package in.calteria.store.viewModel.storeCategoryPage;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.store.repo.StoreRepository;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

public final class StoreCategoryActivity_MembersInjector implements MembersInjector<StoreCategoryActivity> {
    private final Provider<ActionPerformer> actionPerformerProvider;

    private final Provider<StoreRepository> storeRepositoryProvider;

    private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

    private final Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider;

    public StoreCategoryActivity_MembersInjector(Provider<ActionPerformer> actionPerformerProvider,
            Provider<StoreRepository> storeRepositoryProvider,
            Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
            Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider) {
        this.actionPerformerProvider = actionPerformerProvider;
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
        this.udfPopUpLayoutManagerProvider = udfPopUpLayoutManagerProvider;
    }

    /**
     * Calls get() once on each provider per injection, in a fixed order. Whether a shared or a new
     * object comes back is up to each provider. A provider that throws leaves the fields after it
     * unset.
     */
    public void injectMembers(StoreCategoryActivity instance) {
        injectActionPerformer(instance, actionPerformerProvider.get());
        injectStoreRepository(instance, storeRepositoryProvider.get());
        injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
        injectUdfPopUpLayoutManager(instance, udfPopUpLayoutManagerProvider.get());
    }

    /**
     * Only wraps the four providers in a new injector; no provider is called until injectMembers
     * runs.
     */
    public static MembersInjector<StoreCategoryActivity> create(Provider<ActionPerformer> actionPerformerProvider,
            Provider<StoreRepository> storeRepositoryProvider,
            Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
            Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider) {
        return new StoreCategoryActivity_MembersInjector(
                actionPerformerProvider,
                storeRepositoryProvider,
                globalCartDatabaseWrapperProvider,
                udfPopUpLayoutManagerProvider
        );
    }

    /**
     * Assigns the value as given, with no null check; the other three setters do the same.
     */
    public static void injectActionPerformer(StoreCategoryActivity instance,
            ActionPerformer actionPerformer) {
        instance.actionPerformer = actionPerformer;
    }

    public static void injectGlobalCartDatabaseWrapper(StoreCategoryActivity instance,
            GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
        instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
    }

    public static void injectStoreRepository(StoreCategoryActivity instance,
            StoreRepository storeRepository) {
        instance.storeRepository = storeRepository;
    }

    public static void injectUdfPopUpLayoutManager(StoreCategoryActivity instance,
            RevampedUDFPopUpLayoutManager udfPopUpLayoutManager) {
        instance.udfPopUpLayoutManager = udfPopUpLayoutManager;
    }
}
