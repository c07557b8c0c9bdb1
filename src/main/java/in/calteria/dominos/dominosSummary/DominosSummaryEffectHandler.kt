package `in`.calteria.dominos.dominosSummary

import com.spotify.mobius.rx2.RxMobius

import io.reactivex.ObservableTransformer

object DominosSummaryEffectHandler {
    /**
     * Saving goes through the repository and emits an event when it succeeds; the navigation
     * effects are only consumed and emit nothing.
     */
    fun createEffectHandler(
        db: Repository,
        navigator: DominosSummaryNavigator
    ): ObservableTransformer<DominosSummaryEffect, DominosSummaryEvent> {

        return RxMobius.subtypeEffectHandler<DominosSummaryEffect, DominosSummaryEvent>()
                .addTransformer(
                    SaveToDBEffect::class.java,
                    saveToDB(db)
                )
                .addConsumer(NavigateToStoreEffect::class.java) {
                    navigator.navigateToStore()
                }
                .addConsumer(NavigateToCheckoutEffect::class.java) {
                    navigator.navigateTocheckout()
                }
                .build()
    }

    private fun saveToDB(repository: Repository): ObservableTransformer<SaveToDBEffect, DominosSummaryEvent> {
        return ObservableTransformer { effect ->
            effect.flatMapMaybe { saveEffect ->
                // A save that returns false emits no event, so the loop keeps running and the
                // user stays on the summary.
                repository.saveCartToDB(saveEffect.screenData).filter { it }.map {
                    SaveToDBSuccededEvent(
                        if (saveEffect.navigateTo == NavigateTo.DOMINOS_STORE_PAGE) {
                            NavigateTo.DOMINOS_STORE_PAGE
                        } else {
                            NavigateTo.CHECKOUT
                        }
                    )
                }
            }
        }
    }
}
