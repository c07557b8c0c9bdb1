/*
 * Shows a bottom sheet after a failed payment that offers ways to retry. The companion show packs
 * the retry info, task id and optional amount into the fragment arguments, and onCreateView builds
 * the adapter before reading them into the header, title and one list of payment methods and
 * footer entries. Card retries open a CVV entry sheet, whose callback comes back here and passes
 * the CVV and token to onCardPayClick; other pay actions go to onPaymentClickListener. The isEmpty
 * state, set while tracking the open, decides which analytics fields are sent and whether
 * dismissListener is told about dismissal.
 */
package payments.retry

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.newpayments.model.base.PaymentListData
import com.calteria.newpayments.model.base.RetryPaymentInfo
import com.calteria.newpayments.utils.CardDataQP
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.payment.PaymentHelper
import app.payment.model.CardRepository
import app.images.ImageLoadRequest
import app.telrevia.CardEntryBottomSheet
import app.telrevia.CvvListener
import app.ui.binding.RecyclerSectionBinding
import `in`.calteria.analytics.RetryPaymentAction
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.pnd.PaymentMetaData
import `in`.dortarix.hypersdk.R
import payments.retry.ui.RetryPaymentAdapter

/**
 * Acts as both the adapter listener for list and footer taps and the CVV listener for the card
 * sheet it opens. The constructor callbacks carry every payment decision back to the caller.
 */
class RetryPaymentBottomSheetDialog(
    private val activity: AppCompatActivity,
    private val onPaymentClickListener: (Any?) -> Unit,
    private val onCardPayClick: (String, String?, Boolean) -> Unit,
    private val onAddUpiClick: () -> Unit,
    private var dismissListener: DialogInterface.OnDismissListener?,
    private val onViewAllClickForCoupon: () -> Unit
) : BottomSheetDialogFragment(), RetryPaymentAdapter.Listener, CvvListener {
    lateinit var binding: RecyclerSectionBinding
    private lateinit var retryPaymentAdapter: RetryPaymentAdapter
    /**
     * True when neither the payment list nor the footer list has items. It is set in trackOpen and
     * stays false if no retry info was bound.
     */
    private var isEmpty : Boolean = false
    /**
     * Token from the header CTA, read back in onCvvEntered when the CVV sheet reports a value.
     */
    private var cardToken : String? = null
    /**
     * Title and subtitle are only filled in the empty state, so action events in the non-empty
     * state carry null for both.
     */
    private var title : String? = null
    private var subtitle : String? = null

    companion object {
        /**
         * Nothing is shown when retryPaymentInfo is null. A null amount leaves the key out of the
         * bundle, which bindArguments then reads back as null.
         */
        fun show(
            retryPaymentInfo: RetryPaymentInfo?,
            taskId: String,
            amount: Double?,
            retryPaymentBottomSheetDialog: RetryPaymentBottomSheetDialog,
            fragmentManager: FragmentManager,
        ) {
            if (retryPaymentInfo != null) {
                val bundle = Bundle()
                bundle.putParcelable("retryInfo", retryPaymentInfo)
                bundle.putString("taskId", taskId)
                if (amount != null) {
                    bundle.putDouble("amount", amount)
                }
                retryPaymentBottomSheetDialog.arguments = bundle
                retryPaymentBottomSheetDialog.show(fragmentManager, "retry_payment_bottom_sheet")
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    fun onRetryClosed() {
        return
    }

    /**
     * Builds the dialog on the constructor activity and hooks the show listener that restyles the
     * sheet once its view exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(activity)
        dialog.setOnShowListener { onBottomSheetShown(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerSectionBinding.inflate(layoutInflater)
        // setupRecycler must run before bindArguments, because bindPaymentList calls updateItems
        // on the lateinit adapter and would otherwise throw UninitializedPropertyAccessException.
        setupRecycler()
        bindArguments()
        return binding.root
    }

    @Suppress("DEPRECATION")
    private fun bindArguments() {
        // API 33 and later use the typed getParcelable, while older versions use the deprecated
        // untyped call with a safe cast. Either way a missing or mistyped value gives null.
        val retryInfo: RetryPaymentInfo? = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("retryInfo", RetryPaymentInfo::class.java)
            } else {
                bundle.getParcelable("retryInfo") as? RetryPaymentInfo
            }
        }
        // Bundle.getDouble returns 0.0 when the key is absent, so the key is checked first and a
        // missing amount reads back as null.
        val amount = arguments?.takeIf { it.containsKey("amount") }?.getDouble("amount")
        val taskId = arguments?.getString("taskId")
        // Without retry info nothing is bound and no open event is tracked.
        retryInfo?.let { payload ->
            cardToken = payload.header.cta?.extraData?.token
            bindHeader(payload.header)
            binding.title.showWhenDataIsAvailable(payload.paymentListData?.title)
            // The list must be bound before trackOpen, because filtering removes unknown cards in
            // place and isEmpty is judged on the filtered list.
            bindPaymentList(payload)
            trackOpen(payload, taskId, amount)
        }
    }

    private fun bindHeader(data: RetryPaymentInfo.RetryHeaderData) {
        binding.header.textOne.showWhenDataIsAvailable(data.title)
        binding.header.textTwo.showWhenDataIsAvailable(data.subtitle)
        ImageLoadRequest.ImageRequestBuilder(
            binding.header.imageOne,
            data.imageUrl
        ).setFallbackResId(R.drawable.ic_tip_card)
            .execute()
        binding.header.button.showWhenDataIsAvailable(data.cta?.text)
        // For a CARD CTA, the saved card is looked up once at bind time and the click opens the
        // CVV sheet. Any other method builds a payment method from the header and pays directly.
        if (data.cta?.paymentMethod == "CARD") {
            // A missing token becomes an empty string for the lookup.
            val cardToken = data.cta?.extraData?.token.orEmpty()
            val cardDataQP = CardRepository.findCard(cardToken)
            binding.header.button.setOnClickListener {
                onRetrySameClick(cardDataQP,data, it)
            }
        }else{
            binding.header.button.setOnClickListener {
                onHeaderPayClick(data, it)
            }
        }
    }

    /**
     * Payment methods come first, then footer entries, all in one list. The payload amount goes to
     * the adapter with the items.
     */
    private fun bindPaymentList(payload: RetryPaymentInfo) {
        val tempItems = ArrayList<Any>()
        filterValidPaymentMethods(payload.paymentListData?.paymentList)?.let{
            tempItems.addAll(it)
        }
            payload.foorterList?.let{
                tempItems.addAll(it)
            }
        retryPaymentAdapter.updateItems(tempItems, payload.amount)
    }

    // Drops saved cards whose details are not stored on the device
     private fun filterValidPaymentMethods(
        paymentList: ArrayList<PaymentListData.RetryPaymentMethod>?
    ): List<PaymentListData.RetryPaymentMethod>? {
        // Removal goes through the iterator, so the payload's own list shrinks and that same list
        // is returned. Methods other than CARD are kept unchanged. For example, [CARD known, UPI,
        // CARD unknown] becomes [CARD with cardDetail set, UPI].
        val iterator = paymentList?.iterator()
        while (iterator!=null && iterator.hasNext()) {
            val payment = iterator.next()
            when (payment.paymentMethod) {
                "CARD" -> {
                    val cardToken = payment.extraData?.token.orEmpty()
                    val cardDataQP = CardRepository.findCard(cardToken)
                    if (cardDataQP.isNull()) {
                        iterator.remove()
                    } else {
                        payment.cardDetail = cardDataQP
                    }
                }
            }
        }
        return paymentList
    }

    private fun setupRecycler() {
        retryPaymentAdapter = RetryPaymentAdapter(ArrayList(), this)
        binding.list.adapter = retryPaymentAdapter
        // The header image also works as the close button.
        binding.header.imageOne.setOnClickListener {
            onCloseClick(it)
        }
    }

    fun onCloseClick(view: View) {
        // A close event is tracked only in the empty state. Otherwise the sheet just dismisses.
        if(isEmpty){
            trackAction(null,RetryPaymentAction.CLOSE.action)
        }
        dismiss()
    }

    fun onRetrySameClick(cardDetail: CardDataQP?, data: RetryPaymentInfo.RetryHeaderData,view: View) {
        // The retry action is tracked even when the card was not found and no CVV sheet appears.
        showCardDialog(cardDetail)
        trackAction(data.cta?.paymentMethod, RetryPaymentAction.RETRY_WITH_SAME.action)
    }

    fun onHeaderPayClick(data: RetryPaymentInfo.RetryHeaderData, view: View) {
        // Wraps the header CTA's method, extra data, image, title and subtitle in a list-style
        // payment method, so header pay follows the same path as a list item.
        val paymentMethod = PaymentListData.RetryPaymentMethod(
            data.cta?.paymentMethod.orEmpty(),
            "",
            null,
            data.cta?.extraData,
            null,
            data.imageUrl,
            data.title,
            data.subtitle
        )
        onPayActionTriggered(paymentMethod, RetryPaymentAction.RETRY_WITH_SAME.action)
    }

    fun onBottomSheetShown(d: DialogInterface) {
        val dialog = d as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        // The container background is cleared so only the inflated layout's own background shows.
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        bottomSheet?.let {
            // Setting the peek height to the full display height makes the sheet open fully
            // instead of at a partial peek.
            BottomSheetBehavior.from(it).peekHeight = screenHeight
        }
    }

    private fun trackOpen(
        retryInfo: RetryPaymentInfo,
        taskId: String?,
        amount: Double?
    ) {
        // For example, when the payment list held only cards missing from CardRepository and there
        // is no footer list, filtering empties the list and isEmpty becomes true.
        isEmpty = retryInfo.paymentListData?.paymentList.isNullOrEmpty() && (retryInfo.foorterList==null || retryInfo.foorterList.isNullOrEmpty())
        if(isEmpty){
            // Stored so every later trackAction call in the empty state reports the same header
            // text.
            title = retryInfo.header.title.text
            subtitle = retryInfo.header.subtitle.text
            Analytics.trackPaymentFailureBottomSheetShown(title,subtitle)
        }else{
            // Payment metadata is read from the host activity's intent, not from the fragment
            // arguments.
            @Suppress("DEPRECATION")
            val paymentMetaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent.getParcelableExtra(
                    "payment_v2_metaData",
                    PaymentMetaData::class.java,
                )
            } else {
                activity.intent.getParcelableExtra("payment_v2_metaData") as? PaymentMetaData
            }
            Analytics.trackRetryOpen(retryInfo, null, paymentMetaData, taskId, amount)
        }
    }

    private fun trackAction(paymentMethod: String?, action: String) {
        // Every action event carries the empty state and the stored header text.
        Analytics.trackRetryAction(paymentMethod,null, action,isEmpty, title, subtitle)
    }

    override fun onPayActionTriggered(
        paymentMethod: PaymentListData.RetryPaymentMethod,
        action: String
    ) {
        // The caller is told first and the event is tracked after. A button title starting with
        // "link" or "load", in any case, replaces the reported method, so "Link & Pay" is tracked
        // as LINK_PAY.
        onPaymentClickListener.invoke(paymentMethod.convertToPaymentMethod())
        if(paymentMethod.buttonTitle.startsWith("link", ignoreCase = true)){
            trackAction(RetryPaymentAction.LINK_PAY.action, action)
        }else if (paymentMethod.buttonTitle.startsWith("load",ignoreCase = true)){
            trackAction(RetryPaymentAction.LOAD_PAY.action, action)
        }else{
            trackAction(paymentMethod.paymentMethod, action)
        }
        // Clearing the listener before dismissing keeps onDismiss from forwarding dismissal after
        // a payment has started.
        dismissListener = null
        dismiss()
    }

    override fun onPaymentMethodChosen(paymentMethod: String) {
        // Choosing a method only records an event. Payment starts through onPayActionTriggered.
        trackAction(paymentMethod, RetryPaymentAction.METHOD_SELECTED.action)
    }

    override fun onFooterClicked(type: String) {
        // Unknown footer types are ignored without tracking.
        when (type) {
            "CARD" -> {
                PaymentHelper.startAddCardActivity(activity, activity.intent.extras)
                trackAction(null,RetryPaymentAction.ADD_NEW_CARD_UPI.action)
            }
            "UPI" -> {
                onAddUpiClick()
                trackAction(null,RetryPaymentAction.ADD_NEW_CARD_UPI.action)
            }
            "PREFERRED" -> {
                @Suppress("DEPRECATION")
                val screenData  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.intent.getSerializableExtra(
                        "screen",
                        PaymentsWrapperActivity.PaymentScreenData::class.java
                    )
                }else{
                    activity.intent.getSerializableExtra("screen") as? PaymentsWrapperActivity.PaymentScreenData
                }
                // If the intent holds no screen data, the preferred-methods entry does nothing and
                // is not tracked.
                screenData?.let {
                    // The quickpay metadata is taken off the host intent before its extras are
                    // copied into the new intent, so it is not carried over.
                    activity.intent.removeExtra("payment_quickpay_metaData")
                    @Suppress("DEPRECATION")
                    val paymentMetaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.intent.getParcelableExtra("payment_v2_metaData", PaymentMetaData::class.java)
                    } else {
                        activity.intent.getParcelableExtra("payment_v2_metaData") as? PaymentMetaData
                    }
                    val intent = PaymentsWrapperActivity.createIntent(
                        activity, activity.intent.extras,
                        activity.intent.getSerializableExtra("screen") as? PaymentsWrapperActivity.PaymentScreenData,
                        paymentMetaData, false
                    )
                    activity.startActivityForResult(intent, 9898)
                    // The wrapper activity is started and the current activity finished, which
                    // also ends this sheet.
                    activity.finish()
                    trackAction(null, RetryPaymentAction.VIEW_PREFERRED_PAYMENT_METHODS.action)
                }
            }
            "ALL" -> {
                @Suppress("DEPRECATION")
                val paymentMetaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.intent.getParcelableExtra("payment_v2_metaData", PaymentMetaData::class.java)
                } else {
                    activity.intent.getParcelableExtra("payment_v2_metaData") as? PaymentMetaData
                }
                @Suppress("DEPRECATION")
                val screenData  =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.intent.getSerializableExtra(
                        "screen",
                        PaymentsWrapperActivity.PaymentScreenData::class.java
                    )
                } else{
                    activity.intent.getSerializableExtra("screen") as? PaymentsWrapperActivity.PaymentScreenData
                }
                // The screen is relaunched only when screen data is present and the metadata has
                // no coupon id. In every other case onViewAllClickForCoupon is called and the
                // sheet is dismissed. The view-all event is tracked on both paths.
                if(screenData != null && paymentMetaData?.couponId == null){
                    activity.intent.removeExtra("payment_quickpay_metaData")
                    // The coupon extra is removed and the metadata goes through removeCoupon
                    // before the new intent is built.
                    activity.intent.removeExtra("coupon_code")
                    val intent = PaymentsWrapperActivity.createIntent(
                        activity, activity.intent.extras,
                        screenData,
                        paymentMetaData?.removeCoupon(), false, true
                    )
                    activity.startActivityForResult(intent, 9898)
                    activity.finish()
                } else {
                    onViewAllClickForCoupon.invoke()
                    dismiss()
                }
                trackAction(null, RetryPaymentAction.VIEW_ALL_PAYMENT_METHODS.action)
            } else -> Unit
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal is forwarded only in the non-empty state, and only if no pay action has
        // already cleared the listener.
        if (!isEmpty) {
            dismissListener?.onDismiss(dialog)
        }
    }

    override fun onCvvEntered(cvv: String) {
        // Called by the card sheet. It pays with the header token, or shows a toast when the token
        // is null or empty.
        if (cardToken.isNotNullAndNotEmpty()) {
            cardToken?.let { cardReference ->
                onCvvSubmitted(cvv, cardReference)
            }
        } else {
            CalteriaUtils.showMessageToast(activity.getString(R.string.card_information_not_found))
        }
    }

    /**
     * A null card shows nothing. The sheet registers this fragment as its listener, so the entered
     * CVV returns through onCvvEntered.
     */
    private fun showCardDialog(cardDetail: CardDataQP?) {
        cardDetail?.let {
            CardEntryBottomSheet.newInstance(
                it.maskedNumber,
                it.imageSource,
                activity.getString(R.string.pay),
                it.cardBank
            )
                .also { sheet ->
                    sheet.setCardListener(this)
                }.show(activity.supportFragmentManager, "CardBottomSheetDialog")
        }
    }

    override fun onCvvSubmitted(cvv: String, cardReference: String) {
        // The CVV and card reference go to the caller with false as the third argument. The event
        // is tracked as a CARD pay-button action, and the listener is cleared before dismissing,
        // as in onPayActionTriggered.
        onCardPayClick.invoke(cvv, cardReference, false)
        trackAction("CARD",RetryPaymentAction.PAY_BUTTON.action)
        dismissListener = null
        dismiss()
    }
}
