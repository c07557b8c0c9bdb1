/*
 * Maps each coupon listing event to a new model and the effects to run, covering page loading, tab
 * filtering, coupon validation, screen dismissal and analytics. Requests are assembled from the
 * model's couponListingScreenData, so location and dzids travel from screen data into every fetch
 * and validate call. Results come back as separate success and failure events, which this same
 * function turns into model updates and UI effects.
 */
package `in`.calteria.couponCode

import android.os.Build
import com.spotify.mobius.Effects.effects
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Update
import `in`.calteria.couponCode.model.CouponAlertData
import `in`.calteria.couponCode.model.CouponListingRequest
import `in`.calteria.couponCode.viewmodel.CouponListingModel
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.utils.addValueNullable

/**
 * This is a pure function that takes in a [CouponListingModel] and a [CouponListingEvent], and returns a [Next] - a [CouponListingModel]
 * and a set of [CouponListingEffect]s that describe the side effects we want to run.
 */
class CouponListingLogic : Update<CouponListingModel, CouponListingEvent, CouponListingEffect> {
    override fun update(
        model: CouponListingModel,
        event: CouponListingEvent
    ): Next<CouponListingModel, CouponListingEffect> {
        // The when has no else branch, so any new event type needs a branch here before this
        // compiles.
        return when (event) {
            is CouponListingApiSuccessEvent -> {
                // Both branches store the response in the model; only the effect differs, so a
                // response failing isValid gets the empty-response effect instead of widgets.
                if (event.response.isValid()) {
                    next(
                        model.couponListingResponseSuccess(event.response),
                        effects(CouponListingFetchSuccessEffect(model.getCouponListWidgets(event.response)))
                    )
                } else {
                    next(
                        model.couponListingResponseSuccess(event.response),
                        effects(EmptyCouponListingResponseEffect(event.response))
                    )
                }

            }
            is CouponListingApiFailureEvent -> {
                val currentModel = model.updateCouponListingError(event.throwable)
                next(
                    currentModel,
                    effects(CouponListingFetchFailedEffect(event.throwable))
                )
            }
            is TabClickEvent -> {
                // The filtered widgets come from the old model, not currentModel, so filtering
                // sees the state before the tag changes.
                val currentModel = model.updateCurrentTag(event.tag)
                next(
                    currentModel,
                    effects(
                        UpdateCouponListEffect(
                            event.tag,
                            model.getFilteredTabWidgets(event.tag, event.position)
                        )
                    )
                )
            }
            is ClickApplyEvent -> {
                // Coupon picked from the list: the request carries both its id and its code, with
                // location and dzids taken from screen data.
                next(
                    model.callValidateApi(),
                    effects(
                        CallValidateApiEffect(
                            CouponValidateRequest(
                                event.taskReferenceId,
                                model.couponListingScreenData.location,
                                model.couponListingScreenData.dzids,
                                event.couponId,
                                event.couponCode
                            )
                        )
                    )
                )
            }
            is RefreshCouponListingPageEvent -> {
                // Rebuilds the request from screen data rather than getCouponListingRequest, and
                // reads isPageFirstTimeFetched before fetchCouponListingPage changes the model.
                next(
                    model.fetchCouponListingPage(),
                    setOf(
                        FetchCouponListingPageEffect(
                            CouponListingRequest(
                                model.couponListingScreenData.taskReferenceId,
                                model.couponListingScreenData.location,
                                model.couponListingScreenData.dzids
                            ),
                            model.isPageFirstTimeFetched
                        )
                    )
                )
            }
            is ClickApplyEventForManualCode -> {
                // A typed code has no coupon id, so null goes in the id slot of the same request
                // shape.
                next(
                    model.callValidateApi(),
                    effects(
                        CallValidateApiEffect(
                            CouponValidateRequest(
                                event.taskReferenceId,
                                model.couponListingScreenData.location,
                                model.couponListingScreenData.dzids,
                                null,
                                event.couponCode
                            )
                        )
                    )
                )
            }
            is CouponAppliedSuccessEvent -> {
                // Records the validated coupon id on top of the validation state change, so the
                // model knows which coupon was last checked.
                next(
                    model.validationApiSuccessful()
                        .lastValidatedCouponId(event.response.couponCodeId),
                    effects(CouponValidationSuccessEffect(event.response, event.couponCode))
                )
            }
            is CouponAppliedFailureEvent -> {
                // The API answered but rejected the coupon, so the call still counts as
                // successful; when the response has no dialog, setOfNotNull yields no effects at
                // all.
                next(
                    model.validationApiSuccessful()
                        .lastValidatedCouponId(event.response.couponCodeId),
                    setOfNotNull(
                        event.response.dialog?.let {
                            CouponValidationFailedDialogEffect(
                                it,
                                event.response.shouldRefreshPage
                            )
                        }
                    )
                )
            }
            is CouponValidateApiFailedEvent -> {
                // The call itself failed, so a generic error alert is shown and false is passed
                // for the refresh flag, unlike the rejection branch which forwards
                // shouldRefreshPage.
                next(
                    model.validationApiFailed(event.throwable),
                    effects(
                        CouponValidationFailedDialogEffect(
                            CouponAlertData.errorCouponAlertData(),
                            false
                        )
                    )
                )
            }
            is DismissScreenEvent -> next(model, effects(DismissScreenEffect(event.couponId)))
            is LogAnalyticsEvent -> {
                // Takes the first dzid, or null when the list is null or empty, so indexing never
                // hits an empty list.
                val dzid = if (model.couponListingScreenData.dzids.isNotNullAndNotEmpty()) model.couponListingScreenData.dzids[0] else null
                // Context values such as areaId and cityId may be null here, since location is
                // optional, hence the nullable add.
                val eventData = event.eventData.addValueNullable(
                    mapOf(
                        "os_version" to Build.VERSION.RELEASE,
                        "areaId" to model.couponListingScreenData.location?.areaId,
                        "cityId" to model.couponListingScreenData.location?.cityId,
                        "funnelId" to model.couponListingScreenData.funnelId,
                        "dzid" to dzid
                    )
                )
                // dispatch leaves the model untouched and only emits the logging effect.
                dispatch(
                    effects(
                        CouponListingLogAnalyticsEffect(
                            event.eventName,
                            eventData,
                            event.source,
                            event.pageId
                        )
                    )
                )
            }
        }
    }
}
