/*
 * Binds a product-detail widget model to a card with a title, a message and a list of label rows.
 * bind casts the model to ProductImportantInfoWidget and sets both text views through
 * showWhenDataIsAvailable. It then rebuilds the label container from the model's labels. The three
 * views are looked up lazily once per holder and reused on later binds.
 */
package `in`.calteria.productdetails.ui.viewholders

import android.view.LayoutInflater
import json.adapters.WidgetModel
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.obvetec.R
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.productdetails.model.ProductImportantInfoWidget
import widget.WidgetCallback
import home.viewholders.BaseWidgetViewHolder

class ProductImportantInfoVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    private val tvTitle: TextView by lazy {
        itemView.findViewById(R.id.text_title)
    }
    private val tvMessage: TextView by lazy {
        itemView.findViewById(R.id.text_message)
    }

    private val labelContainer by lazy {
        itemView.findViewById<LinearLayout>(R.id.label_container)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException if any other WidgetModel reaches this holder, so
        // LAYOUT must be paired only with ProductImportantInfoWidget.
        model as ProductImportantInfoWidget
        tvTitle.showWhenDataIsAvailable(model.title.text.spannedText(model.title.span))
        tvMessage.showWhenDataIsAvailable(model.message.text.spannedText(model.message.span))

        populateLabelContainer(model)
    }

    private fun populateLabelContainer(widget: ProductImportantInfoWidget) {
        val layoutInflater = LayoutInflater.from(itemView.context)
        // Clearing first is required because bind can run again on the same holder; without it,
        // rows from earlier binds would pile up under the new ones.
        labelContainer.removeAllViews()

        // A null labels list skips the loop. Each label inflates one row with attachToRoot false,
        // which takes layout params from the container, and then adds it explicitly.
        widget.labels?.forEach {
            val labelView = layoutInflater.inflate(
                R.layout.bullet_text_with_title, labelContainer, false
            )
            val tvTitle = labelView.findViewById<TextView>(R.id.tvLabelTitle)
            val tvDesc = labelView.findViewById<TextView>(R.id.text_desc)

            tvTitle.text = it.title.text.spannedText(it.title.span)
            tvDesc.text = it.description.text.spannedText(it.description.span)
            labelContainer.addView(labelView)
        }
        labelContainer.setVisibility(widget.labels.isNotNullAndNotEmpty())
    }

    companion object {
        const val LAYOUT = R.layout.important_info_widget_holder
    }
}
