/*
 * Bundles up to four pricing parts, each nullable so absent input leaves it null; @Parcelize makes
 * it Parcelable for passing between Android components.
 */
package `in`.calteria.pillion.network.adapter

import android.os.Parcelable

import `in`.calteria.pillion.bookmyride.http.PricingItem
import `in`.calteria.pillion.bookmyride.http.PricingItemWithBreakDown

import kotlinx.parcelize.Parcelize

@Parcelize
data class PillionPricing(
    val pricingItem: PricingItem?,
    val pricingItemWithBreakDown: PricingItemWithBreakDown?,
    val calteriaCashDiscountDescription: String?,
    val calteriaCashItem: PricingItem?
) : Parcelable
