/*
 * Mobius update step for a two-pizza combo screen. Each event turns the current model into a new
 * one through DominosModel's copy-style transitions, plus a set of effects for an effect handler
 * to run. A successful fetch stores the combo data, and a failed one stores the error. Picking
 * pizzas fills two slots, and once both are filled a navigation effect carries both pizzas, the
 * title, the subtitle and the skuIds of the first two groups. Switching to the second tab is gated
 * on a first pizza existing, and removal, back, popup and snackbar events mostly pass through as
 * effects.
 */
package `in`.calteria.dominos

import com.spotify.mobius.Next
import com.spotify.mobius.Update

object DominosLogic : Update<DominosModel, DominosEvent, DominosEffect> {
    /**
     * Pure function of model and event; every branch wraps its result in Next.next, and branches
     * that only trigger UI work keep the incoming model unchanged.
     */
    override fun update(model: DominosModel, event: DominosEvent): Next<DominosModel, DominosEffect> {
        return when (event) {
            is PizzaFetchSuccessfulEvent -> Next.next(
                model.comboItemsFetched(event.data),
                setOf(ComboFetchSuccessfulEffect(event.data))
            )
            is PizzaFetchFailedEvent -> Next.next(model.pizzaFetchFailed(event.error))
            is PizzaFetchRetryEvent -> Next.next(
                model.retryPizzaFetch(),
                setOf(FetchPizzaEffect(model.screenData.id, model.screenData.dzId, model.screenData.storeMetaString))
            )
            is AddPizzaCustomizationEvent -> Next.next(
                model,
                setOf(CustomizePizzaEffect(event.item, event.isFirstPizza))
            )
            is ShowPopupEvent -> Next.next(
                model,
                setOf(ShowPopupEffect("MAX_LIMIT"))
            )
            is FirstPizzaSelectedEvent -> {
                // The local shadows the parameter so the summary check below sees the pizza just
                // picked; checking the old model would miss the case where this pick completes the
                // pair.
                val model = model.firstPizzaAdded(event.firstPizza)
                // Go to the summary only once both pizzas have been picked
                Next.next(model,
                    if (model.isValidForSummary()){
                        // secondPizza!! holds because isValidForSummary() just confirmed both
                        // slots; unlike the second-pizza branch, null data here falls back to
                        // fixed title, subtitle and sku strings.
                        setOf(
                            NavigateToSummaryEffect(
                                event.firstPizza,
                                model.secondPizza!!,
                                model.data?.title ?: "Dominos",
                                model.data?.subTitle ?: "Everyday value offer",
                                model.data?.groups?.get(0)?.skuId ?: "sku1",
                                model.data?.groups?.get(1)?.skuId ?: "sku2"
                            )
                        )
                    }else {
                        // With one slot still empty no effect is emitted, so the screen stays on
                        // selection.
                        emptySet()
                    })
            }

            is SecondPizzaSelectedEvent -> {
                // Same shadowing as the first-pizza branch, so the check sees both the stored
                // first pizza and this new one.
                val model = model.secondPizzaAdded(event.secondPizza)
                Next.next(model,
                    if (model.isValidForSummary()) {
                        // This branch asserts data with !! and reads groups at indices 0 and 1, so
                        // it expects fetched combo data with at least two groups.
                        setOf(
                            NavigateToSummaryEffect(
                                model.firstPizza!!,
                                event.secondPizza,
                                model.data!!.title,
                                model.data.subTitle,
                                model.data.groups.get(0).skuId,
                                model.data.groups.get(1).skuId
                            )
                        )
                    } else {
                        emptySet()
                    })
            }

            is NavigateToSummaryEvent -> Next.next(
                model,
                setOf(
                    NavigateToSummaryEffect(
                        model.firstPizza!!,
                        model.secondPizza!!,
                        model.data!!.title,
                        model.data.subTitle,
                        model.data.groups.get(0).skuId,
                        model.data.groups.get(1).skuId
                    )
                )
            )

            is ShowFirstPizzaEvent -> Next.next(model.updatePizzaSelectionTab(PizzaSelectionMode.FIRST_PIZZA))
            is RemoveFirstPizzaEvent -> Next.next(
                model.removeFirstPizza(),
                setOf(RemoveFirstPizzaEffect)
            )
            is RemoveSecondPizzaEvent -> Next.next(
                model.removeSecondPizza(),
                setOf(RemoveSecondPizzaEffect)
            )
            is ShowSecondPizzaEvent -> {
                // The second tab opens only after a first pizza is chosen; otherwise the model
                // stays on its current tab and a "POPUP" effect is emitted instead.
                if (!model.isFirstPizzaAdded) {
                    Next.next(
                        model,
                        setOf(ShowPopupEffect("POPUP"))
                    )
                } else {
                    // Reached only when a first pizza exists, so the second tab never opens with
                    // an empty first slot.
                    Next.next(model.updatePizzaSelectionTab(PizzaSelectionMode.SECOND_PIZZA), emptySet())
                }
            }
            is BackPressedEvent -> Next.next(
                model, setOf(
                    BackPressedEffect(
                        model.firstPizza,
                        model.secondPizza
                    )
                )
            )
            is SnackbarDismissEvent -> Next.next(
                model,
                setOf(DismissEffect)
            )
            else -> TODO("Unsupported event $event")
        }
    }
}
