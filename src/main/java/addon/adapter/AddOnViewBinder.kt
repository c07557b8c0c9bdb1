/*
 * Applies an add-on's availability to a product card binding; bind only forwards to
 * updateAvailability. An availabilityStatus of exactly false greys out the count button, dims the
 * offer label, shows the price in grey, darkens text colours and recolours the per-unit price
 * span. Any other value restores the count button, label alpha and title, subtitle and textOne
 * colours, and hides the price. Because a card can be rebound, those restorations undo an earlier
 * unavailable bind.
 */
package addon.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.calteria.pojo.sku.AddOn
import com.calteria.user.R
import com.calteria.user.databinding.ProductCardBinding
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.showWhenDataIsAvailable

fun bind(
    productCardBinding: ProductCardBinding,
    addOn: AddOn
) {
    productCardBinding.updateAvailability(addOn)
}

fun ProductCardBinding.updateAvailability(addOn: AddOn) {
    // The status is a nullable Boolean: only an explicit false counts as unavailable, and null
    // takes the available branch.
    if (addOn.availabilityStatus == false) {
        countButtonCIV.disableAndGreyOutCountButton()
        itemOfferLabelView.alpha = 0.4f
        priceText.visibility = View.VISIBLE
        priceText.setTextColor(
            ContextCompat.getColor(root.context, R.color.grey_dark)
        )

        subtitleText.setTextColor(
            ContextCompat.getColor(
                    root.context,
                    R.color.grey_dark
                )
        )
        titleText.setTextColor(ContextCompat.getColor(root.context, R.color.black_dark1))
        textOne.setTextColor(ContextCompat.getColor(root.context, R.color.black_dark1))
        // Shows a copy of the per-unit price whose spans are cut to the first one, recoloured; a
        // null variantBottomSheet or perUnitPrice passes null. The !! throws on a null span list,
        // and first() throws on an empty one.
        pricePerUnit.showWhenDataIsAvailable(
            addOn.variantBottomSheet?.perUnitPrice?.let { perUnitPrice ->
                perUnitPrice.copy(
                    span = listOf(
                        perUnitPrice.span!!.first()
                            .copy(spanColor = "#B7BAC3")
                    )
                )
            }
        )
    } else {
        // Undoes disableAndGreyOutCountButton from an earlier unavailable bind of this holder.
        countButtonCIV.grayOutAndDisableViewGroup(false)
        // leftLayout is re-enabled in addition to the group call above.
        countButtonCIV.binding.leftLayout.isEnabled = true
        countButtonCIV.disableAddButton(false)
        itemOfferLabelView.alpha = 1.0f
        // The price text only appears in the unavailable state.
        priceText.visibility = View.GONE
        subtitleText.setTextColor(
            ContextCompat.getColor(
                root.context,
                R.color.black_85
            )
        )
        titleText.setTextColor(
            ContextCompat.getColor(
                root.context,
                R.color.black_85
            )
        )

        textOne.setTextColor(
            ContextCompat.getColor(
                root.context,
                R.color.text_color_999999
            )
        )
    }
}
