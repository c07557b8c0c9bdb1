/*
 * Computes the next SLP screen state from the current state and one message, and every branch
 * returns a copy rather than changing the old state. Two counters steer paging. The response's
 * pageNo decides whether page-one fields are replaced, and the state's nextPageNumber decides
 * whether a request or failure updates the first-page or the last-page network state. Listing
 * results build up widgets and event metadata across pages. Search results keep the latest
 * first-page response and the latest following-page response apart. Every success resets
 * hasReachedEnd from the response's next flag.
 */
package `in`.calteria.slp.mvi.store.reducer

import `in`.calteria.slp.mvi.store.provider.SLPMessage
import `in`.calteria.slp.mvi.store.state.SLPState
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.NetworkState
import `in`.calteria.slp.network.widgets.UnknownWidget

class SLPStateOperator{

    /**
     * Merges one page of listing results into the state. Page 1 replaces every field tied to the
     * first page and restarts the growing lists, while any later page keeps those fields and
     * appends to the lists.
     */
    private fun reduceSlpSuccess(oldSlpState: SLPState, msg: SLPMessage.SlpApiSuccess): SLPState {
        val slpResponseFirstPage = if (msg.pageNo == 1) msg.response else oldSlpState.slpResponseFirstPage
        val networkStateFirstPage = if (msg.pageNo == 1) NetworkState.SUCCESS else oldSlpState.networkStateFirstPage
        val networkStateLastPage = if (msg.pageNo > 1) NetworkState.SUCCESS else oldSlpState.networkStateLastPage
        val title = if (msg.pageNo == 1) msg.response.title else oldSlpState.title
        val searchPlaceholder = if (msg.pageNo == 1) msg.response.searchPlaceholder else oldSlpState.searchPlaceholder
        // For example, with old widgets [A, B], a page-2 response [C, Unknown] gives [A, B, C],
        // whereas a page-1 response [C] gives just [C].
        val widgets = arrayListOf<CalteriaWidget>()
        if (msg.pageNo != 1) {
            widgets.addAll(oldSlpState.widgets)
        }
        widgets.addAll(msg.response.widgets.filterNot { it is UnknownWidget })
        // Uses the same UnknownWidget filter, so right after a page-1 success this list holds the
        // same widgets as widgets.
        val firstPageWidgets = if (msg.pageNo == 1) msg.response.widgets.filterNot { it is UnknownWidget } else oldSlpState.firstPageWidgets
        val firstPageEventMeta = if (msg.pageNo == 1) msg.response.eventMeta else oldSlpState.firstPageEventMeta
        val pageEventMeta = arrayListOf<Map<String, String>>()
        if (msg.pageNo != 1) {
            pageEventMeta.addAll(oldSlpState.pageEventMeta)
        }
        // A page whose eventMeta is null adds no entry, so positions in this list need not line up
        // with page numbers.
        msg.response.eventMeta?.let { pageEventMeta.add(it) }
        // Counts up from the state's own counter rather than from msg.pageNo, so each success
        // moves it on by one whichever page arrived.
        val nextPageNumber = oldSlpState.nextPageNumber+1
        val lastLoadedPage = msg.pageNo
        val next = msg.response.next
        // A null next counts the same as false and ends paging.
        val hasReachedEnd = next == null || !next

        return oldSlpState.copy(
            searchPlaceholder = searchPlaceholder,
            title = title,
            slpResponseFirstPage = slpResponseFirstPage,
            widgets = widgets,
            networkStateFirstPage = networkStateFirstPage,
            networkStateLastPage = networkStateLastPage,
            nextPageNumber = nextPageNumber,
            lastLoadedPage = lastLoadedPage,
            hasReachedEnd = hasReachedEnd ,
            firstPageWidgets = firstPageWidgets,
            firstPageEventMeta = firstPageEventMeta,
            pageEventMeta = pageEventMeta,
            error = null
        )
    }

    // A next page number above 1 means the request is for a following page, so only the last-page state changes.
    fun getSlpState(oldSlpState: SLPState, msg: SLPMessage): SLPState = when (msg) {
        is SLPMessage.CallApi -> {
            when {
                oldSlpState.nextPageNumber > 1 -> oldSlpState.copy(networkStateLastPage = NetworkState.IN_FLIGHT, error = null)
                else -> oldSlpState.copy(networkStateFirstPage = NetworkState.IN_FLIGHT, error = null)
            }
        }
        is SLPMessage.SlpApiSuccess -> {
            reduceSlpSuccess(oldSlpState, msg)
        }
        is SLPMessage.SlpApiFailure -> when {
            // A following-page failure only marks the last-page state and leaves error as it was;
            // only a first-page failure stores msg.error.
            oldSlpState.nextPageNumber > 1 -> oldSlpState.copy(networkStateLastPage = NetworkState.FAILURE)
            else -> oldSlpState.copy(networkStateFirstPage = NetworkState.FAILURE, error = msg.error)
        }
        is SLPMessage.GlobalSearchApiSuccess -> {
            // A non-scroll result resets nextPageNumber to 1 instead of incrementing it. A scroll
            // success that then arrives with nextPageNumber 1 is still handled as a first page and
            // moves the counter to 2.
            when {
                msg.fromScroll -> {
                    when {
                        // Following page: globalSearchResponse keeps the first page, and only
                        // nextPageGlobalSearchResponse is replaced.
                        oldSlpState.nextPageNumber > 1 -> oldSlpState.copy(
                            networkStateLastPage = NetworkState.SUCCESS,
                            nextPageGlobalSearchResponse = msg.response,
                            searchError = null,
                            nextPageNumber = oldSlpState.nextPageNumber+1,
                            hasReachedEnd = msg.response.next.let { it == null || !it }
                        )
                        else -> oldSlpState.copy(
                            networkStateFirstPage = NetworkState.SUCCESS,
                            networkStateLastPage = NetworkState.IDLE,
                            globalSearchResponse = msg.response,
                            nextPageGlobalSearchResponse = null,
                            searchError = null,
                            nextPageNumber = oldSlpState.nextPageNumber+1,
                            hasReachedEnd = msg.response.next.let { it == null || !it }
                        )
                    }
                }
                else -> oldSlpState.copy(
                    networkStateFirstPage = NetworkState.SUCCESS,
                    networkStateLastPage = NetworkState.IDLE,
                    globalSearchResponse = msg.response,
                    nextPageGlobalSearchResponse = null,
                    searchError = null,
                    nextPageNumber = 1,
                    hasReachedEnd = msg.response.next.let { it == null || !it }
                )
            }
        }
        is SLPMessage.GlobalSearchApiFailure -> {
            when {
                // Mirrors SlpApiFailure: searchError is recorded only when the first page fails.
                oldSlpState.nextPageNumber > 1 -> oldSlpState.copy(networkStateLastPage = NetworkState.FAILURE)
                else -> oldSlpState.copy(networkStateFirstPage = NetworkState.FAILURE, searchError = msg.error)
            }
        }
        is SLPMessage.GlobalSearchApiSuccessAddressChange -> {
            // Applies the same reset as a non-scroll search success. It also writes the new
            // address into screenData.taskSession through nested copies, so the other session and
            // screen fields keep their values.
            oldSlpState.copy(
                screenData = oldSlpState.screenData.copy(taskSession = oldSlpState.screenData.taskSession.copy(address = msg.address)),
                networkStateFirstPage = NetworkState.SUCCESS,
                networkStateLastPage = NetworkState.IDLE,
                globalSearchResponse = msg.response,
                nextPageGlobalSearchResponse = null,
                searchError = null,
                nextPageNumber = 1,
                hasReachedEnd = msg.response.next.let { it == null || !it }
            )
        }
    }


}
