package `in`.calteria.dominos.dominosSummary

import app.util.FailureException

import com.spotify.mobius.rx2.RxMobius

import io.reactivex.ObservableTransformer

object DominosSummaryEffectHandler {
    /**
     * Saving goes through the repository and emits an event; the navigation effects are only
     * consumed and emit nothing.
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
            effect.flatMapSingle { saveEffect ->
                repository.saveCartToDB(saveEffect.screenData).map {
                    when (it) {
                        // A save that returns false is raised as an error in the stream, not
                        // mapped to an event.
                        false -> throw FailureException()
                        true -> {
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
    }
}
