/*
 * Declares the closed set of messages that carry API outcomes: a plain call signal, global-search
 * successes (with a scroll flag or a new address), store-list pages with their page number, and
 * failures.
 */
package `in`.calteria.slp.mvi.store.provider

import `in`.calteria.slp.mvi.store.state.Addresses
import `in`.calteria.slp.network.GlobalSearchResponse
import `in`.calteria.slp.network.ServerError
import `in`.calteria.slp.network.StoresResponse

internal sealed interface SLPMessage {

    object CallApi : SLPMessage
    /**
     * fromScroll defaults to false, so callers that omit it produce a non-scroll success.
     */
    data class GlobalSearchApiSuccess(
        val response: GlobalSearchResponse,
        val fromScroll: Boolean = false
    ) : SLPMessage

    data class GlobalSearchApiSuccessAddressChange(
        val response: GlobalSearchResponse,
        val address: Addresses
    ) : SLPMessage

    /**
     * The error is nullable, so a failure may carry no ServerError.
     */
    data class GlobalSearchApiFailure(val error: ServerError?) : SLPMessage
    data class SlpApiSuccess(val response: StoresResponse, val pageNo: Int) : SLPMessage
    data class SlpApiFailure(val error: ServerError?) : SLPMessage
}
