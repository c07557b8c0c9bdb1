/*
 * Process-wide event bus built on RxJava subjects. send goes to a PublishSubject, which only
 * reaches observers already subscribed for that type. sendSticky goes to a BehaviorSubject, which
 * also replays the latest sticky event to each new observer. register groups Disposables per
 * subscriber object, and unregister disposes the whole group at once.
 */
package `in`.calteria.app_navigation

import io.reactivex.Observable
import java.util.HashMap

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

object RxBus {
    private val TAG = RxBus::class.java.simpleName
    /**
     * Keyed by the subscriber's equals and hashCode, with one CompositeDisposable per subscriber.
     */
    private val subscriptionsMap: HashMap<Any, CompositeDisposable> by lazy { HashMap<Any, CompositeDisposable>() }

    private val bus: PublishSubject<Any> = PublishSubject.create<Any>()
    /**
     * Public so the inline observeSticky can reach it. It keeps one latest value of any type, so a
     * new observer of T gets no replay when the last sticky event was of another type.
     */
    val stickyBus: BehaviorSubject<Any> = BehaviorSubject.create<Any>()

    internal fun register(subscriber: Any, subscription: Disposable) {
        var subscriptions = subscriptionsMap[subscriber]
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions.add(subscription)
        subscriptionsMap[subscriber] = subscriptions
    }

    fun send(event: Any) {
        this.bus.onNext(event)
    }
    fun <T : Any> observe(eventType: Class<T>): Observable<T> = bus.ofType(eventType)
    fun sendSticky(event: Any) {
        this.stickyBus.onNext(event)
    }

    fun unregister(subscriber: Any) {
        val subscriptions = subscriptionsMap[subscriber]
        if (subscriptions == null)
            Timber.tag(TAG).w("Trying to unregister subscriber that wasn't registered")
        else {
            // clear disposes every grouped subscription, and removing the entry means a later
            // register for this subscriber starts a fresh group.
            subscriptions.clear()
            subscriptionsMap.remove(subscriber)
        }
    }

    inline fun <reified T : Any> observeSticky(): Observable<T> = stickyBus.ofType(T::class.java)
}
