package widget

import `in`.core.checkout.model.ImageUploadData

/**
 * The prescription images of the screen changed; carries the whole current list.
 */
data class ImageListEvent(
    val images: List<ImageUploadData>?
) : TrackingEvent()
