package app.images

import actions.AnalyticsImageView
import actions.ZalriTor
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import image.process.R
import java.io.File
import callback.ImageLoadCallback
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import mapper.ErrorCodeMapper
import transform.BlurTransform
import transform.GrayscaleTransformation

/**
 * Immutable snapshot of one load; only the builder's execute() can create one, since the
 * constructor is private.
 */
class ImageLoadRequest private constructor(
    private val imageView: ImageView?,
    private val textView: TextView?,
    private val view: View?,
    private val url: String?,
    private val file: File?,
    private val placeholderResId: Int,
    private val textOptions: com.bumptech.glide.request.target.CustomTarget<Bitmap>?,
    private val transformations: List<BitmapTransformation>,
    private val onSuccess:success?,
    private val onError:error? ,
    private val fallbackResId:Int,
    private val listener: ImageLoadCallback?
){

      companion object{
          /**
           * Shared by all requests, so a later loadWithState() replaces it; every update uses
           * ?.copy, so it stays null until createLoadState() has run.
           */
          var loadState: ZalriTor? = null
          /**
           * Receives loadState once a load whose dataSource was REMOTE finishes; see
           * notifySuccess.
           */
          var successCallback:((ZalriTor?) -> Unit)? = null
          /**
           * Receives the string map built in reportError for every failure that reaches the
           * builder's listener.
           */
          var errorCallback:((Map<String, String>) -> Unit)? = null
         fun loadRequest(request: ImageLoadRequest)=request.loadImage()

          fun Any?.isNotNull() = !this.isNull()
          fun Any?.isNull() = this == null
    }
    /**
     * The when branches are tried in order and the first match wins, so a URL beats a file, and
     * ImageView beats TextView beats View. For example, a request with an ImageView and a file but
     * no URL reaches loadFromFile.
     */
    private fun loadImage() {
            when {

                !url.isNullOrEmpty() && imageView.isNotNull() -> {
                        loadFromUrl()
                }

                !url.isNullOrEmpty() && textView.isNotNull() -> {
                        loadIntoTextView()
                }

            !url.isNullOrEmpty() && view.isNotNull() -> {
                            loadIntoView()
              }

            file.isNotNull() && imageView.isNotNull() -> {
                loadFromFile()
            }


            else -> {
                // Reached when no source and target pair matches, such as a file with only a
                // TextView; the ImageView gets the placeholder and the TextView's compound
                // drawables are cleared.
                imageView?.setImageResource(placeholderResId)
                textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            }
        }
    }


    /**
     * Only preloads: no status callback, fallback or listener is passed, so loadState and the
     * shared callbacks are not updated for View targets.
     */
    private fun loadIntoView() {
            view?.run {
                url?.let { ImageLoader.preloadUrl(view, it,placeholderResId,onSuccess,onError,transformations)
                }
            }
     }


    private fun loadFromUrl()
    {
            // The !! asserts hold because loadImage calls this only after checking that url is
            // non-empty and imageView non-null.
            ImageLoader.loadUrl(
                imageView!!,url!!,placeholderResId,onSuccess,onError,{status, code->
                    status?.let {

                        // notifySuccess later compares this dataSource against REMOTE's name, so
                        // this status callback feeds the success report.
                        loadState = loadState?.copy(
                            dataSource = it.toString())
                    }
                    // imageSize is written even when status is null, taking the mapper's text for
                    // the code.
                    loadState = loadState?.copy(
                        imageSize = ErrorCodeMapper.fromCode(code).toString())
                    },transformations,fallbackResId,listener)
    }

    private fun loadFromFile() {
            // No URL is passed on this path; the file comes from the builder or from
            // resolveLocalFile.
            ImageLoader.loadFile(
                imageView!!,placeholderResId,onSuccess,onError,{status, code->
                    status?.let {

                        loadState = loadState?.copy(
                            dataSource = it.toString())
                    }
                    loadState = loadState?.copy(
                        imageSize = ErrorCodeMapper.fromCode(code).toString())
                },transformations,fallbackResId, file = file!!,listener)
    }

    private fun loadIntoTextView() {
            // The TextView path passes the drawable target made in execute(); unlike the other
            // loader calls it gets no fallbackResId.
            ImageLoader.loadIntoTextView(
                textView,url,textOptions,placeholderResId,onSuccess,onError,{status, code->
                    status?.let {
                        loadState = loadState?.copy(
                            dataSource = it.toString())
                    }
                    loadState = loadState?.copy(
                        imageSize = ErrorCodeMapper.fromCode(code).toString())
                },transformations,listener)
    }

    abstract class ImageOptions

    abstract class LoadOptions

  enum class TextViewDrawablePosition {
        LEFT, TOP, RIGHT, BOTTOM
    }

/**
 * Pixel size as height then width; used both for the requested size and for the base size.
 */
data class CustomHeightWidth(val height:Int, val width:Int)

/**
 * Every setter mutates this same instance and returns it, and execute() reads the fields as they
 * stand. listOfTransformations is appended to inside execute(), so running one builder twice adds
 * the computed transformations again.
 */
data class ImageRequestBuilder(
    private var imageView: ImageView? = null,
    private var textView: TextView? = null,
    private var view: View? = null,
     private  var textViewDrawablePosition: TextViewDrawablePosition = TextViewDrawablePosition.LEFT,
    private  var url: String? = null,
     private var file: File? = null,
     private var placeholderResId: Int = R.drawable.ic_thunder,
     private var greyOut: Boolean = false,
     private var radius: Float = 0F,
     private var circular: Boolean = false,
     private var callback: success? = null,
     private var errorCallback: error? = null,
     private var listOfTransformations: MutableList<BitmapTransformation> = mutableListOf(),
     private var granularRadius: LoadOptions? = null,
     private var blur: Int = 0,
     private var borderInfo: ImageOptions? = null,
     private var hasCustomTransformations: Boolean = false,
     private var fallbackResId: Int = R.drawable.ic_thunder,
     private var customHeightWidth: CustomHeightWidth? = null,
     private var baseHeightWidth:CustomHeightWidth? = null,
     private var overlayRelativeXCoordinate:Int? = null,
     private var overlayRelativeYCoordinate:Int? = null,
     private var pageName:String? = null,
     private var widgetId :String  ? = null,
     private var widgetName:String? = null
    ) {
        /**
         * isImagekitUrl needs both this host text and transformationPrefix in the URL.
         */
        private val imagekitHost = "imagekit"
    /**
     * Null means boundedSize returns the size unchanged.
     */
    private var resizeBounds: Pair<Int, Int>? = null
    private val transformationPrefix = "tr:"
    // Secondary constructor for ImageView
    constructor(imageView: ImageView, url: String?) : this(
        imageView = imageView,
        url = url,
        view = null,
    )

    // Secondary constructor for ImageView, File
    constructor(imageView: ImageView, file: File?) : this(
        imageView = imageView,
        file = file,
        url = null,
    )

    // Secondary constructor for TextView
    constructor(textView: TextView, url: String?) : this(
        textView = textView,
        url = url,
        view = null,
    )

    // Secondary constructor for View
    constructor(view: View, url: String?) : this(
        view = view,
        url = url,
        imageView = null,
    )

    /**
     * Scales by view width over bitmap width on both axes, then shifts down by the height left
     * over, so the bitmap's bottom meets the view's bottom. For a 300x400 view and a 150x100
     * bitmap the scale is 2, the scaled height is 200, and dy is 200.
     */
    fun showBitmap(bitmap: Bitmap, )
    {
        val imageMatrix= Matrix()
        imageView?.apply {
            scaleType = ImageView.ScaleType.MATRIX
            val height = bitmap.height.toFloat()
            val width = bitmap.width.toFloat()
            val imageViewHeight = this.height.toFloat()
            val imagViewWidth = this.width.toFloat()
            val scaleX = imagViewWidth / width
            val scaleY = imagViewWidth / width
            imageMatrix.setScale(scaleX, scaleX)
            val dy = imageViewHeight -scaleY * height
            val dx = 0F
            imageMatrix.postTranslate(dx, dy)
            this.imageMatrix = imageMatrix
            this.setImageBitmap(bitmap)
        }
    }
    /**
     * Each argument defaults to null, so a call that omits one clears it; only createLoadState
     * reads these, so set them before loadWithState().
     */
    fun setPageInfo(
        pageName:String?=null,
        widgetId: String?=null,
        widgetName:String?=null
    ): ImageRequestBuilder {
        this.pageName=pageName
        this.widgetId =widgetId
        this.widgetName=widgetName
        return this
    }

    /**
     * Returns Unit rather than ImageRequestBuilder, so it cannot sit inside a call chain.
     */
    fun setOverlayCoordinates(
        overlayRelativeXCoordinate:Int,
        overlayRelativeYCoordinate:Int
    )
    {
        this.overlayRelativeXCoordinate  = overlayRelativeXCoordinate
        this. overlayRelativeYCoordinate=overlayRelativeYCoordinate
    }
    fun setTextViewDrawablePosition(textViewDrawablePosition: TextViewDrawablePosition): ImageRequestBuilder {
        this.textViewDrawablePosition = textViewDrawablePosition
        return this
    }

    fun setCallback(callback: success): ImageRequestBuilder {
        this.callback = callback
        return this
    }

    fun setErrorCallback(errorCallback: error): ImageRequestBuilder {
        this.errorCallback = errorCallback
        return this
    }

    /**
     * Order: map file URLs to a file, then, if a URL remains, size it, pick server or client
     * transformations, record the state, make the target, and dispatch.
     */
    fun execute()
    {
        // Stays (null, null) when no URL remains, so the request gets a null url and loadImage can
        // only take the file branch or the placeholder branch.
        var urlAndTarget: Pair<String?, com.bumptech.glide.request.target.CustomTarget<Bitmap>?> = Pair(null, null)
        var imageUrl:String? = null
        resolveLocalFile()
        if(url.isNullOrEmpty().not()){
            //  get height and width from the customheightweidth property or imageview
            val (width, height) = boundedSize(
                customHeightWidth?.width?: imageView?.layoutParams?.width,
                customHeightWidth?.height ?:  imageView?.layoutParams?.height
            )

              // The base size is sent as blurWidth and blurHeight, and becomes 0 when unset or not
              // positive.
              val baseWidth = baseHeightWidth?.width
            val baseHeight = baseHeightWidth?.height
            val imageTransformationOptions = ImageTransformOptions(
                url = this.url!!,
                    width = if (width != null &&width > 0)
                     width
                else
                    0,
                height = if (height != null && height > 0)
                    height
                else
                    0,


                circular = circular,

                grayscale = greyOut,

                cornerRadius = radius,
                options = granularRadius,
                blurRadius=blur,
                imageOptions = borderInfo,
                sharpen= hasCustomTransformations,
                textViewDrawablePosition=textViewDrawablePosition,
                blurWidth  = if (baseWidth != null &&baseWidth > 0) baseWidth else 0 ,
                blurHeight =if(baseHeight !=null && baseHeight>0) baseHeight else 0  ,
                 radiusX =overlayRelativeXCoordinate,
                radiusY=overlayRelativeYCoordinate
            )
              // confirm whether imagekit is used or not
            if (isImagekitUrl())
            {
                // The final URL carries the transformations for the image server to apply.
                imageUrl=  imageTransformationOptions.getFinalUrl()
            }

            else {
                //    when we don't use imagekit
                val contextForTarget = imageView?.context ?: textView?.context?:view?.context

                // The context can be null when no target was set, and the list is applied by Glide
                // on the device.
                val transformations =imageTransformationOptions.buildTransformations(contextForTarget)
                // Keep the original URL, the transformations are applied on the client
                imageUrl= this.url
                // Add the transformations to the listOfTransformations
                listOfTransformations.addAll(transformations)
            }
            // Records the bounded size before the >0 clamping, so a null becomes 0 but a negative
            // layout value is kept.
            loadState =loadState?.copy(
                imageView = AnalyticsImageView(height = height ?: 0, width = width ?: 0),
                url = imageUrl?:"UNKNOWN_URL")
            /*  Only create Transformations for target if it's not null and then run the request**/
            listOfTransformations.addAll(imageTransformationOptions.getTransformations())


            // Only a TextView needs a custom target; ImageView and View loads get null.
            val target =if (textView.isNotNull())
                imageTransformationOptions.createDrawableTarget(textView!!)
            else
                null

            urlAndTarget = imageUrl to target
        }
        // The url is the resolved imageUrl, not the builder's url, so on the imagekit path the
        // final transformed URL is what gets loaded.
        val request = ImageLoadRequest(
            imageView = imageView,
            textView = textView,
            view = view,
            url = urlAndTarget.first,
            file = file,
            placeholderResId = placeholderResId,
            textOptions = urlAndTarget.second,
            transformations = listOfTransformations,
            onSuccess = callback,
            onError = errorCallback,
            fallbackResId = fallbackResId,
            listener = loadListener
        )

        loadRequest(request=request)

    }

/*
* check for local file using file:/// uri
* */
    private fun resolveLocalFile() {
    val original = url
    if (original != null && original.startsWith("file:///")) {
        file = File(Uri.parse(original).path ?: original)
        url = null
    }
}



    /**
     * Without this, execute() only updates whatever state an earlier request left in the shared
     * loadState.
     */
    fun loadWithState() {
            // Capture the analytics state before running the request
             loadState = createLoadState()

            execute()
        }

    fun cancelLoad() {
        // Only ImageView loads can be cancelled here; TextView and View loads are not cleared.
        imageView?.let { ImageLoader.clear(it) }
    }

    fun setRadius(radius: Float,circular: Boolean?=true) :ImageRequestBuilder{
        // circular defaults to true, which converts dp to px through imageView's context; with no
        // ImageView the radius becomes 0. Passing false stores the value as px.
        this.radius = if (circular==true) dpToPx(radius,imageView?.context) else radius
        return this
    }

    private fun dpToPx(dp: Float, context: Context?): Float {
        if (context == null) {
            return 0.0f
        }
        // densityDpi / 160 gives the scale factor: at 480 dpi, 8dp becomes 8 * 3 = 24px.
        val density = context.resources.displayMetrics.densityDpi / 160f
        return dp * density
    }

    fun addRoundTransform():ImageRequestBuilder{
         // Glide transformations added here go straight into the list and are applied alongside
         // those execute() computes.
         this.listOfTransformations.add(CircleCrop())
        return this // Return the builder for chainings
    }

        fun addBlurTransform():ImageRequestBuilder{
        this.listOfTransformations.add(BlurTransform())
        return this // Return the builder for chainings
    }

        fun addGreyscaleTransform():ImageRequestBuilder{
        this.listOfTransformations.add(GrayscaleTransformation())
        return this // Return the builder for chainings
    }



        /**
         * Sent to ImageTransformOptions as grayscale.
         */
        fun setGreyOut(greyOut: Boolean): ImageRequestBuilder {
        this.greyOut = greyOut
        return this
    }

        fun setFallbackResId(resId: Int): ImageRequestBuilder {
        this.fallbackResId = resId
        return this
    }

        fun setPlaceholder(resId: Int): ImageRequestBuilder {
        this.placeholderResId = resId
        return this
    }

        /**
         * Sent as the circular option; unlike addRoundTransform it adds no transformation at once.
         */
        fun setCircular(): ImageRequestBuilder {
        this.circular = true
        return this
    }

        /**
         * Takes precedence over the ImageView's layoutParams in execute().
         */
        fun setCustomHeightWidth(height:Int, width: Int): ImageRequestBuilder {
            this.customHeightWidth = CustomHeightWidth(height,width)
            return this
       }

    /**
     * Base height and width are the dimensions of the original image.
     */
    fun setBaseHeightWidth(height:Int, width: Int): ImageRequestBuilder {
        this.baseHeightWidth= CustomHeightWidth(height,width)
        return this
    }

    /**
     * Keeps the size asked of the image server within minSize..maxSize pixels: a larger request
     * is scaled down so its longer side is maxSize, a smaller one scaled up so its shorter side is
     * minSize, keeping the aspect ratio. A side that is not known (0 or less) is left as it is.
     */
    fun setResizeBounds(minSize: Int, maxSize: Int): ImageRequestBuilder {
        this.resizeBounds = minSize to maxSize
        return this
    }

    /**
     * The max bound is checked first. With bounds (100, 1000), 2000x500 scales by 0.5 to 1000x250,
     * and 40x80 scales by 2.5 to 100x200. 2000x50 becomes 1000x25 even though 25 is below the
     * minimum.
     */
    private fun boundedSize(width: Int?, height: Int?): Pair<Int?, Int?> {
        val bounds = resizeBounds ?: return width to height
        if (width == null || height == null || width <= 0 || height <= 0) return width to height
        val longer = maxOf(width, height)
        val shorter = minOf(width, height)
        val scale = when {
            longer > bounds.second -> bounds.second.toFloat() / longer
            shorter < bounds.first -> bounds.first.toFloat() / shorter
            else -> return width to height
        }
        return (width * scale).toInt() to (height * scale).toInt()
    }

        private  fun isImagekitUrl():Boolean
        {
            val isExistUrl = !this.url.isNullOrEmpty()
            val generatedUrl = this.url
            // A plain substring test: any URL that contains both "imagekit" and "tr:" counts.
            val isGeneratedUrl = !generatedUrl.isNullOrEmpty() && generatedUrl.contains(imagekitHost) && generatedUrl.contains(transformationPrefix)
            return isExistUrl && isGeneratedUrl
        }

    private fun Any?.isNotNull() = !this.isNull()
    private fun Any?.isNull() = this == null


    /**
     * Uses the view's measured size, 0 with no ImageView. The endTime of -1 marks an unfinished
     * load until notifySuccess sets it, so endTime minus startTime gives the duration in uptime
     * milliseconds.
     */
    private fun createLoadState(): ZalriTor {
            val height = imageView?.height ?: 0
            val width = imageView?.width ?: 0
             return ZalriTor(
                 imageView = AnalyticsImageView(height=height, width=width),
                url = url ?: "UNKNOWN_URL",
                 pageName=pageName ?: "UNKNOWN_PAGE",
                 widgetId=widgetId ?: "UNKNOWN_WIDGET_ID",
                 widgetName=widgetName?: "UNKNOWN_WIDGET",
                 startTime = SystemClock.uptimeMillis(), // Record load start time
                 endTime= -1,
                 imageSize="",
                 dataSource =""
            )
        }

    /**
     * One listener per builder, passed to every request it creates; errors report the builder's
     * url field, which is null for file loads.
     */
    private val loadListener: ImageLoadCallback = object : ImageLoadCallback {
        override fun onBitmapLoaded(bitmap: Bitmap) {
          notifySuccess()
        }

        override fun onLoadFailed(e: Exception) {

             reportError(e,url)

        }
    }

    private fun notifySuccess() {
        // Only loads whose recorded dataSource is "REMOTE" are reported; other sources, or a null
        // loadState, produce no success callback.
        if (loadState?.dataSource != com.bumptech.glide.load.DataSource.REMOTE.name) return

         val url =loadState?.url

        loadState = loadState?.copy(endTime = SystemClock.uptimeMillis())

        successCallback?.invoke(loadState)
      }

    private fun reportError(e: Exception, url: String?) {
        val errorData = when (e) {
            is com.bumptech.glide.load.engine.GlideException -> {
                // Root causes are keyed by their index, so two causes add keys "0" and "1" next to
                // errorType and imageUrl; a null message becomes "null".
                val errorWithArray = e.rootCauses.mapIndexed { i:Int, throwable ->
                    val k =i.toString()
                    val v =throwable.message.toString()
                    k to v
                }
                val errorMessage = mutableMapOf(

                    "errorType" to "imageError",
                    "imageUrl" to url.toString(),

                )
                errorMessage.putAll(errorWithArray)
                errorMessage
            }
          else ->   mapOf(

                "errorType" to "imageError",
            "imageUrl" to url.toString(),
          "imageError" to e.message.toString()

        )
        }

        // With no errorCallback set, the failure is dropped.
        ImageLoadRequest.errorCallback?.invoke(errorData)
    }


}}
