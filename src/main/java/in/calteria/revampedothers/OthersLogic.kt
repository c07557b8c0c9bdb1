/*
 * Acts as the Mobius update function for a form-driven task screen: each event and the current
 * OthersModel produce the next model and the effects to run. Most form edits apply a change to the
 * model and, once doesAllMandatoryFieldsExist() holds, switch to the pricingFromServer state and
 * emit a GetPricingEffect built with the tip option read from UserSession. Results from pricing
 * and task creation become model transitions, and clicks become effects handled outside this
 * class. The primary button goes through getPrimaryActionUseCaseNext, which picks login, payment
 * or direct task creation. Pending-payment events go to a shared PendingPaymentRelatedLogic, and
 * unknown events are logged and leave everything unchanged.
 */
package `in`.calteria.revampedothers

import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.utils.UserSession
import com.spotify.mobius.Next
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import `in`.calteria.checkout.pojo.ActionStringConstants
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.others.http.LocationDetailsCap
import `in`.calteria.pendingPayment.PendingPaymentRelatedEvent
import `in`.calteria.pendingPayment.PendingPaymentRelatedLogic
import `in`.calteria.revampedothers.http.OthersFormRequest
import logging.CrashlyticsLogger

/**
 * The session is read for selectedTipOption on every pricing request and is also handed to the
 * model when a pricing success arrives.
 */
class OthersLogic(private val preferences: UserSession) : Update<OthersModel, OthersEvent, OthersEffect> {
    /**
     * One delegate is created per OthersLogic and reused for every PendingPaymentRelatedEvent,
     * typed on OthersModel so it can return this screen's model.
     */
    private val pendingPaymentRelatedLogic = PendingPaymentRelatedLogic<OthersModel>()
    override fun update(model: OthersModel, event: OthersEvent): Next<OthersModel, OthersEffect> {
        return when (event) {
            is FormFetchSuccessEvent -> {
                // The guest flag is applied together with the form result, so the mandatory-field
                // check below sees both.
                val updatedModel = model.formFetched(event.response).isGuestUser(event.isGuestUser)
                // Pricing is requested only once every mandatory field is present. Otherwise the
                // fetched form is stored with no effects, and a later field selection can trigger
                // pricing.
                if (updatedModel.doesAllMandatoryFieldsExist()) {
                    // The stored model is the pricingFromServer state, while the request itself is
                    // built from updatedModel.
                    next(
                        updatedModel.pricingFromServer,
                        setOf(GetPricingEffect(updatedModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }

            is FormFetchFailedEvent -> next(model.formFetchFailed(event.serverError))

            is RetryFormFetchEvent -> {
                // A retry rebuilds the same widget request from the current screen data (location,
                // page type, page data) and prefill data, and stores the fetchForm() state
                // alongside it.
                next(
                    model.fetchForm(),
                    setOf(
                        OthersApiFetchFormEffect(
                            OthersFormRequest(
                                OthersFormRequest.OTHERS_SUPPORT_WIDGETS,
                                model.othersScreenData.location,
                                model.othersScreenData.pageType,
                                model.othersScreenData.pageData,
                                model.prefillData
                            )
                        )
                    )
                )
            }
            is SelectPickupEvent -> {
                // Selecting a pickup, a delivery address or categories all follow one rule: store
                // the change, then request pricing only if the form is now complete.
                val updatedModel = model.pickupAddress(event.pickupLocation)
                if (updatedModel.doesAllMandatoryFieldsExist()) {
                    // The request is built from pricingModel, the model already moved into its
                    // pricing state.
                    val pricingModel = updatedModel.pricingFromServer
                    next(
                        pricingModel,
                        setOf(GetPricingEffect(pricingModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }
            is SelectDeliveryEvent -> {
                val updatedModel = model.deliveryAddress(event.deliveryLocation)
                if (updatedModel.doesAllMandatoryFieldsExist()) {
                    val pricingModel = updatedModel.pricingFromServer
                    next(
                        pricingModel,
                        setOf(GetPricingEffect(pricingModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }

            is SelectCategoryEvent -> {
                // The event's categories replace the model's categories through categories(), and
                // completeness is re-checked afterwards.
                val updatedModel = model.categories(event.categories)
                if (updatedModel.doesAllMandatoryFieldsExist()) {
                    val pricingModel = updatedModel.pricingFromServer
                    next(
                        pricingModel,
                        setOf(GetPricingEffect(pricingModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }

            is UpdateTodosEvent -> {
                val updatedModel = model.updateTodos(event.todos)
                if (updatedModel.doesAllMandatoryFieldsExist() &&
                    updatedModel.pricingAsyncOp == AsyncOp.IDLE
                ) {
                    val pricingModel = updatedModel.pricingFromServer
                    next(
                        pricingModel,
                        setOf(GetPricingEffect(pricingModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }

            is PickupClickEvent -> {
                // The model is left unchanged, and pickup selection is handed to an effect
                // carrying the screen data.
                next(
                    model,
                    setOf(
                        PickupSelectionEffect(model.othersScreenData)
                    )
                )
            }

            is ClearPickupLocationEvent -> {
                // The condition below is evaluated on model, the state before the pickup was
                // cleared.
                val updatedModel = model.clearPickupLocation()
                if (model.doesAllMandatoryFieldsExist()) {
                    next(
                        updatedModel.pricingFromServer,
                        setOf(GetPricingEffect(updatedModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    // The one-argument next yields the new model with no effects.
                    next(updatedModel)
                }
            }

            is ClearDeliveryLocationEvent -> next(
                model.clearDeliveryLocation()
            )

            is DeliveryClickEvent -> {
                // Delivery selection mirrors pickup: no model change, only an effect with the
                // screen data.
                next(
                    model,
                    setOf(DeliverySelectionEffect(model.othersScreenData))
                )
            }

            is GetPricingSuccessEvent -> next(model.pricingSuccessResponse(event.response, preferences))
            is GetPricingFailedEvent -> next(model.pricingFailedResponse(event.serverError))
            is PricingClickedEvent -> next(
                model,
                setOf(PricingBreakDownEffect(event.pricingItem))
            )

            is ShowAgeDetailsClickedEvent -> next(model, setOf(ShowAgeDetailsClickedEffect(event.ageDetailsData)))
            is AgeConsentChangedEvent -> {
                // The consent flag is stored first, whatever happens with pricing.
                val updatedModel = model.updateAgeConsentProvided(event.isAgeConsentProvided)
                // Pricing runs only when the event asks for an API call. The request then carries
                // the UPDATE_AGE_CONSENT action string instead of the null action used by every
                // other pricing request here.
                if (updatedModel.doesAllMandatoryFieldsExist() && event.makeApiCall) {
                    val pricingModel = updatedModel.pricingFromServer
                    next(
                        pricingModel,
                        setOf(
                            GetPricingEffect(
                                pricingModel.getPricingRequest(
                                    ActionStringConstants.UPDATE_AGE_CONSENT.value,
                                    preferences.selectedTipOption
                                )
                            )
                        )
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }

            is DismissAgeConsentBlockerEvent -> next(model.updateAgeConsentBlockerDetails())
            is PrimaryActionButtonClickedEvent -> {
                // This returns from update directly with whatever the primary-action helper
                // decides.
                return getPrimaryActionUseCaseNext(model, event.isPartnerStockoutShown)
            }
            is CreateTaskSuccessEvent -> {
                // The created task travels only in the effect; the model just records success.
                next(model.createTaskSuccess(), setOf(CreateTaskSuccessEffect(event.task)))
            }
            is CreateTaskFailedEvent -> next(model.createTaskFailed(event.serverError))
            is ScrollCompleteEvent -> next(model.scrollComplete())
            is RetryGetPricingEvent -> {
                // A retry does nothing if fields are still missing. When they are all present, the
                // request is built from the current model.
                if (model.doesAllMandatoryFieldsExist()) {
                    next(
                        model.pricingFromServer,
                        setOf(GetPricingEffect(model.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(model, emptySet())
                }
            }

            is CreateTaskErrorShownEvent -> next(model.createTaskErrorShown())
            is DeliveryTypeChangeEvent -> {
                // Toggling delivery type changes only the model and does not refresh pricing. The
                // request type is read from the pricing response when a task is built.
                next(
                    model.setDeliveryTypeResponse(event.isChecked),
                    emptySet()
                )
            }

            is TippingUpdated -> {
                // The model stores the event's tip, but the request reads the tip from
                // preferences.selectedTipOption rather than from event.selectedTipOption.
                val updatedModel = model.setTippingData(event.selectedTipOption)
                if (updatedModel.doesAllMandatoryFieldsExist()) {
                    next(
                        updatedModel.pricingFromServer,
                        setOf(GetPricingEffect(updatedModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }

            is ShowGlobalCartEvent -> {
                // All event data, including the reset function, is passed through unchanged for
                // the view side to handle.
                next(
                    model,
                    setOf(
                        ShowGlobalCartEffect(
                            event.type,
                            event.categoryListPublishData,
                            event.locationAction,
                            event.addressData,
                            event.resetFunction
                        )
                    )
                )
            }

            is GuestLogsInEvent -> {
                // After login the guest flag is cleared. Because getPrimaryActionUseCaseNext
                // checks guestUser first, this is what lets the primary button reach payment or
                // task creation.
                val updatedModel = model.isGuestUser(false)
                if (updatedModel.doesAllMandatoryFieldsExist()) {
                    next(
                        updatedModel.pricingFromServer,
                        setOf(GetPricingEffect(updatedModel.getPricingRequest(null, preferences.selectedTipOption)))
                    )
                } else {
                    next(updatedModel, emptySet())
                }
            }

            is PendingPaymentRelatedEvent -> {
                // The cast is unchecked because of generic erasure. It holds only if the delegate
                // emits effects that are OthersEffect instances, and a wrong type would fail only
                // when the effect is consumed.
                @Suppress("UNCHECKED_CAST")
                pendingPaymentRelatedLogic.update(model, event) as Next<OthersModel, OthersEffect>
            }

            is ClearErrorInModel -> {
                next(model.clearErrorInModel())
            }
            is AppResumedEvent -> {
                // A resume matters only while task creation is IN_FLIGHT. In every other state it
                // produces no effect.
                if (model.createTaskAsyncOp == AsyncOp.IN_FLIGHT) {
                    next(model, setOf(AppResumedEffect.INSTANCE))
                } else {
                    next(model, emptySet())
                }
            }
            else -> {
                // Unhandled events are reported, and noChange keeps both the model and the effects
                // untouched.
                CrashlyticsLogger.error("Event not defined in OthersEvent - $event")
                noChange<OthersModel, OthersEffect>()
            }
        }
    }

    /**
     * The checks run in order, and the first match wins. A guest is always sent to login, upfront
     * pricing goes to payment without changing the model, and only the remaining case moves the
     * model into task creation.
     */
    private fun getPrimaryActionUseCaseNext(
        model: OthersModel,
        partnerStockoutShown: Boolean
    ): Next<OthersModel, OthersEffect> {
        return when {
            model.guestUser -> next(model, setOf(OpenLoginFlowEffect.INSTANCE))
            // The payment request omits invoiceId and isAgeAlertShown, which the direct create
            // path sends.
            model.enableUpfrontPricing -> next(
                model,
                setOf(
                    MakePaymentEffect(
                        CreateTaskRequest(
                            model.othersScreenData.taskId,
                            model.othersScreenData.userId,
                            model.othersScreenData.tag,
                            model.othersScreenData.funnelId,
                            model.categoryList,
                            "",
                            list = model.todos,
                            pickupDetails = model.pickupAddress?.let {
                                // pickupDetails is null when no pickup address is set, while
                                // dropDetails is always built from deliverAddress.
                                LocationDetailsCap(
                                    it,
                                    null
                                )
                            },
                            dropDetails = LocationDetailsCap(model.deliverAddress, null),
                            userEstimatedValue = 0.0,
                            deliveryTypeRequest = getRequestType(model),
                            deliveryPreferences = DeliveryPreferences(partnerStockoutShown)
                        )
                    )
                )
            )

            else -> {
                // creatingTask() marks the model before the effect runs. invoiceId is null when no
                // pricing response has been received.
                next(
                    model.creatingTask(),
                    setOf(
                        CreateTaskEffect(
                            CreateTaskRequest(
                                model.othersScreenData.taskId,
                                model.othersScreenData.userId,
                                model.othersScreenData.tag,
                                model.othersScreenData.funnelId,
                                model.categoryList,
                                "",
                                list = model.todos,
                                pickupDetails = model.pickupAddress?.let {
                                    // As in the payment path, pickupDetails is null when no pickup
                                    // address is set.
                                    LocationDetailsCap(
                                        it,
                                        null
                                    )
                                },
                                dropDetails = LocationDetailsCap(model.deliverAddress, null),
                                userEstimatedValue = 0.0,
                                invoiceId = model.pricingResponse?.invoiceId,
                                isAgeAlertShown = model.isAgeAlertShown,
                                deliveryTypeRequest = getRequestType(model),
                                deliveryPreferences = DeliveryPreferences(partnerStockoutShown)
                            )
                        )
                    )
                )
            }
        }
    }

    // The request type is only sent when the pricing response marks the delivery request check as selected.
    private fun getRequestType(model: OthersModel): String? {
        // The safe calls plus the comparison with true make a missing pricing response, a missing
        // check or a null state all count as not selected, returning null.
        return if (model.pricingResponse?.deliveryRequestCheck?.selectedState == true) {
            model.pricingResponse?.deliveryRequestCheck?.requestKey
        } else {
            null
        }
    }
}
