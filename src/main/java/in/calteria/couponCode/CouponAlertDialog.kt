/*
 * Renders a coupon-status popup as a custom layout that lives inside a Dialog. createAlertDialog
 * inflates the layout, which binds the views in onFinishInflate, and sets the coupon data, id and
 * status. The caller then runs setCallbackAndRender to fill each section and wire the clicks, and
 * setAlertDialog to give the dialog that every click dismisses. The coupon status (APPLIED or not)
 * decides the default button text, the success animation, the dismiss icon, the analytics status
 * label and the title margin.
 */
package `in`.calteria.couponCode

import com.calteria.user.R
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.images.ImageLoadRequest
import app.ui.binding.CouponAlertDialogBinding
import com.calteria.pojo.SpanText
import `in`.core.CouponListingPageRefreshAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.couponCode.model.CouponAlertData
import `in`.calteria.couponCode.model.CouponCodeStatus
import `in`.calteria.couponCode.model.HeaderStruct
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CtaActionButton
import `in`.calteria.home.utils.addValueNullable
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CouponAlertDialog @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  /**
   * Stays null until onFinishInflate binds it, so the binding getter throws if any render method
   * runs on a view that was not inflated from the layout.
   */
  private var _binding: CouponAlertDialogBinding? = null
  lateinit var couponData: CouponAlertData
  /**
   * Set only by setAlertDialog, and every click handler below dismisses it, so a tap before
   * setAlertDialog throws UninitializedPropertyAccessException.
   */
  lateinit var alertDialog: Dialog
  var couponId: String? = null
  val binding: CouponAlertDialogBinding get() = _binding!!
  private lateinit var widgetCallback: WidgetCallback
  /**
   * Assigned only in createAlertDialog; an instance built another way throws as soon as it
   * renders.
   */
  private lateinit var couponCodeStatus: CouponCodeStatus
  /**
   * Built by setCTAAction but never attached to a view itself. The button handlers read this field
   * at click time and forward the click to it.
   */
  private var ctaPopupListener: View.OnClickListener? = null

  /**
   * Hides the view when the URL is null or empty. Otherwise it shows the view and starts the load
   * request.
   */
  private fun loadImage(view: AppCompatImageView, imageUrl: String?) {
    if (imageUrl.isNotNullAndNotEmpty()) {
      view.setVisibility(true)
      val builder = ImageLoadRequest.ImageRequestBuilder(view, imageUrl)
      builder.loadWithState()
    } else {
      view.setVisibility(false)
    }
  }

  fun logCtaClicked(widgetCallback: WidgetCallback, ctaText: String?) {
    // cta_text may be null; addValueNullable merges it with the coupon's eventMeta before logging.
    val map = mapOf("cta_text" to ctaText).addValueNullable(couponData.eventMeta)
    widgetCallback.logAnalytics(AnalyticsEvent.CTA_CLICKED.value, map)
  }

  /**
   * refreshList here only feeds the analytics payload; the actual list refresh is registered in
   * setAlertDialog.
   */
  private fun setCTAAction(refreshList: Boolean) {
    binding.button.apply {
      ctaPopupListener = (
        object : View.OnClickListener {
          private var lastClickTime = 0L

          override fun onClick(v: View) {
            // Taps within 400 ms of the last handled tap are ignored. For example, lastClickTime
            // 10000 and a tap at 10300 gives 300 < 400, so it returns. lastClickTime starts at 0,
            // so the first tap passes.
            if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return

            // The dialog's dismiss listener refreshes the list when refreshList is set.
            alertDialog.dismiss()
            widgetCallback.logAnalytics(
              AnalyticsEvent.COUPON_STATUS_POPUP_CLICKED.value,
              mapOf(
                "coupon_name" to couponData.header.text.text,
                "coupon_extra_info" to couponData.title.text,
                "button_action_page_refresh" to refreshList.toString(),
                "coupon_id" to couponId,
                "coupon_status_type" to if (couponCodeStatus == CouponCodeStatus.APPLIED) "Success" else "Error"
              ).addValueNullable(couponData.eventMeta)
            )
            lastClickTime = SystemClock.elapsedRealtime()
          }
        }
      )
    }
  }

  private fun setCTAButton(ctaButtonData: CtaActionButton?, widgetCallback: WidgetCallback) {
    binding.button.apply {
      if (ctaButtonData.isNotNull()) {
        showWhenDataIsAvailable(ctaButtonData?.text)
        // The tint is applied only when the server sends a color, with DEFAULT_CTA_COLOR passed to
        // parseColorSafe as its fallback.
        ctaButtonData?.backgroundColor?.let {
          this.background.setTint(it.parseColorSafe(DEFAULT_CTA_COLOR))
        }
        setOnClickListener(
          object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
              if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
              // The server action is forwarded and logged only when present. Either way the click
              // then runs the popup listener and dismisses the dialog.
              ctaButtonData?.ctaAction?.let {
                widgetCallback.onItemClicked(it)
                logCtaClicked(widgetCallback, ctaButtonData.text.text)
              }
              ctaPopupListener?.onClick(v)
              alertDialog.dismiss()
              lastClickTime = SystemClock.elapsedRealtime()
            }
          }
        )
      } else {
        // Without a server button, the text falls back to the status-based default and a click
        // dismisses and reports the popup click.
        setCTAText()
      }
    }
  }

  private fun setCTAText() {
    binding.button.apply {
      // Only APPLIED gets "Okay"; every other status gets "Try another".
      if (couponCodeStatus == CouponCodeStatus.APPLIED) {
        this.text = SUCCESS_CTA_TEXT
      } else {
        this.text = FAILURE_CTA_TEXT
      }

      setOnClickListener(
        object : View.OnClickListener {
          private var lastClickTime = 0L

          override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
            ctaPopupListener?.onClick(v)
            alertDialog.dismiss()
            lastClickTime = SystemClock.elapsedRealtime()
          }
        }
      )
    }
  }

  private fun setCouponSuccessAnimation() {
    with(binding.animationView) {
      // The success animation plays only for APPLIED. A load failure is recorded to Crashlytics
      // instead of crashing.
      if (couponCodeStatus == CouponCodeStatus.APPLIED) {
        setVisibility(true)
        setFailureListener {
          CrashlyticsLogger.recordError(Throwable("failed to load lottie - $it"))
        }
        playAnimation()
      } else {
        setVisibility(false)
      }
    }
  }

  private fun setDismissIcon() {
    binding.image.apply {
      // Shown only for a non-APPLIED status whose server button carries an action, so there is a
      // way out besides that action.
      setVisibility(isDismissIconVisible())
      setOnClickListener(
        object : View.OnClickListener {
          private var lastClickTime = 0L

          override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
            alertDialog.dismiss()
            lastClickTime = SystemClock.elapsedRealtime()
          }
        }
      )
    }
  }

  private fun setHeader(header: HeaderStruct) {
    binding.header.apply {
      textView?.showWhenDataIsAvailable(
        spannedText(
          header.text.text,
          header.text.span,
          context
        )
      )

      // ERROR_ICON is a marker value, not a URL; it selects the bundled drawable instead of a
      // network load.
      if (header.icon == ERROR_ICON) {
        iconView.setImageResource(R.drawable.group)
      } else {
        loadImage(iconView, header.icon)
      }

      root.setBackground(
        R.drawable.card_corner_12_top,
        header.bgColor,
        DEFAULT_COLOR
      )
    }
  }

  private fun setImage(imageUrl: String?) {
    // ERROR_IMAGE_URL works the same way as ERROR_ICON in setHeader: the marker picks the bundled
    // failure image.
    if (imageUrl == ERROR_IMAGE_URL) {
      binding.icon.setImageResource(R.drawable.failure)
    } else {
      loadImage(binding.icon, imageUrl)
    }
  }

  /**
   * showWhenDataIsAvailableExtended receives whatever spannedText builds from a possibly null
   * body.
   */
  private fun setMessage(messageData: SpanText?) {
    binding.message.apply {
      showWhenDataIsAvailableExtended(
        spannedText(
          messageData?.text,
          messageData?.span,
          context
        )
      )
    }
  }

  /**
   * couponData.subtitle is rendered into the view named title, and setTitle fills the view named
   * subtitle.
   */
  private fun setSubTitle(subTitle: SpanText?) {
    binding.title.apply {
      showWhenDataIsAvailableExtended(
        spannedText(
          subTitle?.text,
          subTitle?.span,
          context
        )
      )
    }

    if (couponCodeStatus != CouponCodeStatus.APPLIED) {
      // For any status but APPLIED, this sets the title's top margin to the _5dp dimension.
      val layoutParams = binding.title.layoutParams as ViewGroup.MarginLayoutParams
      layoutParams.topMargin = resources.getDimension(R.dimen._5dp).toInt()
    }
  }

  private fun setTitle(title: SpanText) {
    binding.subtitle.apply {
      showWhenDataIsAvailable(
        spannedText(
          title.text,
          title.span,
          context
        )
      )
    }
  }

  private fun setSubHeader(subHeader: HeaderStruct?) {
    // The footer view holds the subHeader and is hidden entirely when there is none.
    if (subHeader.isNotNull()) {
      binding.footer.root.setVisibility(true)
      binding.footer.textView.showWhenDataIsAvailable(
        spannedText(
          subHeader?.text?.text,
          subHeader?.text?.span,
          context
        )
      )
      loadImage(binding.footer.iconView, subHeader?.icon)
      // Unlike the header, this uses a plain background color, parsed without an explicit default.
      binding.footer.root.setBackgroundColor(subHeader?.bgColor.parseColorSafe())
    } else {
      binding.footer.root.setVisibility(false)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // This is where binding becomes available; nothing that reads binding works before this line.
    _binding = CouponAlertDialogBinding.bind(this)
  }

  /**
   * Needs couponData and couponCodeStatus from createAlertDialog. setCTAAction runs before
   * setCTAButton so the popup listener exists when the button handlers are attached.
   */
  fun setCallbackAndRender(widgetCallback: WidgetCallback, refreshList: Boolean = false) {
    this.widgetCallback = widgetCallback

    // set header data
    setHeader(couponData.header)

    // set sub header data
    setSubHeader(couponData.subHeader)

    // set image
    setImage(couponData.imageUrl)

    // set title
    setTitle(couponData.title)

    // set sub title
    setSubTitle(couponData.subtitle)

    // set button action
    setCTAAction(refreshList)

    // set message
    setMessage(couponData.body)

    // set button, we need to show default cta text if we don't get a cta button from server.
    setCTAButton(couponData.ctaActionButton, widgetCallback)

    // set dismiss icon
    setDismissIcon()

    // set coupon success animation
    setCouponSuccessAnimation()
  }

  private fun isDismissIconVisible(): Boolean {
    // Both conditions must hold: not APPLIED, and a non-null ctaAction on the server button.
    return couponCodeStatus != CouponCodeStatus.APPLIED && couponData.ctaActionButton?.ctaAction.isNotNull()
  }

  /**
   * With doRefreshList, every dismissal (button, icon or any other path) sends
   * CouponListingPageRefreshAction. That lambda reads widgetCallback at dismiss time, so
   * setCallbackAndRender must have run first. Otherwise, an empty listener replaces any earlier
   * one.
   */
  fun setAlertDialog(alertDialog: Dialog, doRefreshList: Boolean) {
    this.alertDialog = alertDialog
    if (doRefreshList) {
      alertDialog.setOnDismissListener {
        widgetCallback.onClick(CouponListingPageRefreshAction)
      }
    } else alertDialog.setOnDismissListener {}
  }

  companion object {
    private const val DEFAULT_COLOR = "#ffffffff"
    private const val DEFAULT_CTA_COLOR = "#02A367"
    private const val ERROR_ICON = "ERROR_ICON"
    private const val SUCCESS_CTA_TEXT = "Okay"
    private const val FAILURE_CTA_TEXT = "Try another"
    private const val ERROR_IMAGE_URL = "ERROR_IMAGE_URL"

    fun createAlertDialog(
      data: CouponAlertData,
      context: Context,
      couponCodeStatus: CouponCodeStatus,
      couponId: String?
    ): CouponAlertDialog {
      // The cast holds only if the layout's root element is this class. Inflating with a null
      // parent leaves the view unattached, ready to be set as the dialog's content.
      return (View.inflate(context, R.layout.coupon_alert_dialog, null) as CouponAlertDialog)
        .apply {
          this.couponData = data
          this.couponId = couponId
          // The returned view is not rendered yet; setCallbackAndRender and setAlertDialog still
          // have to be called.
          this.couponCodeStatus = couponCodeStatus
        }
    }
  }
}
