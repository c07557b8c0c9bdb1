/*
 * Shows a grid of quick categories in a PopupWindow next to a floating button, dims the rest of
 * the screen with a FABOverlayView, and reports which categories were seen. setData fills in the
 * title and builds the two-column adapter. show stores the callback, registers this object as a
 * lifecycle observer, sizes and displays the window, and adds the overlay. On resume, scroll
 * events feed visible positions through the tracking bus into trackedItems; on pause, tracking
 * stops and the collected set is logged. setData must run before any scroll event arrives, because
 * the tracking callback reads the adapter.
 */
package `in`.calteria.homepage.fabcategory

import app.feedback.action.ScreenAction
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.calteria.utils.dpToPx
import com.calteria.utils.getVisibleRange
import com.calteria.utils.observeScrollEvents
import app.ui.binding.RecyclerTitleBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.uimodels.FABCategoryItem
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.dortarix.hypersdk.R
import logging.CrashlyticsLogger
import json.adapters.WidgetModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import widget.TrackingEvent
import widget.WidgetCallback

@SuppressLint("InflateParams")
class FABCategoryPopupDialog(private val mContext: Activity) : DefaultLifecycleObserver {
  private var popupWindow = PopupWindow(mContext)
  /**
   * Created in onResume, so onPause relies on onResume having run first.
   */
  private lateinit var compositeDisposable: CompositeDisposable
  /**
   * Each addOverlay call replaces this, and the dismiss listener removes whichever instance is
   * held here.
   */
  private var mOverlay: FABOverlayView? = null
  private lateinit var fabCategoryAdapter: FABCategoryAdapter
  /**
   * Set in show. The adapter's wrapper callback reads it only when an event fires, so setData may
   * run before show.
   */
  private lateinit var widgetCallback: WidgetCallback
  val binding: RecyclerTitleBinding =
    RecyclerTitleBinding.inflate(mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
  private var popupView: View = binding.root

  init {
    // Setting transparent background to popupWindow to hide it's background
    val background = ColorDrawable().apply {
      color = Color.TRANSPARENT
    }
    popupWindow.setBackgroundDrawable(background)
    // Set popup view to the contentView of popupWindow
    popupWindow.contentView = popupView
  }

  /**
   * It is a set, so a category seen in several scroll events is reported once.
   */
  private var trackedItems = HashSet<String>()

  /**
   * onSuccess gets each range posted by observeRecyclerViewScroll and adds the categories from the
   * first to the last completely visible position. It reads fabCategoryAdapter, so setData must
   * have run first.
   */
  private var trackingBus =
    RVTrackingBus(
      onSuccess = {
        trackedItems.addAll(
          fabCategoryAdapter.getViewedQuickCategory(
            it.firstCompletelyVisible,
            it.lastCompletelyVisible
          )
        )
      },
      onError = { it.printStackTrace() }
    )

  /**
   * Sends one event with every category collected so far. category_viewed is the list's toString
   * form, for example "[a, b]" for two keys. Fields with no value here are sent as the text
   * "null".
   */
  private fun logItemViewed() {
    val analyticData = mapOf(
      "no_of_items_per_row" to GRID_COLUMNS.toString(),
      "category_viewed" to trackedItems.toList().toString(),
      "widget_id" to "null",
      "oos_flag" to "null",
      "offer_label_text" to "null",
      "aspect_ratio" to "null",
      "flow" to "quick_category_fab"
    )
    widgetCallback.logAnalytics(
      AnalyticsEvent.SP_CATEGORY_GRID_CATEGORY_VIEWED.value,
      analyticData
    )
  }

  /**
   * Posts the current visible range once on subscription, so items already on screen count before
   * any scroll happens, then posts again on every scroll event.
   */
  private fun observeRecyclerViewScroll(observable: Observable<Int>): Disposable =
    observable
      .doOnSubscribe { trackingBus.postFocusEvent(binding.list.getVisibleRange()) }
      .subscribe { trackingBus.postFocusEvent(binding.list.getVisibleRange()) }

  private val decoration = QuickCategoryItemDecoration(mContext)
  /**
   * Each call makes a new adapter and grid layout but reuses the same decoration instance. The
   * wrapper passes every call straight to widgetCallback, except that a category tap closes the
   * popup first.
   */
  private fun setUpRecyclerView(categoryLists: List<FABCategoryItem>) {
    fabCategoryAdapter = FABCategoryAdapter(
      object : WidgetCallback {
        override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
          widgetCallback.logAnalytics(eventName, map)
        }

        override fun observable(model: WidgetModel): Observable<TrackingEvent> {
          return widgetCallback.observable(model)
        }

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
          widgetCallback.onClick(action, resetAction)
        }

        override fun onItemClicked(action: HomeScreenAction) {
          // Dismissing triggers the listener set in setupPopup, which removes the overlay and
          // calls onPopupDismissed.
          popupWindow.dismiss()
          widgetCallback.onItemClicked(action)
        }

        override val lifeCycle: Lifecycle? get() {
          return widgetCallback.lifeCycle
        }

        override val pageName: String get() {
          return widgetCallback.pageName
        }
      },
      categoryLists
    )
    binding.list.apply {
      layoutManager = GridLayoutManager(context, GRID_COLUMNS)
      adapter = fabCategoryAdapter
      removeOldAndAddItemDecoration(decoration)
    }
  }

  /**
   * Builds an overlay that cuts out parent and adds it to anchor's parent if that is a ViewGroup;
   * otherwise nothing is added. Any exception from building or adding the view is logged rather
   * than thrown.
   */
  private fun addOverlay(anchor: View?, parent: View) {
    kotlin.runCatching {
      mOverlay = FABOverlayView(parent)
      mOverlay?.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      (anchor?.parent as? ViewGroup)?.addView(mOverlay)
    }.onFailure {
      CrashlyticsLogger.log("FAB Overlay view is already added.")
    }
  }

  /**
   * show passes its own parent here as anchor and its anchor as parent. So the height comes from
   * the visible rectangle of show's anchor, and the dismiss listener works on the parent group of
   * show's parent.
   */
  private fun setupPopup(anchor: View?, parent: View, popUpListener: PopupListener) {
    // Calculate display metrics
    val dm = DisplayMetrics()
    mContext.windowManager.defaultDisplay.getMetrics(dm)

    // Get width from display metrics
    val width = dm.widthPixels

    // Calculate the visible rectangle
    val windowRect = Rect()
    parent.getGlobalVisibleRect(windowRect)

    // Size the popup from the screen width and the visible rectangle
    popupWindow.width = width - mContext.dpToPx(POPUP_SIDE_MARGIN)
    // Uses integer math: a visible bottom edge at 2000 px gives 2000 * 60 / 100 = 1200 px.
    popupWindow.height = windowRect.bottom * POPUP_HEIGHT_PERCENTAGE / 100
    popupWindow.isTouchable = true
    popupWindow.isFocusable = true
    // Together with focusable, this lets a touch outside the window dismiss it.
    popupWindow.isOutsideTouchable = true
    popupWindow.contentView = popupView
    popupWindow.animationStyle = R.style.PopupAnimation

    // Runs before show actually displays the window.
    popUpListener.onPopupShowed()

    popupWindow.setOnDismissListener {
      (anchor?.parent as? ViewGroup)?.apply {
        if (mOverlay != null) {
          removeView(mOverlay)
        }
      }
      popUpListener.onPopupDismissed()
    }
  }

  /**
   * Stops tracking before logging, so the logged set is final, then disposes the scroll
   * subscription.
   */
  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    trackingBus.unsubscribe()
    logItemViewed()
    compositeDisposable.clear()
  }

  /**
   * Starts from a fresh CompositeDisposable on each resume before tracking and scroll observation
   * restart.
   */
  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    compositeDisposable = CompositeDisposable()
    trackingBus.subscribe()
    addListeners()
  }

  fun setData(data: FABQuickCategoryResponse) {
    binding.titleText.showWhenDataIsAvailable(data.title)
    setUpRecyclerView(data.categoryLists)
  }

  /**
   * True from showAsDropDown until the window is dismissed.
   */
  val isVisible: Boolean get() = popupWindow.isShowing

  /**
   * With a null anchor, this only stores the callback and registers the observer. With a null
   * parent, the popup still shows, but the overlay is attached nowhere.
   */
  fun show(anchor: View?, parent: View?, widgetCallback: WidgetCallback, popUpListener: PopupListener) {
    this.widgetCallback = widgetCallback
    // addObserver replays lifecycle events up to the owner's current state, so a resumed owner
    // calls onResume at once and tracking starts.
    widgetCallback.lifeCycle?.addObserver(this)
    anchor?.also {
      setupPopup(parent, it, popUpListener)
      // Aligns the popup to the anchor's end edge, and the negative POPUP_BOTTOM_MARGIN raises it
      // by 14 dp.
      popupWindow.showAsDropDown(
        it,
        0,
        mContext.dpToPx(POPUP_BOTTOM_MARGIN),
        Gravity.END
      )
      addOverlay(parent, it)
    }
  }

  /**
   * Needs compositeDisposable, so it runs from onResume only.
   */
  private fun addListeners() {
    compositeDisposable.apply { add(observeRecyclerViewScroll(getScrollEvents())) }
  }

  private fun getScrollEvents() = binding.list.observeScrollEvents()

  interface PopupListener {
    fun onPopupShowed()

    fun onPopupDismissed()
  }

  /**
   * GRID_COLUMNS is also sent in analytics. The margins are in dp, and the height is a percentage
   * of the visible rectangle's bottom edge.
   */
  companion object {
    private const val GRID_COLUMNS = 2
    private const val POPUP_SIDE_MARGIN = 32
    private const val POPUP_BOTTOM_MARGIN = -14
    private const val POPUP_HEIGHT_PERCENTAGE = 60
  }
}
