package app.images

import a6.b_2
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
import h5.a_2
import j5.j_2
import j5.q_2
import n5.k_2
import q5.h_2
import y5.e_2
import z5.c_2
import z5.i_2
import java.io.File

object ImageLoader {
    private var userAgent: String? = null
    private val diskCacheStrategy: j_2 = j_2.c

    /**
     * An IllegalArgumentException from this chain is swallowed. Other exceptions still propagate.
     */
    fun clear(imageView: ImageView) {
        try {
            Glide.with(imageView.context).m(imageView)
        } catch (error: IllegalArgumentException) {
        }
    }

    /**
     * Shared bitmap request for preloadUrl and loadIntoTextView. onSize and callback are optional
     * hooks.
     */
    private fun buildRequest(
        context: Context,
        url: String,
        onSuccess: ((Bitmap?) -> Unit)? = null,
        onSize: ((a_2?, Int) -> Unit)?,
        onError: ((q_2?) -> Unit)? = null,
        callback: ImageLoadCallback? = null
    ): RequestBuilder<Bitmap> {
        return Glide.with(context)
            .j()
            .G0(createGlideUrl(url, context.applicationContext))
            .p0(object : e_2<Bitmap> {
                // Hooks run only for a non-null bitmap, in order: onSuccess, onSize, callback. The
                // result is false either way.
                override fun b(resource: Bitmap?, model: Any?, target: i_2<Bitmap>?, dataSource: a_2?, isFirstResource: Boolean): Boolean {
                    return resource?.let {
                        onSuccess?.invoke(it)
                        // byteCount is the decoded bitmap's memory size. For example, a 100x100
                        // ARGB_8888 bitmap gives 40000 bytes.
                        onSize?.invoke(dataSource, it.byteCount)
                        callback?.onBitmapLoaded(it)
                        return false
                    } ?: false
                }

                // Hooks run only when an error object is present. The result is false regardless.
                override fun a(e: q_2?, model: Any?, target: i_2<Bitmap>?, isFirstResource: Boolean): Boolean {
                    e?.let {
                        onError?.invoke(it)
                        callback?.onLoadFailed(it)
                    }
                    return false
                }
            })
            .f(j_2.a)
    }

    private fun getAppVersion(context: Context): String {
        return context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0).versionName
    }

    fun getUserAgent(context: Context): String {
        // Built once and cached, so later calls ignore the passed context. For version 5.2.1 this
        // gives "Example-User-Android/5.2.1".
        return userAgent ?: ("Example-User-Android/" + getAppVersion(context)).apply { userAgent = this }
    }

    /**
     * Any exception while building or starting the request is swallowed. Load failures reach the
     * caller only through onError or callback.
     */
    fun loadFile(
        imageView: ImageView,
        placeHolderResource: Int,
        onImageLoaded: ((Bitmap?) -> Unit)? = null,
        onError: ((q_2?) -> Unit)? = null,
        onSize: ((a_2?, Int) -> Unit)? = null,
        transformations: List<h_2>,
        overrideSize: Int,
        file: File,
        callback: ImageLoadCallback?
    ) {
        try {
            Glide.with(imageView.context)
                .j()
                .n0(*transformations.toTypedArray())
                .E0(file)
                .p0(object : e_2<Bitmap> {
                    override fun b(resource: Bitmap?, model: Any?, target: i_2<Bitmap>?, dataSource: a_2?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            onImageLoaded?.invoke(it)
                            onSize?.invoke(dataSource, it.byteCount)
                            callback?.onBitmapLoaded(it)
                        }
                        return false
                    }

                    override fun a(e: q_2?, model: Any?, target: i_2<Bitmap>?, isFirstResource: Boolean): Boolean {
                        e?.let {
                            onError?.invoke(it)
                            callback?.onLoadFailed(it)
                        }
                        return false
                    }
                })
                .i(overrideSize)
                .f(diskCacheStrategy)
                .g()
                .V(placeHolderResource)
                .B0(imageView)
        } catch (error: Exception) {
        }
    }

    fun loadUrl(
        imageView: ImageView,
        url: String,
        placeHolderResource: Int,
        onImageLoaded: ((Bitmap?) -> Unit)? = null,
        onError: ((q_2?) -> Unit)? = null,
        onSize: ((a_2?, Int) -> Unit)? = null,
        transformations: List<h_2>,
        overrideSize: Int,
        callback: ImageLoadCallback?
    ) {
        try {
            Glide.with(imageView.context)
                .s(createGlideUrl(url, imageView.context.applicationContext))
                .n0(*transformations.toTypedArray())
                .p0(object : e_2<Drawable> {
                    // Each hook calls toBitmap separately. For a drawable that is not already a
                    // matching bitmap, each call may draw a new copy.
                    override fun b(resource: Drawable?, model: Any?, target: i_2<Drawable>?, dataSource: a_2?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            onImageLoaded?.invoke(it.toBitmap())
                            onSize?.invoke(dataSource, it.toBitmap().byteCount)
                            callback?.onBitmapLoaded(it.toBitmap())
                        }
                        return false
                    }

                    override fun a(e: q_2?, model: Any?, target: i_2<Drawable>?, isFirstResource: Boolean): Boolean {
                        e?.let {
                            onError?.invoke(it)
                            callback?.onLoadFailed(it)
                        }
                        return false
                    }
                })
                .i(overrideSize)
                .f(diskCacheStrategy)
                .V(placeHolderResource)
                .B0(imageView)
        } catch (error: Exception) {
        }
    }

    fun preloadUrl(
        view: View,
        url: String,
        placeHolderResource: Int,
        onSuccess: ((Bitmap?) -> Unit)? = null,
        onError: ((q_2?) -> Unit)? = null,
        transformations: List<h_2>
    ) {
        // No onSize or callback is passed. onSuccess reaches both the request hook and the target
        // below, so it can run twice per load.
        try {
            buildRequest(view.context, url, onSuccess, null, onError)
                .V(placeHolderResource)
                .n0(*transformations.toTypedArray())
                .y0(object : c_2<Bitmap>() {
                    override fun e(resource: Bitmap, transition: b_2<in Bitmap>?) {
                        onSuccess?.invoke(resource)
                    }

                    override fun c(placeholder: Drawable?) {
                    }
                })
        } catch (error: Exception) {
        }
    }

    fun loadIntoTextView(
        view: TextView?,
        url: String?,
        imageViewTarget: c_2<Bitmap>?,
        placeHolderResource: Int,
        onSuccess: ((Bitmap?) -> Unit)? = null,
        onError: ((q_2?) -> Unit)? = null,
        onSize: ((a_2?, Int) -> Unit)? = null,
        transformations: List<h_2>,
        callback: ImageLoadCallback?
    ) {
        try {
            // The !! checks throw inside the try, so a null view, url or target ends the call
            // without any callback.
            buildRequest(view!!.context, url!!, onSuccess, onSize, onError, callback)
                .V(placeHolderResource)
                .n0(*transformations.toTypedArray())
                .y0(imageViewTarget!!)
        } catch (error: Exception) {
        }
    }

    /**
     * Every request carries the Accept list and the User-Agent built from the application context.
     */
    private fun createGlideUrl(url: String, context: Context): n5.h_2 {
        return n5.h_2(
            url,
            k_2.a_2()
                .a("Accept", "image/webp,image/jpg,image/jpeg,image/png,image/gif")
                .a("User-Agent", getUserAgent(context))
                .c()
        )
    }
}
