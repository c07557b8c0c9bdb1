/*
 * Dagger Provider that builds the mall repository by calling the module's
 * provideCalteriaMallRepository with an API client and a coroutine scope. get pulls both values
 * from their providers on each call and delegates to the static method, which rejects a null
 * result from the module. The factory itself keeps no instance; the component wraps it in
 * DoubleCheck to get a single repository. create and the constructor are two equivalent ways to
 * build it.
 */
package in.calteria.dunzomall.di;

import dagger.internal.Preconditions;

import in.calteria.dunzomall.api.CalteriaMallApi;
import in.calteria.dunzomall.repo.CalteriaMallRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CalteriaMallModule_ProvideCalteriaMallRepositoryFactory implements Provider {

    private final CalteriaMallModule module;

    private final Provider<CalteriaMallApi> calteriaMallApiProvider;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    public CalteriaMallModule_ProvideCalteriaMallRepositoryFactory(CalteriaMallModule module,
                                                             Provider<CalteriaMallApi> calteriaMallApiProvider,
                                                             Provider<CoroutineScope> coroutineScopeProvider) {
        this.module = module;
        this.calteriaMallApiProvider = calteriaMallApiProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public CalteriaMallRepository get() {
        // Both providers are asked for values on every call, so each call yields a new repository
        // unless a caller caches the result.
        return provideCalteriaMallRepository(module, calteriaMallApiProvider.get(), coroutineScopeProvider.get());
    }

    public static CalteriaMallModule_ProvideCalteriaMallRepositoryFactory create(CalteriaMallModule module,
                                                                           Provider<CalteriaMallApi> calteriaMallApiProvider,
                                                                           Provider<CoroutineScope> coroutineScopeProvider) {
        return new CalteriaMallModule_ProvideCalteriaMallRepositoryFactory(module, calteriaMallApiProvider, coroutineScopeProvider);
    }

    public static CalteriaMallRepository provideCalteriaMallRepository(CalteriaMallModule instance,
                                                                 CalteriaMallApi calteriaMallApi,
                                                                 CoroutineScope coroutineScope) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so null never enters the graph.
        return Preconditions.checkNotNullFromProvides(instance.provideCalteriaMallRepository(calteriaMallApi, coroutineScope));
    }
}
