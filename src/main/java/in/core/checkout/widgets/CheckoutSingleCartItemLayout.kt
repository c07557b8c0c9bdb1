package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import checkout.cartitem.CartItemPresenter
import com.calteria.views.CountItemView
import contract.CartItemBinding
import app.ui.binding.CheckoutCartItemBinding
import `in`.core.checkout.model.CheckoutSingleCartItem
import io.reactivex.disposables.CompositeDisposable
import widget.WidgetCallback

/**
 * Cart item row on checkout. It implements CartItemBinding by handing out views from the inflated
 * binding; CartItemPresenter fills them.
 */
class CheckoutSingleCartItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), CartItemBinding {

    private var _binding: CheckoutCartItemBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate, so none of the view accessors
     * below may be called before inflation.
     */
    val binding: CheckoutCartItemBinding
        get() = _binding!!

    /**
     * The presenter receives this view at construction, before the binding exists.
     */
    private val presenter = CartItemPresenter(this)
    private val stateHolder = CompositeDisposable()

    override fun root(): ConstraintLayout = this
    override fun customization(): TextView = binding.priceText
    override fun divider(): View = binding.divider
    override fun itemDescription(): TextView = binding.unitText
    override fun itemName(): TextView = binding.discountText
    override fun updatedPriceErrorLayout(): LinearLayout = binding.footerLayout
    override fun finalPrice(): TextView = binding.mrpText
    override fun vegIcon(): AppCompatImageView = binding.removeIcon
    override fun optionsLayout(): LinearLayout = binding.actionsLayout
    override fun originalPrice(): TextView = binding.taxText
    override fun modifiedPrice(): TextView = binding.subtotalText
    override fun disclaimer(): TextView = binding.nameText
    override fun counter(): CountItemView = binding.counter
    override fun stockOutErrorMessage(): TextView = binding.noteText
    override fun itemVariants(): TextView = binding.addButton
    override fun priceChangeInfo(): TextView = binding.totalText

    fun bind(
        data: CheckoutSingleCartItem,
        widgetCallback: WidgetCallback
    ) {
        // Runs on the same stateHolder before every presenter.bind. That instance is reused and
        // passed again on each rebind.
        stateHolder.clear()
        presenter.bind(data, widgetCallback, stateHolder)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CheckoutCartItemBinding.bind(this)
    }
}
