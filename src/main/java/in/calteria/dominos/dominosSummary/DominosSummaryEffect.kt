/*
 * Sealed root type for the summary screen's effects.
 */
package `in`.calteria.dominos.dominosSummary

sealed class DominosSummaryEffect {

}
