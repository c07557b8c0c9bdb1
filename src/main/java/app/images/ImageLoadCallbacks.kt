package app.images

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.GlideException

/**
 * Called with the bitmap once an image request has loaded.
 */
typealias success = (Bitmap) -> Unit

/**
 * Called when an image request fails, with Glide's exception when there is one.
 */
typealias error = (GlideException?) -> Unit
