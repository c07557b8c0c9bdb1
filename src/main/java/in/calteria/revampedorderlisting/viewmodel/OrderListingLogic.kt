/*
 * Runs the order listing screen as a Mobius update function: each event becomes a possibly changed
 * OrderListingModel plus a set of effects that other code carries out. Reloads, search-text
 * changes and paging ask for active and inactive order loads. The success events then store the
 * results and add search analytics. Card and button clicks turn a listing's state into navigation
 * effects. The model holds the search text and a pending-payment task id, which several branches
 * read or reset, and live widget events are handed to a separate WelvoZoUpdate.
 */
package `in`.calteria.revampedorderlisting.viewmodel

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.core.welvozo.logic.LiveWidgetRelatedEvent
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.OrderListingModel
import `in`.calteria.revampedorderlisting.model.OrdersData
import app.galvetor.WelvoZoUpdate
import logging.CrashlyticsLogger
import org.json.JSONObject
import preferences.DunzoPreferences

/**
 * Holds no model state of its own; the preferences object is read only to get the stored next-page
 * identifier when more inactive orders are paged in.
 */
class OrderListingLogic constructor(
    val calteriaPreferenceInterface: DunzoPreferences
) : Update<OrderListingModel, OrderListingEvent, OrderListingEffect> {

    /**
     * Handles every LiveWidgetRelatedEvent; its result is cast back to this screen's model and
     * effect types in update.
     */
    private val welvoZoLogic = WelvoZoUpdate()

    /**
     * Returns an empty set when there is no non-blank search text, so plain loads log nothing.
     * Otherwise it returns exactly one event: the "no results" name when model.hasNoOrders() is
     * true, and the "results" name when it is false. Each event carries the screen's eventMeta.
     */
    private fun getSearchAnalyticsEvents(model: OrderListingModel): Set<OrderListingEffect> {
        val set: MutableSet<OrderListingEffect> = HashSet()
        if (model.searchedText.isNotNullAndNotBlank()) {
            if (model.hasNoOrders()) {
                set.add(
                    OrderListingEffect.ListingAnalyticsEffect(
                        "order_listing_search_no_results_load",
                        model.eventMeta
                    )
                )
            } else {
                set.add(
                    OrderListingEffect.ListingAnalyticsEffect(
                        "order_listing_search_results_load",
                        model.eventMeta
                    )
                )
            }
        }
        return set
    }

    /**
     * Always builds the card-click event and adds a second search-click event only while a search
     * is active. Both events share the merged metadata built below.
     */
    private fun getTaskClickedAnalyticsEvents(
        model: OrderListingModel,
        listing: OrderListing,
        eventData: Map<String, String>
    ): Set<OrderListingEffect> {
        val set: MutableSet<OrderListingEffect> = HashSet()
        // The task id, state and paid flag are packed into one JSON object and sent as a single
        // string under order_JSON.
        val orderDetails = JSONObject()
        orderDetails.put("task_id", listing.taskId)
        orderDetails.put("status", listing.state)
        orderDetails.put("is_paid", listing.isPaid())
        // Metadata is layered in order: the screen's eventMeta, then the listing's own eventMeta,
        // then the click's eventData, with the per-task keys added last for each event.
        val combinedAnalyticsData = model.eventMeta.addValueNullable(listing.eventMeta).addValueNullable(
            eventData
        )
        set.add(
            OrderListingEffect.ListingAnalyticsEffect(
                "order_listing_card_button_clicked",
                combinedAnalyticsData.addValueNullable(
                    mapOf(
                        "task_id" to listing.taskId,
                        "section_name" to listing.state,
                        "order_JSON" to orderDetails.toString()
                    )
                )
            )
        )
        if (model.searchedText.isNotNullAndNotBlank()) {
            set.add(
                OrderListingEffect.ListingAnalyticsEffect(
                    "order_listing_search_results_clicked",
                    combinedAnalyticsData.addValueNullable(
                        mapOf(
                            "task_id" to listing.taskId
                        )
                    )
                )
            )
        }
        return set
    }

    override fun update(
        model: OrderListingModel,
        event: OrderListingEvent
    ): Next<OrderListingModel, OrderListingEffect> {
        // Exhaustive dispatch over events. Branches using Next.dispatch or Next.noChange leave the
        // model as it is, and only Next.next branches replace it.
        return when (event) {
            is OrderListingEvent.ReloadOrdersEvent -> {
                // Keeps the model and reloads both lists with the current search text. The
                // inactive load gets a null page identifier and true, the same arguments a
                // search-text change uses, unlike paging.
                Next.next(
                    model, setOf(
                        OrderListingEffect.ReloadActiveOrdersEffect(model.searchedText),
                        OrderListingEffect.ReloadInactiveOrdersEffect(
                            model.searchedText, null, true
                        ),
                        OrderListingEffect.DisableSearchEffect
                    )
                )
            }
            is OrderListingEvent.LoadMoreInactiveOrdersEvent -> {
                val effects: MutableSet<OrderListingEffect> = HashSet()
                // Paging is skipped while a search is active, and the empty effect set then
                // changes nothing.
                if (!model.isSearchActive()) {
                    effects.add(
                        OrderListingEffect.ReloadInactiveOrdersEffect(
                            null,
                            calteriaPreferenceInterface.taskNextPageIdentifier, false
                        )
                    )
                }
                // The next page is read from preferences rather than the model, so whatever stored
                // that identifier earlier decides which page is requested.
                Next.dispatch(effects)
            }
            is OrderListingEvent.ActiveOrdersSuccessEvent -> {
                // Search analytics are built from the model passed in, before the new active
                // orders are stored in it.
                val set = getSearchAnalyticsEvents(model)
                Next.next(
                    model.updateActiveOrders(
                        OrdersData(
                            event.activeOrders, true
                        )
                    ), set
                )
            }
            is OrderListingEvent.InactiveOrdersSuccessEvent -> {
                // Inactive results are stored together with the allInactiveOrdersLoaded flag from
                // the event.
                val set = getSearchAnalyticsEvents(model)
                Next.next(
                    model.updateInactiveOrders(
                        OrdersData(
                            event.inactiveOrders, true
                        ), event.allInactiveOrdersLoaded
                    ), set
                )
            }
            is OrderListingEvent.ReloadErrorEvent -> {
                // Errors leave the model untouched and are only forwarded as an effect carrying
                // the error object.
                Next.dispatch(
                    setOf(
                        OrderListingEffect.ReloadErrorEffect(
                            event.errorObject
                        )
                    )
                )
            }
            is OrderListingEvent.ListingClickedEvent -> {
                val listing = event.listing
                // Checks run in this order and the first match wins, so a listing matching several
                // screens goes to track order first. A listing matching none gets no navigation
                // but still gets analytics.
                val set: MutableSet<OrderListingEffect> = when {
                    listing.isActiveScreenTrackOrder() -> {
                        mutableSetOf(
                            OrderListingEffect.TaskTrackingNavigationEffect(
                                listing.taskId,
                                model.source, model.funnelId.orEmpty()
                            )
                        )
                    }
                    listing.isActiveScreenOrderDetails() -> {
                        mutableSetOf(OrderListingEffect.OrderDetailsNavigationEffect(listing.taskId))
                    }
                    listing.isActiveScreenSupport() -> {
                        mutableSetOf(OrderListingEffect.SupportNavigationEffect(listing.taskId))
                    }
                    listing.isActiveScreenPillion() -> {
                        // first() throws NoSuchElementException when pickupLocations is empty, so
                        // pillion listings must carry at least one pickup location.
                        mutableSetOf(
                            OrderListingEffect.PillionNavigationEffect(
                                listing.taskId,
                                listing.pickupLocations.first().toNeoAddress()
                            )
                        )
                    }
                    else -> mutableSetOf()
                }
                // Click analytics are added after navigation on every path, including the empty
                // else branch.
                set.addAll(getTaskClickedAnalyticsEvents(model, listing, event.eventData))
                Next.dispatch(set)
            }

            is OrderListingEvent.ListingCTAClickedEvent -> {
                val listing = event.listing
                // Unlike the card click, the CTA path logs no analytics. Active listings reuse the
                // same screen order, while inactive ones either reorder or open order details.
                if (listing.isActive()) {
                    when {
                        listing.isActiveScreenTrackOrder() -> {
                            Next.dispatch(
                                setOf(
                                    OrderListingEffect.TaskTrackingNavigationEffect(
                                        listing.taskId,
                                        model.source, model.funnelId.orEmpty()
                                    )
                                )
                            )
                        }

                        listing.isActiveScreenOrderDetails() -> {
                            Next.dispatch(
                                setOf(
                                    OrderListingEffect.OrderDetailsNavigationEffect(
                                        listing.taskId
                                    )
                                )
                            )
                        }

                        listing.isActiveScreenSupport() -> {
                            Next.dispatch(
                                setOf(
                                    OrderListingEffect.SupportNavigationEffect(
                                        listing.taskId
                                    )
                                )
                            )
                        }

                        listing.isActiveScreenPillion() -> {
                            Next.dispatch(
                                setOf(
                                    OrderListingEffect.PillionNavigationEffect(
                                        listing.taskId,
                                        listing.pickupLocations.first().toNeoAddress()
                                    )
                                )
                            )
                        }

                        else -> Next.noChange()
                    }
                } else {
                    // An inactive listing that can be reordered sends the whole listing to the
                    // reorder effect; otherwise it falls back to order details.
                    if (listing.canReorder) {
                        Next.dispatch(
                            setOf(
                                OrderListingEffect.TaskReorderEffect(
                                    listing
                                )
                            )
                        )
                    } else {
                        Next.dispatch(
                            setOf(
                                OrderListingEffect.OrderDetailsNavigationEffect(
                                    listing.taskId
                                )
                            )
                        )
                    }
                }
            }
            is OrderListingEvent.SearchTextChangedEvent -> {
                // Both lists reload with the new text from the event, not with the model's older
                // text, which is only replaced in the same Next.
                val searchEffects: MutableSet<OrderListingEffect> = HashSet()
                searchEffects.add(OrderListingEffect.ReloadActiveOrdersEffect(event.searchText))
                searchEffects.add(
                    OrderListingEffect.ReloadInactiveOrdersEffect(
                        event.searchText,
                        null,
                        true
                    )
                )
                Next.next(
                    model.updateSearchedText(event.searchText),
                    searchEffects
                )
            }
            is OrderListingEvent.ResetUIEvent -> {
                // Clears the stored search text so later reloads and analytics treat the screen as
                // unsearched.
                Next.next(
                    model.updateSearchedText(null), setOf(
                        OrderListingEffect.ResetSearchEffect
                    )
                )
            }
            is OrderListingEvent.BackClickedEvent -> {
                // Back works in two steps when searching. Text "milk" makes the first back clear
                // the search and emit ResetSearchEffect. The second back, with no text left, emits
                // BackClickedEffect.
                if (model.searchedText.isNotNullAndNotBlank()) {
                    Next.next(
                        model.updateSearchedText(null), setOf(
                            OrderListingEffect.ResetSearchEffect
                        )
                    )
                } else {
                    Next.dispatch(setOf(OrderListingEffect.BackClickedEffect))
                }
            }
            is LiveWidgetRelatedEvent -> {
                // The cast is unchecked, so it relies on handleEvent returning a Next built from
                // this screen's model and effect types.
                this.welvoZoLogic.handleEvent(
                    model = model,
                    event = event
                ) as Next<OrderListingModel, OrderListingEffect>
            }
            is OrderListingEvent.ForceUpdateTaskComponentEvent -> {
                // Clears the pending-payment task id and asks for a refresh of that task's
                // component.
                Next.next(
                    model.pendingPaymentForTaskId(null),
                    setOf(OrderListingEffect.ForceRefreshTaskComponentEffect(event.taskId))
                )
            }

            is OrderListingEvent.PendingPaymentForTaskEvent -> {
                // Records which task is awaiting payment and logs the payment click with the task
                // id added to the screen metadata.
                Next.next(
                    model.pendingPaymentForTaskId(event.taskId), setOf(
                        OrderListingEffect.ListingAnalyticsEffect(
                            "order_listing_payment_button_clicked",
                            model.eventMeta.addValueNullable(
                                mapOf(
                                    "task_id" to event.taskId
                                )
                            )
                        )
                    )
                )
            }
            is OrderListingEvent.AnalyticsEvent -> {
                // The event's own data is merged first and the screen's eventMeta second, the
                // reverse of the click analytics order.
                Next.dispatch(
                    setOf(
                        OrderListingEffect.ListingAnalyticsEffect(
                            eventName = event.eventName,
                            eventMeta = event.eventData.addValueNullable(model.eventMeta)
                        )
                    )
                )
            }
            is OrderListingEvent.ChangeAnimationStateEvent -> {
                // Hidden fragments pause animations and visible ones resume them, and the model is
                // never changed here.
                if (event.isFragmentHidden) {
                    Next.dispatch(
                        setOf(
                            OrderListingEffect.PauseAnimationEffect
                        )
                    )
                } else {
                    Next.dispatch(
                        setOf(
                            OrderListingEffect.ResumeAnimationEffect
                        )
                    )
                }
            }
            else -> {
                // Unrecognised events are logged and otherwise ignored, so they leave the model
                // unchanged and produce no effects.
                CrashlyticsLogger.recordLog("ORDER_LISTING_LOGIC -> Some unexpected event is being used, please remove it.")
                Next.noChange()
            }
        }
    }
}
