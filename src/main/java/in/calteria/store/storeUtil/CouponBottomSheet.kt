package `in`.calteria.store.storeUtil

import com.calteria.user.R
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import com.calteria.user.databinding.CouponBottomSheetBinding
import com.calteria.utils.AppHelpers
import com.calteria.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.couponCode.adapter.CouponCodeRVAdapter
import `in`.calteria.couponCode.model.TnCsData
import `in`.calteria.extensions.getColorString
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.action.CouponBottomSheetAction
import `in`.calteria.home.utils.addValueNullable
import widget.AnalyticsLogger
import widget.WidgetCallback

/**
 * Coupon sheet content that lives inside a BottomSheetDialog. Build it with createBottomSheet,
 * then call setBottomSheet and setCouponBottomSheet before the user can tap anything. The click
 * handlers dismiss through bottomSheet, and setup reads couponBottomSheetData, the adapters and
 * analyticsLogger. All of these are lateinit, so a skipped step throws
 * UninitializedPropertyAccessException.
 */
class CouponBottomSheet @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  /**
   * Set only by createBottomSheet. Every setup and logging method reads it, so a view inflated any
   * other way fails on first use.
   */
  internal lateinit var couponBottomSheetData: CouponBottomSheetAction
  private var _binding:CouponBottomSheetBinding?=null
  private lateinit var analyticsLogger: AnalyticsLogger
  /**
   * Adapter for the main terms list. It and autoGenTnCsAdapter are created together in
   * setCouponBottomSheet with the same widgetCallback.
   */
  private lateinit var tnCsAdapter: CouponCodeRVAdapter
  private lateinit var autoGenTnCsAdapter: CouponCodeRVAdapter
  private lateinit var bottomSheet: BottomSheetDialog

  /**
   * Throws a NullPointerException if read before onFinishInflate has set _binding.
   */
  val binding: CouponBottomSheetBinding get() = _binding!!
  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binds against this view as root, so child views resolve only after inflation has finished.
    _binding = CouponBottomSheetBinding.bind(this)
  }
  companion object {
    /**
     * Bottom margins in dp for the show or hide row, applied through setMarginForViewTnc. The
     * expanded value is the smaller one.
     */
    private const val EXPANDED_MARGIN_BOTTOM = 12
    private const val COLLAPSED_MARGIN_BOTTOM = 16
    private const val TNC_ITEM_SPACING = 5
    private const val AUTO_GEN_ITEM_SPACING = 6
    /**
     * Absolute rotation angles in degrees for closeIcon. 0 is the collapsed state and 180 the
     * expanded state.
     */
    private const val ARROW_DOWN_ROTATION = 0F
    private const val ARROW_UP_ROTATION = 180F
    private const val ARROW_ROTATION_ANIM_DURATION = 100L
    private const val COUPON_LABEL = "COUPON_CODE"
    private const val DEFAULT_CTA_COLOR ="#02A367"
    /**
     * Inflates the layout with no parent and casts its root, so the cast throws ClassCastException
     * if the layout root is another type. binding is ready on return, but the caller still must
     * call setBottomSheet and setCouponBottomSheet.
     */
    fun createBottomSheet(action: CouponBottomSheetAction, context: Context): CouponBottomSheet {
      val view =
        inflate(
          context,
          R.layout.coupon_bottom_sheet,
          null
        ) as CouponBottomSheet
      view.couponBottomSheetData = action
      return view
    }
  }

  fun setBottomSheet(bottomSheet: BottomSheetDialog) {
    this.bottomSheet = bottomSheet
  }

  /**
   * Converts dp to px first. Each call adds another decoration rather than replacing one.
   */
  private fun addRecyclerViewSpacing(itemSpacing: Int, view: RecyclerView) {
    val itemSpacingPx = ViewUtils.dpToPx(context, itemSpacing)
    val itemDecoration = ItemSpacingDecoration(itemSpacingPx)
    view.addItemDecoration(itemDecoration)
  }
  internal fun copyToClipboard(couponCode: String) {
    // The sheet only changes and the event is only logged when the copy reports success. On false
    // nothing else happens, so the copy label stays as it was.
    if (AppHelpers.copyToClipboard(context, couponCode, COUPON_LABEL)) {
      updateCouponViewAfterCopy()
      logCouponCodeCopyEvent()
    }
  }

  /**
   * Sent once per setCouponBottomSheet call, after setupView. eventMeta is merged in through
   * addValueNullable.
   */
  private fun logBottomSheetViewed() {
    analyticsLogger.logAnalytics(
      AnalyticsEvent.PAGE_COUPON_BOTTOM_SHEET_VIEWED.value,
      mapOf(
        "coupon_code" to couponBottomSheetData.couponCode,
        "coupon_title" to couponBottomSheetData.title,
        "coupon_subtitle" to couponBottomSheetData.subtitle
      ).addValueNullable(couponBottomSheetData.eventMeta)
    )
  }
  /**
   * Goes through analyticsLogger like the viewed event, but carries no eventMeta.
   */
  private fun logCouponCodeCopyEvent() {
    analyticsLogger.logAnalytics(
      AnalyticsEvent.BOTTOM_SHEET_COUPON_ID_COPIED.value,
      mapOf(
        "coupon_code" to couponBottomSheetData.couponCode,
        "coupon_title" to couponBottomSheetData.title,
        "coupon_subtitle" to couponBottomSheetData.subtitle
      )
    )
  }
  /**
   * Logs through widgetCallback rather than analyticsLogger. couponText may be null when the CTA
   * has no text.
   */
  internal fun logCtaClicked(widgetCallback: WidgetCallback, couponText: String?) {
    widgetCallback.logAnalytics(
      AnalyticsEvent.CTA_CLICKED.value,
      mapOf("cta_text" to couponText).addValueNullable(couponBottomSheetData.eventMeta)
    )
  }

  /**
   * Sends no parameters. The expand branch of the terms toggle calls it on every expand, not only
   * the first.
   */
  internal fun logTncLoad(widgetCallback: WidgetCallback) {
    widgetCallback.logAnalytics(AnalyticsEvent.OFFER_TNC_BOTTOM_SHEET_LOAD.value, emptyMap())
  }

  private fun setAutoGenTnCsData() {
    setTnCsData(
      couponBottomSheetData.couponCodeAutoGenTnCs,
      autoGenTnCsAdapter,
      false,
      getColorString(ContextCompat.getColor(context, R.color.metallic_silver))
    )
  }

  /**
   * Shows the button, tints it only when a background color is given, then passes the CTA text to
   * showWhenDataIsAvailable.
   */
  private fun setCTAButton(widgetCallback: WidgetCallback){
    val infoSubtitle = binding.applyButton
    infoSubtitle.isVisible =  true
    couponBottomSheetData.ctaActionButton?.backgroundColor?.let {
      infoSubtitle.background.setTint(it.parseColorSafe(DEFAULT_CTA_COLOR))
    }
    infoSubtitle.showWhenDataIsAvailable(couponBottomSheetData.ctaActionButton?.text)
    infoSubtitle.setOnClickListener(object : View.OnClickListener {
      // State belongs to this listener instance, so each button throttles on its own.
      private var lastClickTime: Long = 0
      private val THROTTLE_TIME = 400L
      override fun onClick(view: View) {
        // Ignore repeated taps within the throttle window
        if (SystemClock.elapsedRealtime() - lastClickTime < THROTTLE_TIME) return
        // With no ctaAction the tap just dismisses the dialog. Otherwise the action goes to
        // widgetCallback and the dialog stays open. Both paths log the click.
        if (couponBottomSheetData.ctaActionButton?.ctaAction==null){
          bottomSheet.dismiss()
        }else{
          couponBottomSheetData.ctaActionButton?.ctaAction?.let {
            widgetCallback.onItemClicked(it)
          }
        }
        logCtaClicked(widgetCallback,couponBottomSheetData.ctaActionButton?.text?.text)
        // Stamped only after a handled tap, so ignored taps do not extend the window. For example,
        // with taps at 0, 300 and 500 ms, the 300 ms tap is dropped (300 < 400) and the 500 ms tap
        // runs (500 ≥ 400).
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }

  private fun setDismissIconListener() {
    binding.dismissIc.setOnClickListener(object : View.OnClickListener {
      private var lastClickTime: Long = 0
      private val THROTTLE_TIME = 400L
      override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < THROTTLE_TIME) return
        bottomSheet.dismiss()
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }

  /**
   * Zeroes the start, top and end margins and sets the bottom margin from the dp argument. If the
   * params are not MarginLayoutParams the margins stay untouched. Reassigning layoutParams
   * afterwards requests a new layout.
   */
  internal fun setMarginForViewTnc(bottomMarginDpUnit: Int) {
    val myView = binding.llViewShowHide
    val lp: ViewGroup.LayoutParams = myView.layoutParams
    if (lp is MarginLayoutParams) {
      (lp as MarginLayoutParams).setMargins(
        ViewUtils.dpToPx(context, 0),
        ViewUtils.dpToPx(context, 0),
        ViewUtils.dpToPx(context, 0),
        ViewUtils.dpToPx(context, bottomMarginDpUnit)
      )
    }
    myView.layoutParams = lp
  }

  /**
   * Wraps every string in a TnCsData with the same flag and color. A null list hands the adapter
   * an empty list.
   */
  private fun setTnCsData(
    tncData: List<String>?,
    adapter: CouponCodeRVAdapter,
    isVisible: Boolean,
    color: String?
  ) {
    val tnCsData = ArrayList<Any>()
    tncData?.forEach {
      tnCsData.add(TnCsData(it,isVisible,color))
    }
    adapter.setData(tnCsData)
  }

  /**
   * Shows the list, attaches the adapter and layout manager, adds spacing, and only then supplies
   * data.
   */
  private fun setUpAutoGenTnCRv() {
    binding.autoGenTnCsRv.setVisibility(true)
    setUpAutoGenTncRecyclerView()
    addRecyclerViewSpacing(AUTO_GEN_ITEM_SPACING, binding.autoGenTnCsRv)
    setAutoGenTnCsData()
  }

  private fun setUpAutoGenTncRecyclerView() {
    val myAdapter = autoGenTnCsAdapter
    val myRecyclerView = binding.autoGenTnCsRv
    myRecyclerView.apply {
      layoutManager = LinearLayoutManager(this@CouponBottomSheet.context, RecyclerView.VERTICAL, false)
      adapter = myAdapter
    }
  }

  /**
   * The main terms list starts hidden. The toggle uses the list's own visibility as its state, so
   * there is no separate expanded flag.
   */
  private fun setViewTncHideTnc(widgetCallback: WidgetCallback) {
    val myView = binding.llViewShowHide
    binding.coupontnCsRv.setVisibility(false)
    setupTnCRv(couponBottomSheetData.termsAndConditions)
    myView.setOnClickListener(object : View.OnClickListener {
      private var lastClickTime: Long = 0
      private val THROTTLE_TIME = 400L
      override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < THROTTLE_TIME) return
        // Toggle the terms list between expanded and collapsed
        if (binding.coupontnCsRv.isVisible) {
          setMarginForViewTnc(COLLAPSED_MARGIN_BOTTOM)
          animateArrowIcon(ARROW_DOWN_ROTATION)
          setTnCTitleTV(R.string.view_tnc)
          binding.coupontnCsRv.setVisibility(false)
        } else {
          setMarginForViewTnc(EXPANDED_MARGIN_BOTTOM)
          animateArrowIcon(ARROW_UP_ROTATION)
          setTnCTitleTV(R.string.hide_tnc)
          // Logged on every expand, because nothing records an earlier load.
          logTncLoad(widgetCallback)
          binding.coupontnCsRv.setVisibility(true)
        }
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }
  /**
   * Animates to an absolute angle, so repeating the same call leaves the icon where it is.
   */
  internal fun animateArrowIcon(rotation: Float) {
    binding.closeIcon.animate()
      .setDuration(ARROW_ROTATION_ANIM_DURATION)
      .rotation(rotation)
  }
  internal fun setTnCTitleTV(textResId: Int) {
    binding.titleText.text = context.getString(textResId)
  }

  /**
   * The text label and the icon share the copy path, but each has its own throttle window.
   */
  private fun setupCopyCouponCode(couponCode: String) {
    binding.copyCouponCodeTv.setTextColor(
      ContextCompat.getColor(context, R.color.dark_sky_blue)
    )
    binding.copyCouponCodeTv.setOnClickListener(object : View.OnClickListener {
      private var lastClickTime: Long = 0
      private val THROTTLE_TIME = 400L
      override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < THROTTLE_TIME) return
        copyToClipboard(couponCode)
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })

    binding.copyCouponIconIv.setOnClickListener(object : View.OnClickListener {
      private var lastClickTime: Long = 0
      private val THROTTLE_TIME = 400L
      override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < THROTTLE_TIME) return
        copyToClipboard(couponCode)
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }
  /**
   * The spacing helper is called inside apply on this RecyclerView, so it decorates the terms
   * list.
   */
  private fun setupRecyclerView() {
    val myView = binding.coupontnCsRv
    val myAdapter = tnCsAdapter
    myView.apply {
      layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
      adapter = myAdapter
      addRecyclerViewSpacing(TNC_ITEM_SPACING, this)
    }
  }

  private fun setupTnCRv(tncData: List<String>?) {
    setupRecyclerView()
    setTnCsData(tncData, tnCsAdapter, true, null)
  }

  private fun setupView(action: CouponBottomSheetAction, widgetCallback: WidgetCallback) {
    setIcon(action.icon)
    // Banner text wins when present. A null banner text falls back to title, and the subtitle does
    // the same below.
    setTitle(action.couponBannerText ?: action.title)
    setSubTitle(action.couponBannerSubText ?: action.subtitle)
    setCouponCode(action.couponCode)
    setupCopyCouponCode(couponBottomSheetData.couponCode)
    // Lists are filled before listeners are attached. The terms toggle depends on the list having
    // been hidden by setViewTncHideTnc.
    setUpAutoGenTnCRv()
    setViewTncHideTnc(widgetCallback)
    setDismissIconListener()
    setCTAButton(widgetCallback)
  }

  private fun setCouponCode(couponCode: String?) {
    binding.couponCodeTv.showWhenDataIsAvailable(couponCode)
  }

  private fun setIcon(icon: String?) {
    ImageLoadRequest.ImageRequestBuilder(binding.couponSheetLeftIcon, icon).loadWithState()
  }

  private fun setSubTitle(subtitle: String?) {
    binding.couponSubtitleTv.showWhenDataIsAvailable(subtitle)
  }

  private fun setTitle(title: String?) {
    binding.couponTitleTv.showWhenDataIsAvailable(title)
  }

  /**
   * Hides the icon, swaps the label to copied_apply and fades its color. Nothing in this class
   * restores the original state.
   */
  private fun updateCouponViewAfterCopy() {
    binding.copyCouponIconIv.setVisibility(false)
    binding.copyCouponCodeTv.text = context.getString(R.string.copied_apply)
    binding.copyCouponCodeTv.setTextColor(
      ContextCompat.getColor(context, R.color.dark_sky_blue_alpha_0_5)
    )
  }
  /**
   * The adapters must exist before setupView, because the recycler setups read them.
   * analyticsLogger must be set before logBottomSheetViewed. A second call creates new adapters
   * and stacks more item decorations.
   */
  fun setCouponBottomSheet(widgetCallback: WidgetCallback, analyticsLogger: AnalyticsLogger) {
    tnCsAdapter = CouponCodeRVAdapter(widgetCallback)
    autoGenTnCsAdapter = CouponCodeRVAdapter(widgetCallback)
    this.analyticsLogger = analyticsLogger
    setupView(couponBottomSheetData, widgetCallback)
    logBottomSheetViewed()
  }
}
