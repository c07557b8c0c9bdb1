package payment.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * One section of the pay sheet: its title and the rows of its payment methods, stacked.
 */
class PaymentSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
