package `in`.calteria.checkout.components

import `in`.core.checkout.model.ImageUploadData

/**
 * Event carrying the uploaded prescription images
 *
 * @property imageUploadData List of image upload data
 */
data class AddPrescriptionImageData(val imageUploadData: List<ImageUploadData>?): CheckoutEvent
