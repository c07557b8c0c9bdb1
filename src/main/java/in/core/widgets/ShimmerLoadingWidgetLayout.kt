/*
 * Replaces its children with the model's placeholder layout and starts the shimmer through the
 * binding taken at inflation.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding.ShimmerLoadingBinding
import `in`.core.model.ShimmerLoadingWidget

class ShimmerLoadingWidgetLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyle) {

    private var _binding: ShimmerLoadingBinding? = null
    val binding: ShimmerLoadingBinding
        get() = _binding!!

    fun showModel(model: ShimmerLoadingWidget) {
        removeAllViews()
        // Inflated without attaching so the layout params come from this parent, and then added as
        // the only child.
        addView(LayoutInflater.from(context).inflate(model.layoutRes, this, false))
        val shimmer = binding.shimmerContent
        shimmer.startShimmer()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = ShimmerLoadingBinding.bind(this)
    }
}
