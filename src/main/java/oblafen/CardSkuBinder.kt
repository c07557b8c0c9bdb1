package oblafen

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.LinearTextBinding2
import com.calteria.multimediamodule.MultimediaViewLayout
import `in`.calteria.offerlabels.views.OfferLabelTextView
import ui.counter.AddCountView

/**
 * The views of one product card that CardSkuBinder2 fills. A card without one of the optional
 * views returns null for it.
 */
interface CardSkuBinder {

    fun root(): View

    fun multimediaView(): MultimediaViewLayout

    fun customization(): AppCompatTextView?

    fun offerLabelView(): OfferLabelTextView?

    fun sponsoredView(): LinearTextBinding2?

    fun tagline(): AppCompatTextView?

    fun title(): AppCompatTextView?

    fun sponsoredTitle(): AppCompatTextView?

    fun price(): AppCompatTextView

    fun strikedPrice(): AppCompatTextView

    fun selectedVariant(): AppCompatTextView

    fun horizontalSeparator(): View?

    fun countHandler(): AddCountView
}
