/*
 * Carries a nullable list of ImageUploadData as a CheckoutEffect, so null and an empty list are
 * distinct values.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class UpdatePrescriptionView(val listOfPrescriptions : List<ImageUploadData>?) : CheckoutEffect
