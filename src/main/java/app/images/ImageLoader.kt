/*
 * Wraps Glide to load images from URLs or local files into ImageViews, TextView targets or custom
 * targets. URL loads go through createGlideUrl, which adds an Accept header and a User-Agent built
 * once from the app's version name. Each request's listener passes the bitmap, its byte count and
 * data source, or the GlideException, to the optional lambdas and the ImageLoadCallback. It
 * returns false, so Glide still delivers the result or error drawable to the target. Any Exception
 * thrown while building or starting a load is caught and dropped, so no callback fires in that
 * case.
 */
package app.images

import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import callback.ImageLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import java.io.File

object ImageLoader {
    /**
     * Filled on the first getUserAgent call and reused for the rest of the process.
     */
    private var userAgent: String? = null
    /**
     * Used by loadFile and loadUrl, which cache only the source data. buildRequest uses
     * DiskCacheStrategy.ALL instead, which also caches transformed results.
     */
    private val diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.DATA

    /**
     * Glide.with throws IllegalArgumentException when the view's activity is already destroyed;
     * nothing is cleared then.
     */
    fun clear(imageView: ImageView) {
        try {
            Glide.with(imageView.context).clear(imageView)
        } catch (error: IllegalArgumentException) {
        }
    }

    /**
     * Shared by preloadUrl and loadIntoTextView, which add the placeholder, transformations and
     * target.
     */
    private fun buildRequest(
        context: Context,
        url: String,
        onSuccess: ((Bitmap) -> Unit)? = null,
        onSize: ((DataSource?, Int) -> Unit)?,
        onError: ((GlideException?) -> Unit)? = null,
        callback: ImageLoadCallback? = null
    ): RequestBuilder<Bitmap> {
        return Glide.with(context)
            .asBitmap()
            .load(createGlideUrl(url, context.applicationContext))
            .listener(object : RequestListener<Bitmap> {
                // Calls onSuccess, then onSize with the bitmap's byteCount, then the callback, in
                // that order. A null resource skips all three.
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    return resource?.let {
                        onSuccess?.invoke(it)
                        onSize?.invoke(dataSource, it.byteCount)
                        callback?.onBitmapLoaded(it)
                        // Returns from onResourceReady itself, so the elvis branch is reached only
                        // for a null resource.
                        return false
                    } ?: false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    // A null exception skips both onError and the callback.
                    e?.let {
                        onError?.invoke(it)
                        callback?.onLoadFailed(it)
                    }
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    private fun getAppVersion(context: Context): String {
        return context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0).versionName
    }

    fun getUserAgent(context: Context): String {
        // The first call stores "Example-User-Android/" followed by versionName. Later calls
        // return that string whatever context is passed.
        return userAgent ?: ("Example-User-Android/" + getAppVersion(context)).apply { userAgent = this }
    }

    /**
     * Loads a local file without custom headers. Transformations run in list order, animation is
     * off, and fallbackResId is shown on failure.
     */
    fun loadFile(
        imageView: ImageView,
        placeHolderResource: Int,
        onImageLoaded: ((Bitmap) -> Unit)? = null,
        onError: ((GlideException?) -> Unit)? = null,
        onSize: ((DataSource?, Int) -> Unit)? = null,
        transformations: List<BitmapTransformation>,
        fallbackResId: Int,
        file: File,
        callback: ImageLoadCallback?
    ) {
        try {
            Glide.with(imageView.context)
                .asBitmap()
                .transform(*transformations.toTypedArray())
                .load(file)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            onImageLoaded?.invoke(it)
                            onSize?.invoke(dataSource, it.byteCount)
                            callback?.onBitmapLoaded(it)
                        }
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        e?.let {
                            onError?.invoke(it)
                            callback?.onLoadFailed(it)
                        }
                        return false
                    }
                })
                .error(fallbackResId)
                .diskCacheStrategy(diskCacheStrategy)
                .dontAnimate()
                .placeholder(placeHolderResource)
                .into(imageView)
        } catch (error: Exception) {
        }
    }

    /**
     * Loads as a Drawable, not a Bitmap, so the success hook has to convert the result before
     * passing it on.
     */
    fun loadUrl(
        imageView: ImageView,
        url: String,
        placeHolderResource: Int,
        onImageLoaded: ((Bitmap) -> Unit)? = null,
        onError: ((GlideException?) -> Unit)? = null,
        onSize: ((DataSource?, Int) -> Unit)? = null,
        transformations: List<BitmapTransformation>,
        fallbackResId: Int,
        callback: ImageLoadCallback?
    ) {
        try {
            Glide.with(imageView.context)
                .load(createGlideUrl(url, imageView.context.applicationContext))
                .transform(*transformations.toTypedArray())
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            // Each toBitmap call converts on its own. For a drawable that is not a
                            // BitmapDrawable, the three receivers may each get a different Bitmap
                            // object.
                            onImageLoaded?.invoke(it.toBitmap())
                            onSize?.invoke(dataSource, it.toBitmap().byteCount)
                            callback?.onBitmapLoaded(it.toBitmap())
                        }
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        e?.let {
                            onError?.invoke(it)
                            callback?.onLoadFailed(it)
                        }
                        return false
                    }
                })
                .error(fallbackResId)
                .diskCacheStrategy(diskCacheStrategy)
                .placeholder(placeHolderResource)
                .into(imageView)
        } catch (error: Exception) {
        }
    }

    fun preloadUrl(
        view: View,
        url: String,
        placeHolderResource: Int,
        onSuccess: ((Bitmap) -> Unit)? = null,
        onError: ((GlideException?) -> Unit)? = null,
        transformations: List<BitmapTransformation>
    ) {
        // No onSuccess, onSize or callback is passed to the request hook. onSuccess runs only from
        // the target below, once per load.
        try {
            // The onError hook still runs from buildRequest. The disk cache strategy here is ALL,
            // unlike loadUrl.
            buildRequest(view.context, url, null, null, onError)
                .placeholder(placeHolderResource)
                .transform(*transformations.toTypedArray())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onSuccess?.invoke(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } catch (error: Exception) {
        }
    }

    fun loadIntoTextView(
        view: TextView?,
        url: String?,
        imageViewTarget: CustomTarget<Bitmap>?,
        placeHolderResource: Int,
        onSuccess: ((Bitmap) -> Unit)? = null,
        onError: ((GlideException?) -> Unit)? = null,
        onSize: ((DataSource?, Int) -> Unit)? = null,
        transformations: List<BitmapTransformation>,
        callback: ImageLoadCallback?
    ) {
        try {
            // A null view, url or imageViewTarget throws a NullPointerException, which the catch
            // swallows, so the call does nothing.
            buildRequest(view!!.context, url!!, onSuccess, onSize, onError, callback)
                .placeholder(placeHolderResource)
                .transform(*transformations.toTypedArray())
                .into(imageViewTarget!!)
        } catch (error: Exception) {
        }
    }

    private fun createGlideUrl(url: String, context: Context): com.bumptech.glide.load.model.GlideUrl {
        return com.bumptech.glide.load.model.GlideUrl(
            url,
            LazyHeaders.Builder()
                .addHeader("Accept", "image/webp,image/jpg,image/jpeg,image/png,image/gif")
                .addHeader("User-Agent", getUserAgent(context))
                .build()
        )
    }
}
