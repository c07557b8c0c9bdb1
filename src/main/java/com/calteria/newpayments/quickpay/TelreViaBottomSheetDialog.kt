/*
 * Shows a bottom sheet that asks for a card's CVV. It displays the card image, the last four
 * digits of the masked number and a pay label, all passed in through newInstance's arguments and
 * read in onCreate. onViewCreated fills the view and watches the CVV input, swapping the continue
 * button between a working handler and a no-op. The button turns on once the entry reaches 3
 * digits, or 4 for AMEX. Entering a CVV and cancelling are reported to the CvvListener set through
 * setCardListener, and dismissal collapses the sheet and hides the keyboard.
 */
package com.calteria.newpayments.quickpay

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.telrevia.CvvListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.widget.textChanges
import com.calteria.user.databinding.QpCardBinding
import io.reactivex.disposables.CompositeDisposable
import `in`.dortarix.hypersdk.R
import logging.AppLogger as Logger
import transformation.CvvTransformationMethod
import com.calteria.utils.CalteriaUtils

class TelreViaBottomSheetDialog : BottomSheetDialogFragment() {

    private val disposables = CompositeDisposable()
    private var binding: QpCardBinding? = null
    /**
     * Throws once onDestroyView has set binding to null, so view code must run only between
     * onCreateView and onDestroyView.
     */
    private val _binding
        get() = binding!!

    private var behavior: BottomSheetBehavior<*>? = null

    private var maskedNumber: String? = null
    private var cardImage: Int? = 0
    private var payMessage: String? = null
    private var cardBrand: String? = null

    private var cardListener: CvvListener? = null

    override fun getTheme(): Int {
        return R.style.TelreViaBottomSheetTheme
    }

    companion object {
        fun newInstance(
            maskedNumber: String?,
            cardImage: Int?,
            payMessage: String?,
            cardBrand: String?
        ): TelreViaBottomSheetDialog {

            return TelreViaBottomSheetDialog()
                .also { dialog ->
                    with(Bundle()) {
                        this.putString("masked_number", maskedNumber)
                        // cardImage must be non-null; a null value throws here before the dialog
                        // is built.
                        this.putInt("card_image", cardImage!!)
                        this.putString("pay_message", payMessage)
                        this.putString("card_brand", cardBrand)
                        dialog.arguments = this
                    }
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            setupBottomSheet(dialog, it)
        }
        dialog.setOnDismissListener {
            onSheetDismissed(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QpCardBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * getInt falls back to 0 when the key is missing. If arguments is null, every field becomes
     * null and the later cardImage!! in initializeDialog throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maskedNumber = arguments?.getString("masked_number")
        cardImage = arguments?.getInt("card_image", 0)
        payMessage = arguments?.getString("pay_message")
        cardBrand = arguments?.getString("card_brand")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cardListener?.onCancelled()
            ?: Logger.warn(TAG, "CardListener not initialized")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skips collapsing the sheet and hiding the keyboard once the view is destroyed, since
        // _binding would throw.
        if (binding != null) onSheetDismissed(dialog)
        super.onDismiss(dialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        _binding.cvvEditText.requestFocus()
    }

    private fun initializeDialog() {
        // Outside taps no longer cancel the sheet, so onCancel is reached only through other
        // cancels such as back press.
        dialog?.setCanceledOnTouchOutside(false)
        disableContinueButton()
        _binding.run {
            cardImage.setImageResource(this@TelreViaBottomSheetDialog.cardImage!!)
            // For example, a masked number ending in 1234 shows 1234. A shorter string is shown
            // whole, and null clears the text.
            maskedNumber.text = this@TelreViaBottomSheetDialog.maskedNumber?.takeLast(4)
            continueButton.text = payMessage
            val maxLength = if (cardBrand == "AMEX") {
                4
            } else {
                3
            }
            // The length filter caps input at maxLength, so the length check in
            // updateContinueButton passes only at exactly that many characters.
            cvvEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            CalteriaUtils.showKeyboard(context, cvvEditText)
            // textChanges also emits the current text on subscribe, so the button state is set
            // right away; stream errors are ignored.
            disposables.add(
                cvvEditText.textChanges()
                    .map {
                        it.isNotBlank()
                    }.subscribe({
                        updateContinueButton(maxLength, it)
                    }, {})
            )

            cvvEditText.transformationMethod = CvvTransformationMethod
        }
    }

    private fun updateContinueButton(maxLength: Int, it: Boolean) {
        // With a three-digit limit, 12 keeps the button disabled and 123 enables it; a blank entry
        // never enables it.
        if (it && _binding.cvvEditText.text.toString().length >= maxLength) {
            enableContinueButton()
        } else {
            disableContinueButton()
        }
    }

    private fun setupBottomSheet(
        bottomSheetDialog: BottomSheetDialog,
        dialogInterface: DialogInterface
    ) {
        // Throws if the dialog has no standard bottom sheet container. skipCollapsed makes hiding
        // pass straight by the collapsed state.
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        behavior = BottomSheetBehavior.from(bottomSheetInternal).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onSheetDismissed(dialogInterface: DialogInterface) {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        context?.let {
            CalteriaUtils.hideKeyboard(it, _binding.cvvEditText)
        }
    }

    fun disableContinueButton() {
        _binding.continueButton.isActivated = false
        // The button stays clickable, but the click does nothing.
        _binding.continueButton.setOnClickListener(::onDisabledContinueClicked)
    }

    fun enableContinueButton() {
        _binding.continueButton.isActivated = true
        _binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    private fun onDisabledContinueClicked(view: View) {

    }

    private fun onContinueClicked(view: View) {
        val cvv = _binding.cvvEditText.text.toString()
        // Sends the raw CVV text; if no listener was set, the tap only logs a warning.
        cardListener?.onCvvEntered(cvv)
            ?: Logger.warn(TAG, "CardListener not initialized")
    }

    /**
     * Must be called before the user acts. The listener is a plain field, so it is not restored
     * from arguments.
     */
    fun setCardListener(cardListener: CvvListener) {
        this.cardListener = cardListener
    }
}

private const val TAG = "TelreViaBottomSheetDialog"
