/*
 * Hosts one checkout cart item and hands all rendering to CartItemPresenter, which reaches the
 * views only through the CartItemBinding accessors overridden here. Each accessor returns one
 * specific view from the inflated binding, so this pairing decides which view receives each value
 * the presenter writes. The binding is attached in onFinishInflate, and bind gives the presenter a
 * CompositeDisposable that is cleared before every rebind.
 */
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
import checkout.cartitem.CartItemBinding
import app.ui.binding.CheckoutCartItemBinding
import `in`.core.checkout.model.CheckoutSingleCartItem
import io.reactivex.disposables.CompositeDisposable
import widget.WidgetCallback

class CheckoutSingleCartItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), CartItemBinding {

    private var _binding: CheckoutCartItemBinding? = null
    /**
     * Reading this before onFinishInflate throws a NullPointerException from the !! assertion, and
     * so does every accessor below.
     */
    val binding: CheckoutCartItemBinding
        get() = _binding!!

    /**
     * Created with this at construction, before inflation, so the accessors only resolve once the
     * presenter runs from bind.
     */
    private val presenter = CartItemPresenter(this)
    private val stateHolder = CompositeDisposable()

    override fun root(): ConstraintLayout = this
    override fun customization(): TextView = binding.priceText
    override fun itemSeparator(): View = binding.divider
    override fun foodCustomizationText(): TextView = binding.unitText
    override fun title(): TextView = binding.discountText
    override fun ampPriceLl(): LinearLayout = binding.footerLayout
    override fun productPrice(): TextView = binding.mrpText
    override fun productIv(): AppCompatImageView = binding.removeIcon
    override fun productDetailLayout(): LinearLayout = binding.actionsLayout
    override fun originalPrice(): TextView = binding.taxText
    override fun modifiedPrice(): TextView = binding.subtotalText
    override fun disclaimerTv(): TextView = binding.nameText
    override fun quantityLayout(): CountItemView = binding.counter
    override fun apiError(): TextView = binding.noteText
    override fun customizableText(): TextView = binding.addButton
    override fun priceRemark(): TextView = binding.totalText

    fun bind(
        data: CheckoutSingleCartItem,
        widgetCallback: WidgetCallback
    ) {
        // Disposes the previous item's subscriptions so they cannot keep writing into a reused
        // view; a cleared CompositeDisposable still accepts new ones.
        stateHolder.clear()
        presenter.bind(data, widgetCallback, stateHolder)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CheckoutCartItemBinding.bind(this)
    }
}
