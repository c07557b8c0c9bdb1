/*
 * A custom ConstraintLayout that fills a bottom sheet with a styled title, an icon, a close button
 * and one row per offer, then scrolls to a chosen offer. createBottomSheet inflates it and stores
 * the sheet data, and onFinishInflate creates the view binding during that inflation.
 * setBottomSheet must be called before the close icon is tapped, and initBottomSheetData runs only
 * after the data is set, since it reads the lateinit fields. Each offer row's progress bar is
 * tinted with the next offer's color, and the last row hides its bar.
 */
package `in`.calteria.store.revampSnackbar.ui

import com.calteria.user.R
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calteria.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.LoadingBinding
import com.calteria.user.databinding.RevampSnackbarSheetBinding
import app.images.ImageLoadRequest.ImageRequestBuilder
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.spannedText
import `in`.calteria.store.revampSnackbar.uimodel.UIOfferItem
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarBottomSheetInfo

class RevampSnackbarBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set only in onFinishInflate, so reading binding before inflation finishes fails checkNotNull
     * with an IllegalStateException.
     */
    private var _binding: RevampSnackbarSheetBinding? = null

    val binding: RevampSnackbarSheetBinding
        get() = checkNotNull(_binding)

    /**
     * Read only by the close-icon click listener; if setBottomSheet was never called, that tap
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheet: BottomSheetDialog

    private lateinit var revampSnackbarBottomSheetData: UISnackbarBottomSheetInfo

    companion object {
        private const val DEFAULT_BOTTOM_SHEET_TITLE_BACKGROUND = "#F1EDFD"
        private const val DEFAULT_BOTTOM_SHEET_PROGRESS_COLOR = "#9B3FD6"
        /**
         * Added to an offer index to get that offer's row among buttonsLayout's children, because
         * rows are appended after the children already there; offer 2 is looked up as child 5.
         */
        private const val DEFAULT_SCROLLVIEW_CHILD_COUNT = 3

        fun createBottomSheet(
            context: Context,
            revampSnackbarBottomSheetData: UISnackbarBottomSheetInfo,
        ):
            RevampSnackbarBottomSheet {
            // The cast fails if the layout's root is not this class. The data is assigned after
            // inflation, so onFinishInflate cannot use it.
            return (View.inflate(context, R.layout.revamp_snackbar_sheet, null)
                as RevampSnackbarBottomSheet).apply {
                this.revampSnackbarBottomSheetData = revampSnackbarBottomSheetData
            }
        }
    }

    /**
     * SRC_IN keeps the shape of layer 1 but paints it entirely in the given color; the drawable
     * needs at least two layers.
     */
    private fun generateDrawableForProgressBar(drawable: LayerDrawable, color: Int) {
        drawable
            .getDrawable(  1)
            .colorFilter= PorterDuffColorFilter(
                color ,
                PorterDuff.Mode.SRC_IN,
            )
    }

    /**
     * The content background must be a LayerDrawable. Layer 0 is tinted with the styled title
     * color or the default when parsing fails, and a non-null resource is stacked on top as a new
     * layer.
     */
    private fun generateDrawableForTitle(backgroundResId: Int?) {
        (binding.contentLayout.background as LayerDrawable).let {
            val drawable = it.getDrawable(0)
            drawable.setTint(
                parseColorSafe(
                    revampSnackbarBottomSheetData.bottomSheetStyling.bottomSheetTitleBgColor,
                    DEFAULT_BOTTOM_SHEET_TITLE_BACKGROUND,
                ),
            )
            if (backgroundResId != null) {
                it.addLayer(ContextCompat.getDrawable(context, backgroundResId))
            }
        }
    }

    private fun initOfferStateItems() {
        revampSnackbarBottomSheetData.offerItems.forEachIndexed { index, bottomSheetData ->
            LoadingBinding.inflate(LayoutInflater.from(context), binding.buttonsLayout, false)
                .apply {
                    // The last offer has no following offer to take a color from, so its bar is
                    // hidden and its max and progress are left unset.
                    if (index == revampSnackbarBottomSheetData.offerItems.size - 1) {
                        progressBar.visibility = GONE
                    } else {
                        (progressBar.progressDrawable as LayerDrawable).let {
                            // The bar uses the next offer's color: with three offers, row 0 takes
                            // offerItems[1].progressColor and row 1 takes
                            // offerItems[2].progressColor.
                            generateDrawableForProgressBar(
                                it,
                                parseColorSafe(
                                    revampSnackbarBottomSheetData.offerItems[index + 1].progressColor,
                                    DEFAULT_BOTTOM_SHEET_PROGRESS_COLOR,
                                ),
                            )
                        }
                        progressBar.max =
                            revampSnackbarBottomSheetData.offerItems[index].maxProgress
                        progressBar.progress =
                            revampSnackbarBottomSheetData.offerItems[index].currentProgress
                    }
                    subtitleText.text =
                        spannedText(
                            bottomSheetData.offerTitle.text,
                            bottomSheetData.offerTitle.span,
                            context,
                        )
                    titleText.text =
                        spannedText(
                            bottomSheetData.offerSubtitle.text,
                            bottomSheetData.offerSubtitle.span,
                            context,
                        )
                    loadImageWithTransformations(this, bottomSheetData)
                    // Appended after existing children, which is why lookups add
                    // DEFAULT_SCROLLVIEW_CHILD_COUNT.
                    binding.buttonsLayout.addView(root)
                }
        }

        // Bring the first locked offer into view if it is hidden, otherwise scroll to the last offer
        binding.bodyScroll.post {
            // Posted to the scroll view's queue so it runs after the current pass, when the new
            // rows can have positions to check.
            val firstLockedOfferIndex = revampSnackbarBottomSheetData.firstLockedOfferIndex
            if (firstLockedOfferIndex != null) {
                val firstOffer =
                    binding.buttonsLayout.getChildAt(
                        firstLockedOfferIndex +
                            DEFAULT_SCROLLVIEW_CHILD_COUNT,
                    )
                val rect = Rect()
                // getLocalVisibleRect returns false only when no part of the row is on screen, so
                // a partly visible locked offer causes no scroll.
                if (!firstOffer.getLocalVisibleRect(rect)) {
                    scrollToPosition(firstLockedOfferIndex)
                }
            } else {
                scrollToPosition(revampSnackbarBottomSheetData.offerItems.lastIndex)
            }
        }
    }

    private fun loadImageWithTransformations(
        itemBinding: LoadingBinding,
        bottomSheetData: UIOfferItem
    ) {
        // The same pixel size is passed as both the custom and the base dimensions.
        ImageRequestBuilder(itemBinding.iconImage, bottomSheetData.icon.asset)
            .setCustomHeightWidth(
                ViewUtils.dpToPx(context, itemBinding.iconImage.layoutParams.height),
                ViewUtils.dpToPx(context, itemBinding.iconImage.layoutParams.width),
            )
            .setBaseHeightWidth(
                ViewUtils.dpToPx(context, itemBinding.iconImage.layoutParams.height),
                ViewUtils.dpToPx(context, itemBinding.iconImage.layoutParams.width),
            )
            .setPlaceholder(bottomSheetData.icon.placeholder)
            .loadWithState()
    }

    /**
     * top is measured within buttonsLayout and is used directly as the scroll view's y target.
     */
    private fun scrollToPosition(position: Int) {
        val locationRect = binding.buttonsLayout.getChildAt(
            position +
                DEFAULT_SCROLLVIEW_CHILD_COUNT,
        ).top
        binding.bodyScroll.smoothScrollTo(0, locationRect)
    }

    /**
     * Fills the header first, then the background layers, then the offer rows and the deferred
     * scroll.
     */
    fun initBottomSheetData() {
        binding.sheetTitleText.text =
            spannedText(
                revampSnackbarBottomSheetData.bottomSheetStyling.bottomSheetTitleData.text,
                revampSnackbarBottomSheetData.bottomSheetStyling.bottomSheetTitleData.span,
                context,
            )
        ImageRequestBuilder(
            binding.actionIcon,
            revampSnackbarBottomSheetData.bottomSheetStyling.bottomSheetTitleIcon,
        )
            .loadWithState()
        binding.actionText.text = revampSnackbarBottomSheetData.bottomSheetStyling.offerStateText
        binding.closeIcon.setOnClickListener {
            bottomSheet.dismiss()
        }
        generateDrawableForTitle(
            revampSnackbarBottomSheetData.bottomSheetStyling.bottomSheetBackground,
        )
        initOfferStateItems()
    }

    /**
     * The binding is created once the child views exist.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = RevampSnackbarSheetBinding.bind(this)
    }

    fun setBottomSheet(bottomSheet: BottomSheetDialog) {
        this.bottomSheet = bottomSheet
    }
}
