/*
 * CheckoutEvent wrapping exactly one ImageUploadData, which cannot be null.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class RemovePrescriptionImage(val imageUploadData: ImageUploadData): CheckoutEvent
