/*
 * Home-screen widget row that shows one store with a title, an optional address and an optional
 * powered-by header, and routes a tap to a callback or an event bus and then to analytics. It is
 * inflated from XML, which creates the binding in onFinishInflate. Then setup stores the analytics
 * context (address, session, position, indices, landing page) and binds the row. A tap sends the
 * store's action to clickListener when one is set, or otherwise posts it sticky on RxBus, and then
 * logs a click event chosen by the type of the host activity. Attaching to a window reports the
 * stored position to the attach listener.
 */
package com.calteria.storelisting.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.calteria.activities.GlobalSearchActivity
import com.calteria.fragments.GlobalSearchFragment
import com.calteria.pojo.Addresses
import com.calteria.storelisting.StoreListingActivity
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.setVisibleOrGone
import com.google.gson.Gson
import app.listing.StoreListingAnalyticsExtra
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.removeFunnelId
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.GoogleStoreWidget
import `in`.calteria.home.utils.addValue
import `in`.calteria.homepage.mainActivity.MainActivity
import widget.WidgetCallback
import com.calteria.user.databinding.GoogleStoreBinding
import com.calteria.user.databinding.GoogleStoreRowBinding
import logging.AppLogger

class GoogleStoreWidgetLayout : FrameLayout, HomeScreenActionListener {

  private var attachListener: WidgetAttachedToWindowListener? = null
  private var position: Int = 0

  private var _binding: GoogleStoreBinding? = null
  val binding: GoogleStoreBinding
    get() = _binding!!
  var selectedAddress: Addresses? = null
  var searchSession: StoreListingAnalyticsExtra? = null
  var rowIndex: Int? = null
  var columnIndex: Int? = null
  var itemCount: Int? = null
  /**
   * Assigned only in setup, and both click trackers read it.
   */
  lateinit var landingPage: String
  var clickListener: WidgetCallback? = null
  private fun init() {
  }

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    init()
  }

  private fun onStoreClick(
    googleStoreWidgetLayout: GoogleStoreWidgetLayout,
    store: GoogleStoreWidget,
    it: View?
  ) {
    if (googleStoreWidgetLayout.clickListener != null)
      googleStoreWidgetLayout.clickListener?.onItemClicked(store.action)
    else RxBus.sendSticky(store.action)
    val activity = googleStoreWidgetLayout.context
    // Only these three host types are tracked: MainActivity and GlobalSearchActivity log the home
    // event, StoreListingActivity logs the listing event, and any other context logs nothing.
    if (activity is MainActivity) {
      trackHomeClick(store)
    } else if (activity is StoreListingActivity) {
      trackStoreListingClick(store)
    } else if (activity is GlobalSearchActivity) {
      trackHomeClick(store)
    }

  }

  fun bindStore(store: GoogleStoreWidget, googleStoreBinding: GoogleStoreRowBinding) {

    val titleText = googleStoreBinding.googleStoreTitle
    val subTitleText = googleStoreBinding.googleStoreAddress
    val headerLayout = googleStoreBinding.googlePoweredStoresHeader
    googleStoreBinding.root.setOnClickListener {
      onStoreClick(this, store, it)
    }
    googleStoreBinding.rightIcon.visibility = View.VISIBLE
    googleStoreBinding.leftIcon.visibility = View.VISIBLE
    titleText.text = store.title
    // An empty address hides the subtitle entirely instead of showing blank text.
    if (store.displayAddress.isEmpty()) subTitleText.visibility = View.GONE
    else {
      subTitleText.visibility = View.VISIBLE
      subTitleText.text = store.displayAddress
    }
    // A null flag counts as false, so the header and its top padding view appear together and only
    // when the widget sets the flag to true.
    headerLayout.setVisibleOrGone(store.showGooglePoweredHeader ?: false)
    googleStoreBinding.topPaddingView.let {
      it.setVisibleOrGone(store.showGooglePoweredHeader ?: false)
    }
  }

  fun setup(
    data: GoogleStoreWidget,
    selectedAddress: Addresses,
    searchSession: StoreListingAnalyticsExtra?,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    rowIndex: Int,
    columnIndex: Int,
    itemCount: Int,
    landingPage: String,
    clickListener: WidgetCallback?
  ) {
    this.selectedAddress = selectedAddress
    this.position = position
    this.searchSession = searchSession
    this.attachListener = attachListener
    this.rowIndex = rowIndex
    this.columnIndex = columnIndex
    this.itemCount = itemCount
    this.landingPage = landingPage
    this.clickListener = clickListener
    // This relies on onFinishInflate having already run, since the binding getter throws while the
    // backing field is null.
    bindStore(data, binding.store)
  }

  fun trackHomeClick(widget: GoogleStoreWidget) {
    // Copies the widget's event meta into a new insertion-ordered map and passes it through
    // removeFunnelId, while the session's funnel id is sent as its own argument.
    val eventMetaMap = LinkedHashMap<String, String>().addValue(widget.eventMeta).removeFunnelId()
    // With a null searchSession, Gson writes the text null for the meta list, and the funnel id
    // and source are passed as null.
    Analytics.homeWidgetClicked(
      GlobalSearchFragment.screenName,
      widget.title,
      Gson().toJson(searchSession?.eventMetaList),
      searchSession?.taskSession?.funnelId,
      AnalyticsUtils.getWidgetMetaJson(widget.action),
      searchSession?.source,
      landingPage,
      eventMeta = eventMetaMap
    )
  }

  fun trackStoreListingClick(widget: GoogleStoreWidget) {
    val eventMetaMap = LinkedHashMap<String, String>().addValue(widget.eventMeta).removeFunnelId()
    // Position, column index and item count are sent as strings, so a null index or count becomes
    // the text null, and the first argument is always empty.
    Analytics.storeListingWidgetClicked(
      "",
      "${position}",
      "$columnIndex",
      "$itemCount",
      Gson().toJson(searchSession?.eventMetaList),
      searchSession?.taskSession?.tag,
      searchSession?.taskSession?.subTag,
      searchSession?.taskSession?.funnelId,
      AnalyticsUtils.getWidgetMetaJson(widget.action),
      searchSession?.source,
      landingPage,
      eventMeta = eventMetaMap
    )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    AppLogger.d("Advertisement Widget shown")
    // Runs on every attach, so a view that is attached again reports the same position again.
    attachListener?.onWidgetAttachedToWindow(position)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = GoogleStoreBinding.bind(this)
  }

  override fun onAction(action: HomeScreenAction) {
    // Actions from this listener interface take the same sticky RxBus path that a tap takes when
    // no clickListener is set.
    RxBus.sendSticky(action)
  }
}
