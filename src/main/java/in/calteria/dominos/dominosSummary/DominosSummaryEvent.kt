/*
 * Sealed root type for summary screen events such as AddMoreItemEvent and CheckoutEvent.
 */
package `in`.calteria.dominos.dominosSummary

sealed class DominosSummaryEvent {

}
