/*
 * Turns freshbot effects into API calls, navigation and fed-back events for a Mobius loop. The
 * fetch effect passes through a transformer that calls the support-page API and maps each outcome,
 * errors included, to a success or failed event. Rating effects fire a submit call whose result is
 * only logged, and the two chat effects call the navigator; none of these emit events. Handlers
 * are chosen by effect subtype, so each effect class needs its own registration here.
 */
package `in`.calteria.freshbot

import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.freshbot.http.FreshbotApi
import `in`.calteria.freshbot.http.RatingData
import `in`.calteria.freshbot.http.SubmitCsatRequest
import io.reactivex.ObservableTransformer
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import timber.log.Timber

object FreshbotEffectHandler {

    fun createEffectHandler(freshbotApi: FreshbotApi,
                            navigator: FreshbotNavigator)
            : ObservableTransformer<FreshbotEffect, FreshbotEvent> =
        RxMobius.subtypeEffectHandler<FreshbotEffect, FreshbotEvent>()
            .addTransformer(FreshBotApiEffect::class.java, fetchFreshbotData(freshbotApi))
            .addConsumer(CrossClickedEffect::class.java) {
                // Closing the rating view submits with isSkipped true, sending whatever rating
                // data is present, possibly null.
                submitCSAT(freshbotApi, it.id, true, it.ratingData)
            }
            .addConsumer(SubmitSelectedEffect::class.java) {
                // An explicit submit sends isSkipped false.
                submitCSAT(freshbotApi, it.id, false, it.ratingData)
            }
            .addConsumer(ChannelChatBtnClickedEffect::class.java) {
                navigator.navigateToWebView(it.taskId,
                        it.channelId,
                        it.supportFlow,
                        false,
                        it.uploadType)
            }
            .addConsumer(OpenChatAgainPositiveEffect::class.java) {
                // Unlike the chat button path, task id and support flow come from the effect's
                // screen data, and the fourth navigator argument is true.
                navigator.navigateToWebView(it.screenData.taskId,
                        it.channelId,
                        it.screenData.supportFlow,
                        true,
                        it.uploadType)
            }
            .build()

    private fun submitCSAT(api: FreshbotApi,
                           id: String,
                           isSkipped: Boolean,
                           ratingData: RatingData?) {
        // The call is fire and forget: the result is dropped and errors end in the empty handler
        // after logging, so a failed submit raises no event.
        api.submitCsat(SubmitCsatRequest(id, isSkipped, ratingData))
            .doOnError {
                Timber.e(it, "Submit CSAT API failed.")
            }
            .subscribe({}, {})
    }

    private fun fetchFreshbotData(api: FreshbotApi)
            : ObservableTransformer<FreshBotApiEffect, FreshbotEvent> =
        ObservableTransformer { effectStream ->
            effectStream.flatMapSingle { effect ->
                return@flatMapSingle api.getSupportPage(effect.request)
                    .map { response ->
                        // A response without any channel data is treated as a failure
                        if (response.supportPageData.inactiveChannelsData == null
                                && response.supportPageData.activeChannelsData == null) {
                            // For example, both channel lists null gives a failed event with no
                            // server error, while either list present gives success.
                            FreshbotFetchFailedEvent(null)
                        } else FreshbotFetchSuccessEvent(response)
                    }.doOnError { Timber.e(it) }
                    .onErrorReturn {
                        // Errors become failed events instead of ending the stream, which would
                        // stop later fetches too. Both network exception types map to the same
                        // no-network error; anything else gets a generic error built from its
                        // class name and message, with a null message sent as an empty string.
                        when (it) {
                            is ConnectException -> FreshbotFetchFailedEvent(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL.invoke("FreshbotEffectHandler -> fetchFreshbotData"))
                            is UnknownHostException -> FreshbotFetchFailedEvent(ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL.invoke("FreshbotEffectHandler -> fetchFreshbotData"))
                            is HttpException -> {
                                // A null parse result passes through as a null error on the event.
                                val errorResponse = ErrorHandler.tryParse(it)
                                FreshbotFetchFailedEvent(errorResponse?.error)
                            }
                            else -> FreshbotFetchFailedEvent(ServerErrorResponse.ServerError.DUMMY_SERVER_ERROR_OBJECT.invoke(it.javaClass.name, it.message ?: "", "", "", "FreshbotEffectHandler -> fetchFreshbotData"))
                        }
                    }
            }
        }
}
