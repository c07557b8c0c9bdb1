/*
 * Shows the cash-offers widget, a title and subtitle header above a horizontal banner carousel
 * that snaps to its start edge. updateData stores the list position, attach listener and address,
 * copies the items into the adapter and fills the header. The RecyclerView itself is set up lazily
 * when the view first attaches to a window. Banner taps come back through onAction, which passes
 * the action to RxBus.sendSticky. The binding exists only after onFinishInflate, so updateData and
 * attachment have to come after inflation.
 */
package `in`.calteria.dunzocashpage.widgets.offers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import app.ui.binding.OfferWidgetBinding
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.dunzocashpage.referral.CalteriaCashOffersWidget
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.ActionDispatcher
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.widgets.SpacingItemDecoration
import logging.AppLogger
import javax.inject.Inject

class OfferWidgetLayout : ConstraintLayout, HomeScreenActionListener {
  private var _binding: OfferWidgetBinding? = null
  private var attachListener: WidgetAttachedToWindowListener? = null
  private var position = 0
  private val offerWidgetItemAdapter = OfferWidgetItemAdapter(this)
  private var selectedAddress: Addresses? = null
  @Inject lateinit var actionDispatcher: ActionDispatcher
  /**
   * Throws a NullPointerException if read before onFinishInflate has run.
   */
  val binding: OfferWidgetBinding
    get() = _binding!!

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  private fun setUpOfferHeaderView(widget: CalteriaCashOffersWidget) {
    binding.containerLayout.visibility = View.VISIBLE

    binding.secondaryText.text = widget.title
    binding.primaryText.text = widget.subtitle
  }

  private fun setupOfferRecyclerView() {
    // A set adapter marks setup as done. Without this check, every reattach would add another
    // spacing decoration and another snap helper.
    if (binding.offersList.adapter != null) return

    binding.offersList.apply {
      // ToggleScrollLayoutManager is laid out horizontally and not reversed.
      layoutManager = ToggleScrollLayoutManager(
          context,
          RecyclerView.HORIZONTAL,
          false
      )
      addItemDecoration(
          SpacingItemDecoration(
              context,
              R.dimen.item_margin_14
          )
      )
      adapter = offerWidgetItemAdapter
    }

    GravitySnapHelper(Gravity.START).attachToRecyclerView(binding.offersList)
  }

  override fun onAction(action: HomeScreenAction) {
    RxBus.sendSticky(action)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    setupOfferRecyclerView()
    AppLogger.d("VISIBILITY_CHECK: Offer Widget shown")
    // Reports the position last passed to updateData. Before any update the listener is null and
    // nothing is reported.
    attachListener?.onWidgetAttachedToWindow(position)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = OfferWidgetBinding.bind(this)
  }

  fun updateData(
    data: CalteriaCashOffersWidget,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    selectedAddress: Addresses
  ) {
    this.position = position
    this.attachListener = attachListener
    this.selectedAddress = selectedAddress
    // toMutableList makes a copy, so later changes to data.items do not reach the adapter.
    offerWidgetItemAdapter.bannerWidgetItems = data.items.toMutableList()
    setUpOfferHeaderView(data)
  }
}
