/*
 * Event carrying a successful pricing response.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.GetPricingResponse

data class GetPricingSuccessEvent(val response: GetPricingResponse) : OthersEvent
