package com.calteria.multimediamodule

import app.images.ImageLoadRequest

/**
 * Sets up the image request for one multimedia item (placeholder, size, corners, callbacks) and
 * returns the builder to load.
 */
typealias GlideTransformation =
    (ImageLoadRequest.ImageRequestBuilder) -> ImageLoadRequest.ImageRequestBuilder
