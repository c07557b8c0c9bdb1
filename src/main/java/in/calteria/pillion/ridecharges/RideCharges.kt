/*
 * Carries the parcelable fare data for one ride. It holds the total and an optional actual total
 * as display strings, the itemised rows, the terms text and the invoice.
 */
package `in`.calteria.pillion.ridecharges

import android.os.Parcelable

import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingResponse
import `in`.calteria.pillion.bookmyride.http.Invoice

import kotlinx.parcelize.Parcelize

@Parcelize
data class RideCharges(
    val total: String,
    val actualTotal: String?,
    val breakdown: List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData>,
    val termsAndConditions: String,
    val invoice: Invoice
) : Parcelable
