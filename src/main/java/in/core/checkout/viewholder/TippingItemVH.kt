/*
 * Binds one tip option in the checkout tip row: it shows the rupee value, an optional icon and an
 * optional info label, and keeps the option's border in step with the selection. The border is set
 * twice. It is set once from the option's own isSelected during bind. It is set again whenever the
 * callback's observable for this option emits a TipHighlightModel, which lets a tap on one item
 * repaint its siblings. A click sends TipHighlight and then TippingItemClicked through the same
 * WidgetCallback, and on ON_DESTROY the holder disposes its subscriptions.
 */
package `in`.core.checkout.viewholder

import com.calteria.user.R
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.images.ImageLoadRequest
import home.viewholders.BaseWidgetViewHolder
import `in`.core.TipHighlight
import `in`.core.ui.CalteriaSpan
import `in`.core.TippingItemClicked
import `in`.calteria.checkout.pojo.Option
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.spannedText
import io.reactivex.rxkotlin.addTo
import json.adapters.WidgetModel
import widget.TipHighlightModel
import widget.WidgetCallback

class TippingItemVH(itemView: View) : BaseWidgetViewHolder(itemView), LifecycleObserver {

    private val itemView: View = itemView

    private val rupeesSymbol: String = itemView.context.getString(R.string.rupees_unicode)
    private val tipContainer: LinearLayout = itemView.findViewById(R.id.tipContainer)
    private val valueText: TextView = itemView.findViewById<TextView>(R.id.lineTextView)
    private val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
    private val infoLabel: TextView = itemView.findViewById(R.id.infoLabel)
    /**
     * Holds the option from the latest bind; a rebind replaces it.
     */
    var model: Option? = null
    /**
     * Holds the highlight subscription: it is cleared on each bind so a recycled holder follows
     * one option only, and disposed for good on ON_DESTROY.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun bind(widgetModel: WidgetModel, widgetCallback: WidgetCallback) {
        // Narrows the generic widget model to Option; any other WidgetModel type throws
        // ClassCastException here.
        bind(widgetModel as Option, widgetCallback)
    }

    fun bind(model: Option, widgetCallback: WidgetCallback) {
        this.model = model
        // Registers the holder so onDestroy runs with the host lifecycle; this is skipped when the
        // callback has no lifecycle.
        widgetCallback.lifeCycle?.addObserver(this)
        // Drops the previous bind's subscription before subscribing for this option.
        disposables.clear()
        widgetCallback.observable(model).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext {
                when (it) {
                    is TipHighlightModel -> {
                        // Only the matching id follows the event's highlight flag, and any other
                        // id is forced to grey. For example, TipHighlightModel(id B, highlight
                        // true) turns B's border primary and A's border grey.
                        if (model.id == it.id) {
                            if (it.highlight) {
                                tipContainer.setBackgroundResource(R.drawable.rounded_primary_stroke_4_dp)
                            } else {
                                tipContainer.setBackgroundResource(R.drawable.rounded_grey_stroke_4_dp)
                            }
                        } else{
                            tipContainer.setBackgroundResource(R.drawable.rounded_grey_stroke_4_dp)
                        }
                    }
                    else -> {}
                }
            }.doOnError {
                timber.log.Timber.e(it)
            }.subscribe().addTo(disposables)

        // The info label shows only when present, with its text and spans merged by buildInfoText.
        if(model.infoLabel.isNotNull()) {
            infoLabel.visibility = View.VISIBLE
            infoLabel.text = buildInfoText(model.infoLabel?.text,model.infoLabel?.span)
        } else{
            infoLabel.visibility = View.GONE
        }

        // For example, a value of 20 displays as the rupee symbol followed by 20.
        valueText.text = (rupeesSymbol+"${model.value}")
        if(model.iconUrl.isNotNullAndNotBlank()) {
            iconImageView.visibility = View.VISIBLE
            ImageLoadRequest.ImageRequestBuilder(iconImageView, model.iconUrl).loadWithState()
        } else{
            iconImageView.visibility = View.GONE
        }

        // Sets the starting border from the model; a null isSelected counts as unselected.
        if(model.isSelected == true){
            tipContainer.setBackgroundResource(R.drawable.rounded_primary_stroke_4_dp)
        } else {
            tipContainer.setBackgroundResource(R.drawable.rounded_grey_stroke_4_dp)
        }

        // The listener is replaced on each bind and captures this bind's model.
        itemView.setOnClickListener {
            onTipClicked(model, widgetCallback,it)
        }
    }

    private fun buildInfoText(text:String?, span: List<CalteriaSpan>?): SpannableString {
        return text.spannedText(span)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    companion object {
        /**
         * Acts as a toggle. A selected option sends TipHighlight(id, false) and a null tip, while
         * an unselected one sends TipHighlight(id, true) and a SelectedTipOption of its value and
         * id. TippingItemClicked always follows the highlight event.
         */
        private fun onTipClicked(
            model: Option,
            widgetCallback: WidgetCallback,
            it: View?,
        ) {
            val tipOption = if (model.isSelected == true) {
                widgetCallback.onClick(TipHighlight(model.id,false))
                null
            } else {
                widgetCallback.onClick(TipHighlight(model.id,true))
                SelectedTipOption(model.value,model.id)
            }
            widgetCallback.onClick(TippingItemClicked(tipOption))
        }
    }

}
