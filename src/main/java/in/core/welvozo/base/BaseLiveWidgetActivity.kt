/*
 * A base activity that feeds live refresh events into its Mobius loop. In onCreate it subscribes
 * to RefreshEventDispatcher for the subclass's identifier and the page type given to the
 * constructor. Each event it receives is logged and posted as a loop event. The subscription is
 * held in a field and disposed in onDestroy.
 */
package `in`.core.welvozo.base

import android.os.Bundle
import android.os.Parcelable
import app.rx.subscribeAndIgnoreError
import app.tracking.RefreshEventDispatcher
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.store.base.BaseMobiusVVMActivity
import logging.CrashlyticsLogger
import io.reactivex.disposables.Disposable

abstract class BaseLiveWidgetActivity<M : Parcelable, E, F, V>(
    private val pageType: PageType
) : BaseMobiusVVMActivity<M, E, F, V>() {

    /**
     * Holds the subscription made in onCreate so onDestroy can release it; it stays null until
     * onCreate runs.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = RefreshEventDispatcher.observeForIdentifier(
            identifier, pageType
        ).subscribeAndIgnoreError { liveRefreshEvent ->
            CrashlyticsLogger.verboseTagged("DIFF_TRACK_ORDER", "POSTING LIVE REFRESH EVENT FOR $pageType")
            CrashlyticsLogger.recordLog("Event type: posting event to mobius loop, Source: $pageType")
            // The event is cast to the loop's event type E, so the subclass's E must accept these
            // refresh events.
            postEvent(liveRefreshEvent as E)
        }
    }

    /**
     * Subclasses supply this; it is read in onCreate, so it must be ready before super.onCreate
     * returns.
     */
    abstract val identifier: String

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
