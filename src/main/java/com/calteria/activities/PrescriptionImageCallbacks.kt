/*
 * Handles the delete-prescription-image sheet. Removing drops this image from the adapter's list
 * and refreshes the nested adapter. It redraws the prescription UI once the list is empty, closes
 * the sheet and logs the removal. Dismissing only closes the sheet.
 */
package com.calteria.activities

import com.calteria.dataclasses.UploadImageData
import com.calteria.utils.Analytics

import `in`.calteria.others.confirmorder.views.DeletePrescriptionImgConfirmationView

class PrescriptionImageCallbacks(private val activity: CheckoutActivity, private val data: UploadImageData) : DeletePrescriptionImgConfirmationView.Callbacks {
    override fun removeImage() {
        val adapter = activity.adapter

        // remove matches by equality. If the image is not in the list, nothing is removed, but the
        // refresh, dismissal and tracking still run.
        adapter.prescriptionImages.remove(data)
        adapter.prescriptionAdapter.notifyDataSetChanged()

        // When the last image goes, the prescription views are redrawn for an empty list.
        if (adapter.prescriptionImages.size == 0)
            activity.updatePrescriptionUi()

        activity.dismissBottomSheet()

        // Tracking runs only when screenData and its taskSession are both present, using the
        // session's tag, subTag and taskId.
        activity.screenData?.let {
            it.taskSession?.let { taskSession ->
                Analytics.Companion.trackPrescriptionImageRemoved(taskSession.tag, taskSession.subTag, taskSession.taskId, activity.screenData?.source, null)
            }
        }
    }

    override fun dismiss() {
        activity.dismissBottomSheet()
    }
}
