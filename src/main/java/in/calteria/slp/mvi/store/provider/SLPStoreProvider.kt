/*
 * Builds the SLP store from an injected factory, repository and screen data. create passes the
 * store name, an initial state derived from screenData, a bootstrapper, a reducer and an executor
 * lambda that captures the repository.
 */
package `in`.calteria.slp.mvi.store.provider

import `in`.calteria.slp.mvi.store.bootstrapper.SLPBootstrapperImpl
import `in`.calteria.slp.mvi.store.executor.SlpExecutor
import `in`.calteria.slp.mvi.store.reducer.SLPReducer
import `in`.calteria.slp.mvi.store.reducer.SLPStateOperator
import `in`.calteria.slp.mvi.store.state.SLPState
import `in`.calteria.slp.mvi.store.state.ScreenData
import `in`.calteria.slp.repository.SLPRepositoryImpl

import k5.d_2
import k5.g_2

class SLPStoreProvider(
    private val storeFactory: g_2,
    internal val repository: SLPRepositoryImpl,
    private val screenData: ScreenData
) {
    /**
     * Each call builds a new store through storeFactory.a. The empty anonymous object satisfies
     * SLPStore by delegating d_2 to that result, and executorFactory is a lambda so each executor
     * is built on demand.
     */
    fun create(): SLPStore =
        object : SLPStore,
            d_2<SLPIntent, SLPState, SLPLabel> by storeFactory.a(
                name = STORE_NAME,
                initialState = SLPState.initialState(screenData),
                bootstrapper = SLPBootstrapperImpl(),
                executorFactory = {
                    SlpExecutor(
                        repository
                    )
                },
                reducer = SLPReducer(SLPStateOperator()),
            ) {}

    companion object {
        private const val STORE_NAME = "SLPStore"
    }
}
