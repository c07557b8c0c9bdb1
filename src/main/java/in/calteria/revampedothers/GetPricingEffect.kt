/*
 * Effect carrying the request used to ask for pricing.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.GetPricingRequest

data class GetPricingEffect(val request: GetPricingRequest) : OthersEffect
