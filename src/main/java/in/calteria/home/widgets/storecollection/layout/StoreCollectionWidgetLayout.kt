/*
 * Shows a titled, horizontally scrolling row of store tiles and reports which tiles were shown to
 * analytics. Either updateData overload binds the title and subtitle, then rebuilds the list's
 * adapter and layout only when the item list differs from the last one, then grays out and locks
 * scrolling when the data is disabled. Indices reported through onScrolled collect in
 * storeShownOnScreen. Attaching sends a load event and notifies the attach listener with the
 * stored position. Detaching sends an exit event with the collected indices and empties the set.
 * Both updateData calls read binding, so they only work after onFinishInflate.
 */
package `in`.calteria.home.widgets.storecollection.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.StoreCollectionBinding
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.ViewUtils
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.StoreWidgetItem
import `in`.calteria.home.widgets.popular.decoration.SpaceDecoration
import `in`.calteria.home.widgets.storecollection.adapter.StoreCollectionWidgetAdapter
import `in`.calteria.home.widgets.storecollection.interfaces.StoreCollectionTileInfo
import logging.CrashlyticsLogger
import logging.AppLogger
import widget.WidgetCallback

class StoreCollectionWidgetLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HomeScreenActionListener,
  StoreCollectionListener {
  private lateinit var storeCollectionWidgetAdapter: StoreCollectionWidgetAdapter
  /**
   * Indices from onScrolled; as a set, a tile scrolled past twice is recorded once. It is emptied
   * when a new item list arrives and after each exit event.
   */
  private val storeShownOnScreen = mutableSetOf<Int>()
  private var items: List<StoreWidgetItem>? = null
  private var widgetCallback: WidgetCallback? = null
  private var attachListener: WidgetAttachedToWindowListener? = null
  private var position: Int = 0
  private var _binding: StoreCollectionBinding? = null
  /**
   * Throws until onFinishInflate has created the binding.
   */
  val binding: StoreCollectionBinding get() = _binding!!
  private var source: String = ""
  private var mLandingPage: String = ""
  private var eventMeta: Map<String, String>? = null

  /**
   * Scrolling is only locked when the list uses ToggleScrollLayoutManager; with any other manager
   * the row is just grayed out.
   */
  private fun enableWidget(enabled: Boolean) {
    this.grayOutAndDisableViewGroup(!enabled)
    (binding.itemList.layoutManager as? ToggleScrollLayoutManager)?.let { manager ->
      manager.canScroll(enabled)
    }
  }

  private fun setupStoreRecyclerView(data: StoreCollectionTileInfo) {
    // data.items() must be non-null or the !! throws. An equal list returns early, so padding,
    // layout manager and adapter fields are not refreshed, including any new source or landing
    // page.
    if (this.items == null || this.items!!.deepEqualTo(data.items()!!).not()) {
      this.items = data.items()!!
      storeShownOnScreen.clear()
      // Passes this layout twice together with the callback from the latest updateData.
      storeCollectionWidgetAdapter = StoreCollectionWidgetAdapter(this, this, widgetCallback)
    } else {
      CrashlyticsLogger.debug("DATA IS SAME, HENCE RETURNING")
      return
    }
    // A null subtitleText makes this check false, so the spaced layout is used. With both texts
    // gone the padding is 4dp on top and the list has no margin; otherwise the padding is 16dp and
    // the list gets a 16dp top margin. The bottom padding is 16dp in both cases.
    if (binding.titleText.visibility == View.GONE && binding.subtitleText?.visibility == View.GONE) {
      setPadding(0, ViewUtils.dpToPx(context, 4), 0, ViewUtils.dpToPx(context, 16))
      binding.itemList.updateLayoutParams<ViewGroup.LayoutParams> {
        (this as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
      }
    } else {
      setPadding(0, ViewUtils.dpToPx(context, 16), 0, ViewUtils.dpToPx(context, 16))
      binding.itemList.updateLayoutParams<ViewGroup.LayoutParams> {
        (this as? ViewGroup.MarginLayoutParams)?.setMargins(0, ViewUtils.dpToPx(context, 16), 0, 0)
      }
    }
    binding.itemList.apply {
      this.layoutManager = ToggleScrollLayoutManager(
        context,
        LinearLayoutManager.HORIZONTAL,
        false
      )
      // Spacing dimension between the store tiles
      this.removeOldAndAddItemDecoration(
        SpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.dimen12))
      )
      // The adapter's fields are filled before it is attached, so its first bind sees the current
      // count, ratio, pages and items.
      storeCollectionWidgetAdapter.let {
        it.count = data.visibleTileCount()
        it.aspectRatio = data.aspectRatio()
        it.enabled = data.enabled()
        it.sourcePage = source
        it.landingPage = mLandingPage
        it.storeCollectionWidgetItems = data.items()!!.toMutableList()
      }
      adapter = storeCollectionWidgetAdapter
    }
  }

  override fun onAction(action: HomeScreenAction) {
    // Sent as sticky, so subscribers that register later still receive the most recent action.
    RxBus.sendSticky(action)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    AppLogger.d("VISIBILITY_CHECK: Store Widget shown")
    logStoreWidgetLoad()
    if (attachListener.isNotNull()) {
      attachListener?.onWidgetAttachedToWindow(position)
    }
  }
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The index set is sent as its string form, e.g. "[0, 2, 3]", and is cleared so the next
    // attach starts counting afresh.
    Analytics.sendStoreWidgetExit(eventMeta, storeShownOnScreen.toString() , source, mLandingPage)
    storeShownOnScreen.clear()
  }
  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = StoreCollectionBinding.bind(this)

  }
  /**
   * Leaves position, attach listener, source, landing page and eventMeta as an earlier call set
   * them.
   */
  fun updateData(data: StoreCollectionTileInfo, widgetCallback: WidgetCallback) {
    this.widgetCallback = widgetCallback
    binding.titleText.showWhenDataIsAvailable(data.storeTitle())
    binding.subtitleText.showWhenDataIsAvailable(data.storeSubtitle())
    setupStoreRecyclerView(data)
    enableWidget(data.enabled())
  }

  fun updateData(
    data: StoreCollectionTileInfo,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    source: String,
    landingPage: String
  ) {
    this.position = position
    this.attachListener = attachListener
    this.source = source
    this.mLandingPage = landingPage
    this.eventMeta = data.eventMeta()
    binding.titleText.showWhenDataIsAvailable(data.storeTitle())
    binding.subtitleText.showWhenDataIsAvailable(data.storeSubtitle())
    setupStoreRecyclerView(data)
    enableWidget(data.enabled())
  }

  private fun logStoreWidgetLoad() {
    Analytics.sendStoreWidgetLoad(eventMeta, source)
  }
  override fun onItemClick(
    data: StoreWidgetItem,
    index: Int
  ) {
  }
  override fun onScrolled(index: Int) {
    storeShownOnScreen.add(index)
  }
}
