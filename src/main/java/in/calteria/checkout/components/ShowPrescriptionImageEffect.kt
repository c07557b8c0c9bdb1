/*
 * Checkout effect that wraps one ImageUploadData and is typed as a CheckoutEffect, not an event.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class ShowPrescriptionImageEffect(val data: ImageUploadData) : CheckoutEffect
