/*
 * Shows a bottom sheet that states the cancellation fee and offers two buttons. onCreate inflates
 * the dual-button layout, fills the message from the fee amount and wires both buttons. The
 * primary button only closes the sheet. The secondary button closes it and then runs the
 * onYesClicked callback.
 */
package ui.cancellation

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import com.calteria.user.R
import com.calteria.utils.parseColor
import com.calteria.utils.spToPx
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.pillion.network.CancellationFee
import app.ui.binding.DualButtonBinding

class CancellationFeeDialog(
    context: Context,
    private val cancellationFee: CancellationFee,
    private val onYesClicked: () -> Unit
) : BottomSheetDialog(context) {

    /**
     * Assigned in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var binding: DualButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DualButtonBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // The amount is force-unwrapped, so a fee with a null amount throws here.
        binding.messageText.text = buildChargeMessage(cancellationFee.amount!!)
        binding.primaryButton.setOnClickListener { onCancelClicked(it) }
        binding.secondaryButton.setOnClickListener { onConfirmClicked(it) }
    }

    /**
     * For amount 150 this returns "You will be charged ₹150 since the partner is already on his
     * way", with only "₹150" colored, sized at 16sp and set in the resource font.
     */
    fun buildChargeMessage(amount: Int): Spannable {
        val rupeeSymbol = "₹${amount}"
        val spannable = SpannableString(rupeeSymbol)
        spannable.setSpan(
            ForegroundColorSpan("#FD0025".parseColor()), 0, spannable.length, 0)
        spannable.setSpan(AbsoluteSizeSpan(16.spToPx(context)), 0, spannable.length, 0)
        // Font family name string resource
        spannable.setSpan(TypefaceSpan(context.getString(R.string.cancellation_fee_font_family)), 0, spannable.length, 0)
        // The appended Spannable keeps its spans inside the builder.
        val spannableBuilder: SpannableStringBuilder = SpannableStringBuilder()
        spannableBuilder.append("You will be charged ")
        spannableBuilder.append(spannable)
        spannableBuilder.append(" since the partner is already on his way")
        return spannableBuilder
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * The sheet is dismissed before the callback runs.
     */
    private fun onConfirmClicked(view: View) {
        dismiss()
        onYesClicked.invoke()
    }
}
