/*
 * Checkout event that wraps one ImageUploadData, the same payload as
 * ShowDeletePrescriptionBottomSheetEffect.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class ShowDeletePrescriptionBottomSheet(val data: ImageUploadData) : CheckoutEvent
