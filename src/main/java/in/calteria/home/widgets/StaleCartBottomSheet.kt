/*
 * Shows a stale-cart warning inside a bottom sheet: a header image, title, description and an
 * optional delivery address, plus two buttons that report to callbacks and log analytics.
 * createBottomSheet inflates the layout, which binds the views in onFinishInflate, then stores the
 * callbacks, address and action data. setStaleCartBottomSheet must be called after that with the
 * logger; it logs a load event and fills every view. Calling it on a view not built by
 * createBottomSheet fails on the unset lateinit fields. Whether an address is present decides both
 * the address row's visibility and how the header image is sized.
 */
package `in`.calteria.home.widgets

import com.calteria.user.R
import widget.AnalyticsLogger
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.pojo.Addresses
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calteria.user.databinding.StaleCartSheetBinding
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.action.StaleCartBottomSheetAction
import `in`.calteria.home.utils.addValueNullable

class StaleCartBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var analyticsLogger: AnalyticsLogger

    private lateinit var staleCartBottomSheetCallbacks: StaleCartBottomSheetCallbacks

    private lateinit var staleCartBottomSheetData: StaleCartBottomSheetAction

    private var bottomSheet: BottomSheetDialog? = null
    private var currentAddress: Addresses? = null
    private var _binding: StaleCartSheetBinding? = null
    /**
     * Throws if read before onFinishInflate has run, since _binding stays null until then.
     */
    val binding: StaleCartSheetBinding get() = _binding!!

    private fun logStaleCartBottomSheetLoad() {
        // The global analytics attributes are merged into the map through addValueNullable before
        // the event is sent.
        mapOf(
            "bottom_sheet_type" to staleCartBottomSheetData.type(),
            "sub_text" to staleCartBottomSheetData.title
        ).addValueNullable(analyticsLogger.globalAnalyticsAttributes).also {
            analyticsLogger.logAnalytics("location_bottom_sheet_load", it)
        }
    }

    private fun setAddress() {
        if (currentAddress.isNotNull()) {
            binding.addressContainer.setVisibility(true)
            // The message is the address tag plus the non-null, non-empty parts of
            // completeAddress, completeInstructions and address_line, joined by commas, formatted
            // into the string resource and rendered as HTML. For example, "12 Main St", "" and
            // "Block B" give "12 Main St, Block B". A missing tag becomes an empty string.
            binding.messageText.text =
                context.getString(
                    R.string.stale_cart_bottom_sheet_address,
                    currentAddress?.tag ?: "",
                    listOfNotNull(
                        currentAddress?.completeAddress, currentAddress?.completeInstructions,
                        currentAddress?.address_line
                    ).filter { it.isNotNullAndNotEmpty() }.joinToString(", ")
                ).toHtml()
            ImageLoadRequest.ImageRequestBuilder(
                binding.addressIconTv,
                staleCartBottomSheetData.addressIconUrl
            )
                .loadWithState()
        } else
            binding.addressContainer.setVisibility(false)
    }

    /**
     * With an address, the header image gets ROUNDED_CORNER corners and stretches to full width.
     * Without one, it loads with no radius and wraps its content.
     */
    private fun setHeaderImageView() {
        if (currentAddress.isNotNull()) {
            ImageLoadRequest.ImageRequestBuilder(
                binding.sheetHeaderIv,
                staleCartBottomSheetData.imageUrl
            )
                .setRadius(ROUNDED_CORNER)
                .loadWithState()
            binding.sheetHeaderIv.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ImageLoadRequest.ImageRequestBuilder(
                binding.sheetHeaderIv,
                staleCartBottomSheetData.imageUrl
            )
                .loadWithState()
            binding.sheetHeaderIv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }


    private fun setPrimaryActionButton() {
        // Each anonymous listener keeps its own lastClickTime, so the two buttons debounce
        // separately.
        binding.primaryActionButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Ignore clicks that arrive within 400 ms of the last handled one
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                staleCartBottomSheetCallbacks.clearCartAndProceedClicked()
                // The description text is sent as the reason for clearing the cart.
                mapOf("reason" to staleCartBottomSheetData.description).let {
                    analyticsLogger.logAnalytics(
                        AnalyticsEvent.BOTTOM_SHEET_CLEAR_CART_CLICKED.value, it.addValueNullable(
                            analyticsLogger.globalAnalyticsAttributes
                        )
                    )
                }
                // The timestamp is taken after the callback and logging finish. The 400 ms window
                // therefore starts when handling ends: a click handled near 1000 ms blocks clicks
                // until about 1400 ms.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
        )
    }

    private fun setSecondaryActionButton() {
        binding.secondaryActionButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Ignore clicks that arrive within 400 ms of the last handled one
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                // Unlike the primary button, this event carries only the sheet type, not the
                // description.
                staleCartBottomSheetCallbacks.chooseOrAddAnotherAddressClicked()
                mapOf(
                    "bottom_sheet_type" to staleCartBottomSheetData.type()
                ).let {
                    analyticsLogger.logAnalytics(
                        "choose_another_or_new_address_clicked",
                        it.addValueNullable(analyticsLogger.globalAnalyticsAttributes)
                    )
                }
                lastClickTime = SystemClock.elapsedRealtime()
            }

        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view itself, because the inflated layout's root is this class.
        _binding = StaleCartSheetBinding.bind(this)
    }

    fun setBottomSheet(bottomSheet: BottomSheetDialog) {
        this.bottomSheet = bottomSheet
    }

    fun setStaleCartBottomSheet(
        analyticsLogger: AnalyticsLogger,
    ) {
        this.analyticsLogger = analyticsLogger
        // Logging runs before any view is filled, and it reads staleCartBottomSheetData, which
        // createBottomSheet must already have set.
        logStaleCartBottomSheetLoad()
        setHeaderImageView()
        setTitle()
        setAddress()
        setDescription()
        setPrimaryActionButton()
        setSecondaryActionButton()
    }

    private fun setDescription() {
        binding.headerText.text = staleCartBottomSheetData.description
    }

    private fun setTitle() {
        binding.footerText.text = staleCartBottomSheetData.title
    }

    companion object {

        /**
         * The cast only succeeds if the stale_cart_sheet layout's root element is this class. It
         * is inflated with no parent, so a caller attaches it. this@apply separates the fields
         * from the parameters that share their names.
         */
        fun createBottomSheet(
            action: StaleCartBottomSheetAction,
            currentAddress: Addresses?,
            context: Context,
            staleCartBottomSheetCallbacks: StaleCartBottomSheetCallbacks,
        ): StaleCartBottomSheet = (inflate(
            context, R.layout.stale_cart_sheet, null
        ) as StaleCartBottomSheet).apply {
            this@apply.staleCartBottomSheetCallbacks = staleCartBottomSheetCallbacks
            this@apply.currentAddress = currentAddress
            this@apply.staleCartBottomSheetData = action
        }

        private const val ROUNDED_CORNER = 8f
    }

}
