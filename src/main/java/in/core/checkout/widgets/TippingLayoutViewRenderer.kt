/*
 * Turns a Tipping model into the tipping sheet's views and sits between the option items and the
 * caller's WidgetCallback. bind sets alpha, background, title, icon, subtitle and footer.
 * updateOptions then marks the selected option or custom tip and hands the list to the adapter.
 * Item events go to the inner CallbackForwarder, which swaps footer text, tracks custom-tip focus
 * and selection, pushes clear, reset and highlight events into two subjects, and passes the rest
 * on. Those subjects are completed on ON_DESTROY.
 */
package `in`.core.checkout.widgets

import app.feedback.action.ScreenAction
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import checkout.TippingView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import checkout.adapter.factory.TippingItemFactory
import app.images.ImageLoadRequest
import `in`.core.TipHighlight
import `in`.core.TippingErrorUpdate
import `in`.core.TippingGetFocus
import `in`.core.TippingItemClicked
import `in`.calteria.slp.network.CalteriaBaseAdapterModel
import `in`.calteria.checkout.pojo.Option
import `in`.calteria.checkout.pojo.Tipping
import `in`.calteria.checkout.pojo.TippingData
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.parseStringWithUnicode
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.action.HomeScreenAction
import logging.CrashlyticsLogger
import json.adapters.WidgetModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.ClearSelectionEvent
import widget.EmptyCallbackModel
import widget.NoOpWidgetCallback
import widget.ResetEvent
import widget.TipHighlightModel
import widget.WidgetCallback
import widget.WidgetRecyclerAdapter

/**
 * It renders the given data to a view.
 * It follows the pattern where UI is just a view and associated logic is taken care
 * outside of the UI.
 * The associated logic are
 *  - registering listeners call backs
 *  - event/data subscription/subjects.
 */
class TippingLayoutViewRenderer(private val view: TippingView) : LifecycleObserver {

    /**
     * Last bound data; onClick reads it to pick the footer text for error updates.
     */
    private var tippingData: TippingData? = null

    /**
     * Assigned only when bind gets an enabled model; a disabled bind leaves the previous value in
     * place.
     */
    private var widgetCallback: WidgetCallback? = null

    /**
     * Set when the custom tip gains focus and cleared on an option click; the next updateOptions
     * copies it into giveFocusToCustomTip.
     */
    private var hasFocus: Boolean = false
    private var hasSelectedOption: Boolean = false
    /**
     * While true, onClick and onItemClicked drop every event.
     */
    private var disabled = false

    /**
     * The adapter's callback; items talk to this instead of the outer callback, so tipping actions
     * can be handled here first.
     */
    private inner class CallbackForwarder : NoOpWidgetCallback(), AnalyticsLogger {

        override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
            widgetCallback?.logAnalytics(eventName, map)
        }

        override val lifeCycle: Lifecycle? get() {
            return widgetCallback?.lifeCycle
        }

        /**
         * Option items subscribe to highlightSubject so TipHighlight events reach them; other
         * models use the outer callback's stream, or a single EmptyCallbackModel when no callback
         * is set.
         */
        override fun observable(model: WidgetModel): Observable<TrackingEvent> {
            return if (model is Option) {
                highlightSubject
            } else widgetCallback?.observable(model) ?: Observable.just(EmptyCallbackModel)
        }

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            if (disabled) return
            when (action) {
                is TippingErrorUpdate -> {
                    // An error shows the custom tip's max-limit text and color; clearing it
                    // restores the default footer.
                    if (action.showError) {
                        showFooter(
                            tippingData?.customTip?.maxLimit?.text,
                            tippingData?.customTip?.maxLimit?.textColor
                        )
                    } else {
                        showFooter(tippingData?.footerText?.text, tippingData?.footerText?.textColor)
                    }
                }
                is TippingGetFocus -> {
                    hasFocus = true
                    // deselect the chosen option once the custom tip gets focus
                    if (hasSelectedOption) {
                        // Sent straight to the outer callback, not through this forwarder, so
                        // hasSelectedOption is not reset here.
                        widgetCallback?.onClick(TippingItemClicked(null))
                    }
                }
                is TippingItemClicked -> {
                    // A null selection leaves no option chosen; clear and reset are broadcast
                    // before the click is forwarded.
                    hasSelectedOption = action.selectedTipOption != null
                    hasFocus = false
                    itemClickSubject.onNext(ClearSelectionEvent)
                    itemClickSubject.onNext(ResetEvent)

                    widgetCallback?.onClick(action, resetAction)
                }
                is TipHighlight -> {
                    // Re-emitted to the option items subscribed in observable().
                    highlightSubject.onNext(TipHighlightModel(action.id, action.highlight))
                }
                else -> {
                    widgetCallback?.onClick(action, resetAction)
                }
            }
        }

        override fun onItemClicked(action: HomeScreenAction) {
            if (disabled) return
            widgetCallback?.onItemClicked(action)
        }
    }

    private val itemClickSubject = PublishSubject.create<TrackingEvent>()
    private val highlightSubject = PublishSubject.create<TrackingEvent>()

    /**
     * Built once per renderer and reused on every bind.
     */
    private val adapter = WidgetRecyclerAdapter(CallbackForwarder(), TippingItemFactory())

    fun bind(tipping: Tipping, widgetCallback: WidgetCallback) {
        // A disabled model dims the sheet to 0.4 alpha and marks the custom tip disabled too, so
        // that item can react to it.
        if (tipping.disabled) {
            view.root().alpha = 0.4f
            disabled = tipping.disabled
            tipping.data.customTip?.disabled = tipping.disabled
        } else {
            view.root().alpha = 1f
            disabled = false
            this.widgetCallback = widgetCallback
        }
        // Registers on every bind so that onDestroy runs when the owner's lifecycle ends.
        widgetCallback.lifeCycle?.addObserver(this)

        tippingData = tipping.data

        tipping.data.bgColor?.let { view.root().setBackgroundColor(parseColorSafe(it, "#FFFDF2")) }

        view.title().text = tipping.data.titleObj.text

        // The icon is shown only for a non-blank URL; otherwise it is removed from the layout with
        // GONE.
        if (tipping.data.titleObj.iconUrl.isNotNullAndNotBlank()) {
            view.titleIcon().visibility = View.VISIBLE
            ImageLoadRequest.ImageRequestBuilder(view.titleIcon(), tipping.data.titleObj.iconUrl).loadWithState()
        } else {
            view.titleIcon().visibility = View.GONE
        }
        tipping.data.titleObj.textColor?.let { view.title().setTextColor(parseColorSafe(it, "#000000")) }

        if (isNotNull(tipping.data.subtitleObj)) {
            showSubtitle(
                tipping.data.subtitleObj?.text?.let { it.parseStringWithUnicode() },
                tipping.data.subtitleObj?.textColor
            )
        } else {
            view.subtitle().visibility = View.GONE
        }

        if (isNotNull(tipping.data.footerText)) {
            showFooter(
                tipping.data.footerText?.text,
                tipping.data.footerText?.textColor
            )
        } else {
            view.footerText().visibility = View.GONE
        }

        updateOptions(tipping.data)
    }

    private fun showSubtitle(text: String?, color: String?) {
        view.subtitle().visibility = View.VISIBLE
        view.subtitle().text = text
        view.subtitle().setTextColor(parseColorSafe(color, "#000000"))
    }

    /**
     * Selection is by id: with option ids 1, 2 and 3 and a selected id of 2, only option 2 is
     * marked.
     */
    private fun updateOptions(tippingData: TippingData) {
        tippingData.options.forEach {
            it.isSelected = tippingData.selectedTipOption?.id == it.id
        }
        // When the custom tip's id matches, preSelectedAmount carries the selected value into the
        // field; otherwise it is cleared.
        tippingData.customTip?.isSelected = tippingData.customTip?.id == tippingData.selectedTipOption?.id
        tippingData.customTip?.giveFocusToCustomTip = hasFocus
        if (tippingData.customTip?.isSelected == true) {
            tippingData.customTip?.preSelectedAmount = tippingData.selectedTipOption?.value
        } else {
            tippingData.customTip?.preSelectedAmount = null
        }

        // Built as a list of WidgetModel so options and the custom tip can share one adapter.
        val data: ArrayList<WidgetModel> = arrayListOf()
        data.addAll(tippingData.options)
        // customTip is added only when present. It always comes last,
        // after the options.
        tippingData.customTip?.let { data.add(it as WidgetModel) }

        // An unchanged list returns here, which also leaves hasSelectedOption as it was.
        if (adapter.dataSet.deepEqualTo(data)) {
            CrashlyticsLogger.log("TippingLayoutViewRenderer", "Not setting the tipping data since same data.")
            return
        }
        hasSelectedOption = tippingData.options.any { it.isSelected == true }

        // Flexbox row wrap lets the tip items flow onto further lines when they don't fit in one
        // row.
        view.tippingWidget().run {
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = this@TippingLayoutViewRenderer.adapter
        }
        adapter.setData(data)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Completed subjects end their subscribers' streams, and any later onNext calls are
        // ignored.
        highlightSubject.onComplete()
        itemClickSubject.onComplete()
    }

    private fun showFooter(text: String?, color: String?) {
        view.footerText().showWhenDataIsAvailable(text)
        // The footer color falls back to black, the same default used by the title and subtitle.
        view.footerText().setTextColor(parseColorSafe(color, "#000000"))
    }
}
