/*
 * Declares the contract for a screen that shows a query's results as paged widgets. It takes an
 * SLPModel to render and emits SLPEvent values for API calls, scroll-end paging, task session
 * updates and query changes. The model pairs a State marker with screen data, widgets, page number
 * and an optional error.
 */
package `in`.calteria.slp.integration.view

import `in`.calteria.slp.mvi.store.state.Addresses
import `in`.calteria.slp.mvi.store.state.ScreenData
import `in`.calteria.slp.mvi.store.state.TaskSession
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.QueryContext
import `in`.calteria.slp.network.ServerError
import m5.b_2
import m5.c_2
import p5.a_2

interface SlpView : c_2, b_2<SlpView.SLPModel, SlpView.SLPEvent> {

    /**
     * Takes the widgets with a list of event metadata maps and an isFirstPage flag; the top five
     * ids are passed apart from the widget list.
     */
    fun appendSlpWidgets(
        taskSession: TaskSession,
        userQuery: String,
        isFirstPage: Boolean,
        userId: String,
        taskId: String,
        topFiveDzIds: List<String>,
        widgets: List<CalteriaWidget>,
        pageEventMeta: List<Map<String, String>>
    )

    override fun events(eventConsumer: p5.b_2<SLPEvent>): a_2

    /**
     * Unlike appendSlpWidgets, takes one metadata map rather than a list, and ScreenData instead
     * of a TaskSession.
     */
    fun logTopFiveDzids(
        screenData: ScreenData,
        topFiveDzIds: List<String>,
        pageEventMeta: Map<String, String>,
    )

    override fun render(model: SLPModel)

    sealed class SLPEvent {
        // CallApiEvent and ScrollEndEvent have identical fields, so only the subtype tells them
        // apart; queryContext defaults to null.
        data class CallApiEvent(
            val queryContext: QueryContext? = null,
            val userId: String,
            val taskId: String,
            val apiHeaderMap: Map<String, String>,
            val baseUrl: String
        ) : SLPEvent()

        data class ScrollEndEvent(
            val queryContext: QueryContext? = null,
            val userId: String,
            val taskId: String,
            val apiHeaderMap: Map<String, String>,
            val baseUrl: String
        ) : SLPEvent()

        // queryContext is required here and in QueryChangedEvent.
        data class TaskSessionUpdateEvent(
            val address: Addresses,
            val queryContext: QueryContext,
            val userId: String,
            val taskId: String
        ) : SLPEvent()

        data class QueryChangedEvent(
            val query: String,
            val queryContext: QueryContext,
            val userId: String,
            val taskId: String
        ) : SLPEvent()
    }

    /**
     * state, screenData, endOfListReached and pageEventMeta have no defaults; widgets and
     * lastPageWidgets are separate nullable lists, and pageNo defaults to 0.
     */
    data class SLPModel(
        val state: Companion.State,
        val screenData: ScreenData,
        val endOfListReached: Boolean,
        val title: String? = null,
        val placeHolderText: String? = null,
        val topFiveDzIds: List<String> = emptyList(),
        val widgets: List<CalteriaWidget>? = null,
        val lastPageWidgets: List<CalteriaWidget>? = null,
        val pageEventMeta: List<Map<String, String>>,
        val error: ServerError? = null,
        val pageNo: Int = 0
    ) {
        companion object {
            /**
             * Sealed with object cases, so a when over State can be exhaustive.
             */
            sealed interface State {
                object APPEND : State
                object ERROR_PAGINATED : State
                object ERROR_FULL_SCREEN : State
                object LOADING_PAGINATED_DATA : State
                object SUCCESS : State
                object EMPTY : State
                object SHIMMER : State
            }
        }
    }
}
