/*
 * Shows a ride's charges in a bottom sheet. onCreate inflates the layout, fills the labels from
 * RideCharges and builds the list rows from the invoice only.
 */
package `in`.calteria.pillion.ridecharges

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog

import `in`.calteria.pillion.bookmyride.http.Invoice

import com.calteria.user.databinding.RideChargesBreakdownDialogBinding

class RideChargesBreakdownDialog(context: Context, private val rideCharges: RideCharges) : BottomSheetDialog(context) {
    private lateinit var binding: RideChargesBreakdownDialogBinding

    /**
     * Rows go in fixed order: itemised breakdown, then pricingItem, then calteriaCashItem. Missing
     * sections are skipped, so the list may be empty.
     */
    private fun mergeInvoiceIntoBreakDown(invoice: Invoice): List<DisplayBreakdown> {
        val breakdown = mutableListOf<DisplayBreakdown>()
        invoice.pricing.pricingItemWithBreakDown?.breakDown?.forEach {
            breakdown.add(DisplayBreakdown(it.keyHtml, it.valueHtml))
        }
        invoice.pricing.pricingItem?.let {
            breakdown.add(DisplayBreakdown(it.keyHtml, it.valueHtml))
        }
        invoice.pricing.calteriaCashItem?.let {
            breakdown.add(DisplayBreakdown(it.keyHtml, it.valueHtml))
        }
        return breakdown
    }

    /**
     * Previous paint flags are kept and strike-through is added with OR. For example, an underline
     * flag stays set.
     */
    private fun setActualTotal(value: String) {
        binding.firstLabel.text = value
        binding.firstLabel.paintFlags = binding.firstLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * The binding is assigned first because every setter below reads it. The list gets a layout
     * manager before its adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RideChargesBreakdownDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setTotal(rideCharges.total)
        // Runs only when actualTotal is not null. Otherwise firstLabel keeps the text and style
        // set by the layout.
        rideCharges.actualTotal?.let(::setActualTotal)
        setDismissButton()
        setTermsAndConditions(rideCharges.termsAndConditions)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = PillionFareBreakdownItemAdapter(
            mergeInvoiceIntoBreakDown(rideCharges.invoice),
            context
        )
        // The list does not take part in nested scrolling with the bottom sheet.
        binding.list.isNestedScrollingEnabled = false
        super.onCreate(savedInstanceState)
    }

    private fun setDismissButton() {
        // The header title is used as the close control, and tapping it dismisses the sheet.
        binding.headerTitle.setOnClickListener { dismiss() }
    }

    private fun setTermsAndConditions(value: String) {
        binding.secondLabel.text = value
    }

    private fun setTotal(value: String) {
        binding.fourthLabel.text = value
    }
}
