/*
 * Effect requesting a save of the screen data, with the target to navigate to afterwards.
 */
package `in`.calteria.dominos.dominosSummary

data class SaveToDBEffect(
    val screenData: DominosSummaryScreenData,
    val navigateTo: NavigateTo
) : DominosSummaryEffect()
