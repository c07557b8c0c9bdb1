/*
 * Summary event asking to check out, carrying the current screen data.
 */
package `in`.calteria.dominos.dominosSummary

data class CheckoutEvent(val screenData: DominosSummaryScreenData) : DominosSummaryEvent()
