/*
 * Shows a bottom sheet that asks for a card's CVV, labelled with the card's last four digits, an
 * icon and a pay message. newInstance passes these through the arguments bundle. onCreate reads
 * the arguments, onCreateView inflates the binding, and onViewCreated wires up the input: its
 * length limit, the keyboard, the transformation method and an Rx text watcher that switches the
 * action button. While the button is enabled it hands the typed CVV to the listener given to
 * setCardListener, and cancelling reports to the same listener. The binding is cleared in
 * onDestroyView and the subscription disposed in onDestroy.
 */
package app.telrevia

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.EditTextCardBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import `in`.dortarix.hypersdk.R
import logging.CrashlyticsLogger
import io.reactivex.disposables.CompositeDisposable
import transformation.CvvTransformationMethod

class CardEntryBottomSheet : BottomSheetDialogFragment() {

    private var _binding: EditTextCardBinding? = null

    private val disposables = CompositeDisposable()

    private lateinit var behavior: BottomSheetBehavior<*>

    private var maskedNumber: String? = null

    /**
     * Filled from the "card_image" argument, which defaults to 0 when the key is absent.
     */
    private var cardImageRes: Int? = 0

    private var payMessage: String? = null

    private var cardBrand: String? = null

    private var cardListener: CvvListener? = null

    override fun getTheme(): Int = R.style.BottomSheetThemeKeyboardBelow

    /**
     * Usable only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeDialog()
    }

    private fun initializeDialog() {
        // Touches outside the sheet do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        // Starts disabled, so clicks do nothing until the watcher sees a complete CVV.
        disableContinueButton()

        binding.iconImage.setImageResource(cardImageRes!!)
        
        // For example, "XXXX XXXX 1234" shows "1234"; a null number leaves the title empty.
        binding.titleText.text = maskedNumber?.takeLast(4)

        binding.actionButton.text = payMessage

        // AMEX cards use a 4-digit CVV, all others 3 digits
        val cvvLength = if (cardBrand == "AMEX") 4 else 3
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(cvvLength))

        CalteriaUtils.showKeyboard(context, binding.inputField)

        // textChanges emits the current text at once and again on each edit, and blank text maps
        // to false. The button is enabled only when the text is non-blank and at least cvvLength
        // long: 4 characters for AMEX, 3 otherwise. Because the length filter caps the input, that
        // means exactly full length. Errors go to the empty handler and are ignored.
        disposables.add(

            RxTextView
                .textChanges(binding.inputField)
                .map { !it.isBlank() }
                .subscribe({ fieldValid ->
                    if (fieldValid && binding.inputField.text.toString().length >= cvvLength) {
                        enableContinueButton()
                    } else {
                        disableContinueButton()
                    }
                }, { })

        )

        binding.inputField.transformationMethod = CvvTransformationMethod
    }

    private fun enableContinueButton() {
        binding.actionButton.isActivated = true
        // The field is read at click time, so the CVV sent is whatever is typed then. Without a
        // listener, the click is only logged.
        binding.actionButton.setOnClickListener {
            val cvv = binding.inputField.text.toString()

            cardListener?.onCvvEntered(cvv) ?: run {
                CrashlyticsLogger.debugTagged("TelreViaBottomSheetDialog", "CardListener not initialized")
            }
        }
    }

    private fun disableContinueButton() {
        binding.actionButton.isActivated = false
        // Installing an empty listener turns clicks into no-ops, undoing the listener set in
        // enableContinueButton.
        binding.actionButton.setOnClickListener { }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cardListener?.onCancelled() ?: CrashlyticsLogger.debugTagged("TelreViaBottomSheetDialog", "CardListener not initialized")
    }

    /**
     * The arguments are read here, before initializeDialog uses them from onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maskedNumber = arguments?.getString("masked_number")
        cardImageRes = arguments?.getInt("card_image", 0)
        payMessage = arguments?.getString("pay_message")
        cardBrand = arguments?.getString("card_brand")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view is looked up only once the dialog is shown, so expansion is applied in
        // the show listener. skipCollapsed makes a drag downward hide the sheet instead of
        // stopping at the collapsed state.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            this.behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout).apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    // The fragment owns the dialog's dismiss listener, so the sheet's dismissal is handled here.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // behavior is assigned only in the show listener, so a dialog that was never shown skips
        // this.
        if (::behavior.isInitialized) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // The binding is null after onDestroyView, so the keyboard is hidden only while the view
        // still exists.
        if (_binding != null) context?.let { CalteriaUtils.hideKeyboard(it, binding.inputField) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditTextCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Puts the focus in the input so that typed digits go there.
        binding.inputField.requestFocus()
    }

    fun setCardListener(cardListener: CvvListener) {
        this.cardListener = cardListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the text-change subscription created in initializeDialog.
        disposables.dispose()
    }

    companion object Factory {
        /**
         * The values travel in the arguments Bundle so that they are restored when the fragment is
         * re-created. cardImage must be non-null, or the !! throws.
         */
        fun newInstance(
            maskedNumber: String?,
            cardImage: Int?,
            payMessage: String?,
            cardBrand: String?
        ): CardEntryBottomSheet {
            return CardEntryBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("masked_number", maskedNumber)
                    putInt("card_image", cardImage!!)
                    putString("pay_message", payMessage)
                    putString("card_brand", cardBrand)
                }
            }
        }
    }

}
