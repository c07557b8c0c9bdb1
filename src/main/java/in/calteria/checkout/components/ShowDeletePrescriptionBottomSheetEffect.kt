/*
 * Checkout effect that wraps one ImageUploadData; as a data class, equality compares only that
 * value.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class ShowDeletePrescriptionBottomSheetEffect(val data: ImageUploadData) : CheckoutEffect
