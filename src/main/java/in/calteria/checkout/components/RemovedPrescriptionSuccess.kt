/*
 * CheckoutEffect holding a nullable list of ImageUploadData that has no default, so callers must
 * pass it.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

data class RemovedPrescriptionSuccess(val listOfPrescription: List<ImageUploadData>?) : CheckoutEffect{
}
