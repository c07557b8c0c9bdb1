/*
 * Shows a retry-payment list in a RecyclerView: each card item, each other payment method and each
 * footer item gets its own row. getItemViewType sorts items by class and paymentMethod,
 * onCreateViewHolder builds the matching holder, and each holder's onBind reads paymentList at its
 * position. All holders share selectedRadio, selectedView and totalAmount, which keep one option
 * chosen across rows and feed the amount into card and payment rows. User actions leave only
 * through Listener; updateItems replaces the data and the amount, then rebinds every row.
 */
package payments.retry.ui

import com.calteria.user.R
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import app.payment.PaymentMethodHandler
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import app.ui.binding.BarrierLayoutBinding
import app.ui.binding.FormItemBinding
import app.ui.binding.RadioOptionBinding
import com.calteria.newpayments.model.base.PaymentListData
import com.calteria.newpayments.model.base.PaymentListData.RetryPaymentMethod
import com.calteria.newpayments.model.base.RetryFooter
import `in`.calteria.analytics.RetryPaymentAction
import `in`.calteria.extensions.showWhenDataIsAvailable
import payment.cards.RadioOptionPayNowButton

/**
 * paymentList is the caller's list object itself, so updateItems clears and refills that same
 * list.
 */
class RetryPaymentAdapter (
    private val paymentList: ArrayList<Any>,
    private val listener: Listener
) : RecyclerView.Adapter<RetryPaymentAdapter.BaseViewHolder2>() {

    /**
     * Stays 0.0 until updateItems runs; the card pay label and requestPayment read it at bind
     * time.
     */
    private var totalAmount = 0.0

    /**
     * onBind gets only the adapter position; each subclass looks up its own item and skips binding
     * when the class is not the one it expects.
     */
    abstract class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun onBind(position: Int)
    }

    /**
     * The action button of the chosen payment-method row. Only PaymentMethodViewHolder sets it,
     * and card rows only hide it.
     */
    private var selectedView : View? = null
    /**
     * The radio of the chosen row in any holder type. Holders compare it with their own radio on
     * rebind, because a recycled view may still be the stored selection.
     */
    private var selectedRadio : RadioButton? = null

    // 1: card, 2: UPI, 3: any other payment method, 4: footer
    override fun getItemViewType(position: Int): Int {
        val item = paymentList[position]
        if (item is PaymentListData.RetryPaymentMethod) {
            return when (item.paymentMethod) {
                "CARD" -> {
                    1
                }
                "VPA_UPI" -> {
                    2
                }
                else -> {
                    3
                }
            }
        } else {
            return 4
        }
    }

    override fun onBindViewHolder(holder: RetryPaymentAdapter.BaseViewHolder2, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetryPaymentAdapter.BaseViewHolder2 {
        var holder: BaseViewHolder2
        // Type 2 (UPI) and type 3 both fall through to PaymentMethodViewHolder; only type 1 gets
        // the card layout.
        when (viewType) {
            4 -> {
                holder = FooterViewHolder(
                    BarrierLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1 -> {
                holder = CardViewHolder(
                    FormItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                holder = PaymentMethodViewHolder(
                    RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
        return holder
    }


    /**
     * totalAmount is set before notifyDataSetChanged, so the rows rebound after it show and use
     * the new amount.
     */
    fun updateItems(list: ArrayList<Any>, amount: Double) {
        paymentList.clear()
        totalAmount = amount
        paymentList.addAll(list)
        notifyDataSetChanged()
    }

    private fun requestPayment(binding: RadioOptionBinding, paymentMethod: String, isLinked: Boolean?) {
        // Runs on every bind of a payment-method row. It passes fixed task and mode strings, and
        // the amount is whatever totalAmount is at that moment.
        PaymentMethodHandler(paymentMethod, isLinked, RadioOptionPayNowButton(binding)).processPayment(taskId = "taskId", mode = "optionId", totalAmount)
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }

    inner class FooterViewHolder(private val binding: BarrierLayoutBinding) : BaseViewHolder2(binding.root) {

        /**
         * Any item that is not a RetryPaymentMethod gets view type 4, but this holder fills the
         * views and sets a click handler only for RetryFooter.
         */
        override fun onBind(position: Int) {
            val item = paymentList[position]
            if (item is RetryFooter) {
                binding.subtitleText.showWhenDataIsAvailable(item.title)
                binding.titleText.showWhenDataIsAvailable(item.subtitle)
                ImageLoadRequest.ImageRequestBuilder(binding.iconEnd, item.iconUrl).setFallbackResId(R.drawable.ic_arrow_right_grey_v2).loadWithState()
                binding.root.setOnClickListener(object : View.OnClickListener {
                    // Each bind creates a new listener, so this timestamp starts again at 0 and
                    // the first click after a rebind always goes through.
                    private var lastClickTime = 0L
                    override fun onClick(v: View) {
                        // Ignore repeated clicks within 400 ms
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                        listener.onFooterClicked(item.type)
                        // The time is stored only after an accepted click, so the window counts
                        // from the last click that got through. A click at 1000 ms is accepted,
                        // one at 1300 ms is ignored and one at 1450 ms is accepted.
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            }
        }
    }

    inner class CardViewHolder(val binding: FormItemBinding) : BaseViewHolder2(binding.root) {

        /**
         * Holds the CVV text subscription for the current bind. It is disposed before a new one is
         * made, so a recycled holder never runs two subscriptions on the same field.
         */
        private var cvvDisposable: Disposable? = null

        override fun onBind(position: Int) {
            val item = paymentList[position]
            if (item is RetryPaymentMethod) {
                // Card fields are written only when cardDetail is present. Otherwise they are
                // cleared below so a recycled view does not keep the previous row's text and image.
                item.cardDetail?.let {
                    binding.label.text = it.maskedNumber
                    binding.subtitle.text = it.cardBank
                    // The Double is added with its default text form, so an amount of 250.0 shows
                    // as "Pay ₹250.0".
                    binding.actionButton.text = "Pay \u20b9".plus(totalAmount)
                    it.imageSource.let { image ->
                        binding.image.setImageResource(image)
                    }
                }
                if (item.cardDetail == null) {
                    binding.label.text = null
                    binding.subtitle.text = null
                    binding.image.setImageDrawable(null)
                }
                binding.count.showWhenDataIsAvailable(item.tag)
                // The pay button is only enabled once the CVV is long enough
                cvvDisposable?.dispose()
                cvvDisposable = RxTextView.textChanges(binding.textInput).map {
                    // The check is a strict greater-than against 2, so "12" leaves the button
                    // disabled and "123" enables it.
                    it.length > MIN_CVV_LENGTH
                }.subscribe { isValidCvv ->
                    binding.actionButton.isActivated = isValidCvv
                    binding.actionButton.isEnabled = isValidCvv
                }
                // The old handler is removed first, so the reset below does not run it and change
                // the shared selection state.
                binding.radio.setOnCheckedChangeListener(null)
                if (binding.radio == selectedRadio) {
                    selectedRadio = null
                }
                binding.radio.isChecked = false
                binding.container.visibility = View.GONE
                // The radio is checked only when the container is closed and this radio is not the
                // current selection. Checking it runs the handler below, which updates the shared
                // state. onPaymentMethodChosen fires on every click.
                binding.root.setOnClickListener {
                    if (binding.container.visibility != View.VISIBLE && binding.radio != selectedRadio) {
                        binding.container.visibility = View.VISIBLE
                        binding.radio.isChecked = true
                    }
                    listener.onPaymentMethodChosen(paymentMethod = item.paymentMethod)
                }
                // Trace with card A chosen and card B clicked: B is checked, and this handler on B
                // unchecks A. That runs A's handler with false, which hides A's container and
                // briefly sets selectedRadio to A. B's handler then continues and stores B.
                binding.radio.setOnCheckedChangeListener { buttonView, isChecked ->
                    binding.container.visibility = if (isChecked) View.VISIBLE else View.GONE
                    selectedView?.visibility = if (isChecked) View.VISIBLE else View.GONE
                    if (selectedRadio != null) {
                        selectedRadio?.isChecked = false
                    }
                    if (selectedView != null) {
                        selectedView?.visibility = View.GONE
                    }
                    selectedRadio = binding.radio
                }
                binding.actionButton.setOnClickListener {
                    // The CVV is sent only when the item has extraData with a non-null token.
                    // Otherwise the click does nothing.
                    val cvv = binding.textInput.text.toString().trim()
                    item.extraData?.token?.let {
                        listener.onCvvSubmitted(cvv = cvv, token = it)
                    }
                }

            }
        }
    }

    inner class PaymentMethodViewHolder(val binding: RadioOptionBinding) : BaseViewHolder2(binding.root) {

        override fun onBind(position: Int) {
            val item = paymentList[position]
            if (item is RetryPaymentMethod) {
                binding.titleText.showWhenDataIsAvailable(item.title)
                binding.descriptionText.showWhenDataIsAvailable(item.subtitle)
                binding.labelText.showWhenDataIsAvailable(item.tag)
                requestPayment(binding = binding, paymentMethod = item.paymentMethod, isLinked = item.extraData?.isLinked)
                ImageLoadRequest.ImageRequestBuilder(binding.iconImage, item.iconUrl).setFallbackResId(R.drawable.ic_calteria_payments_logo).loadWithState()
                // A recycled row that held the selection is drawn unchecked with its button
                // hidden, so both shared references are dropped to match.
                if (binding.radioButton == selectedRadio) {
                    selectedRadio = null
                    selectedView = null
                }
                binding.radioButton.isChecked = false
                binding.actionButton.visibility = View.GONE
                // The radio cannot take touches itself, so the row click is the only path that
                // selects; bind only clears selectedRadio and selectedView for this view.
                binding.radioButton.isClickable = false
                binding.radioButton.isFocusable = false
                binding.root.setOnClickListener(object: View.OnClickListener {
                    private var lastClickTime = 0L
                    override fun onClick(v: View) {
                        // Ignore repeated clicks within 400 ms
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                        // Selection changes only for a row that is not already open and chosen.
                        // Unchecking a previous card radio runs that card's checked handler, which
                        // hides its container.
                        if (binding.actionButton.visibility != View.VISIBLE && binding.radioButton != selectedRadio) {
                            binding.actionButton.visibility = View.VISIBLE
                            binding.radioButton.isChecked = true
                            if (selectedRadio != null) {
                                selectedRadio?.isChecked = false
                            }
                            if (selectedView != null) {
                                selectedView?.visibility = View.GONE
                            }
                            selectedRadio = binding.radioButton
                            selectedView = binding.actionButton
                        }
                        // Fires on every accepted click, including clicks on a row that is already
                        // chosen.
                        listener.onPaymentMethodChosen(paymentMethod = item.paymentMethod)
                        lastClickTime = SystemClock.elapsedRealtime()

                    }
                })
                binding.actionButton.setOnClickListener(object: View.OnClickListener {
                    private var lastClickTime = 0L
                    override fun onClick(v: View) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                        // Sends the whole item together with the PAY_BUTTON action string from
                        // RetryPaymentAction.
                        listener.onPayActionTriggered(item, RetryPaymentAction.PAY_BUTTON.action)
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            }
        }
    }

    /**
     * The only way events leave the adapter; the adapter never starts a payment itself from these
     * clicks.
     */
    interface Listener {
        fun onCvvSubmitted(cvv: String, token: String)
        fun onPayActionTriggered(payment: RetryPaymentMethod, action: String)
        fun onPaymentMethodChosen(paymentMethod: String)
        fun onFooterClicked(type: String)
    }

    companion object {
        /**
         * Used with a strict greater-than, so a CVV needs at least three characters.
         */
        private const val MIN_CVV_LENGTH = 2
    }
}
