/*
 * Implements WidgetCallback with no effects: clicks and analytics calls are ignored, the media
 * factory and lifecycle are null, and the page name is a fixed placeholder. Because the class is
 * open, subclasses can override only the callbacks they need.
 */
package widget

import androidx.lifecycle.Lifecycle
import app.feedback.action.ScreenAction
import com.calteria.multimediamodule.video.factory.VideoFactory
import `in`.calteria.home.action.HomeScreenAction
import json.adapters.WidgetModel
import io.reactivex.Observable

open class NoOpWidgetCallback : WidgetCallback {
    override fun onItemClicked(action: HomeScreenAction) { /* not-implemented */
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) { /* not-implemented */
    }

    /**
     * Emits EmptyCallbackModel once and completes, so subscribers still receive one event.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> =
        Observable.just(EmptyCallbackModel)

    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        /* not-implemented */
    }

    override val mediaFactory: VideoFactory? = null

    override val pageName: String
        get() = "UNKNOWN_PAGE"

    override val lifeCycle: Lifecycle? = null
}
