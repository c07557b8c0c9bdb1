/*
 * Checkout event that wraps one ImageUploadData, the same payload shape as
 * ShowPrescriptionImageEffect.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class ShowPrescriptionImageView(val data: ImageUploadData) : CheckoutEvent
