package widget

import androidx.lifecycle.p_2
import app.feedback.action.ScreenAction
import com.calteria.multimediamodule.video.factory.VideoFactory
import `in`.calteria.home.action.HomeScreenAction
import json.adapters.WidgetModel
import pf.l_2

/**
 * Open default where every callback does nothing; subclasses override only what they need.
 */
open class NoOpWidgetCallback : WidgetCallback {
    override fun onItemClicked(action: HomeScreenAction) { /* not-implemented */
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) { /* not-implemented */
    }

    override fun observable(model: WidgetModel): l_2<TrackingEvent> =
        l_2.just(EmptyCallbackModel)

    override fun logAnalytics(eventName: String, map: Map<String, String>?) {
        /* not-implemented */
    }

    /**
     * Both mediaFactory and lifeCycle are null here, so callers must handle their absence.
     */
    override val mediaFactory: VideoFactory? = null

    override val pageName: String
        get() = "UNKNOWN_PAGE"

    override val lifeCycle: p_2? = null
}
