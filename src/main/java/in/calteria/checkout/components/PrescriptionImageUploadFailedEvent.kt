/*
 * CheckoutEvent with an optional list of ImageUploadData that defaults to null when none is
 * passed.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class PrescriptionImageUploadFailedEvent(val listOfPrescriptions: List<ImageUploadData>? = null):
    CheckoutEvent{
}
