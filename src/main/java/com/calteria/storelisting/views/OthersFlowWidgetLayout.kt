/*
 * Binds a custom-pick card from an OtherFlowWidget and records analytics when it is tapped. bind
 * comes first: it stores the position, tile, rank, landing page, session and listeners that the
 * click handlers read later, then passes the child with id store to bindCustomPick. bindCustomPick
 * fills the title, subtitle, button text and icon, and gives the button and the whole card the
 * same click handling. The action goes to itemClickListener, or to RxBus as a sticky event when
 * there is no listener. The analytics call depends on whether the hosting context is MainActivity
 * or StoreListingActivity; any other context records nothing.
 */
package com.calteria.storelisting.views

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calteria.fragments.GlobalSearchFragment
import com.calteria.pojo.Addresses
import com.calteria.storelisting.StoreListingActivity
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.google.gson.Gson
import app.images.ImageLoadRequest
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.removeFunnelId
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.OtherFlowWidget
import `in`.calteria.home.utils.addValue
import `in`.calteria.homepage.mainActivity.MainActivity
import java.util.LinkedHashMap
import app.listing.StoreListingAnalyticsExtra
import timber.log.Timber
import widget.WidgetCallback

class OthersFlowWidgetLayout : FrameLayout, HomeScreenActionListener {

    var selectedAddress: Addresses? = null
    private var widgetPosition: Int = 0
    private var sessionHolder: StoreListingAnalyticsExtra? = null
    /**
     * lateinit, so the tracking methods throw UninitializedPropertyAccessException on a click if
     * bindCustomPick was used without bind setting this first.
     */
    lateinit var landingPage: String
    /**
     * Null until bind sets it. Int?.toString() then yields the text "null" in the tracking
     * payloads, and the same holds for rankIndex.
     */
    private var tileIndex: Int? = null
    private var rankIndex: Int? = null
    private var slotIndex: Int? = null
    var attachListener: WidgetAttachedToWindowListener? = null
    var itemClickListener: WidgetCallback? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {

    }

    /**
     * itemView is the card root, and its four child views are found by id on every call.
     */
    fun bindCustomPick(customPickStore: OtherFlowWidget, itemView: View) {
        val tvTitle: TextView = itemView.findViewById(R.id.customPickTitle)
        val tvSubtitle: TextView = itemView.findViewById(R.id.customPickSubTitle)
        val btnAction: Button = itemView.findViewById(R.id.customPickButton)
        val tvImage: ImageView = itemView.findViewById(R.id.customPickIcon)

        itemView.findViewById<TextView>(R.id.customPickButton).setOnClickListener {
            // When itemClickListener is null, the safe call yields null and the elvis operator
            // posts the action to RxBus instead.
            itemClickListener?.onItemClicked(customPickStore.action)
                ?: RxBus.sendSticky(customPickStore.action)
            // The analytics event is chosen by the hosting context's type. For MainActivity, the
            // tag of GlobalSearchFragment is sent as the page.
            when (context) {
                is MainActivity -> {
                    trackMainClick(customPickStore, GlobalSearchFragment.getTag())
                }
                is StoreListingActivity -> {
                    trackStoreListingClick(customPickStore)

                }
            }
        }
        itemView.setOnClickListener {
            itemClickListener?.onItemClicked(customPickStore.action)
                ?: RxBus.sendSticky(customPickStore.action)
            when (context) {
                is MainActivity -> {
                    trackMainClick(customPickStore, GlobalSearchFragment.getTag())
                }
                is StoreListingActivity -> {
                    trackStoreListingClick(customPickStore)
                }
            }
        }
        tvTitle.text = customPickStore.text
        tvSubtitle.text = customPickStore.subtitle
        btnAction.text = customPickStore.btnText
        // The placeholder is set before any load, so a card with an empty icon URL shows it
        // instead of an image from an earlier bind.
        tvImage.setImageResource(R.drawable.ic_placeholder_changeshop)
        if(!customPickStore.icon.isNullOrEmpty()){
            customPickStore.icon.let {
                ImageLoadRequest.ImageRequestBuilder(tvImage, it)
                    .setPlaceholder(R.drawable.ic_placeholder_changeshop)
                    .loadWithState()
            }
        }
    }

    /**
     * Copies widget.eventMeta into an insertion-ordered map, drops the funnel id, and sends a home
     * widget click with positions as strings. The session's event meta list is serialised by Gson,
     * so a null sessionHolder sends the JSON text null and null session fields.
     */
    private fun trackMainClick(widget: OtherFlowWidget, tag: String) {
        val segmentProperties = LinkedHashMap<String, String>().addValue(widget.eventMeta).removeFunnelId()
        Analytics.homeWidgetClicked(
            page = tag,
            widgetPosition = widgetPosition.toString(),
            tilePosition = tileIndex.toString(),
            rankInTile = rankIndex.toString(),
            relatedTaskMetaJson = Gson().toJson(sessionHolder?.eventMetaList),
            taskSession = sessionHolder?.taskSession?.funnelId,
            widgetMetaJson = AnalyticsUtils.getWidgetMetaJson(widget.action),
            cardTag = sessionHolder?.source,
            landingPage = landingPage,
            eventMetaProperties = segmentProperties
        )
    }

    /**
     * Sends the same payload as trackMainClick, plus the session's tag and subTag as store and
     * task type. The slot comes from widgetPosition, and the widget is always marked as inside a
     * tile.
     */
    private fun trackStoreListingClick(widget: OtherFlowWidget) {
        val segmentProperties = LinkedHashMap<String, String>().addValue(widget.eventMeta).removeFunnelId()
        Analytics.storeListingWidgetClicked(
            page = "",
            slotPosition = widgetPosition.toString(),
            isWidgetInTile = true,
            tilePosition = tileIndex.toString(),
            rankInTile = rankIndex.toString(),
            relatedTaskMetaJson = Gson().toJson(sessionHolder?.eventMetaList),
            storeType = sessionHolder?.taskSession?.tag,
            taskType = sessionHolder?.taskSession?.subTag,
            taskSession = sessionHolder?.taskSession?.funnelId,
            widgetMetaJson = AnalyticsUtils.getWidgetMetaJson(widget.action),
            cardTag = sessionHolder?.source,
            landingPage = landingPage,
            eventMetaProperties = segmentProperties
        )
    }

    /**
     * Every tracking input is stored before the card is bound, because the click lambdas read
     * these fields when tapped, not when bound.
     */
    fun bind(
        data: OtherFlowWidget,
        selectedAddress: Addresses,
        sessionHolder: StoreListingAnalyticsExtra?,
        widgetPosition: Int,
        attachListener: WidgetAttachedToWindowListener,
        tileIndex: Int,
        slotIndex: Int,
        rankIndex: Int,
        landingPage: String,
        itemClickListener: WidgetCallback?
    ) {
        this.selectedAddress = selectedAddress
        this.widgetPosition = widgetPosition
        this.sessionHolder = sessionHolder
        this.attachListener = attachListener
        this.tileIndex = tileIndex
        this.slotIndex = slotIndex
        this.rankIndex = rankIndex
        this.landingPage = landingPage
        this.itemClickListener = itemClickListener
        bindCustomPick(data, findViewById(R.id.store))
    }

    /**
     * Posts the action as a sticky RxBus event.
     */
    override fun onAction(action: HomeScreenAction) {
        RxBus.sendSticky(action)
    }

    /**
     * Reports widgetPosition, not an id, to the listener set in bind, and does so again on each
     * reattachment.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("Advertisement Widget shown")
        attachListener?.onWidgetAttachedToWindow(widgetPosition)
    }

}
