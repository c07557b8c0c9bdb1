/*
 * Mobius update function that turns summary-screen events into the next model and a set of
 * effects. Add-more and checkout events both record their target on the model and emit a
 * SaveToDBEffect carrying the screen data and that same target. Navigation is not emitted
 * directly: only a later SaveToDBSuccededEvent, whose navigateTo picks the store or checkout
 * effect, produces it, and that step leaves the model as it is.
 */
package `in`.calteria.dominos.dominosSummary

import com.spotify.mobius.Next
import com.spotify.mobius.Next.next
import com.spotify.mobius.Update
import `in`.calteria.dominos.dominosSummary.NavigateTo.CHECKOUT
import `in`.calteria.dominos.dominosSummary.NavigateTo.DOMINOS_STORE_PAGE

object DominosSummaryLogic :
    Update<DominosSummaryModel, DominosSummaryEvent, DominosSummaryEffect> {
    override fun update(
        model: DominosSummaryModel,
        event: DominosSummaryEvent
    ): Next<DominosSummaryModel, DominosSummaryEffect> =
        when (event) {
            is AddMoreItemEvent -> dispatch(model, event.screenData, DOMINOS_STORE_PAGE)
            is CheckoutEvent -> dispatch(model, event.screenData, CHECKOUT)
            is SaveToDBSuccededEvent -> onSaveToDBSuccess(model, event)
            else -> TODO("Unsupported event $event")
        }

    private fun onSaveToDBSuccess(
        model: DominosSummaryModel,
        event: SaveToDBSuccededEvent
    ): Next<DominosSummaryModel, DominosSummaryEffect> =
        when (event.navigateTo) {
            DOMINOS_STORE_PAGE -> dispatch(model, NavigateToStoreEffect)
            CHECKOUT -> dispatch(model, NavigateToCheckoutEffect)
            else -> TODO()
        }

    /**
     * Stores the target on the model as well as in the effect, so a restored model still shows
     * where the user was headed while the save is pending.
     */
    private fun dispatch(
        model: DominosSummaryModel,
        screenData: DominosSummaryScreenData,
        navigateTo: NavigateTo
    ): Next<DominosSummaryModel, DominosSummaryEffect> =
        next(
            model.navigate(navigateTo), setOf(
                SaveToDBEffect(screenData = screenData, navigateTo = navigateTo)
            )
        )

    /**
     * Keeps the model unchanged and emits exactly one effect.
     */
    private fun dispatch(
        model: DominosSummaryModel,
        effect: DominosSummaryEffect
    ): Next<DominosSummaryModel, DominosSummaryEffect> =
        next(model, setOf(effect))
}
