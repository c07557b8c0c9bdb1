/*
 * Hosts the popular stores widget, a ConstraintLayout that binds its views after inflation and
 * fills a horizontal list with a header from a PopularStoreWidget. updateData is the entry point:
 * it stores the position and attach listener, passes source and landing page to the adapter, and
 * applies the background colour. It then sets up the list, loads the data and applies the enabled
 * state. The layout acts as the rows' action listener and forwards their actions to RxBus as
 * sticky events.
 */
package `in`.calteria.home.widgets.popular

import com.calteria.user.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PopularWidgetBinding
import com.calteria.pojo.Addresses
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.PopularStoreWidget
import `in`.calteria.home.widgets.popular.decoration.SpaceDecoration
import logging.AppLogger
import `in`.calteria.home.action.ActionDispatcher
import javax.inject.Inject

class PopularWidgetLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), HomeScreenActionListener {
  @Inject lateinit var actionDispatcher: ActionDispatcher

  private var selectedAddress: Addresses? = null
  private val popularStoresWidgetAdapter = PopularStoresWidgetHeaderAdapter(this)
  private var _binding: PopularWidgetBinding? = null
  private var attachListener: WidgetAttachedToWindowListener? = null
  /**
   * Throws if it is read before onFinishInflate has set _binding.
   */
  val binding
    get() = _binding!!
  private var position: Int = 0

  /**
   * Runs on every updateData, so the layout manager and adapter are reassigned each time, but the
   * spacing decoration is added only while none exists.
   */
  private fun initList() {
    binding.rv.apply {
      layoutManager = ToggleScrollLayoutManager(context, orientation = RecyclerView.HORIZONTAL, reverseLayout = false)
      adapter = popularStoresWidgetAdapter
      val decoration = SpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.widget_horizontal_space_large))
      if (itemDecorationCount == 0) addItemDecoration(decoration)
    }
  }

  private fun populateList(widget: PopularStoreWidget) {
    popularStoresWidgetAdapter.enabled = widget.enabled
    PopularStoresWidgetHeaderAdapter.PopularStoreWidgetHeader.create(widget.title, widget.subTitle, widget.iconUrl)
      .let { popularStoresWidgetAdapter.item = it }
    // The notifyDataSetChanged inside setItems is the only refresh here, so the enabled flag and
    // header are set before it; if the items are unchanged, nothing is redrawn.
    widget.items.toMutableList().let(popularStoresWidgetAdapter::setItems)
  }

  override fun onAction(action: HomeScreenAction) {
    RxBus.sendSticky(action)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    AppLogger.d("VISIBILITY_CHECK: Popular Widget shown")
    // Reports the position from the last updateData; if updateData has not run, the listener is
    // null and nothing is reported.
    attachListener?.onWidgetAttachedToWindow(position)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = PopularWidgetBinding.bind(this)
  }

  fun updateData(
    data: PopularStoreWidget,
    selectedAddress: Addresses,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    source: String,
    landingPage: String
  ) {
    this.selectedAddress = selectedAddress
    this.position = position
    this.attachListener = attachListener
    // Set before populateList so that rows bound by the refresh see the new source and landing
    // page.
    popularStoresWidgetAdapter.source = source
    popularStoresWidgetAdapter.landingPage = landingPage
    // Color.parseColor throws IllegalArgumentException if bgColor is not a colour string it can
    // parse, and this happens before the list is touched.
    setBackgroundColor(Color.parseColor(data.bgColor))
    // Must run before enableScroll, which casts the layout manager installed here to
    // ToggleScrollLayoutManager.
    initList()
    populateList(data)
    grayOutAndDisable(!data.enabled)
    enableScroll(data.enabled)
  }

  private fun enableScroll(enabled: Boolean) {
    ((binding.rv.layoutManager) as ToggleScrollLayoutManager).canScroll(enabled)
  }
}
