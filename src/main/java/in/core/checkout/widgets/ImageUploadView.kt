/*
 * Shows a prescription image with an upload overlay, uploads it through a background work
 * scheduler, and reports taps, removal, success and failure to the widget callback. bind stores
 * the model and callback, registers the view as a lifecycle observer, hides the overlays,
 * subscribes to taps and then loads the image. Any status other than UPLOADED shows the progress
 * overlay and enqueues an upload at once. Progress and the final result come back through a
 * ResultReceiver on the main looper, which updates the bar, the label and the status on the bound
 * item. bind must come after inflation, because the binding is only created in onFinishInflate.
 */
package `in`.core.checkout.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calteria.activities.ChatApplication
import com.calteria.user.R
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.ImageUploadBinding
import app.images.ImageLoadRequest
import `in`.core.PrescriptionClicked
import `in`.core.PrescriptionRemoved
import `in`.core.PrescriptionUploadFailed
import `in`.core.PrescriptionUploadSuccess
import `in`.core.checkout.model.ImageUploadData
import `in`.calteria.extensions.setVisibility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.concurrent.TimeUnit
import timber.log.Timber
import upload.ImageContext
import widget.WidgetCallback
import image.work.ImageWorkScheduler

@SuppressLint("SetTextI18n")
class ImageUploadView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr), LifecycleObserver {

    private var _binding: ImageUploadBinding? = null
    /**
     * Throws until onFinishInflate has run, so nothing may touch the views before inflation.
     */
    val binding: ImageUploadBinding
        get() = _binding!!
    /**
     * Holds only the tap subscriptions. It is cleared on every bind so a reused view drops the
     * previous item's handlers, and it is disposed when the owning lifecycle is destroyed.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mData: ImageUploadData
    private lateinit var widgetCallback: WidgetCallback


    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = ImageUploadBinding.bind(this)
    }

    /**
     * Called only if bind found a lifecycle on the callback. After dispose, any subscription a
     * later bind adds is disposed at once, so taps stop working on this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        disposables.dispose()
    }

    fun bind(model: ImageUploadData, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        this.mData = model

        this.widgetCallback.lifeCycle?.apply {
            this.addObserver(this@ImageUploadView)
        }

        // Order matters: the overlays are hidden first, and bindData may then show progress again
        // for items that are not uploaded.
        resetViews()
        subscribeClicks()
        bindData(model)
    }

    private fun bindData(data: ImageUploadData) {
        val file = File(data.imageFile)
        showImage(file, data.status)
        // FAILED and IN_PROGRESS both count as not uploaded, so each bind of such an item enqueues
        // another upload.
        if(data.status != ImageUploadData.UploadStatus.UPLOADED) {
            showProgress()
        }
    }

    private fun subscribeClicks() {
        // clear rather than dispose, so the container still accepts the new subscriptions below.
        disposables.clear()
        // debounce emits only after 400 ms without a tap, so a burst of taps gives one event 400
        // ms after the last. It emits on a background scheduler, which is why observeOn moves
        // delivery back to the main thread.
        binding.fourthImageView.clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                widgetCallback.onClick(PrescriptionClicked(mData))
            }, { Timber.e(it) })
            .addTo(disposables)

        binding.secondImageView.clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                widgetCallback.onClick(PrescriptionRemoved(mData))
            }, { Timber.e(it) })
            .addTo(disposables)

        // This view is shown only after a failure, so a tap here retries the upload through
        // showProgress.
        binding.thirdImageView.clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showProgress()
            }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun resetViews() {
        binding.run {
            progressLayout.setVisibility(false)
            thirdImageView.setVisibility(false)
        }
    }

    /**
     * A null bar only skips the bar update; the label still shows the percentage.
     */
    private fun startUpload(progressBar: ProgressBar?) {
        // Mark the bound item itself IN_PROGRESS before enqueueing, so events carrying mData and a
        // later bind of the same item reflect the running upload.
        mData.status = ImageUploadData.UploadStatus.IN_PROGRESS
        // The id is captured so the callbacks below can tell whether this view is still bound to
        // the same item. If it was rebound, the UI is left alone but the events are still sent.
        val mid = mData.mid
        ImageWorkScheduler.enqueueUpload(File(mData.imageFile).absolutePath,
            mid,
            ImageContext.CONTEXT_PRESCRIPTION_IMAGE.value,
            object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                    // 2 reports progress, 0 a finished upload, anything else a failure
                    when (resultCode) {
                        2 -> {
                            // A missing key reads as 0; a value of 45 shows as "45 %".
                            val progress = resultData.getInt("progress")
                            progressBar?.progress = progress
                            binding.labelView?.text = "$progress %"
                        }

                        0 -> {
                            ChatApplication.getInstance().removeUploadingImage(mid)
                            // Throws if a success result carries no URL.
                            val uploadedAccessUrl = resultData.getString("uploaded_access_url")!!
                            if (mData.mid == mid) showUploaded(uploadedAccessUrl)
                            widgetCallback.onClick(PrescriptionUploadSuccess(mid, uploadedAccessUrl))
                        }
                        else -> {
                            ChatApplication.getInstance().removeUploadingImage(mid)
                            if (mData.mid == mid) showUploadFailed()
                            widgetCallback.onClick(PrescriptionUploadFailed(mid))
                        }
                    }
                }
            },
            "",
            "",
            "",
            rowPosition =  0)
    }

    /**
     * Records the failure on the item and swaps the progress overlay for the retry view.
     */
    private fun showUploadFailed() {
        mData.status = ImageUploadData.UploadStatus.FAILED
        binding.run {
            thirdImageView.setVisibility(true)
            progressLayout.setVisibility(false)
        }
    }

    private fun showUploaded(url: String) {
        // Set on the bound item, so binding it again does not upload it again.
        mData.status = ImageUploadData.UploadStatus.UPLOADED
        mData.url = url
        // Removes the grey filter that showImage set for items not yet uploaded.
        binding.fourthImageView.colorFilter = null
        binding.progressLayout.setVisibility(false)
    }

    private fun showImage(file: File, status: ImageUploadData.UploadStatus) {
        ImageLoadRequest.ImageRequestBuilder(binding.fourthImageView, file)
            .setPlaceholder(R.drawable.placeholder_rx_upload)
            .setFallbackResId(R.drawable.placeholder_rx_upload)
            .setRadius(5f)
            .loadWithState()
        if (status != ImageUploadData.UploadStatus.UPLOADED) {
            // Grey out the image until it is uploaded
            val colorMatrix = ColorMatrix()
            // Saturation 0 turns every pixel to grey while keeping its brightness.
            colorMatrix.setSaturation(0f)
            binding.fourthImageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
    }

    /**
     * Every call enqueues a new upload as well as showing the overlay.
     */
    private fun showProgress() {
        binding.run {
            progressLayout.setVisibility(true)
            thirdImageView.setVisibility(false)
            startUpload(progressBar)
        }
    }
}
