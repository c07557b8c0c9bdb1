/*
 * Shows a page error row whose retry button sends a RetryAction to the widget callback. Taps are
 * debounced so that a burst gives a single action, which is delivered on the main scheduler, and
 * stream errors are logged through Timber.
 */
package home.viewholders

import android.view.View
import app.rxview.clicks
import app.scheduler.MainScheduler
import com.calteria.user.databinding.LinearTextPairBinding
import `in`.calteria.home.action.RetryAction
import `in`.calteria.home.http.PageErrorWidget
import json.adapters.WidgetModel
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

internal class PageErrorViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * The binding is made once per holder, so the inflated layout must contain the text-pair
     * views, including tvRetryButton.
     */
    private val binding = LinearTextPairBinding.bind(itemView)

    private fun bindPageError(model: PageErrorWidget, widgetCallback: WidgetCallback) {
        // Debounce emits only after 400 ms with no further taps, so taps at 0, 200 and 350 ms give
        // one retry at about 750 ms. Because debounce emits on RxJava's computation scheduler by
        // default, observeOn brings the callback back to the main scheduler.
        binding.tvRetryButton.clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(
                        { widgetCallback.onItemClicked(RetryAction("RETRY")) },
                        { Timber.e(it) }
                )
    }

    override fun bind(item: WidgetModel, widgetCallback: WidgetCallback) {
        bindPageError(item as PageErrorWidget, widgetCallback)
    }
}
