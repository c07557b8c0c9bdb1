package `in`.calteria.errors

import `in`.core.ui.CalteriaSpan
import `in`.calteria.buttonStyling.ButtonOrientation
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton

/**
 * Contract for filling and showing an error sheet. Setters may be called in any combination before
 * show(). setActionButton and setupButtons are alternatives: each one hides the other's buttons.
 */
interface BottomSheetErrorViewHolder {
    /**
     * display error bottom sheet
     */
    fun show()

    /**
     * actions required on dismiss button click
     */
    fun setDismissibleAction(action: (() -> Unit)?)

    /**
     * display header image in error holder
     */
    fun setImageRes(imageRes: Int)

    /**
     * display title in the error holder
     */
    fun setTitle(title: String, isSpannable: Boolean = false, spans: List<CalteriaSpan>? = null)

    /**
     * display subtitle in error holder
     */
    fun setSubtitle(subtitle: String?, descriptionTypeKey: String?, isSpannable: Boolean = false, spans: List<CalteriaSpan>? = null)

    /**
     * display image in the error holder
     */
    fun setImageUrl(imageUrl: String?)

    /**
     * setup positive action button
     */
    fun setActionButton(text: String, action: () -> Unit)

    /**
     * setup negative action button
     */
    fun setNegativeActionButton(text: String, action: () -> Unit)

    /**
     * hide close/dismiss button
     */
    fun hideDismissButton()

    /**
     * hide negative action button
     */
    fun hideNegativeActionButton()

    /**
     * setup multiple negative/positive buttons with different orientation
     */
    fun setupButtons(
        buttonOrientation: ButtonOrientation,
        buttons: List<BottomSheetActionButton>,
        callbacks: OthersErrorHandlerUtil.Callbacks?,
        deeplinkUrl: String?
    )
}
