/*
 * Turns screen intents into network calls for the store listing screen and feeds the outcomes back
 * as messages and labels. executeIntent picks a path for each intent: the store listing call or
 * one of two global search calls, each launched in the executor's scope. Each path first
 * dispatches CallApi, builds a request from the current SLPState, calls SLPRepository, then maps
 * the four ResponseWrapper cases to success or failure messages. Next-page successes also publish
 * append labels, and every store listing success publishes a log label for the top store ids.
 */
package `in`.calteria.slp.mvi.store.executor

import `in`.calteria.slp.mvi.dispatchers.DispatchersTypes
import `in`.calteria.slp.mvi.dispatchers.DispatchersWrapper
import `in`.calteria.slp.mvi.store.provider.SLPIntent
import `in`.calteria.slp.mvi.store.provider.SLPLabel
import `in`.calteria.slp.mvi.store.provider.SLPMessage
import `in`.calteria.slp.mvi.store.state.Addresses
import `in`.calteria.slp.mvi.store.state.SLPState
import `in`.calteria.slp.network.GlobalSearchRequest
import `in`.calteria.slp.network.GlobalSearchResponse
import `in`.calteria.slp.network.Location
import `in`.calteria.slp.network.QueryContext
import `in`.calteria.slp.network.ResponseWrapper
import `in`.calteria.slp.network.ServerError
import `in`.calteria.slp.network.StoreListingRequest
import `in`.calteria.slp.network.StoresResponse
import `in`.calteria.slp.repository.SLPRepository
import `in`.calteria.slp.repository.SLPRepositoryImpl
import `in`.calteria.slp.utils.SlpLogic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import n5.f_2

/**
 * The dispatchers default to DispatchersWrapper; its main() goes to the superclass constructor,
 * and default_() is used only by the store listing call.
 */
class SlpExecutor(
  private val repository: SLPRepository,
  private val dispatchers: DispatchersTypes = DispatchersWrapper()
) : f_2<SLPIntent, SLPState, SLPMessage, SLPLabel>(dispatchers.main()) {


  /**
   * Method used for global search api call
   * @param state current state of view model
   * @param query api query text
   * @param isNextPage is current page is next page or not?
   */
  private suspend fun callGlobalSearchAndDispatch(
    state: SLPState,
    taskId: String,
    userId: String,
    queryContext: QueryContext,
    query: String? = null,
    isNextPage: Boolean = false
  ) {
    // CallApi is dispatched on Dispatchers.Main before the request is built. The repository call
    // below stays on the caller's context, while the other two paths switch dispatcher for it.
    withContext(Dispatchers.Main) {
      dispatch(SLPMessage.CallApi)
    }
    val request = state.globalSearchRequest(
      userId = userId,
      context = queryContext
    ).run {
      // A first-page request is set to page 1 whatever page the state holds; a next-page request
      // keeps the page that globalSearchRequest produced.
      when (isNextPage) {
        true -> this
        else -> this.copy(page = 1)
      }
    }.run {
      // A non-null query is passed as the first positional argument of copy, and a null query
      // leaves the request unchanged. Example: query "shoes" with isNextPage false gives a request
      // on page 1 with that first field replaced.
      query?.let { q ->
        copy(q)
      } ?: this
    }
    val apiResponseWrapper =
      repository.globalSearchApiCall(request, queryContext, userId)
    // isNextPage is passed on so that only next-page successes publish AppendToGlobalSearchList.
    dispatchGlobalSearchApiResultToReducer(apiResponseWrapper, isNextPage)
  }

  /**
   * Method used for global search api call when user changes his current location/address
   * @param state current state of view model
   * @param address current address which user has selected
   */
  suspend fun callGlobalSearchDueToAddressUpdate(
    state: SLPState,
    address: Addresses,
    queryContext: QueryContext,
    userId: String,
    taskId: String
  ) {
    dispatch(SLPMessage.CallApi)
    // Only the location is replaced, using the address's lat and lng. The page and query stay as
    // globalSearchRequest builds them from the state.
    val request = state.globalSearchRequest(
      userId = userId,
      context = queryContext
    ).copy(
      location = Location(
        lat = address.lat,
        long = address.lng
      )
    )
    // The repository call runs on Dispatchers.Default directly, not on the injected dispatchers.
    val apiResponseWrapper = withContext(Dispatchers.Default) {
      repository.globalSearchApiCall(
        request,
        queryContext,
        userId
      )
    }
    // The Addresses overload is chosen, so a success carries the selected address and never
    // publishes an append label.
    dispatchGlobalSearchApiResultToReducer(apiResponseWrapper, address)
  }

  /**
   * Method used for making SLP api call
   * @param state current state of view model
   * @param isNextPage is current page is next page or not?
   * @param apiHeaders set of api header used for making network request
   */
  suspend fun callSlpAndDispatch(
    state: SLPState,
    taskId: String,
    userId: String,
    isNextPage: Boolean = false,
    apiHeaders: Map<String, String> = mapOf(),
    baseUrl: String
  ) {
    dispatch(SLPMessage.CallApi)
    val slpRequest = state.slpRequest(taskId, userId)
    // A first load always asks for page 1; a next page asks the state via getNextPageNumber(). The
    // same number is echoed into SlpApiSuccess.
    val pageNumber =
      when (isNextPage) {
        true -> state.getNextPageNumber()
        else -> 1
      }
    // subtag is force-unwrapped, so a null subtag throws after CallApi has been dispatched and
    // before any request is sent.
    val apiResponseWrapper = withContext(dispatchers.default_()) {
      repository.revampStoresApiCall(
        slpRequest,
        state.screenData.subtag!!,
        pageNumber,
        10,
        false,
        apiHeaders,
        baseUrl
      )
    }
    when (apiResponseWrapper) {
      is ResponseWrapper.Success -> {
        // The success message is dispatched before any label is published.
        dispatch(
          SLPMessage.SlpApiSuccess(
            slpStores = apiResponseWrapper.body,
            pageNumber
          )
        )
        val topFiveStoreIds =
          SlpLogic.topFiveStoreDzids(apiResponseWrapper.body.widgets)
        // Only next pages are appended through a label. A missing next flag counts as false, and a
        // null title becomes an empty string.
        if (isNextPage) {
          publish(
            SLPLabel.AppendToStoresList(
              session = state.screenData.taskSession,
              source = state.screenData.source,
              nextExists = apiResponseWrapper.body.next ?: false,
              title = state.title ?: "",
              placeholder = state.searchPlaceholder,
              topStoreIds = topFiveStoreIds,
              listings = apiResponseWrapper.body.widgets,
              eventMeta = state.pageEventMeta
            )
          )
        }
        // Published on every success, whether first page or next page.
        publish(
          SLPLabel.LogTopFiveDzIds(
            storeScreenData = state.screenData,
            storeIds = topFiveStoreIds,
            eventMap = apiResponseWrapper.body.eventMeta
          )
        )
      }
      is ResponseWrapper.Error.HttpError -> {
        // If an error body exists, it gets the HTTP code and exception message set in place. A
        // null body gives a failure with a null apiError.
        dispatch(
          SLPMessage.SlpApiFailure(
            apiError = apiResponseWrapper.body?.apply {
              httpCode = apiResponseWrapper.code
              httpErrorMessage = apiResponseWrapper.exceptionMessage
            }
          )
        )
      }
      is ResponseWrapper.Error.NetworkError -> {
        // No body exists here, so a ServerError is built from the full store listing URL for this
        // baseUrl and carries only the exception message.
        dispatch(
          SLPMessage.SlpApiFailure(
            apiError = ServerError.NO_NETWORK_ERROR_WITH_URL(SLPRepositoryImpl.FULL_REVAMPED_STORE_LISTING_URL(baseUrl))
              .apply {
                httpErrorMessage = apiResponseWrapper.exceptionMessage
              }
          )
        )
      }
      is ResponseWrapper.Error.SerializationError -> {
        // Built the same way as the network case, but with the serialisation error variant.
        dispatch(
          SLPMessage.SlpApiFailure(
            apiError = ServerError.SERIALISATION_ERROR_WITH_URL(SLPRepositoryImpl.FULL_REVAMPED_STORE_LISTING_URL(baseUrl))
              .apply {
                httpErrorMessage = apiResponseWrapper.exceptionMessage
              }
          )
        )
      }
    }
  }

  /**
   * Maps a global search result from the query and paging calls. HTTP errors pass their body
   * through. Network and serialization errors both give a null error, so consumers cannot tell
   * those two apart.
   */
  private suspend fun dispatchGlobalSearchApiResultToReducer(
    apiResponseWrapper: ResponseWrapper<GlobalSearchResponse, ServerError>,
    isNextPage: Boolean = false
  ) {
    when (apiResponseWrapper) {
      is ResponseWrapper.Success -> {
        dispatch(
          SLPMessage.GlobalSearchApiSuccess(
            response = apiResponseWrapper.body,
            isNextPage = isNextPage
          )
        )
        if (isNextPage) {
          publish(
            SLPLabel.AppendToGlobalSearchList(
              response = apiResponseWrapper.body
            )
          )
        }
      }
      is ResponseWrapper.Error.HttpError -> {
        dispatch(SLPMessage.GlobalSearchApiFailure(error = apiResponseWrapper.body))
      }
      is ResponseWrapper.Error.NetworkError -> {
        dispatch(SLPMessage.GlobalSearchApiFailure(error = null))
      }
      is ResponseWrapper.Error.SerializationError -> {
        dispatch(SLPMessage.GlobalSearchApiFailure(error = null))
      }
    }
  }

  /**
   * This is the address-change counterpart. Its failures map exactly as in the other overload.
   */
  private suspend fun dispatchGlobalSearchApiResultToReducer(
    apiResponseWrapper: ResponseWrapper<GlobalSearchResponse, ServerError>,
    addresses: Addresses
  ) {
    when (apiResponseWrapper) {
      is ResponseWrapper.Success -> {
        dispatch(
          SLPMessage.GlobalSearchApiSuccessAddressChange(
            response = apiResponseWrapper.body,
            address = addresses
          )
        )
      }
      is ResponseWrapper.Error.HttpError -> {
        dispatch(SLPMessage.GlobalSearchApiFailure(error = apiResponseWrapper.body))
      }
      is ResponseWrapper.Error.NetworkError -> {
        dispatch(SLPMessage.GlobalSearchApiFailure(error = null))
      }
      is ResponseWrapper.Error.SerializationError -> {
        dispatch(SLPMessage.GlobalSearchApiFailure(error = null))
      }
    }
  }

  /**
   * Every branch launches a coroutine in scope and calls getState() inside it. Each call therefore
   * reads the state current at that moment, not the state from when the intent arrived.
   */
  override fun executeIntent(intent: SLPIntent, getState: () -> SLPState) {
    when (intent) {
      is SLPIntent.CallApi -> {
        scope.launch {
          // loadingFromSearch picks the path. On the search path, queryContext is force-unwrapped
          // and throws if the intent has none.
          if (getState().screenData.loadingFromSearch) {
            callGlobalSearchAndDispatch(
              state = getState(),
              taskId = intent.taskId,
              userId = intent.userId,
              queryContext = intent.queryContext!!
            )
          } else {
            callSlpAndDispatch(
              state = getState(),
              taskId = intent.taskId,
              userId = intent.userId,
              apiHeaders = intent.apiHeaderMap,
              baseUrl = intent.baseUrl
            )
          }
        }
      }
      is SLPIntent.TaskSessionUpdate -> {
        // Always takes the address path, whatever loadingFromSearch says.
        scope.launch {
          callGlobalSearchDueToAddressUpdate(
            state = getState(),
            address = intent.address,
            queryContext = intent.queryContext,
            userId = intent.userId,
            taskId = intent.taskId
          )
        }
      }
      is SLPIntent.ScrollEndReached -> {
        scope.launch {
          if (getState().screenData.loadingFromSearch) {
            // On either path, no call is made unless shouldCallNextPageApi() returns true.
            if (getState().shouldCallNextPageApi()) {
              callGlobalSearchAndDispatch(
                state = getState(),
                taskId = intent.taskId,
                userId = intent.userId,
                queryContext = intent.queryContext!!,
                isNextPage = true
              )
            }
          } else {
            if (getState().shouldCallNextPageApi()) {
              callSlpAndDispatch(
                state = getState(),
                taskId = intent.taskId,
                userId = intent.userId,
                isNextPage = true,
                apiHeaders = intent.apiHeaderMap,
                baseUrl = intent.baseUrl
              )
            }
          }
        }
      }
      is SLPIntent.QueryChanged -> {
        // A query change always goes to global search on page 1, regardless of loadingFromSearch.
        scope.launch {
          callGlobalSearchAndDispatch(
            state = getState(),
            taskId = intent.taskId,
            userId = intent.userId,
            queryContext = intent.queryContext,
            query = intent.query
          )
        }
      }
    }
  }
}
