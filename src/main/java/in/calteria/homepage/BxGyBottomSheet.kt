/*
 * Renders a configurable promotional bottom sheet from BxGyBottomSheetData. createBottomSheet
 * inflates the layout and stores the data. setBxGyBottomSheet then fills the background, label,
 * icon, title, subtitle, animation and button, and wires dismissal. Each field hides its view when
 * its data is missing. The dialog must be supplied through setBottomSheet before either dismiss
 * control is tapped.
 */
package `in`.calteria.homepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.pojo.SpanText
import com.calteria.pojo.globalconfig.BxGyBottomSheetData
import com.calteria.user.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.BxGyBottomSheetBinding
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import logging.CrashlyticsLogger

class BxGyBottomSheet @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: BxGyBottomSheetBinding? = null
  /**
   * Throws NullPointerException until onFinishInflate has run.
   */
  val binding: BxGyBottomSheetBinding get() = _binding!!
  private lateinit var bxGyBottomSheetData: BxGyBottomSheetData
  /**
   * Read only inside the click lambdas, so setBottomSheet may come after setupListeners but must
   * come before a click.
   */
  private lateinit var bottomSheet: BottomSheetDialog

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = BxGyBottomSheetBinding.bind(this)
  }

  fun setBottomSheet(bottomSheet: BottomSheetDialog) {
    this.bottomSheet = bottomSheet
  }

  companion object {

    private const val DEFAULT_RES_ID = 0

    /**
     * The cast needs the layout's root to be this class, otherwise a ClassCastException is thrown;
     * inflation completes before returning, so the binding already exists when the data is
     * assigned.
     */
    fun createBottomSheet(action: BxGyBottomSheetData, context: Context): BxGyBottomSheet {
      val sheet =
        View.inflate(context, R.layout.bx_gy_bottom_sheet, null) as BxGyBottomSheet
      sheet.bxGyBottomSheetData = action
      return sheet
    }
  }

  /**
   * Needs createBottomSheet to have set the data, otherwise the lateinit read throws.
   */
  fun setBxGyBottomSheet() {
    setupView(bxGyBottomSheetData)
    setupListeners()
  }

  private fun setupListeners() {
    // The icon and the button both just dismiss the dialog.
    binding.imageTwo.setOnClickListener { bottomSheet.dismiss() }
    binding.getBagButton.setOnClickListener { bottomSheet.dismiss() }
  }

  private fun setupView(data: BxGyBottomSheetData) {
    setBackgroundImage(data.bgImgUrl)
    setNewLabel(data.isNewLabelEnabled)
    setIcon(data.iconUrl)
    setTitle(data.title)
    setSubTitle(data.subtitle)
    setContent(data.contentUrl)
    setButtonText(data.buttonTitle)
  }

  /**
   * The view is hidden for a null or empty URL; a non-null URL is loaded with DEFAULT_RES_ID as
   * both placeholder and fallback.
   */
  private fun setBackgroundImage(url: String?) {
    val bgImgView = binding.imageOne
    bgImgView.setVisibility(url.isNotNullAndNotEmpty())
    url?.let {
      ImageLoadRequest.ImageRequestBuilder(bgImgView, it)
        .setPlaceholder(DEFAULT_RES_ID)
        .setFallbackResId(DEFAULT_RES_ID)
        .loadWithState()
    }
  }

  private fun setNewLabel(isLabelEnabled: Boolean?) {
    val labelView = binding.titleText
    labelView.setVisibility(isLabelEnabled)
  }

  private fun setIcon(url: String?) {
    val iconView = binding.imageThree
    iconView.setVisibility(url.isNotNullAndNotEmpty())
    url?.let {
      ImageLoadRequest.ImageRequestBuilder(iconView, it)
        .loadWithState()
    }
  }

  /**
   * When the SpanText is null, both the text and the span passed to spannedText are null.
   */
  private fun setTitle(text: SpanText?) {
    val titleView = binding.priceText
    titleView.showWhenDataIsAvailableExtended(text?.text.spannedText(text?.span, context))
  }

  private fun setSubTitle(text: SpanText?) {
    val subTitleView = binding.subtitleText
    subTitleView.showWhenDataIsAvailableExtended(text?.text.spannedText(text?.span, context))
  }

  /**
   * The animation is fetched from the URL and played at once.
   */
  private fun setContent(url: String?) {
    val content = binding.imageAnimation
    content.setVisibility(url.isNotNullAndNotEmpty())
    url?.let {
      content.setAnimationFromUrl(it)
      // On a load failure the view shows a static drawable instead, and the error is recorded to
      // Crashlytics.
      content.setFailureListener { e ->
        content.setImageResource(R.drawable.lottie_failure_image)
        CrashlyticsLogger.recordError(Throwable("failed to load lottie - $e"))
      }
      content.playAnimation()
    }
  }

  private fun setButtonText(text: String?) {
    val button = binding.getBagButton
    button.showWhenDataIsAvailable(text)
  }

}
