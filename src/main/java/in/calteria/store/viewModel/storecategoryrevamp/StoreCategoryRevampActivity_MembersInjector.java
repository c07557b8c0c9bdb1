/*
 * Dagger members injector for StoreCategoryRevampActivity that sets six fields: action performer,
 * store repository, global cart database wrapper, UDF pop-up layout manager, schedulers provider
 * and coroutine context provider. Each dependency has its own javax.inject Provider held in a
 * final field. injectMembers pulls one value from each and passes it to a static setter that
 * writes the activity field directly. The setters are public and static, so a single field can be
 * set without the injector. The activity fields must be visible to this package for the direct
 * assignment to compile.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.store.repo.StoreRepository;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

import coroutines.CoroutineContextProvider;

public final class StoreCategoryRevampActivity_MembersInjector implements MembersInjector<StoreCategoryRevampActivity> {
    private final Provider<ActionPerformer> actionPerformerProvider;

    private final Provider<StoreRepository> storeRepositoryProvider;

    private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

    private final Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider;

    /**
     * Holds a Provider of DefaultSchedulersProvider, so get() yields that provider object itself,
     * not a scheduler.
     */
    private final Provider<DefaultSchedulersProvider> schedulersProvider;

    private final Provider<CoroutineContextProvider> coroutineContextProvider;

    public StoreCategoryRevampActivity_MembersInjector(
            Provider<ActionPerformer> actionPerformerProvider,
            Provider<StoreRepository> storeRepositoryProvider,
            Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
            Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider,
            Provider<DefaultSchedulersProvider> schedulersProvider,
            Provider<CoroutineContextProvider> coroutineContextProvider) {
        // Only keeps the providers; none is called here, so creating dependencies waits until
        // injection time.
        this.actionPerformerProvider = actionPerformerProvider;
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
        this.udfPopUpLayoutManagerProvider = udfPopUpLayoutManagerProvider;
        this.schedulersProvider = schedulersProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    /**
     * One get() call per field, in the listed order. Whether each returns a shared or a new object
     * depends on its provider. An exception from one provider stops the fields after it from being
     * set.
     */
    public void injectMembers(StoreCategoryRevampActivity instance) {
        injectActionPerformer(instance, actionPerformerProvider.get());
        injectStoreRepository(instance, storeRepositoryProvider.get());
        injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
        injectUdfPopUpLayoutManager(instance, udfPopUpLayoutManagerProvider.get());
        injectSchedulersProvider(instance, schedulersProvider.get());
        injectCoroutineContextProvider(instance, coroutineContextProvider.get());
    }

    /**
     * Only stores the six providers in a new injector, in constructor order; nothing is resolved
     * until injectMembers.
     */
    public static MembersInjector<StoreCategoryRevampActivity> create(
            Provider<ActionPerformer> actionPerformerProvider,
            Provider<StoreRepository> storeRepositoryProvider,
            Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
            Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider,
            Provider<DefaultSchedulersProvider> schedulersProvider,
            Provider<CoroutineContextProvider> coroutineContextProvider) {
        return new StoreCategoryRevampActivity_MembersInjector(
                actionPerformerProvider,
                storeRepositoryProvider,
                globalCartDatabaseWrapperProvider,
                udfPopUpLayoutManagerProvider,
                schedulersProvider,
                coroutineContextProvider
        );
    }

    /**
     * Writes the value straight to the field without a null check; the other five setters behave
     * the same way.
     */
    public static void injectActionPerformer(StoreCategoryRevampActivity instance,
                                             ActionPerformer actionPerformer) {
        instance.actionPerformer = actionPerformer;
    }

    public static void injectCoroutineContextProvider(StoreCategoryRevampActivity instance,
                                                      CoroutineContextProvider coroutineContextProvider) {
        instance.coroutineContextProvider = coroutineContextProvider;
    }

    public static void injectGlobalCartDatabaseWrapper(StoreCategoryRevampActivity instance,
                                                       GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
        instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
    }

    public static void injectSchedulersProvider(StoreCategoryRevampActivity instance,
                                                DefaultSchedulersProvider schedulersProvider) {
        instance.schedulersProvider = schedulersProvider;
    }

    public static void injectStoreRepository(StoreCategoryRevampActivity instance,
                                             StoreRepository storeRepository) {
        instance.storeRepository = storeRepository;
    }

    public static void injectUdfPopUpLayoutManager(StoreCategoryRevampActivity instance,
                                                   RevampedUDFPopUpLayoutManager udfPopUpLayoutManager) {
        instance.udfPopUpLayoutManager = udfPopUpLayoutManager;
    }
}
