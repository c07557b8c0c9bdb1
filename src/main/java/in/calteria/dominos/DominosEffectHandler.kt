/*
 * Turns Dominos screen effects into work for a Mobius loop. Only the fetch effect produces events:
 * it calls the combo API and maps each reply or error to a success or failure event. Every other
 * effect is a side effect only, forwarded to the navigator with the fields it carries. Fetched
 * combo data is changed in place before it is sent back as an event.
 */
package `in`.calteria.dominos

import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.dominos.dominosSummary.DominosEdvComboItemsRequest
import `in`.calteria.dominos.http.ComboData
import `in`.calteria.dominos.http.DominosComboItemsApiResponse
import `in`.calteria.dominos.http.DominosEdvComboApi
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse.ServerError
import io.reactivex.ObservableTransformer
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException
import logging.AppLogger

object DominosEffectHandler {

    /**
     * Effects are routed by their runtime class. Consumers emit no events, so only the fetch
     * transformer feeds results back into the loop.
     */
    fun createEffectHandler(dominosEdvComboApi: DominosEdvComboApi,
        navigator: DominosNavigator
    ): ObservableTransformer<DominosEffect, DominosEvent> =
        RxMobius.subtypeEffectHandler<DominosEffect, DominosEvent>()
            .addTransformer(FetchPizzaEffect::class.java, fetchEdvComboItems(dominosEdvComboApi))
            .addConsumer(CustomizePizzaEffect::class.java, {
                navigator.toCustomizePizza(it.item, it.isFirstPizza)
            })
            .addConsumer(NavigateToSummaryEffect::class.java, {
                navigator.toSummary(
                    it.firstPizza,
                    it.secondPizza,
                    it.comboTitle,
                    it.comboSubtitle,
                    it.firstPizzaGroupId,
                    it.secondPizzaGroupId
                )
            })
            .addConsumer(BackPressedEffect::class.java, {
                navigator.showClearCartBottomSheet(it.firstPizza, it.secondPizza)
            })
            .addConsumer(ShowPopupEffect::class.java, {
                    navigator.showPopupEffect(it.text)
            })
            .addConsumer(DismissEffect::class.java, {
                navigator.dismissSnackbar()
            })
            .addConsumer(RemoveFirstPizzaEffect::class.java, {
                navigator.removeFirstPizza()
            })
            .addConsumer(RemoveSecondPizzaEffect::class.java, {
                navigator.removeSecondPizza()
            })
            .addConsumer(ComboFetchSuccessfulEffect::class.java, {
                navigator.loadPizzaListAdapter(it.comboData)
            })
            .build()

    /**
     * flatMapSingle subscribes to each request as its effect arrives, so several fetches can be in
     * flight at once and their events may come back out of order.
     */
    private fun fetchEdvComboItems(api: DominosEdvComboApi): ObservableTransformer<FetchPizzaEffect, DominosEvent> {
        return ObservableTransformer {
            it.flatMapSingle { effect ->
                api
                    .fetchEdvComboItems(effect.dzId, effect.id, DominosEdvComboItemsRequest(effect.storeMetaString))
                    .map { response ->
                        if (response.code == 200) {
                            // Only a body code of exactly 200 counts as success. Any other code
                            // gives a failure event with a null error, so the event carries no
                            // error detail.
                            PizzaFetchSuccessfulEvent(transformData(response, effect.dzId))
                        } else PizzaFetchFailedEvent(error = null)
                    }
                    .doOnError { AppLogger.e(it) }
                    .onErrorReturn { exception ->
                        when (exception) {
                            is ConnectException -> PizzaFetchFailedEvent(error =
                                ServerError.NO_NETWORK_ERROR_WITH_URL("DominosEffectHandler -> fetchEdvComboItems"))

                            is UnknownHostException -> PizzaFetchFailedEvent(error =
                                ServerError.NO_NETWORK_ERROR_WITH_URL("DominosEffectHandler -> fetchEdvComboItems"))

                            is HttpException -> PizzaFetchFailedEvent(
                                error = ErrorHandler.tryParse(exception)?.error
                            )

                            else -> PizzaFetchFailedEvent(
                                error =
                                ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                    exception.javaClass.name,
                                    exception.message ?: "",
                                    "",
                                    "",
                                    "DominosEffectHandler -> fetchEdvComboItems",
                                )
                            )
                        }
                    }
            }
        }
    }

    /**
     * Works on the response's own data object rather than a copy. In every group, each product
     * gets its default variant and the request's dzId, which may be null. The same object is then
     * returned.
     */
    private fun transformData(response: DominosComboItemsApiResponse, dzId: String?):ComboData {
        val comboData = response.data
        comboData.groups.forEach { grouoItem->
            grouoItem.products.forEach { item ->
                item.assignDefaultVariant()
                item.dzid = dzId
            }
        }
        return comboData
    }
}
