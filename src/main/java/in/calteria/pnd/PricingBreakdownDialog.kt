/*
 * Shows a pricing breakdown in a bottom sheet with a title, one row per pricing entry and a button
 * that dismisses it. onCreate inflates and sets the layout, then setUI fills the rows. Each
 * PricingItem also gets one extra row per subtitle, placed directly under its own row.
 */
package `in`.calteria.pnd

import com.calteria.user.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ButtonLayoutBinding2
import com.calteria.user.databinding.PndPricingBreakdownItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.toHtml
import `in`.calteria.pnd.http.GetPndPricingResponse

class PricingBreakdownDialog(
    context: Context,
    private val title: String,
    private val breakdown: List<GetPndPricingResponse.Pricing>
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private lateinit var binding: ButtonLayoutBinding2

    private fun setUI() {
        with(binding) {
            // The title is set as the String form of the parsed HTML, while rows receive the
            // parsed value directly.
            titleText.text = title.toHtml().toString()
            // Rows are cleared first so that running setUI again does not duplicate them.
            contentLayout.removeAllViews()
            breakdown.forEachIndexed { index, pricing ->
                val materialLayout = PndPricingBreakdownItemBinding.inflate(LayoutInflater.from(context))
                with(materialLayout) {
                    titleText.text = pricing.keyHtml.toHtml()
                    subtitleText.text = pricing.valueHtml.toHtml()
                }
                binding.contentLayout.addView(materialLayout.root)
                var divide = true
                if (pricing is GetPndPricingResponse.PricingItem) {
                    pricing.subtitles?.forEachIndexed { index1, pricing1 ->
                        val materialLayout1 = PndPricingBreakdownItemBinding.inflate(LayoutInflater.from(context))
                        with(materialLayout1) {
                            titleText.text = pricing1.keyHtml.toHtml()
                            subtitleText.text = pricing1.valueHtml.toHtml()
                            // The last subtitle row of every PricingItem that has subtitles shows
                            // its separator, whatever the item's position.
                            if (index1 == pricing.subtitles.size - 1) separator.setVisibility(true)
                        }
                        binding.contentLayout.addView(materialLayout1.root)
                    }
                    // Example: with 4 entries, index 2 is second to last; if it has subtitles, the
                    // separator moves from its own row to its last subtitle row. A non-null but
                    // empty subtitle list also clears divide, so that entry gets no separator.
                    if (pricing.subtitles != null && index == breakdown.size.minus(LAST_BUT_ONE)) divide = false
                }
                // With fewer than 2 entries, size minus 2 is negative, so no row gets this
                // separator.
                if (index == breakdown.size.minus(LAST_BUT_ONE) && divide) materialLayout.separator.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ButtonLayoutBinding2.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setUI()
        binding.actionButton.setOnClickListener {
            this.dismiss()
        }
    }

    companion object {
        private const val LAST_BUT_ONE = 2
    }
}
