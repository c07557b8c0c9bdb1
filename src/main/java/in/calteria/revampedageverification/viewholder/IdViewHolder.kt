/*
 * Binds a SupportedIds item into a row that shows the ID's title, its icon loaded with a
 * placeholder, and a forward arrow. A tap reports a GovtIdClickEvent carrying the title to the
 * widget callback, with rapid repeat taps dropped. LAYOUT names the row layout that this holder
 * expects its views to come from.
 */
package `in`.calteria.revampedageverification.viewholder

import android.os.SystemClock
import json.adapters.WidgetModel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calteria.user.R
import app.images.ImageLoadRequest
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.home.action.GovtIdClickEvent
import `in`.calteria.revampedageverification.data.remotemodels.SupportedIds
import widget.WidgetCallback

class IdViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    private val idlogo: ImageView = itemView.findViewById(R.id.idlogo)
    private val idtitle: TextView = itemView.findViewById(R.id.idtitle)
    private val ivarrow : ImageView = itemView.findViewById(R.id.ivarrow)

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Any other WidgetModel type makes this cast throw, so this holder must only be bound to
        // SupportedIds.
        model as SupportedIds
        idtitle.text = model.title
        // Ignore clicks that arrive within 400 ms of the last handled one
        itemView.setOnClickListener(object : View.OnClickListener {
            // A new listener is created on every bind, so the timer starts again from zero
            // whenever the row is rebound.
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // For example, if the last handled click was at 1000 ms, a click at 1300 ms (300 <
                // 400) is dropped and one at 1450 ms is handled. Dropped clicks do not move the
                // timer.
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                else widgetCallback.onItemClicked(
                    GovtIdClickEvent(
                        idtype = model.title
                    )
                )
                // The time is taken after the callback returns, so the 400 ms window starts once
                // handling has finished.
                lastClickTime = SystemClock.elapsedRealtime()
            }

        })

        val icon = model.icon

        // The placeholder stays visible until the icon loads, and it remains if the load fails.
        ImageLoadRequest.ImageRequestBuilder(idlogo, icon).setPlaceholder(R.drawable.ic_default_image).loadWithState()

        ivarrow.setImageResource(
            R.drawable.ic_baseline_arrow_forward_ios_24
        )
    }

    companion object {
        const val LAYOUT = R.layout.age_verification_supported_id
    }
}
