/*
 * Shows a bottom sheet after a failed payment that offers a retry with the same method, a list of
 * other methods, and footer actions. showRetrySheet puts the retry info, task id and amount into
 * the fragment arguments and shows it; onCreateView then builds the binding and adapter and binds
 * from those arguments. Taps come back through the adapter and card listener callbacks, which
 * forward to the constructor lambdas, log an analytics event and usually dismiss. The
 * noPaymentOptions flag and header text set while binding change both the analytics payloads and
 * whether dismissal reaches onDismissListener.
 */
package com.calteria.payment.retrybottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.newpayments.model.base.PaymentListData
import com.calteria.newpayments.model.base.RetryPaymentInfo
import com.calteria.newpayments.model.base.RetryPaymentMethodInterface
import com.calteria.newpayments.quickpay.TelreViaBottomSheetDialog
import com.calteria.newpayments.utils.CardDataQP
import com.calteria.payment.http.PaymentPageResponse
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import adapter.RetryPaymentAdapter

import balance.BalanceHelper

import card.CardDataParser

import cardpay.CardPayListener

import databinding.PaymentMethodViewBinding
import databinding.RetryPaymentBottomSheetBinding

import image.ImageLoader

import `in`.calteria.analytics.RetryPaymentAction
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.pnd.PaymentMetaData

import app.payment.PaymentHelper

import util.LocationProvider
import util.ScreenUtils

class RetryPaymentBottomSheetDialog(
    private val activity: AppCompatActivity,
    private val onPaymentClickListener: (PaymentPageResponse.PaymentPage.PaymentSection.PaymentMethod) -> Unit,
    private val onCardPayClick: (cvv: String, cardToken: String, save: Boolean) -> Unit,
    private val onAddUpiClick: () -> Unit,
    private var onDismissListener: DialogInterface.OnDismissListener?,
    private val onViewAllClickForCoupon: () -> Unit
) : BottomSheetDialogFragment(), RetryPaymentAdapter.OnRetryPaymentClickListener, CardPayListener {

    /**
     * Assigned in onCreateView, so bindHeader, bindPaymentList and the other binders throw
     * UninitializedPropertyAccessException if called before the view is created.
     */
    lateinit var binding: RetryPaymentBottomSheetBinding
    /**
     * Created in setupPaymentAdapter, which must run before bindPaymentList calls setData on it.
     */
    private lateinit var adapter: RetryPaymentAdapter
    /**
     * Token of the header CTA's card, stored while binding; onCvvEntered pays with it.
     */
    private var cardToken: String? = null
    /**
     * Lazy, so a BalanceHelper is built only when a Paytm or Simpl row first asks for a balance.
     */
    private val balanceHelperLazy = lazy { BalanceHelper(getHostActivity()) }
    val balanceHelper: BalanceHelper get() = balanceHelperLazy.value
    /**
     * Set in trackShown: true when both the (already filtered) payment list and the footer list
     * are null or empty. It decides which shown event fires, adds context to every trackAction,
     * and stops onDismiss from calling the outer listener.
     */
    private var noPaymentOptions = false
    /**
     * The header texts are captured only when there are no payment options; otherwise they stay
     * null in every trackAction payload.
     */
    private var headerTitle: String? = null
    private var headerSubtitle: String? = null

    private fun onCloseClicked(view: View) {
        // The CLOSE event is logged only in the no-options state; a normal close just dismisses.
        if (noPaymentOptions) trackAction(
            paymentMethod = null,
            action = RetryPaymentAction.CLOSE.action
        )
        dismiss()
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because onCreateDialog always builds a BottomSheetDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(`in`.dortarix.hypersdk.R.id.design_bottom_sheet)
        // A transparent container lets the inflated layout's own background define the visible
        // shape of the sheet.
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)

        bottomSheet?.let {
            // A peek height equal to the full display height makes the sheet open fully expanded
            // instead of stopping at the default collapsed height.
            BottomSheetBehavior.from(it).peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(activity)
        // The sheet container view is looked up in the show listener, once the dialog has its
        // content, rather than at creation time.
        dialog.setOnShowListener {
            expandBottomSheet(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: the binding must exist before the adapter is attached, and the adapter
        // must exist before readArguments binds the payment list into it.
        binding = RetryPaymentBottomSheetBinding.inflate(layoutInflater)
        setupPaymentAdapter()
        readArguments()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped when there were no payment options, and also after a payment action, because
        // those paths set onDismissListener to null before dismissing.
        if (noPaymentOptions.not())
            onDismissListener?.onDismiss(dialog)
    }

    fun getPaytmBalance(paymentMethodViewBinding: PaymentMethodViewBinding) {
        // With a blank token the row shows a prompt to link the account instead of fetching a
        // balance.
        if (LocationProvider.getInstance().getPaytmToken().isNullOrBlank()) {
            paymentMethodViewBinding.paymentMethodDescription.text =
                activity.getString(R.string.link_paytm_acc_to_see_balance)
        } else {
            balanceHelper.showPaytmBalance(paymentMethodViewBinding.paymentMethodBalance)
        }
    }

    fun getSimplBalance(isLinked: Boolean?, paymentMethodViewBinding: PaymentMethodViewBinding) {
        // A null link state is treated as not linked.
        if (isLinked == true) {
            paymentMethodViewBinding.paymentMethodDescription.setText(activity.getString(R.string.text_check_eligibility))
            balanceHelper.fetchSimplLimit {
                paymentMethodViewBinding.paymentMethodBalance.text = it
            }
        } else {
            paymentMethodViewBinding.paymentMethodDescription.setText(activity.getString(R.string.link_simpl_acc_to_see_limit))
        }
    }

    fun setupPaymentAdapter() {
        // The two balance functions are passed as references so each adapter row can ask this
        // sheet to fill its own balance views.
        adapter = RetryPaymentAdapter(
            activity,
            ArrayList(),
            this,
            this::getPaytmBalance,
            this::getSimplBalance
        )
        binding.rvPaymentMethods.adapter = adapter
        binding.layoutRetryHeader.ivClose.setOnClickListener {
            onCloseClicked(it)
        }
    }

    fun bindPaymentList(retryPaymentInfo: RetryPaymentInfo) {
        val list = ArrayList<RetryPaymentMethodInterface>()
        // Card rows are filtered first and footer items appended after them, so footers always
        // follow the methods; the filter changes the list held inside retryPaymentInfo.
        filterCardPaymentMethods(retryPaymentInfo.paymentListData?.paymentList)?.let { list.addAll(it) }
        retryPaymentInfo.foorterList?.let { list.addAll(it) }
        adapter.setData(list, retryPaymentInfo.amount)
    }

    fun bindHeader(headerData: RetryPaymentInfo.RetryHeaderData) {
        with(binding.layoutRetryHeader) {
            tvTitle.showWhenDataIsAvailable(headerData.title)
            tvSubTitle.showWhenDataIsAvailable(headerData.subtitle)
            ImageLoader.Builder(ivPaymentFailed, headerData.imageUrl).placeholder(R.drawable.base_payment_card)
                .load()
            payButton.showWhenDataIsAvailable(headerData.cta?.text)
            // A CARD CTA opens the saved-card CVV sheet instead of going through
            // onPaymentClickListener; the token is parsed once here, at bind time.
            if (headerData.cta?.paymentMethod == "CARD") {
                // A missing token is parsed as an empty string.
                val cardToken = headerData.cta?.extraData?.token ?: ""
                val cardDataQP = CardDataParser.parse(cardToken)
                binding.layoutRetryHeader.payButton.setOnClickListener { onCardRetryClicked(cardDataQP, headerData, it) }
            } else {
                binding.layoutRetryHeader.payButton.setOnClickListener {
                    onRetryHeaderClicked(headerData, it)
                }
            }
        }
    }

    private fun onRetryHeaderClicked(headerData: RetryPaymentInfo.RetryHeaderData, view: View) {
        // The header CTA is wrapped as a RetryPaymentMethod with a blank buttonTitle, so
        // onPaymentMethodClicked skips the link/load checks and logs the CTA's payment method with
        // RETRY_WITH_SAME.
        onPaymentMethodClicked(
            PaymentListData.RetryPaymentMethod(
                paymentMethod = headerData.cta?.paymentMethod.orEmpty(),
                buttonTitle = "",
                extraData = headerData.cta?.extraData,
                cardDetail = null,
                imageUrl = headerData.imageUrl,
                title = headerData.title,
                subtitle = headerData.subtitle
            ),
            RetryPaymentAction.RETRY_WITH_SAME.action
        )
    }

    private fun onCardRetryClicked(cardDataQP: CardDataQP?, headerData: RetryPaymentInfo.RetryHeaderData, it: View) {
        // If the token did not parse, showCardSheet shows nothing, but the RETRY_WITH_SAME event
        // is still logged.
        showCardSheet(cardDataQP)
        trackAction(headerData.cta?.paymentMethod, RetryPaymentAction.RETRY_WITH_SAME.action)
    }

    fun getHostActivity(): AppCompatActivity {
        return activity
    }

    private fun bindDataToView(retryPaymentInfo: RetryPaymentInfo, taskId: String?, amount: Double?) {
        // Kept so that a CVV entered in the card sheet can be paid against the header's card.
        cardToken = retryPaymentInfo.header.cta?.extraData?.token

        with(retryPaymentInfo) {
            bindHeader(header)
            binding.txtTitle.showWhenDataIsAvailable(paymentListData?.title)
            // bindPaymentList runs before trackShown, so trackShown sees the list after
            // unparseable cards were removed.
            bindPaymentList(retryPaymentInfo)
            trackShown(retryPaymentInfo, taskId, amount)
        }
    }

    fun readArguments() {
        val bundle = arguments
        // Without a "retryInfo" argument nothing is bound and the flags keep their defaults.
        bundle?.getParcelable<RetryPaymentInfo>("retryInfo")?.run {
            val taskId = bundle.getString("taskId")
            // getDouble returns 0.0 when the key is absent, and showRetrySheet omits it for a null
            // amount, so a null amount arrives here as 0.0.
            val amount = bundle.getDouble("amount")
            bindDataToView(this, taskId, amount)
        }
    }

    fun trackShown(retryPaymentInfo: RetryPaymentInfo, taskId: String?, amount: Double?) {
        // Example: a payment list holding one CARD whose token does not parse and a null footer
        // list becomes empty after filtering, so this is true and the no-options event fires.
        noPaymentOptions =
            retryPaymentInfo.paymentListData?.paymentList.isNullOrEmpty()
                    && retryPaymentInfo.foorterList.isNullOrEmpty()
        if (noPaymentOptions) {
            headerTitle = retryPaymentInfo.header.title.text
            headerSubtitle = retryPaymentInfo.header.subtitle.text
            Analytics.trackNoPaymentOptionsShown(headerTitle, headerSubtitle)
        } else {
            Analytics.trackRetryPaymentShown(
                retryPaymentInfo = retryPaymentInfo,
                paymentMetaData = activity.intent.getParcelableExtra<PaymentMetaData>("payment_v2_metaData"),
                taskId = taskId,
                amount = amount
            )
        }
    }

    fun trackAction(paymentMethod: String?, action: String) {
        Analytics.trackRetryPaymentAction(
            paymentMethod = paymentMethod, action = action,
            noPaymentOptions = noPaymentOptions, title = headerTitle, subtitle = headerSubtitle
        )
    }

    fun showCardSheet(data: CardDataQP?) {
        // A null card leaves no sheet shown; otherwise the new sheet reports CVV entry back
        // through this fragment as its CardPayListener.
        data?.run {
            TelreViaBottomSheetDialog.newInstance(
                logoUrl,
                cardReference,
                activity.getString(R.string.pay_using_saved_cards),
                last4Digits
            ).apply {
                setCardListener(this@RetryPaymentBottomSheetDialog)
                show(this@RetryPaymentBottomSheetDialog.activity.supportFragmentManager, "CardBottomSheetDialog")
            }
        }
    }

    override fun onPaymentMethodClicked(paymentMethod: PaymentListData.RetryPaymentMethod, action: String) {
        // The selection goes to the caller before the event is logged and the sheet dismissed.
        onPaymentClickListener(paymentMethod.convertToPaymentMethod())
        when {
            // Case-insensitive match on the button text, checked in order: a title containing both
            // "link" and "load" logs LINK_PAY, and the event's payment-method field then carries
            // the action name rather than the method.
            paymentMethod.buttonTitle.contains("link", true) -> {
                trackAction(RetryPaymentAction.LINK_PAY.action, action)
            }
            paymentMethod.buttonTitle.contains("load", true) -> {
                trackAction(RetryPaymentAction.LOAD_PAY.action, action)
            }
            else -> {
                trackAction(paymentMethod.paymentMethod, action)
            }
        }
        // Cleared so that dismissing after a method was chosen is not reported to the caller as a
        // plain close.
        onDismissListener = null
        dismiss()
    }

    override fun onPaymentMethodSelected(paymentMethod: String) {
        trackAction(paymentMethod, RetryPaymentAction.METHOD_SELECTED.action)
    }

    override fun onDismissed() {

    }

    override fun onPayClicked(cvv: String, cardReference: String) {
        // Passes false for the save flag, so a card paid for from this sheet is not saved.
        onCardPayClick(cvv, cardReference, false)
        trackAction("CARD", RetryPaymentAction.PAY_BUTTON.action)
        onDismissListener = null
        dismiss()
    }

    // Drops saved cards whose token gives no card data and attaches the card details to the rest.
    fun filterCardPaymentMethods(
        list: ArrayList<PaymentListData.RetryPaymentMethod>?
    ): List<PaymentListData.RetryPaymentMethod>? {
        // Removing through the iterator deletes from the caller's ArrayList without a
        // ConcurrentModificationException; the same list object is returned, and non-CARD items
        // pass through unchanged.
        list?.iterator()?.let {
            while (it.hasNext()) {
                val item = it.next()
                if (item.paymentMethod == "CARD") {
                    val token = item.extraData?.token ?: ""
                    val cardDataQP = CardDataParser.parse(token)
                    if (cardDataQP.isNull()) {
                        it.remove()
                    } else {
                        item.cardDetail = cardDataQP
                    }
                }
            }
        }
        return list
    }

    override fun onCvvEntered(cvv: String) {
        // Only the header card's token is used here, whichever card sheet collected the CVV; with
        // no token a failure toast is shown and nothing is paid.
        if (cardToken.isNotNullAndNotEmpty()) {
            onPayClicked(cvv, cardToken ?: return)
        } else {
            ScreenUtils.showToast(activity.getString(R.string.transaction_failed_error))
        }
    }

    override fun onFooterClicked(type: String) {
        // Each footer type maps to one action; unknown types do nothing and log nothing.
        when (type) {
            "ALL" -> {
                val paymentMetaData = activity.intent.getParcelableExtra<PaymentMetaData>("payment_v2_metaData")
                // Reopen the payment screen without the coupon when no coupon is applied; otherwise defer to the caller.
                if (activity.intent.getSerializableExtra("screen") is PaymentsWrapperActivity.PaymentScreenData
                    && paymentMetaData?.couponId == null
                ) {
                    // Only the quickpay metadata and coupon code extras are stripped before the
                    // current extras are copied into the new intent.
                    activity.intent.removeExtra("payment_quickpay_metaData")
                    activity.intent.removeExtra("coupon_code")
                    val intent = PaymentsWrapperActivity.createIntent(
                        activity,
                        activity.intent.extras,
                        activity.intent
                            .getSerializableExtra("screen") as PaymentsWrapperActivity.PaymentScreenData,
                        paymentMetaData?.removeCoupon(),
                        false,
                        true
                    )
                    activity.startActivityForResult(intent, 9898)
                    // The host activity is finished right after launching, so the relaunched
                    // payment screen replaces it.
                    activity.finish()
                } else {
                    onViewAllClickForCoupon()
                    // This dismiss keeps onDismissListener set, so the caller is also notified
                    // unless there were no payment options.
                    dismiss()
                }
                trackAction(
                    paymentMethod = null,
                    action = RetryPaymentAction.VIEW_ALL_PAYMENT_METHODS.action
                )
            }
            "CARD" -> {
                // The add-card screen opens over the host and this sheet stays shown.
                PaymentHelper.startAddCardActivity(
                    activity,
                    activity.intent.extras
                )
                trackAction(
                    paymentMethod = null,
                    action = RetryPaymentAction.ADD_NEW_CARD_UPI.action
                )
            }
            "PREFERRED" -> {
                // Without a PaymentScreenData extra this branch does nothing and logs nothing;
                // unlike "ALL" it keeps the coupon code and passes the metadata on unchanged.
                if (activity.intent
                        .getSerializableExtra("screen")
                            is PaymentsWrapperActivity.PaymentScreenData
                ) {
                    activity.intent.removeExtra("payment_quickpay_metaData")
                    val intent = PaymentsWrapperActivity.createIntent(
                        activity,
                        activity.intent.extras,
                        activity.intent
                            .getSerializableExtra(
                                "screen"
                            ) as PaymentsWrapperActivity.PaymentScreenData,
                        activity.intent
                            .getParcelableExtra<PaymentMetaData>("payment_v2_metaData"), false
                    )
                    activity.startActivityForResult(intent, 9898)
                    activity.finish()
                    trackAction(
                        paymentMethod = null,
                        action = RetryPaymentAction.VIEW_PREFERRED_PAYMENT_METHODS.action
                    )
                }
            }
            "UPI" -> {
                onAddUpiClick()
                trackAction(
                    paymentMethod = null,
                    action = RetryPaymentAction.ADD_NEW_CARD_UPI.action
                )
            }
            else -> {
                // no-op
            }
        }
    }

    companion object {
        /**
         * Does nothing when retryPaymentInfo is null. Arguments are set before show because
         * onCreateView reads them; a null amount leaves the key out of the bundle.
         */
        fun showRetrySheet(
            retryPaymentInfo: RetryPaymentInfo?,
            taskId: String,
            amount: Double?,
            retryPaymentBottomSheetDialog: RetryPaymentBottomSheetDialog,
            fragmentManager: FragmentManager
        ) {
            retryPaymentInfo?.let {
                retryPaymentBottomSheetDialog.arguments = Bundle().apply {
                    putParcelable("retryInfo", it)
                    putString("taskId", taskId)
                    amount?.let {
                        putDouble("amount", amount)
                    }
                }.also {
                    retryPaymentBottomSheetDialog.show(
                        fragmentManager,
                        "retry_payment_bottom_sheet"
                    )
                }
            }
        }
    }

    /**
     * The sheet is themed with the round-corner bottom sheet style.
     */
    override fun getTheme(): Int = R.style.RoundCornerBottomSheetDialogTheme

}
