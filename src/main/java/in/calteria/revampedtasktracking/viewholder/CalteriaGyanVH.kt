/*
 * Shows an optional header above a set of gyan cards. It also logs a load event when the widget's
 * eventMeta names one of two known events. Each card is inflated from CalteriaGyanCardVH.LAYOUT
 * and sized from the screen width, the visible card count and the aspect ratio. It is then bound
 * at once by its own CalteriaGyanCardVH. Only the card's view is kept, inside the LinearLayout
 * container.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.view.LayoutInflater
import json.adapters.WidgetModel
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.pojo.SpanText
import com.visa.R
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CalteriaGyanWidget
import widget.WidgetCallback

class CalteriaGyanVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    companion object {
        private const val EVENT_NAME_KEY = "event_name"
    }

    private val headerText = itemView.findViewById<TextView>(R.id.header)
    /**
     * Despite its id, this is a LinearLayout to which card views are added directly.
     */
    private val cardsRecyclerView = itemView.findViewById<LinearLayout>(R.id.cards_recyclerView)

    /**
     * Inflating with the parent but attachToRoot false gives the view LinearLayout.LayoutParams
     * without attaching it. That is why setCards can add the view itself and cast its params.
     */
    private fun getCalteriaGyaanCardView(
        parent: ViewGroup,
        cardHeight: Int,
        cardWidth: Int,
        calteriaGyanCard: CalteriaGyanWidget.CalteriaGyanCard,
        widgetCallback: WidgetCallback
    ): View {
        val view = LayoutInflater.from(parent.context).inflate(CalteriaGyanCardVH.LAYOUT, parent, false)
        val layoutParams = view.layoutParams
        layoutParams.height = cardHeight
        layoutParams.width = cardWidth
        view.layoutParams = layoutParams
        // The size is set before bind because CalteriaGyanCardVH.setImage derives the image width
        // from this card height.
        return CalteriaGyanCardVH(view).apply {
            bind(calteriaGyanCard, widgetCallback)
        }.itemView
    }


    /**
     * Width is screen width minus padding divided by visibleCardCount, and height is that width
     * times aspectRatio. For example, a 1080 px screen with 20 px padding and 2.5 visible cards
     * gives 424 px; a ratio of 0.5 then gives 212 px. Both values are truncated when passed as
     * Int. A single card uses spacing_xl as padding instead of spacing_small.
     */
    private fun setCards(
        aspectRatio: Float,
        cards: List<CalteriaGyanWidget.CalteriaGyanCard>,
        visibleCardCount: Float,
        widgetCallback: WidgetCallback
    ) {
        val padding = if (cards.size > 1)
            itemView.context.resources.getDimension(R.dimen.spacing_small)
        else
            itemView.context.resources.getDimension(R.dimen.spacing_xl)

        val cardWidth = (itemView.context.resources.displayMetrics.widthPixels - padding)/ visibleCardCount
        val cardHeight = cardWidth * aspectRatio

        // Cleared first so that a rebind replaces the cards instead of appending to those of the
        // previous bind.
        cardsRecyclerView.removeAllViews()
        cards.forEachIndexed { index, card ->
            val cardView = getCalteriaGyaanCardView(
                cardsRecyclerView,
                cardHeight.toInt(),
                cardWidth.toInt(),
                card,
                widgetCallback
            )
            cardsRecyclerView.addView(cardView)
            // Every card gets a start margin of spacing_small, and only the last card also gets an
            // end margin.
            val cardLayoutParams = cardView.layoutParams as LinearLayout.LayoutParams
            if(index==cards.size-1)
                cardLayoutParams.marginEnd =
                    itemView.context.resources.getDimension(R.dimen.spacing_small).toInt()
            cardLayoutParams.marginStart =
                itemView.context.resources.getDimension(R.dimen.spacing_small).toInt()
            cardView.layoutParams = cardLayoutParams
        }
    }

    /**
     * Shows the header styled by its span, or hides the view entirely when there is no header.
     */
    private fun setHeader(text: SpanText?) {
        if (text != null) {
            headerText.text = text.text.spannedText(text.span)
            headerText.visibility = View.VISIBLE
        } else {
            headerText.visibility = View.GONE
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as CalteriaGyanWidget
        setHeader(model.data.header)
        setCards(
            model.data.aspectRatio,
            model.data.cards,
            model.data.visibleCardCount,
            widgetCallback
        )
        // Only these two event names are logged, each under its own name with the whole eventMeta
        // map. Any other value, or a null eventMeta, logs nothing.
        when(model.eventMeta?.get(EVENT_NAME_KEY)) {
            "veracity_widget_load_track_order" -> widgetCallback.logAnalytics(
                "veracity_widget_load_track_order", model.eventMeta)
            "veracity_widget_load_order_details" -> widgetCallback.logAnalytics(
                "veracity_widget_load_order_details", model.eventMeta)
        }
    }
}
