/*
 * Checkout widget that prompts for a prescription and shows upload progress. updateData stores the
 * analytics metadata and listens on the callback's observable for image-list events. It also
 * builds the subtitle with a tappable terms link and wires debounced title taps to
 * PrescriptionAddNew. Each ImageListEvent recomputes uploadCount and uploading, which updateView
 * maps to one of three states: no images, uploading, or uploads done. Each updateData call clears
 * the earlier event subscription first.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.text.style.URLSpan
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AddPrescriptionBinding
import `in`.core.PrescriptionAddNew
import `in`.core.TermsAndConditionWebClickAction
import `in`.core.checkout.model.AddPrescription
import `in`.core.checkout.model.ImageUploadData
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.widgets.tracking.TrackingStatusDrawable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import widget.ImageListEvent
import widget.WidgetCallback

class AddPrescriptionView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    i: Int = 0,
) : ConstraintLayout(context, attr, i) {

    private var _binding: AddPrescriptionBinding? = null
    val binding: AddPrescriptionBinding
        get() = _binding!!
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the number of images in the latest ImageListEvent; it is 0 when the list is null or
     * empty.
     */
    private var uploadCount = 0
    /**
     * True while any image in the latest list is IN_PROGRESS.
     */
    private var uploading = false
    /**
     * Kept from the model so updateView can log with it outside updateData.
     */
    private var eventMeta: Map<String, String?>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AddPrescriptionBinding.bind(this)
    }

    fun updateData(model: AddPrescription, widgetCallback: WidgetCallback) {
        eventMeta = model.eventMeta
        // Drops the previous model's event subscription before subscribing again.
        disposables.clear()
        setVisibility(true)
        widgetCallback.observable(model).subscribe {
            if (it is ImageListEvent) {
                if (it.images.isNullOrEmpty().not()) {
                    uploadCount = it.images?.size ?: 0
                    // Resets the flag, then sets it true if any image is still IN_PROGRESS. For
                    // example, statuses [other, IN_PROGRESS] give uploadCount 2 and uploading
                    // true.
                    uploading = false
                    it.images?.forEach { imageData ->
                        if (imageData.status == ImageUploadData.UploadStatus.IN_PROGRESS) {
                            uploading = true
                        }
                    }
                } else {
                    uploadCount = 0
                    uploading = false
                }
                updateView(widgetCallback)
            }
        }.addTo(disposables)

        val prescriptionData = model.data
        // Builds the link only when both the display text and the terms text exist; otherwise the
        // subtitle is left as it is.
        if (prescriptionData.getDisplayTextValue().isNotNull() && prescriptionData.getTncInfo()?.text().isNotNull()) {
            val tncText = prescriptionData.getTncInfo()?.text()!!

            // The subtitle is the display text, a space, then the terms text, so the link text
            // always comes last.
            val subtitleText =
                SpannableString(prescriptionData.getDisplayTextValue() + " " + prescriptionData.getTncInfo()?.text())
            // Routes the tap to the callback as a TermsAndConditionWebClickAction with an empty
            // first argument, in place of URLSpan's default handling.
            val tnCSpan = object : URLSpan(prescriptionData.getTncInfo()?.link()) {
                override fun onClick(widget: View) {
                    widgetCallback.onClick(
                        TermsAndConditionWebClickAction(
                            "", model.data.getTncInfo()?.link().toString()
                        )
                    )
                }
            }
            // The span runs from the first occurrence of the terms text to the end of the string.
            subtitleText.setSpan(
                tnCSpan,
                subtitleText.indexOf(tncText),
                subtitleText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.subtitle.apply {
                text = subtitleText
                // Without this movement method, the URLSpan would not receive taps.
                movementMethod = LinkMovementMethod()
            }
        }
        // Debounces title taps by 400 ms; each one that fires sends PrescriptionAddNew and then
        // logs CP_ADD_PRESCRIPTION_CLICKED with the model's metadata.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.title)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    widgetCallback.onClick(PrescriptionAddNew)
                    widgetCallback.logAnalytics(
                            AnalyticsEvent.CP_ADD_PRESCRIPTION_CLICKED.value, model.eventMeta
                    )
                }, { timber.log.Timber.e(it) }
            )
    }

    /**
     * With images uploading, it hides the title and shows the action and an ACTIVE status
     * drawable. With images but none in progress, it restores the title and logs
     * ADD_PRESCRIPTION_PAGE_DISMISSED on every such event. With no images, it shows only the
     * title.
     */
    private fun updateView(widgetCallback: WidgetCallback) {
        if (uploadCount > 0) {
            if (uploading) {
                binding.title.setVisibility(false)
                binding.action.setVisibility(true)
                binding.icon.setVisibility(true)
                // Sizes the drawable from the system display metrics and builds a new one on each
                // uploading event.
                val pixelMetrics = Resources.getSystem().displayMetrics
                val trackingStatusDrawable = TrackingStatusDrawable(pixelMetrics)
                trackingStatusDrawable.setStatus(TrackingStatusDrawable.Status.ACTIVE)
                trackingStatusDrawable.setPosition(256)
                binding.icon.setImageDrawable(trackingStatusDrawable)
            } else {
                binding.title.setVisibility(true)
                binding.action.setVisibility(false)
                binding.icon.setVisibility(false)
                widgetCallback.logAnalytics(
                        AnalyticsEvent.ADD_PRESCRIPTION_PAGE_DISMISSED.value, eventMeta
                )
            }
        } else {
            binding.action.setVisibility(false)
            binding.icon.setVisibility(false)
            binding.title.setVisibility(true)
        }
    }

}
