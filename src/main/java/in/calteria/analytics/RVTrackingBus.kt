package `in`.calteria.analytics

import pg.a_2
import pg.e_2
import tf.c_2
import java.util.concurrent.TimeUnit

class RVTrackingBus(
    private val watchTime: Long = DEFAULT_WATCH_TIME,
    private val onSuccess: (VisibleRange) -> Unit,
    private val onError: (Throwable) -> Unit
) {
    companion object {
        /**
         * This is in milliseconds.
         */
        const val DEFAULT_WATCH_TIME = 300L
    }

    private var disposable: c_2? = null
    private var trackingBus: e_2<VisibleRange> = a_2.h()
    fun postFocusEvent(visibleRange: VisibleRange) {
        trackingBus.onNext(visibleRange)
    }

    // Delivers a range only once it has stayed unchanged for watchTime milliseconds
    fun subscribe() {
        // Equal consecutive ranges are dropped, so a repeated range does not restart the wait.
        disposable = trackingBus.distinctUntilChanged()
            .throttleWithTimeout(watchTime, TimeUnit.MILLISECONDS)
            .subscribe({
                onSuccess(it)
            }, {
                onError(it)
            })
    }

    /**
     * This does nothing if subscribe was never called or the subscription is already disposed.
     */
    fun unsubscribe() {
        disposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
