/*
 * Turns each order-details event into the next model and the effects to run, as the Mobius update
 * step that follows OrderDetailsInitLogic's first fetch. Most branches only copy ids from the
 * event into an effect and leave the model as it is. A few also change state on the model, such as
 * the pending loader widget id or the bottom sheet flags. Live widget events go to a WelvoZoUpdate
 * held by this object, and the pricing and analytics branches reshape their data before
 * dispatching.
 */
package `in`.calteria.revampedorderdetails.logic

import com.calteria.utils.CalteriaUtils
import com.spotify.mobius.Effects.effects
import com.spotify.mobius.Next
import com.spotify.mobius.Next.next
import com.spotify.mobius.Update
import `in`.core.checkout.model.PricingItem
import `in`.core.welvozo.logic.LiveWidgetRelatedEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.revampedorderdetails.model.AlcoholBottomSheetShownEvent
import `in`.calteria.revampedorderdetails.model.BackClickedEffect
import `in`.calteria.revampedorderdetails.model.BackPressedEvent
import `in`.calteria.revampedorderdetails.model.CheckAndShowOrderDetailBottomSheetEvent
import `in`.calteria.revampedorderdetails.model.ConfirmItemsEvent
import `in`.calteria.revampedorderdetails.model.ConfirmItemsFailureEvent
import `in`.calteria.revampedorderdetails.model.ConfirmItemsSuccessEvent
import `in`.calteria.revampedorderdetails.model.FetchLocalWidgetsEvent
import `in`.calteria.revampedorderdetails.model.FetchOrderDetailFailureEvent
import `in`.calteria.revampedorderdetails.model.FetchOrderDetailsEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmFailureEffect
import `in`.calteria.revampedorderdetails.model.ItemConfirmSuccessEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailBottomSheetShownEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailBottomSheetShownEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailsAnalyticsEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailsAnalyticsEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailsModel
import `in`.calteria.revampedorderdetails.model.PendingPaymentEvent
import `in`.calteria.revampedorderdetails.model.ProfileUpdateEffect
import `in`.calteria.revampedorderdetails.model.ProfileUpdatedEvent
import `in`.calteria.revampedorderdetails.model.RetryOrderDetailsApiEvent
import `in`.calteria.revampedorderdetails.model.ShowOrderDetailBottomSheetEffect
import `in`.calteria.revampedorderdetails.model.ShowPricingBreakdownEffect
import `in`.calteria.revampedorderdetails.model.ShowPricingBreakdownEvent
import `in`.calteria.revampedorderdetails.model.SupportClickedEffect
import `in`.calteria.revampedorderdetails.model.SupportClickedEvent
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.revampedtasktracking.viewmodel.ForceRefreshWidgetEffect
import `in`.calteria.revampedtasktracking.viewmodel.ForceRefreshWidgetEvent
import app.galvetor.WelvoZoUpdate
import pricing.toPricingItemResponse
import app.tracking.TrackingJsonMapper

class OrderDetailsLogic : Update<OrderDetailsModel, OrderDetailEvent, OrderDetailEffect> {

    /**
     * This handler is used for every LiveWidgetRelatedEvent. Its result is returned as this loop's
     * Next after a cast to these model and effect types.
     */
    private val welvoZoLogic = WelvoZoUpdate()

    /**
     * Converts each PricingItem with toPricingItemResponse into a new list in the same order. An
     * empty input gives an empty list, and the input list is not changed.
     */
    private fun mapToPricingItem(list: List<PricingItem>): List<GetPndPricingResponse.Pricing> {
        val pricingResponse = mutableListOf<GetPndPricingResponse.Pricing>()
        for (item in list) {
            pricingResponse.add(item.toPricingItemResponse())
        }
        return pricingResponse
    }

    /**
     * The Mobius loop calls this with the current model for every event. The returned Next carries
     * the new model, the effects, both, or neither.
     */
    override fun update(
        model: OrderDetailsModel,
        event: OrderDetailEvent
    ): Next<OrderDetailsModel, OrderDetailEffect> {

        // Branches are tried from top to bottom, and the first matching type wins. Confirming
        // items stores the event's widget id on the model and sends ItemConfirmEffect. A pending
        // payment stores the id without any effect. A forced task component refresh sets the id to
        // null and asks for ForceRefreshTaskComponentEffect. A retry repeats the init step:
        // fetchOrderDetails plus FetchOrderDetailsEffect for the model's task id. Any event type
        // not listed returns the same model with no effects.
        return when (event) {
            is FetchOrderDetailFailureEvent -> next(model.orderDetailApiFailure(event.throwable))
            is FetchLocalWidgetsEvent -> next(model.domainModel(event.model))
            is RetryOrderDetailsApiEvent -> next(
                model.fetchOrderDetails(),
                setOf(FetchOrderDetailsEffect(model.taskId))
            )
            is BackPressedEvent -> Next.dispatch(effects(BackClickedEffect as OrderDetailEffect))
            is SupportClickedEvent -> Next.dispatch(effects(SupportClickedEffect as OrderDetailEffect))
            is LiveWidgetRelatedEvent -> welvoZoLogic.handleEvent(model, event) as Next<OrderDetailsModel, OrderDetailEffect>
            is ShowPricingBreakdownEvent -> Next.dispatch(
                setOf(
                    ShowPricingBreakdownEffect(
                        mapToPricingItem(event.listOfPricingData), event.breakdownTitle
                    )
                )
            )
            is ConfirmItemsEvent ->
                next(
                    model.updatePendingLoaderWidgetId(event.widgetId),
                    setOf(
                        ItemConfirmEffect(
                            event.taskId,
                            event.type,
                            event.url,
                            event.widgetId
                        )
                    )
                )
            is OrderListingEvent.ForceUpdateTaskComponentEvent ->
                next(
                    model.updatePendingLoaderWidgetId(null),
                    setOf(
                        OrderListingEffect.ForceRefreshTaskComponentEffect(
                            event.taskId
                        )
                    )
                )

            is PendingPaymentEvent ->
                next(model.updatePendingLoaderWidgetId(event.widgetId))

            is ConfirmItemsSuccessEvent ->
                Next.dispatch(
                    setOf(
                        ItemConfirmSuccessEffect(
                            event.widgetId,
                            event.taskId
                        )
                    )
                )

            is ConfirmItemsFailureEvent ->
                Next.dispatch(
                    setOf(
                        ItemConfirmFailureEffect(
                            event.widgetId,
                            event.taskId
                        )
                    )
                )

            is ForceRefreshWidgetEvent ->
                Next.dispatch(
                    setOf(
                        ForceRefreshWidgetEffect(event.widgetId, event.taskId)
                    )
                )
            is ProfileUpdatedEvent ->
                Next.dispatch(
                    setOf(
                        ProfileUpdateEffect(model.taskId)
                    )
                )

            is CheckAndShowOrderDetailBottomSheetEvent -> {
                // Only shown within one day of the order's creation time
                if (event.data.createdAt.isNotNull() &&
                    CalteriaUtils.getServerTimeMillis() < event.data.createdAt!! + 86400000L
                ) {
                    // For example, if createdAt is 1,000,000 ms, the limit is 87,400,000. A server
                    // time of 50,000,000 shows the sheet, and 90,000,000 does not. A null
                    // createdAt also falls to the else branch, because the null check runs before
                    // the !! read. The shown flag is set on the model together with the effect.
                    next(
                        model.updateBottomSheetShownStatus(true),
                        setOf(
                            ShowOrderDetailBottomSheetEffect(event.taskId, event.data)
                        )
                    )
                } else {
                    // Outside the window the model does not change and no effect is sent.
                    Next.noChange()
                }
            }

            is OrderDetailBottomSheetShownEvent -> {
                // Only an effect is sent, and the model stays as it is. When domainModel or its
                // screenState is null, null is passed to the serializer. Otherwise the serializer
                // gets a copy of the screen state with its first parameter set to true.
                Next.dispatch(
                    setOf(
                        OrderDetailBottomSheetShownEffect(
                            event.taskId,
                            TrackingJsonMapper.instance.serializeOrderDetailsScreenState(
                                model.domainModel?.screenState?.copy(true)
                            )
                        )
                    )
                )
            }

            is OrderDetailsAnalyticsEvent -> {
                // The page meta is read fresh from the model; the event's own keys are added on
                // top and overwrite keys with the same name.
                val eventMeta: MutableMap<String, String?> = model.eventMeta.toMutableMap()
                // For example, page meta {screen=a, id=1} with event data {id=2} sends {screen=a,
                // id=2}. With null event data, only the page meta is sent. The writes go into a
                // copy, so model.eventMeta keeps its own values.
                event.eventData?.let {
                    eventMeta.putAll(it)
                }

                Next.dispatch(
                    setOf(
                        OrderDetailsAnalyticsEffect(
                            eventName = event.eventName,
                            eventMeta = eventMeta
                        )
                    )
                )
            }

            is AlcoholBottomSheetShownEvent -> {
                // Sets the alcohol bottom sheet status on the model to false and sends no effect.
                next(
                    model.updateAlcoholBottomSheetStatus(false)
                )
            }

            else -> next(model)
        }
    }
}
