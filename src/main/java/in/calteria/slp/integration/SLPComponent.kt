/*
 * Builds an SLP store and connects it to a view for as long as the component's lifecycle allows.
 * The store is taken from instanceKeeper under the SLPStore class key. It is built from the given
 * store factory, the screen data and a repository whose client uses the tlsEnabled flag. A
 * lifecycle callback disposes the store on destroy. onViewReady must be called to link a view:
 * view events go through eventToIntent into the store, and store states and labels flow back out
 * to the view.
 */
package `in`.calteria.slp.integration

import c5.a_2
import dh.c_2
import `in`.calteria.slp.base.client
import `in`.calteria.slp.integration.mapper.eventToIntent
import `in`.calteria.slp.integration.mapper.stateToModel
import `in`.calteria.slp.integration.view.SlpView
import `in`.calteria.slp.mvi.store.provider.SLPStore
import `in`.calteria.slp.mvi.store.provider.SLPStoreProvider
import `in`.calteria.slp.mvi.store.provider.SLPLabel
import `in`.calteria.slp.mvi.store.state.ScreenData
import `in`.calteria.slp.repository.SLPRepositoryImpl
import k5.g_2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.g1_2
import n5.h_2

class SLPComponent(
    componentContext: a_2,
    storeFactory: g_2,
    screenData: ScreenData,
    tlsEnabled: Boolean
) : a_2 by componentContext{

    private var binder: i5.a_2? = null
    /**
     * The lambda only builds the store. The instance is looked up through instanceKeeper by
     * SLPStore::class, so lookups keyed that way share one store.
     */
    private val store = j5.a_2.a(instanceKeeper, SLPStore::class) {
        SLPStoreProvider(
            storeFactory = storeFactory,
            repository = SLPRepositoryImpl(client(tlsEnabled = tlsEnabled)),
            screenData = screenData,
        ).create()
    }

    init {
        c_2.e{"Hello from SLPComponent $this"}
        lifecycle.a(object : com.arkivanov.essenty.lifecycle.c_2.a_2 {
            // Disposing here ends the store that was obtained above, so the store does not outlive
            // the component's lifecycle.
            override fun onDestroy() {
                c_2.e{"SLPComponent::doOnDestroy"}
                store.dispose()
            }
        })
    }

    fun onViewReady(view: SlpView) {
        c_2.e{"SLPComponent::onViewReady"}
        // View events feed the store from create until destroy
        n5.a_2.a(
            lifecycle,
            i5.c_2.CREATE_DESTROY,
            g1_2.d()
        ) {
            // Events for which eventToIntent returns null are dropped by mapNotNull. Only the
            // events it maps reach the store as intents.
            h_2.a(view).mapNotNull(eventToIntent).c(store)
        }
        // States and labels reach the view from start until stop
        n5.a_2.a(
            lifecycle,
            i5.c_2.START_STOP,
            g1_2.d()
        ) {
            n5.g_2.b(store).map(stateToModel).a(view)
            // Each label type is unpacked field by field into the view method that matches it.
            n5.g_2.a(store).b { label ->
                when (label) {
                    is SLPLabel.AppendToStoresList -> view.appendSlpWidgets(
                        label.taskSession,
                        label.source,
                        label.endOfListReached,
                        label.title,
                        label.placeHolderText,
                        label.topFiveDzIds,
                        label.widgets,
                        label.pageEventMeta
                    )
                    is SLPLabel.AppendToGlobalSearchList -> TODO()
                    is SLPLabel.LogTopFiveDzIds -> view.logTopFiveDzids(
                        screenData = label.screenData,
                        topFive = label.topFive,
                        eventMeta = label.eventMeta
                    )
                }
            }
        }
    }
    /**
     * Reads store.state at call time, so it works even if no view is bound.
     */
    fun model() = stateToModel(store.state)
}
