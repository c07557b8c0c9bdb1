/*
 * Carries a PaginationRequest and implements both CustomPageEvent and RequestEvent, so consumers
 * of either type accept it.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.customPage.pagination.PaginationRequest
import `in`.calteria.customPage.pagination.RequestEvent

data class CallNextPageApiEvent(val request: PaginationRequest) : CustomPageEvent, RequestEvent
