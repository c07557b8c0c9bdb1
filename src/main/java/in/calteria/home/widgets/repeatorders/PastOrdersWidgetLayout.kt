/*
 * Custom home-screen widget that shows past orders in a horizontal list. The owner calls
 * updateData, which fills the header icon and texts and grays the widget out when the data is
 * disabled. It then configures the adapter and a layout manager whose scrolling follows the same
 * flag. Row taps come back through onAction and are posted as sticky events on RxBus. Views are
 * reached through a binding created in onFinishInflate, which must run before updateData.
 */
package `in`.calteria.home.widgets.repeatorders

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calteria.pojo.Addresses

import app.ui.binding.PastOrdersWidgetBinding
import app.images.ImageLoadRequest
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.PastOrderWidgetItem
import `in`.calteria.home.http.PastOrdersWidget
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class PastOrdersWidgetLayout : ConstraintLayout, HomeScreenActionListener {
  @Inject lateinit var actionDispatcher: ActionDispatcher

  private var _binding: PastOrdersWidgetBinding? = null
  private var attachListener: WidgetAttachedToWindowListener? = null
  private val pastOrdersAdapter = PastOrdersAdapter(this)
  private var selectedAddress: Addresses? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private fun initLayout(widget: PastOrdersWidget) {
    ImageLoadRequest.ImageRequestBuilder(binding.icon, widget.icon()).loadWithState()
    binding.titleText.text = widget.title()
    binding.dateText.text = widget.subtitle()
  }

  private fun populateItems(items: List<PastOrderWidgetItem>?, enable: Boolean, source: String, landingPage: String) {
    timber.log.Timber.d("Past order widget items : $items")
    // Rebinding only when the list differs avoids a full redraw. A null list returns here and
    // leaves the adapter flags and layout manager untouched.
    if (this.pastOrdersAdapter.items != items?.toMutableList()) {
      this.pastOrdersAdapter.setItems(items?.toMutableList() ?: return)
    }
    this.pastOrdersAdapter.enabled = enable
    this.pastOrdersAdapter.source = source
    this.pastOrdersAdapter.landingPage = landingPage
    val recyclerView = binding.itemList
    // A fresh layout manager is installed on every call, so enableScroll below can find it and
    // cast it.
    val linearLayoutManager = ToggleScrollLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    recyclerView.layoutManager = linearLayoutManager
    recyclerView.adapter = pastOrdersAdapter
    enableScroll(enable)
  }

  fun updateData(
    data: PastOrdersWidget,
    selectedAddress: Addresses,
    attachListener: WidgetAttachedToWindowListener,
    source: String,
    landingPage: String
  ) {
    timber.log.Timber.d("Updating data for Past orders")
    this.attachListener = attachListener
    this.selectedAddress = selectedAddress
    initLayout(data)
    grayOutAndDisable(!data.enabled)
    populateItems(data.items, data.enabled, source, landingPage)
  }

  override fun onAction(action: HomeScreenAction) {
    handleAction(action)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    timber.log.Timber.d("Past Orders Widget shown")
    // Always reports id 0 to the listener from the last updateData. Nothing is reported before the
    // first updateData.
    attachListener?.onWidgetAttachedToWindow(0)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = PastOrdersWidgetBinding.bind(this)
  }

  private fun enableScroll(enable: Boolean) {
    // Requires populateItems to have set a ToggleScrollLayoutManager first, otherwise this cast
    // fails.
    val newLayoutManager = binding.itemList.layoutManager as ToggleScrollLayoutManager
    newLayoutManager.canScroll(enable)
  }

  private fun handleAction(action: HomeScreenAction) {
    RxBus.sendSticky(action)
  }

  /**
   * Throws NullPointerException if read before onFinishInflate has bound the views.
   */
  val binding: PastOrdersWidgetBinding
    get() = _binding!!
}
