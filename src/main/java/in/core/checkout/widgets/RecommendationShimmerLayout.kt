/*
 * Shimmer placeholder for recommendations. showShimmer makes the shimmer view visible and starts
 * its animation, and nothing here stops it. The binding exists only after onFinishInflate, so
 * calling showShimmer earlier throws.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RecommendationShimmerBinding

class RecommendationShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinding: RecommendationShimmerBinding? = null
    /**
     * Throws a NullPointerException until onFinishInflate has bound the layout.
     */
    val binding: RecommendationShimmerBinding get() = viewBinding!!

    fun showShimmer(){
        with(binding){
            shimmer.visibility = View.VISIBLE
            shimmer.startShimmer()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = RecommendationShimmerBinding.bind(this)
    }

}
