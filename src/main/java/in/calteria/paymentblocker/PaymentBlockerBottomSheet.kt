/*
 * Shows an expanded bottom sheet about a pending payment for an order, filled from a
 * PendingPaymentsResponse passed through the fragment arguments. showNewInstance puts the response
 * and a source string into the arguments and shows the sheet. onViewCreated reads them back, fills
 * the header and content views, wires the pay button and logs a load event. The setter helpers
 * read views through requireView, so they can only run once the view exists. Pay opens the
 * payments screen and dismisses the sheet, order details and support each open another screen, and
 * every button ignores taps within 400 ms of its last handled tap.
 */
package `in`.calteria.paymentblocker

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.images.ImageLoadRequest
import com.calteria.activities.ChatApplication
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.freshbot.FreshbotSourceType
import `in`.calteria.paymentblocker.data.PaymentBlockerContent
import `in`.calteria.paymentblocker.data.PaymentBlockerHeader
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse
import `in`.calteria.pnd.PaymentMetaData
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.dortarix.hypersdk.R
import java.text.DecimalFormat

class PaymentBlockerBottomSheet: BottomSheetDialogFragment() {
    companion object {
        private const val TAG  = "payment_blocker"
        private const val PAYMENT_BLOCKER_DATA = "payment_blocker_data"
        private const val SOURCE = "source"
        /**
         * Creates the sheet, stores the response as a parcelable and the source as a string under
         * the keys above, and shows it under TAG; the caller gets back the instance already being
         * shown.
         */
        fun showNewInstance(
            fragmentManager: FragmentManager,
            paymentBlockerData: PendingPaymentsResponse,
            source: String
        ): PaymentBlockerBottomSheet {
            return PaymentBlockerBottomSheet().apply {
                val args = Bundle()
                args.putParcelable(PAYMENT_BLOCKER_DATA, paymentBlockerData)
                args.putString(SOURCE, source)
                arguments = args
                show(fragmentManager, TAG)
            }
        }
    }

    /**
     * The same style is passed to BottomSheetDialog in onCreateDialog through the theme property.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container is looked up once the dialog is shown and forced to STATE_EXPANDED;
        // if the lookup returns nothing or not a FrameLayout, the default state is kept.
        bottomSheetDialog.setOnShowListener {
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payment_blocker_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed getParcelable, while older versions use the untyped call
        // with a safe cast; missing arguments or a missing or wrongly typed value end in a
        // NullPointerException at the !!.
        val paymentPendingData = arguments?.let {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PAYMENT_BLOCKER_DATA, PendingPaymentsResponse::class.java)
            } else {
                it.getParcelable(PAYMENT_BLOCKER_DATA) as? PendingPaymentsResponse?
            }
        }!!
        // The source string must also be present, or the !! throws.
        val source = arguments?.getString(SOURCE)!!
        // Header and content are filled before the button is wired; both need the view, which
        // exists by now.
        setHeader(paymentPendingData.header)
        setContent(paymentPendingData.content, source)
        val payNowButton = view.findViewById<Button>(R.id.paynow_btn)
        payNowButton.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, and it starts at 0, so the first tap passes
            // once the device has been up longer than 400 ms.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                /** handle multiple-clicks  */
                if (SystemClock.elapsedRealtime() - lastClickTime < 400){
                    return
                }
                onPayClicked(paymentPendingData.content)
                // The time is taken after onPayClicked returns, so the 400 ms window counts from
                // the end of the last handled tap.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        val rupeeSymbol = payNowButton.resources.getString(R.string.rupee_symbol)
        // The amount is truncated by toInt, so 149.99 shows as "Pay " plus the rupee_symbol string
        // plus "149", while the content amount keeps up to two decimals.
        payNowButton.text = "Pay $rupeeSymbol${paymentPendingData.content.invoice.amount.toInt()}"
        logSheetLoad(source, paymentPendingData)
    }

    private fun logSheetLoad(source: String, paymentPendingData: PendingPaymentsResponse) {
        // The amount is logged with toString, so 149.0 is sent as "149.0"; the session id comes
        // from ChatApplication rather than from the response.
        val attributes = HashMap<String, Any?>().apply {
            put("source_page", source)
            put("task_id", paymentPendingData.content.taskId)
            put("session_id",  ChatApplication.userSessionId)
            put("payment_status", paymentPendingData.content.invoice.state)
            put("payment_amount", paymentPendingData.content.invoice.amount.toString())
            put("payment_invoice_id", paymentPendingData.content.invoice.invoiceId)
        }
        Analytics.logEvent("track_order_payment_blocker_sheet_load", attributes)
    }

    /**
     * Passes the task id and amount in a Bundle and the invoice id in PaymentMetaData, then starts
     * the payment screen for a result under request code 9898.
     */
    internal fun onPayClicked(paymentBlockerContent: PaymentBlockerContent) {
        val data = Bundle()
        data.putString("task_id", paymentBlockerContent.taskId)
        data.putDouble("amount", paymentBlockerContent.invoice.amount)
        val screenData =
            PaymentsWrapperActivity.PaymentScreenData(4, null, ArrayList(), null)
        val metaData = PaymentMetaData(paymentBlockerContent.invoice.invoiceId, null, null)
        startActivityForResult(
            PaymentsWrapperActivity.createIntent(
                requireContext(),
                data,
                screenData,
                metaData
            ),
            9898
        )
        // The sheet is dismissed right after the payment screen starts, so it is closed whatever
        // the payment outcome.
        dismiss()
    }

    /**
     * Fills the title texts, then wires the order-details and support buttons, then fills the
     * locations, amount and subtitle, all on the current view.
     */
    private fun setContent(content: PaymentBlockerContent, source: String) {
        val view =  requireView()
        view.findViewById<TextView>(R.id.content_payment_blocker_title).text = content.title
        view.findViewById<TextView>(R.id.content_payment_blocker_task_title).text = content.orderTitle
        setOrderDetailsButton(content, source)
        setSupportButton(content.taskId)
        setPickupDropLocation(content)
        val amountText = view.findViewById<TextView>(R.id.content_payment_blocker_invoice_amount)
        // DecimalFormat("#.##") drops trailing zeros and keeps at most two decimals with HALF_EVEN
        // rounding: 149.0 shows as the rupee sign and "149", and 149.456 as "149.46".
        amountText.text = String.format("\u20b9 %s", DecimalFormat("#.##").format(content.invoice.amount))
        setOrderSubtitle(content)
    }

    private fun setHeader(header: PaymentBlockerHeader) {
        val view =  requireView()
        view.findViewById<TextView>(R.id.header_title).text = header.title
        view.findViewById<TextView>(R.id.header_subtitle).text = header.subtitle
        val iconView = view.findViewById<ImageView>(R.id.paymentIcon)
        // With no icon URL, the image view keeps whatever the layout gives it; otherwise a default
        // logo is shown as the placeholder while the image loads.
        header.iconUrl?.let { imageUrl ->
            ImageLoadRequest.ImageRequestBuilder(
                iconView,
                imageUrl
            ).setPlaceholder(R.drawable.d_ic_default_logo)
                .loadWithState()
        }
    }

    private fun setOrderDetailsButton(content: PaymentBlockerContent, source: String) {
        val orderDetailsText = requireView().findViewById<TextView>(R.id.content_payment_blocker_order_details_text)
        orderDetailsText.text = content.orderText
        orderDetailsText.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                /** handle multiple-clicks  */
                if (SystemClock.elapsedRealtime() - lastClickTime < 400){
                    return
                }
                // The source from the arguments is passed along as sourcePageEvent, so the details
                // screen is told which page the user came from.
                OrderDetailsActivity.startActivity(
                    orderDetailsText.context,
                    OrderDetailsScreenData(taskId = content.taskId, sourcePageEvent = source)
                )
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    private fun setOrderSubtitle(content: PaymentBlockerContent) {
        // A null item count counts as "0" and shows only the time; any other string gives "time •
        // N items", for example "3" gives "<time> • 3 items". The check compares strings, not
        // numbers.
        val itemsCount = content.itemsCount ?: "0"
        val subTiTitle = requireView().findViewById<TextView>(R.id.content_payment_blocker_task_sub_title)
        val time = CalteriaUtils.formatShortDateTime(content.createdAt)
        if (itemsCount == "0") {
            subTiTitle.text = String.format("%s", time)
        } else {
            subTiTitle.text = String.format("%s \u2022 %s items", time, itemsCount)
        }
    }

    private fun setPickupDropLocation(content: PaymentBlockerContent) {
        val view = requireView()
        // Pickup uses the first entry and drop uses the last one; an empty list leaves those texts
        // as the layout set them.
        if (content.pickupLocation.isNotEmpty()) {
            view.findViewById<TextView>(R.id.content_payment_blocker_pickup_name).text =
                content.pickupLocation.first().name
            view.findViewById<TextView>(R.id.content_payment_blocker_pickup_address).text =
                content.pickupLocation.first().addressLine
        }
        if (content.dropLocation.isNotEmpty()) {
            view.findViewById<TextView>(R.id.content_payment_blocker_drop_name).text =
                content.dropLocation.last().name
            view.findViewById<TextView>(R.id.content_payment_blocker_drop_address).text =
                content.dropLocation.last().addressLine
        }
    }

    /**
     * taskId can be null and is passed to the support screen unchanged.
     */
    private fun setSupportButton(taskId: String?) {
        val view = requireView()
        view.findViewById<View>(R.id.supportButton).setOnClickListener(object : View.OnClickListener{
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                /** handle multiple-clicks  */
                if (SystemClock.elapsedRealtime() - lastClickTime < 400){
                    return
                }
                FreshChatABDecider.showFreshChatFAQ(taskId, view.context, FreshbotSourceType.BlockerPaymentPendingPageLoad)
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }


}
