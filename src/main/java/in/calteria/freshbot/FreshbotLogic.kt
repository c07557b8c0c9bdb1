/*
 * Pure update function for the freshbot loop that maps each event to a model change, to effects,
 * or to both. Fetch results only update the model, while a retry updates the model and reissues
 * the same fetch request that init sends. User actions leave the model unchanged and forward their
 * data as matching effects for the effect handler.
 */
package `in`.calteria.freshbot

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.calteria.freshbot.http.FreshbotRequest

object FreshbotLogic : Update<FreshbotModel, FreshbotEvent, FreshbotEffect> {

    override fun update(model: FreshbotModel,
                        event: FreshbotEvent): Next<FreshbotModel, FreshbotEffect> {
        // The when has no else branch, so a new event subtype fails to compile until a branch is
        // added here.
        return when (event) {
            is FreshbotFetchSuccessEvent -> Next.next(model.successfulResponseFetched(event.response))
            is FreshbotFetchFailedEvent -> Next.next(model.failureResponseFetched(event.serverError))
            is FreshbotFetchRetryEvent -> Next.next(model.retryFreshbotFetch(),
                    setOf(FreshBotApiEffect(FreshbotRequest(model.screenData.taskId, model.screenData.supportFlow.serverString)))
            )
            is ChannelChatBtnClickedEvent -> {
                return Next.dispatch(setOf(ChannelChatBtnClickedEffect(event.taskId,
                        event.channelId,
                        event.supportFlow,
                        event.uploadType)))
            }
            is CrossClickedEvent -> Next.dispatch(
                    setOf(CrossClickedEffect(event.id, event.ratingData))
            )
            is SubmitSelectedEvent -> Next.dispatch(
                    setOf(SubmitSelectedEffect(event.id, event.ratingData))
            )
            is OpenChatAgainPositiveEvent -> Next.dispatch(
                    setOf(OpenChatAgainPositiveEffect(event.screenData, event.channelId, event.uploadType))
            )
        }
    }
}
