/*
 * Settles scroll visibility reports. postFocusEvent pushes ranges into a subject, and after
 * subscribe only a range left unreplaced for watchTime ms reaches onSuccess, while unsubscribe
 * ends delivery.
 */
package `in`.calteria.analytics

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RVTrackingBus(
    private val watchTime: Long = DEFAULT_WATCH_TIME,
    private val onSuccess: (VisibleRange) -> Unit,
    private val onError: (Throwable) -> Unit
) {
    companion object {
        const val DEFAULT_WATCH_TIME = 300L
    }

    private var disposable: Disposable? = null
    /**
     * BehaviorSubject keeps the latest range, so one posted before subscribe is still delivered.
     */
    private var trackingBus: Subject<VisibleRange> = BehaviorSubject.create()
    fun postFocusEvent(visibleRange: VisibleRange) {
        trackingBus.onNext(visibleRange)
    }

    // Delivers a range only once it has stayed unchanged for watchTime milliseconds
    fun subscribe() {
        // Equal ranges are dropped, so reposting the same range doesn't restart the wait.
        disposable = trackingBus.distinctUntilChanged()
            .throttleWithTimeout(watchTime, TimeUnit.MILLISECONDS)
            .subscribe({
                onSuccess(it)
            }, {
                onError(it)
            })
    }

    fun unsubscribe() {
        disposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
