/*
 * Renders a custom store widget with a title, a subtitle, an optional button and a 'showing
 * results for' line. A caller passes the widget and its analytics context to updateData. That
 * method stores the position, counts, landing page and extras in fields, then binds the child view
 * with the noResultsLayout id. A click on the button posts the widget's action as a sticky RxBus
 * event and logs the click with those stored fields. The line that names the search text is set in
 * bold from the opening quote onward.
 */
package `in`.calteria.globalSearch

import com.calteria.user.R
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.listing.StoreListingAnalyticsExtra
import com.calteria.fragments.GlobalSearchFragment
import com.calteria.pojo.Addresses
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.CustomStoreWidget
import logging.AppLogger

class CustomStoreWidgetLayout : FrameLayout, HomeScreenActionListener {
    /**
     * Starts at 0 until updateData runs, and is sent as a string when the click is logged.
     */
    private var position: Int = 0
    private var attachListener: WidgetAttachedToWindowListener? = null
    private var selectedAddress: Addresses? = null
    /**
     * These stay null until updateData runs, and a null Int's toString gives the text "null" in
     * the click event.
     */
    private var totalStoreCount: Int? = null
    private var calteriaStoresCount: Int? = null
    private var googleStoresCount: Int? = null
    private var landingPage: String? = null
    private var analyticsExtra: StoreListingAnalyticsExtra? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init()
    }

    /**
     * Builds the full text: showing_results_for, a space, then the search text in single quotes.
     * It returns this with a new bold span and the text length as the end index, but does not
     * apply the span yet. For example, an 18-char prefix and the query pizza give a 26-char
     * string.
     */
    private fun getSpannable(widget: CustomStoreWidget): Triple<SpannableStringBuilder, StyleSpan, Int> {
        val string = CalteriaUtils.getStringRes(R.string.showing_results_for) + " '" + widget.searchText + "'"
        val spannable = SpannableStringBuilder(string)
        val bold = StyleSpan(Typeface.BOLD)
        val endIndex = string.length
        return Triple(spannable, bold, endIndex)
    }

    fun init() {
    }

    /**
     * Each text is set only when its value is non-null, so a null leaves what the view already
     * shows. The button is made visible only when btnText is present, and is otherwise left
     * unchanged here.
     */
    fun bind(data: CustomStoreWidget, itemView: View) {
        if (data.title != null) itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        if (data.subtitle != null) itemView.findViewById<TextView>(R.id.tvSubTitle).text = data.subtitle
        if (data.btnText != null) itemView.findViewById<Button>(R.id.btnInfo).apply {
            text = data.btnText
            visibility = View.VISIBLE
            setOnClickListener {
                // Sends the widget's action first, then logs the click using the fields stored by
                // updateData.
                RxBus.sendSticky(data.action)
                logFullScreenCustomClicked(data)
            }
        }

        val (spannable, bold, endIndex) = getSpannable(data)
        // Bold runs from the opening quote, after showing_results_for and a space, to the end of
        // the text.
        val startIndex = CalteriaUtils.getStringRes(R.string.showing_results_for).length + 1
        // For example, an 18-char prefix gives startIndex 19, which is the opening quote. With the
        // query pizza, the bold covers index 19 up to 26, the text length.
        spannable.setSpan(bold, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        itemView.findViewById<TextView>(R.id.textPoweredBy).text = spannable
    }

    /**
     * Any HomeScreenAction received here is posted again, unchanged, as a sticky RxBus event.
     */
    override fun onAction(action: HomeScreenAction) {
        RxBus.sendSticky(action)
    }

    private fun logFullScreenCustomClicked(widget: CustomStoreWidget) {
        // Position and counts go out as strings, and a new Gson serializes eventMetaList on each
        // call. When analyticsExtra is null, the event gets the JSON text null and also null
        // funnel id and source.
        Analytics.trackCustomStoreFullScreenClicked(
            GlobalSearchFragment.sourceName,
            position.toString(),
            totalStoreCount.toString(),
            googleStoresCount.toString(),
            Gson().toJson(
                analyticsExtra?.eventMetaList
            ),
            analyticsExtra?.taskSession?.funnelId,
            AnalyticsUtils.resolveEventType(widget.action),
            analyticsExtra?.source,
            landingPage,
            widget.eventMeta
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.d("Custom Store Fullscreen Widget shown")
        attachListener?.onWidgetAttachedToWindow(position)
    }

    /**
     * Stores every argument in fields before binding, so the click handler set up in bind logs
     * these values. This layout must contain a child with the noResultsLayout id, because bind
     * needs a non-null view.
     */
    fun updateData(
        data: CustomStoreWidget,
        position: Int,
        selectedAddress: Addresses,
        analyticsExtra: StoreListingAnalyticsExtra?,
        storeCount: Int,
        calteriaCount: Int,
        googleStoresCount: Int,
        landingPage: String
    ) {
        this.selectedAddress = selectedAddress
        this.position = position
        this.landingPage = landingPage
        this.analyticsExtra = analyticsExtra
        this.totalStoreCount = storeCount
        this.calteriaStoresCount = calteriaCount
        this.googleStoresCount = googleStoresCount
        bind(data, findViewById(R.id.noResultsLayout))
    }
}
