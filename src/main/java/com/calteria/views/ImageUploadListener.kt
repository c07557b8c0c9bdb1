package com.calteria.views

import com.calteria.dataclasses.UploadImageData

/**
 * Told about an uploadable image view's events: a tap on the image, its removal, the upload's end
 * and a request to add another image.
 */
interface ImageUploadListener {
    fun onImageClickListener(data: UploadImageData)

    fun removeMe(data: UploadImageData)

    fun onSuccess()

    fun onFail()

    fun addNewImage()
}
