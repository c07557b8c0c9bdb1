/*
 * Summary-screen event whose only payload is the NavigateTo value.
 */
package `in`.calteria.dominos.dominosSummary

data class SaveToDBSuccededEvent(val navigateTo: NavigateTo) : DominosSummaryEvent()
