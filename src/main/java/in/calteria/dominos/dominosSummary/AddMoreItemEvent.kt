/*
 * Summary event asking to add more items, carrying the current screen data.
 */
package `in`.calteria.dominos.dominosSummary

data class AddMoreItemEvent(val screenData: DominosSummaryScreenData) : DominosSummaryEvent()
