/*
 * Shows a pricing breakdown for each view intention. The latest timeline state supplies the
 * grouped pricing items, and getBreakdown finds the breakdown matching the intention's title. The
 * transient view driver then shows it under the intention's breakdown title, and no state is
 * emitted.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.ViewPricingBreakdownIntention
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import `in`.calteria.pnd.http.GetPndPricingResponse.Pricing
import `in`.calteria.pnd.http.GetPndPricingResponse.PricingItemWithBreakdown
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class ViewPricingBreakdownUseCase(
  private val timeline: Observable<PnDState>,
  private val transientViewDriver: PnDTransientViewDriver
) : ObservableTransformer<ViewPricingBreakdownIntention, PnDState> {

  // Breakdown of the first pricing item with the given key that has one, else an empty list
  private fun getBreakdown(key: String, pricingItemGroup: List<List<Pricing>>): List<Pricing> {
    // flatten keeps group order, so for groups [[a],[b,c]] the search checks a, b, then c. Items
    // with the key that lack a breakdown are skipped.
    val pricingItemWithBreakdown = pricingItemGroup.flatten().find { it.keyHtml == key && it is PricingItemWithBreakdown }
    return if (pricingItemWithBreakdown is PricingItemWithBreakdown)
      pricingItemWithBreakdown.breakdown ?: emptyList()
    else
      emptyList()
  }

  override fun apply(intentions: Observable<ViewPricingBreakdownIntention>): ObservableSource<PnDState> {
    return intentions.withLatestFrom(timeline, BiFunction { intention: ViewPricingBreakdownIntention, currentState: PnDState ->
      (intention to currentState.pricing)
    }).doOnNext {
      val (intention, pricingItemGroup) = it
      // The lookup uses title, while breakdownTitle is used only for display.
      transientViewDriver.showPricingBreakdown(intention.breakdownTitle, getBreakdown(intention.title, pricingItemGroup))
    }.flatMap { Observable.empty<PnDState>() }
  }
}
