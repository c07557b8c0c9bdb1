/*
 * Shows a bottom sheet that fetches delivery timings for a request payload and ETA text, with a
 * shimmer while loading and then either the timings list with a submit button or an error view
 * with retry. The companion show() stores both values in the arguments, and onViewCreated reads
 * them back, runs Dagger injection and calls reload(). reload() fetches on the provided coroutine
 * context and passes the result to renderUI or renderError. A successful load fills the adapter,
 * the invalid-slot banner and the submit button, then sends an analytics event to the host
 * activity. Submit passes the adapter's selected timing to the host activity.
 */
package `in`.calteria.checkout.delayeddelivery

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import com.calteria.activities.ChatApplication
import com.calteria.utils.setVisibleOrGone
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import `in`.calteria.base.Result
import `in`.calteria.checkout.delayeddelivery.adapter.DeliveryTimingsAdapter
import `in`.calteria.checkout.delayeddelivery.di.DaggerDelayedDeliveryComponent
import `in`.calteria.checkout.delayeddelivery.di.DelayedDeliveryModule
import `in`.calteria.checkout.delayeddelivery.helper.DelayedDeliveryErrorHelper
import `in`.calteria.checkout.delayeddelivery.model.DelayedDeliveryAnalytics
import `in`.calteria.checkout.delayeddelivery.model.DiscountDeliveryTiming
import `in`.calteria.checkout.delayeddelivery.model.DiscountDeliveryTimingAnalytics
import `in`.calteria.checkout.delayeddelivery.model.DiscountedDeliverySlotsResponse
import `in`.calteria.checkout.delayeddelivery.model.InvalidSlotContext
import `in`.calteria.checkout.delayeddelivery.model.SlotsInfoAnalytics
import `in`.calteria.checkout.delayeddelivery.model.Timing
import `in`.calteria.checkout.delayeddelivery.repository.DeliverySlotRepository
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.dortarix.hypersdk.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import coroutines.CoroutineContextProvider
import logging.AppLogger

class DeliverySlotsBottomSheet : BottomSheetDialogFragment() {

  /**
   * The host activity gets the chosen timing only if it implements this, because the sheet checks
   * with `is` on submit and otherwise does nothing.
   */
  interface TimingSelectionListener {
    fun onTimingSelected(timing: Timing)
  }

  /**
   * Also found through an `is` check on the host activity, so an activity without it gets no load
   * event.
   */
  interface AnalyticsLogger {
    fun logDeliverySlotBottomSheetEvent(
      eventName: String,
      dataMap: Map<String, String?>?
    )
  }

  /**
   * These lookups call requireView, so each must first be read after onCreateView has returned the
   * view, or it throws.
   */
  private val shimmerLayout by lazy { requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_layout) }
  private val errorLayout by lazy { requireView().findViewById<View>(R.id.error_layout) }
  private val invalidSlotText by lazy { requireView().findViewById<TextView>(R.id.invalid_slot_error_text) }
  private val invalidSlotIcon by lazy { requireView().findViewById<ImageView>(R.id.invalid_slot_error_icon) }
  private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.rv_timings) }
  private val divider by lazy { requireView().findViewById<View>(R.id.divider) }
  private val submitButton by lazy { requireView().findViewById<TextView>(R.id.submit_button) }
  /**
   * Assigned only in the dialog's show listener, and only when the sheet frame is found; it must
   * be set before setInvalidSlotContext reads it.
   */
  private lateinit var behavior: BottomSheetBehavior<*>
  /**
   * Replaced on every successful load; the submit click reads the selection from whichever adapter
   * is current.
   */
  lateinit var adapter: DeliveryTimingsAdapter

  @Inject
  lateinit var coroutineContextProvider: CoroutineContextProvider
  /**
   * Filled from the arguments in onViewCreated and passed unchanged to fetchTimings on every
   * reload.
   */
  var requestPayload: String? = null
  var etaText: String? = null

  @Inject
  lateinit var deliverySlotRepository: DeliverySlotRepository

  public override fun getTheme(): Int {
    return R.style.DeliverySlotsModalBottomSheet
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext(), theme)

    // On show, the peek height is set to the full screen height and the state to expanded, so the
    // sheet opens at full size rather than half-collapsed.
    dialog.setOnShowListener {
      val sheetInternal = dialog.findViewById<View>(
        com.google.android.material.R.id.design_bottom_sheet
      ) as? FrameLayout

      if (sheetInternal != null) {
        behavior = BottomSheetBehavior.from(sheetInternal).apply {
          peekHeight = Resources.getSystem().displayMetrics.heightPixels
          state = BottomSheetBehavior.STATE_EXPANDED
        }
      }
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.bottom_sheet_delivery_slots, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both are null when the fragment is created without show(), and that null reaches the
    // repository as is.
    requestPayload = arguments?.getString(REQUEST_PAYLOAD)
    etaText = arguments?.getString(ETA_TEXT)
    // Injection has to finish before reload(), which uses both the repository and the context
    // provider.
    DaggerDelayedDeliveryComponent.builder()
      .delayedDeliveryModule(DelayedDeliveryModule())
      .appSubComponent((ChatApplication.getInstance().baseSubcomponent))
      .build()
      .inject(this)
    reload()
  }

  private fun reload() {
    // The launch is tied to the fragment's lifecycle, so a fetch still running when the fragment
    // is destroyed is cancelled and nothing is rendered.
    lifecycleScope.launch {
      renderShimmer()
      // Only the fetch runs on the provided context; the rendering after it resumes on
      // lifecycleScope's main dispatcher.
      val response = withContext(coroutineContextProvider.context()) {
        deliverySlotRepository.fetchTimings(requestPayload, etaText)
      }
      // A success that carries null data is treated as an error, so renderError may receive a null
      // throwable.
      if (response.status == Result.Status.SUCCESS && response.data != null) {
        renderUI(response.data)
      } else {
        renderError(response.throwable)
      }
    }
  }

  private fun renderError(exception: Throwable?) {
    AppLogger.e(exception)

    errorLayout.setVisibleOrGone(true)
    errorLayout.setPadding(0, 0, 0, (resources.getDimension(R.dimen.dp_20)).toInt())

    shimmerLayout.stopShimmer()
    shimmerLayout.setVisibleOrGone(false)
    setMainLayoutVisibility(false)
    val errorHelper = DelayedDeliveryErrorHelper(requireView())
    // The retry callback calls reload(), which switches back to the shimmer before fetching again.
    errorHelper.showError(exception) {
      reload()
    }
  }

  private fun renderShimmer() {
    setMainLayoutVisibility(false)
    shimmerLayout.setVisibleOrGone(true)
    shimmerLayout.startShimmer()
    errorLayout.setVisibleOrGone(false)
  }

  private fun renderUI(response: DiscountedDeliverySlotsResponse) {
    errorLayout.setVisibleOrGone(false)
    setMainLayoutVisibility(true)
    shimmerLayout.stopShimmer()
    shimmerLayout.setVisibleOrGone(false)

    setRecyclerView(response.discountDeliveryTimings)
    setInvalidSlotContext(response.invalidSlotContext)

    setSubmitButton(response.timingButtonText)
    logData(response)
  }

  private fun logData(response: DiscountedDeliverySlotsResponse) {
    val eventName = "delayed_delivery_widget_loaded"
    val dataMap = mutableMapOf<String, String?>()
    // Builds one analytics entry per timing; a timing whose slotsInfo or slots are null gets an
    // empty slot list.
    val discountedSlotsAnalytics = response.discountDeliveryTimings.map {
      val slotsList = it.slotsInfo?.slots?.map { slot ->
        SlotsInfoAnalytics(
          slot.slotStart,
          slot.slotEnd
        )
      } ?: listOf()
      DiscountDeliveryTimingAnalytics(
        it.deliveryPricingInfo.title.text,
        it.deliveryTimingInfo.title.text,
        slotsList
      )
    }
    val analyticsData = DelayedDeliveryAnalytics(discountedSlotsAnalytics)
    // The analytics object is stored as a JSON string because the map holds only string values.
    dataMap["data"] = Gson().toJson(analyticsData)
    // A present invalid-slot context sets error_shown to "true" with its title text; without one,
    // error_shown is "false" and error_text is left out.
    response.invalidSlotContext?.let {
      dataMap["error_shown"] = "true"
      dataMap["error_text"] = it.title.text
    } ?: run {
      dataMap["error_shown"] = "false"
    }

    val activity = requireActivity()
    if (activity is AnalyticsLogger)
      activity.logDeliverySlotBottomSheetEvent(eventName, dataMap)
  }

  /**
   * With an invalid-slot context, back, touch outside and swipe-down are all blocked, so submit is
   * the only way to close the sheet.
   */
  private fun setInvalidSlotContext(context: InvalidSlotContext?) {
    context?.let {
      isCancelable = false
      dialog?.setCanceledOnTouchOutside(false)
      behavior.isHideable = false
      // Without a context, both the banner text and the icon are hidden so an earlier banner does
      // not remain.
      invalidSlotText.setVisibility(true)
      invalidSlotIcon.setVisibility(true)
      invalidSlotText.setBackgroundColor(parseColorSafe(it.backgroundColor))
      invalidSlotText.text = spannedText(it.title.text, it.title.span, requireContext())
      ImageLoadRequest.ImageRequestBuilder(invalidSlotIcon, it.iconUrl)
        .setPlaceholder(R.drawable.webview)
        .loadWithState()
    } ?: run {
      invalidSlotText.setVisibility(false)
      invalidSlotIcon.setVisibility(false)
    }
  }

  /**
   * The divider, list and button always change visibility together, so the main content is never
   * half shown.
   */
  private fun setMainLayoutVisibility(state: Boolean) {
    divider.setVisibleOrGone(state)
    recyclerView.setVisibleOrGone(state)
    submitButton.setVisibleOrGone(state)
  }

  private fun setRecyclerView(deliveryTimings: List<DiscountDeliveryTiming>) {
    adapter = DeliveryTimingsAdapter(deliveryTimings)
    recyclerView.adapter = adapter
  }

  private fun setSubmitButton(text: String?) {
    submitButton.text = text
    submitButton.isActivated = true
    // Ignores clicks that come within 400 ms of the last handled one
    submitButton.setOnClickListener(object : View.OnClickListener {
      // Starts at 0, and elapsedRealtime counts from boot, so the first click is handled unless it
      // comes within 400 ms of boot.
      private var lastClickTime: Long = 0

      override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
          return
        }
        // The sheet is dismissed before the selection is read and handed to the activity; the time
        // is recorded only after the click is handled.
        dismiss()
        val selectedTiming = adapter.getSelectedTiming()
        val activity = requireActivity()
        if (activity is TimingSelectionListener)
          activity.onTimingSelected(selectedTiming)
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }

  companion object {
    const val TAG = "DeliverySlotsBottomSheet"
    private const val REQUEST_PAYLOAD = "request_payload"
    private const val ETA_TEXT = "eta_text"

    /**
     * Storing the values in the arguments Bundle lets them be restored when the fragment is
     * recreated; TAG is the fragment tag in the manager.
     */
    fun show(fragmentManager: FragmentManager, requestPayload: String?, etaText: String?) {
      val fragment = DeliverySlotsBottomSheet()
      fragment.arguments = Bundle().apply {
        putString(REQUEST_PAYLOAD, requestPayload)
        putString(ETA_TEXT, etaText)
      }
      fragment.show(fragmentManager, TAG)
    }
  }
}
