/*
 * Applies each task data emission to the order details screen. An emission that arrives while
 * taskDataValue is null also does one-time setup: it stores the data, refreshes the options menu,
 * starts the order form observation (for non-ride tasks) and the order status observation, and
 * tracks the load. Every emission then refreshes the action button, the header, the pickup-drop
 * view for rides, the invoice, the prescriptions and the bill images.
 */
package com.calteria.orderDetails

import io.reactivex.observers.DisposableObserver
import com.calteria.dataclasses.TaskData
import com.calteria.user.R
import com.calteria.utils.Analytics
import timber.log.Timber

class TaskDataObserver(private val activity: OrderDetailsActivity): DisposableObserver<TaskData>() {
    override fun onNext(taskData: TaskData) {
        Timber.d("new task data")
        if (activity.taskDataValue == null) {
            activity.taskData = taskData
            activity.invalidateOptionsMenu()
            if (!activity.isRideTaskOf) activity.taskStatusSubscription = activity.observeOrderForm()
            activity.updateSendInvoiceButton()
            activity.taskStatusSubscription = activity.observeOrderStatus()
            Analytics.Companion.trackOrderDetailsLoaded(activity.isPaidAndCompletedOf)
        }
        // Assigned on every emission so that the views below read the newest task data.
        activity.taskData = taskData
        activity.updateActionButton()
        activity.bindHeaderStatus()
        if (activity.isRideTaskOf) {
            activity.findViewById<PickupDropView>(R.id.pickupDropView).setData(activity.buildPickupDropInfo)
        }
        activity.showInvoice(activity.taskDataOf.invoice)
        activity.showPrescriptions(activity.taskDataOf.prescriptions)
        val invoice = activity.taskDataOf.invoice
        activity.showBills(invoice?.billImages)
    }

    override fun onError(throwable: Throwable) {
        Timber.d("Task Data NOT Found : %s", throwable.message)
    }

    override fun onComplete() {
        Timber.d("Order form Observer completed.")
    }
}
