package com.calteria.adapters

import android.widget.ImageView
import image.process.ImageLoader

/**
 * Loads an image URL into an ImageView, with no placeholder; a failed load leaves the view as it is.
 */
class ImageBindingAdapter {
    companion object {
        fun loadImage(imageView: ImageView, url: String?) {
            ImageLoader.load(imageView, 0, url)
        }
    }
}
