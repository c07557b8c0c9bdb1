/*
 * Shows a promotional label's title on a bordered drawable using the label's colours. A null label
 * leaves the view's visibility and content unchanged.
 */
package `in`.calteria.offerlabels.views

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat.getDrawable
import com.calteria.pojo.sku.PromotionalLabel
import `in`.calteria.extensions.setBackgroundWithStroke
import `in`.calteria.extensions.showWhenDataIsAvailable

class PromotionalLabelTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatTextView(context, attributeSet) {
    fun update(promotionalLabel: PromotionalLabel?) {
        promotionalLabel?.let {
            setVisibility(VISIBLE)

            showWhenDataIsAvailable(it.title)
            // The drawable is reset before the stroke and colour are applied.
            background = getDrawable(context, R.drawable.quantity_offer_text_drawable)
            setBackgroundWithStroke(it.bgColor, it.borderColor)
        }
    }
}
