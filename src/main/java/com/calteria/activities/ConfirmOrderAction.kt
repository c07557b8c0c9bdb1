/*
 * Handles the confirm-order tap on CheckoutActivity. It first records analytics: a sampling event
 * when screenData.isSampling is true, otherwise an action event. It then branches on activity
 * state. Missing address details show the saved-address bottom sheet. isLoaded opens
 * UpdateProfileActivity for a result. isPlacingOrder fetches upfront pricing and tracks a confirm
 * event. Otherwise a task is created. The analytics step runs before every branch, and only when
 * screenData is non-null.
 */
package com.calteria.activities

import com.calteria.useronboarding.updateprofile.UpdateProfileActivity
import com.calteria.utils.ActionTracking
import com.calteria.utils.Analytics
import com.calteria.utils.GsonProvider
import logging.AppLogger as Logger

class ConfirmOrderAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.screenData?.let {
            if (it.isSampling) {
                // taskSession!! throws when screenData exists without a task session. The later
                // uses of taskSession rely on that first non-null check.
                Analytics.trackSamplingEvent(
                    sku = it.promotionId,
                    price = activity.finalConfirmationResponse?.totalAmount?.value?.toString(),
                    locationId = it.taskSession!!.selectedAddress.id,
                    city = it.taskSession.selectedAddress.city,
                    locationType = it.taskSession.selectedAddress.type,
                    actionId = it.taskSession.taskId,
                    taskAddress = it.taskSession.selectedAddress.fullAddress,
                    storeId = it.dzid,
                    source = activity.source,
                    eventMeta = activity.finalConfirmationResponse?.eventMeta
                )
            } else {
                Analytics.trackActionEvent(
                    action = it.dzid,
                    eventMeta = activity.finalConfirmationResponse?.eventMeta,
                    name = it.taskSession!!.selectedAddress.displayName,
                    id = null,
                    actionId = it.taskSession.taskId,
                    taskAddress = it.taskSession.selectedAddress.fullAddress,
                    storeId = it.dzid,
                    source = activity.source,
                    attributes = null
                )
            }
        }

        // The address check comes first, so a profile update or an order is only attempted once
        // address details are present.
        if (!activity.isAddressDetailsMissing()) {
            if (activity.isLoaded) {
                Logger.log(
                    activity.TAG,
                    "confirmOrderbutton doesUserNeedToCompleteProfile ${activity.isLoaded}"
                )
                // 12 is the request code that comes back to the activity with this launch's
                // result.
                activity.startActivityForResult(
                    UpdateProfileActivity.getIntent(activity, null),
                    12
                )
            } else {
                if (activity.isPlacingOrder) {
                    // The confirm event is sent only after fetchUpfrontPricing() has been called, and only
                    // when screenData is non-null.
                    activity.fetchUpfrontPricing()

                    activity.screenData?.let {
                        Analytics.trackConfirmEvent(
                            action = it.dzid,
                            eventMeta = activity.finalConfirmationResponse?.eventMeta,
                            addressName = it.address?.let { GsonProvider.gson.toJson(it) },
                            actionId = it.taskSession!!.taskId,
                            taskAddress = it.taskSession.selectedAddress.fullAddress,
                            storeId = it.dzid,
                            source = activity.source,
                            attributes = null
                        )
                    }
                } else {
                    // With no order in progress, a task is created instead, and no confirm event
                    // is tracked here.
                    activity.createTask()
                }
            }
        } else {
            activity.showSavedAddressBottomSheet()
        }
    }
}
