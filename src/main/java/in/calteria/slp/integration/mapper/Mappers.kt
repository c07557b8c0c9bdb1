/*
 * Translates between the screen and the MVI store. Screen events become store intents, and each
 * store state becomes a display model. The model's mode comes first from the first-page network
 * state and, once that page has succeeded, from the last-page network state. Builders that handle
 * a loaded first page copy the title, the placeholder, the widgets and store ids computed from the
 * last page's widgets. The empty and shimmer builders carry only the screen data, the end flag,
 * the page meta and the page number. Every mapped state is logged together with its model.
 */
package `in`.calteria.slp.integration.mapper

import dh.c_2
import `in`.calteria.slp.integration.view.SlpView
import `in`.calteria.slp.integration.view.SlpView.SLPModel as Model
import `in`.calteria.slp.mvi.store.provider.SLPIntent
import `in`.calteria.slp.mvi.store.state.SLPState
import `in`.calteria.slp.network.NetworkState
import `in`.calteria.slp.utils.SlpLogic

/**
 * The when has no else branch, so every event subtype must have a branch here. Query-change and
 * session-update intents receive no headers or base URL, unlike the API-call and scroll-end
 * intents.
 */
val eventToIntent: (SlpView.SLPEvent) -> SLPIntent = { event ->
  when (event) {
    is SlpView.SLPEvent.CallApiEvent -> SLPIntent.CallApi(
      event.queryContext,
      event.userId,
      event.taskId,
      event.apiHeaderMap,
      event.baseUrl
    )
    is SlpView.SLPEvent.QueryChangedEvent -> SLPIntent.QueryChanged(
      event.query,
      event.queryContext,
      event.userId,
      event.taskId
    )
    is SlpView.SLPEvent.ScrollEndEvent -> SLPIntent.ScrollEndReached(
      event.queryContext,
      event.userId,
      event.taskId,
      event.apiHeaderMap,
      event.baseUrl
    )
    is SlpView.SLPEvent.TaskSessionUpdateEvent -> SLPIntent.TaskSessionUpdate(
      event.address,
      event.queryContext,
      event.userId,
      event.taskId
    )
  }
}

/**
 * Only the first-page state is checked here. For example, FAILURE yields ERROR_FULL_SCREEN no
 * matter what the last-page state is.
 */
val stateToModel: (SLPState) -> Model = { slpState ->
  val model = when (slpState.networkStateFirstPage) {
    NetworkState.IDLE -> slpState.toEmptyViewModel()
    NetworkState.IN_FLIGHT -> slpState.toShimmerViewModel()
    NetworkState.SUCCESS -> slpState.toFirstPageSuccessViewModel()
    NetworkState.FAILURE -> slpState.toFullScreenErrorViewModel()
  }.also { c_2.e { "State: $slpState --> Model: $it" } }
  model
}

/**
 * Fields not passed here, such as title, widgets and slpError, take the model's constructor
 * defaults.
 */
private fun SLPState.toEmptyViewModel(): Model {
  return Model(
    state = Model.Companion.State.EMPTY,
    screenData = screenData,
    endOfListReached = endOfListReached,
    pageEventMeta = pageEventMeta,
    currentPageNumber = currentPageNumber
  )
}

private fun SLPState.toShimmerViewModel(): Model {
  return Model(
    state = Model.Companion.State.SHIMMER,
    screenData = screenData,
    endOfListReached = endOfListReached,
    pageEventMeta = pageEventMeta,
    currentPageNumber = currentPageNumber
  )
}

/**
 * Reached only when the first page succeeded and a later page failed. The loaded widgets stay in
 * the model alongside slpError, so the list is kept while the failure is reported.
 */
private fun SLPState.toErrorFirstPaginatedViewModel(): Model {
  return Model(
    state = Model.Companion.State.ERROR_PAGINATED,
    screenData = screenData,
    endOfListReached = endOfListReached,
    title = title,
    searchPlaceholder = searchPlaceholder,
    topFiveStoreDzids = SlpLogic.topFiveStoreDzids(lastPageWidgets),
    widgets = widgets,
    lastPageWidgets = lastPageWidgets,
    pageEventMeta = pageEventMeta,
    slpError = slpError,
    currentPageNumber = currentPageNumber
  )
}

/**
 * Unlike the paginated error, this model drops the widgets, the placeholder and the store ids.
 */
private fun SLPState.toFullScreenErrorViewModel(): Model {
  return Model(
    state = Model.Companion.State.ERROR_FULL_SCREEN,
    screenData = screenData,
    endOfListReached = endOfListReached,
    title = title,
    pageEventMeta = pageEventMeta,
    slpError = slpError,
    currentPageNumber = currentPageNumber
  )
}

/**
 * Called only after the first page succeeded. For example, last-page IN_FLIGHT gives
 * LOADING_PAGINATED_DATA and SUCCESS gives APPEND.
 */
private fun SLPState.toFirstPageSuccessViewModel(): Model {
  return when (networkStateLastPage) {
    NetworkState.IN_FLIGHT -> {
      Model(
        state = Model.Companion.State.LOADING_PAGINATED_DATA,
        screenData = screenData,
        endOfListReached = endOfListReached,
        title = title,
        searchPlaceholder = searchPlaceholder,
        topFiveStoreDzids = SlpLogic.topFiveStoreDzids(lastPageWidgets),
        widgets = widgets,
        lastPageWidgets = lastPageWidgets,
        pageEventMeta = pageEventMeta,
        slpError = slpError,
        currentPageNumber = currentPageNumber
      )
    }
    NetworkState.SUCCESS -> {
      Model(
        state = Model.Companion.State.APPEND,
        screenData = screenData,
        endOfListReached = endOfListReached,
        title = title,
        searchPlaceholder = searchPlaceholder,
        topFiveStoreDzids = SlpLogic.topFiveStoreDzids(lastPageWidgets),
        widgets = widgets,
        lastPageWidgets = lastPageWidgets,
        pageEventMeta = pageEventMeta,
        slpError = slpError,
        currentPageNumber = currentPageNumber
      )
    }
    NetworkState.FAILURE -> {
      toErrorFirstPaginatedViewModel()
    }
    else -> {
      // Any other last-page state, such as IDLE, shows the loaded data as plain SUCCESS.
      Model(
        state = Model.Companion.State.SUCCESS,
        screenData = screenData,
        endOfListReached = endOfListReached,
        title = title,
        searchPlaceholder = searchPlaceholder,
        topFiveStoreDzids = SlpLogic.topFiveStoreDzids(lastPageWidgets),
        widgets = widgets,
        lastPageWidgets = lastPageWidgets,
        pageEventMeta = pageEventMeta,
        slpError = slpError,
        currentPageNumber = currentPageNumber
      )
    }
  }
}
