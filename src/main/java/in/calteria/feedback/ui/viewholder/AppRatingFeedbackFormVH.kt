/*
 * Renders the feedback form widget as a nested vertical list of feedback option widgets. bind()
 * first stores the callback, then setupUI() attaches a BaseFeedbackAdapter to the inner
 * RecyclerView and gives it the form's list of options. When the layout has no rv_feedback_options
 * view, nothing is set up.
 */
package `in`.calteria.feedback.ui.viewholder

import com.calteria.user.R
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.viewholders.BaseWidgetViewHolder
import json.adapters.WidgetModel
import widget.WidgetCallback
import `in`.calteria.extensions.fastLazy
import `in`.calteria.feedback.model.AppRatingFeedbackForm
import `in`.calteria.feedback.ui.adapter.BaseFeedbackAdapter
import `in`.calteria.feedback.ui.adapter.FeedbackViewHolderFactoryImpl

class AppRatingFeedbackFormVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    lateinit var widgetCallback: WidgetCallback
    private val rvFeedbackOptions: RecyclerView? = itemView.findViewById<View>(R.id.rv_feedback_options) as? RecyclerView

    /**
     * The adapter reads widgetCallback when it is created, so the lateinit field must be set
     * before this property is first read, or the read throws.
     */
    private val feedbackOptionsAdapter: BaseFeedbackAdapter by fastLazy {
        BaseFeedbackAdapter(
            widgetCallback = widgetCallback,
            factory = FeedbackViewHolderFactoryImpl<WidgetModel>()
        )
    }

    private fun setupFeedbackOptionsRV(rvFeedbackOptions: RecyclerView) {
        rvFeedbackOptions.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = feedbackOptionsAdapter
        }
    }

    private fun setupUI(widget: AppRatingFeedbackForm) {
        rvFeedbackOptions?.let {
            setupFeedbackOptionsRV(it)
            feedbackOptionsAdapter.setData(widget.data.feedbackOptions)
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as AppRatingFeedbackForm
        // Must come before setupUI(), which reads the adapter that captures this callback.
        this.widgetCallback = widgetCallback
        setupUI(model)
    }
}
