package `in`.calteria.productlist

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calteria.obvetec.R
import com.calteria.utils.setVisibleOrGone
import app.images.ImageLoadRequest
import `in`.calteria.productlist.data.BxgyOfferProgressItem
import com.calteria.user.databinding.BxgyOfferProgressBinding

/**
 * Draws one slot of a buy-X-get-Y progress strip from a BxgyOfferProgressItem. The view binding is
 * created in onFinishInflate, so update has no effect until the layout has been inflated from XML.
 * A slot holding a cart item shows that product's thumbnail. An empty slot shows a number instead,
 * styled differently once its position passes xValue.
 */
class BxgyOfferProgressItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr:
    Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null if the view was never inflated from XML, and update is then a silent no-op.
     */
    private var binding: BxgyOfferProgressBinding? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BxgyOfferProgressBinding.bind(this)
    }

    fun update(model: BxgyOfferProgressItem) {
        binding?.apply {
            // The thumbnail and the title are toggled as a pair, so exactly one of them is visible
            // in each slot.
            if (model.cartItem != null) {
                atvTitle.setVisibleOrGone(false)
                aivThumbnail.setVisibleOrGone(true)

                ImageLoadRequest.ImageRequestBuilder(aivThumbnail, model.cartItem?.product?.imageUrl)
                    .setPlaceholder(com.calteria.obvetec.R.drawable.placeholder_product_sq)
                    .setRadius(IMAGE_CORNER_RADIUS)
                    .loadWithState()
            } else {
                aivThumbnail.setVisibleOrGone(false)
                atvTitle.setVisibleOrGone(true)

                // Example: with xValue 2, itemNumber 3 shows "+1" in bold white, while itemNumber
                // 2 shows "2" in the disabled colour. Both branches set every style attribute, so
                // a later update that takes the other branch leaves no styling behind from the
                // previous one.
                if (model.itemNumber > model.xValue) {
                    atvTitle.text = "+${model.itemNumber - model.xValue}"
                    atvTitle.typeface = ResourcesCompat.getFont(context, R.font.gilroy_bold)
                    // getDimension already returns pixels, hence COMPLEX_UNIT_PX; the default SP
                    // unit would scale the size a second time.
                    atvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_16))
                    atvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                    atvTitle.setBackgroundResource(R.drawable.bxgy_rounded_bottom_corners)
                } else {
                    atvTitle.text = model.itemNumber.toString()
                    atvTitle.typeface = ResourcesCompat.getFont(context, R.font.gilroy_semi_bold)
                    atvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_15))
                    atvTitle.setTextColor(ContextCompat.getColor(context, R.color.dz_disabled_tile_text_color))
                    atvTitle.setBackgroundResource(R.drawable.bxgy_progress_separator)
                }
            }
        }
    }

    companion object {
        private const val IMAGE_CORNER_RADIUS = 8f
    }
}
