package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.images.ImageLoadRequest
import app.ui.binding.FabCategoryBinding
import `in`.calteria.home.uimodels.FABCategoryItem
import widget.WidgetCallback

/**
 * One category of the home page's category popup: its icon above its title. A tap hands the
 * category's action to the callback; a category without an action does nothing.
 */
class FABCategoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var _binding: FabCategoryBinding? = null

    /**
     * Throws until onFinishInflate has run; bind depends on it.
     */
    private val binding get() = _binding!!

    fun bind(model: FABCategoryItem, widgetCallback: WidgetCallback) {
        ImageLoadRequest.ImageRequestBuilder(binding.icon, model.imageUrl)
            .setPageInfo(widgetCallback.pageName, null, model.viewTypeForBaseAdapter)
            .loadWithState()
        binding.title.text = model.title
        setOnClickListener {
            model.action?.let { widgetCallback.onItemClicked(it) }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = FabCategoryBinding.bind(this)
    }
}
