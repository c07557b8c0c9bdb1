package widget

import android.media.AudioManager
import androidx.lifecycle.Lifecycle
import app.feedback.action.ScreenAction
import app.feedback.action.WidgetEvent
import com.calteria.multimediamodule.video.factory.VideoFactory
import `in`.calteria.home.action.HomeScreenAction
import io.reactivex.Observable
import json.adapters.WidgetModel

/**
 * What a widget reaches of the screen that shows it: clicks and actions go up, tracking events
 * come down through observable, and analytics go through logAnalytics.
 */
interface WidgetCallback : AnalyticsLogger {

    fun onItemClicked(action: HomeScreenAction)

    /**
     * resetAction lets the screen undo the widget's own change (a count, a toggle) when it does
     * not carry the action out.
     */
    fun onClick(action: ScreenAction, resetAction: () -> Unit = {})

    fun observable(model: WidgetModel): Observable<TrackingEvent>

    /**
     * A widget's request about itself (see WidgetEvent); a screen that takes none ignores it.
     */
    fun sendEvent(event: WidgetEvent) {
    }

    val pageName: String

    val lifeCycle: Lifecycle?

    /**
     * Media widgets play through the screen's factory; a screen without video gives none.
     */
    val mediaFactory: VideoFactory?
        get() = null

    val audioManager: AudioManager?
        get() = null

    /**
     * Share of the screen width a widget may take; the whole width unless the screen says less.
     */
    val screenWidthMultiplier: Float
        get() = 1f
}
