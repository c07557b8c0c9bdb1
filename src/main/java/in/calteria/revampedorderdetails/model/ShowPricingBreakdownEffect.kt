/*
 * Effect that holds pricing rows from the pricing response together with a title for their
 * breakdown.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.pnd.http.GetPndPricingResponse

data class ShowPricingBreakdownEffect(
    val listOfPricingData: List<GetPndPricingResponse.Pricing>,
    val breakdownTitle: String
) : OrderDetailEffect
