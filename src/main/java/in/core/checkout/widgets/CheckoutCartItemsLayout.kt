/*
 * A LinearLayout that passes cart item rendering to a CheckoutCartPresenter, which it creates with
 * itself as the CheckoutView2. The binding exists only after onFinishInflate, so getRecyclerView
 * and bind must not be called before inflation completes.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import checkout.cartitem.CheckoutCartPresenter
import app.ui.binding.CartItemsBinding
import `in`.core.checkout.model.CheckoutCartItemsData
import recycler.CheckoutView2
import io.reactivex.disposables.CompositeDisposable
import widget.WidgetCallback

class CheckoutCartItemsLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CheckoutView2 {

  private var _binding: CartItemsBinding? = null
  /**
   * Reads _binding with !!, so it throws NullPointerException if accessed before onFinishInflate
   * assigns it.
   */
  val binding: CartItemsBinding
    get() = _binding!!
  /**
   * Built during field initialisation, handing the presenter this view before the binding is set.
   */
  private val presenter = CheckoutCartPresenter(this)
  private val disposables = CompositeDisposable()

  /**
   * Part of the CheckoutView2 contract; returns itemsList from the binding.
   */
  override fun getRecyclerView(): RecyclerView {
    return binding.itemsList
  }

  /**
   * Each bind runs disposables.clear() before the presenter binds the new model and callback.
   */
  fun bind(model: CheckoutCartItemsData, widgetCallback: WidgetCallback) {
    apply { disposables.clear() }
    presenter.bindCartItems(model, widgetCallback)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = CartItemsBinding.bind(this)
  }
}
