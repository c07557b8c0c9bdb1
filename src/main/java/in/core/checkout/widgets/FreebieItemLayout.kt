package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import checkout.cartitem.ItemNameBinder
import app.ui.binding.FreebieItemBinding
import `in`.core.OnFreebieStateChanged
import `in`.core.checkout.model.FreeBieCartItem
import widget.WidgetCallback

class FreebieItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {
    private var _binding: FreebieItemBinding? = null
    val binding: FreebieItemBinding
        get() = _binding!!
    /**
     * These hold the item and callback from the latest bind, which the listener reads.
     */
    private var freebieItem: FreeBieCartItem? = null
    private var widgetCallback: WidgetCallback? = null

    fun bind(data: FreeBieCartItem, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        freebieItem = data
        presenter.bind(data)
        binding.checkbox.setOnCheckedChangeListener(null)
        // Attached after presenter.bind, so on a first bind any checked-state change made while
        // binding sends no event.
        binding.checkbox.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = FreebieItemBinding.bind(this)
    }

    // Created on first use, once the layout has been inflated.
    private val presenter by lazy { ItemNameBinder(binding) }

    /**
     * Updates the bound item in place: unchecked sets isUnSelected, and oldResponse.selected
     * follows the box. It then sends that same item. Nothing is sent if no item is bound.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        freebieItem?.isUnSelected = !isChecked
        freebieItem?.oldResponse?.selected = isChecked
        this.freebieItem?.let {
            widgetCallback?.onClick(OnFreebieStateChanged(it))
        }
    }
}
