/*
 * Recommendation widget placeholder that exposes only its view binding, created on first access.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RecommendationShimmerBinding2

class RecommendationWidgetShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first read, so it must not be read before the children are inflated.
     */
    val binding: RecommendationShimmerBinding2 by lazy {
        RecommendationShimmerBinding2.bind(this)
    }

}
