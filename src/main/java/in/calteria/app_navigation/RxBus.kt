package `in`.calteria.app_navigation

import java.util.HashMap

import io.reactivex.subjects.BehaviorSubject
import pg.c_2

import io.reactivex.disposables.CompositeDisposable

/**
 * A single shared object, so every sender and subscriber uses the same bus instances.
 */
object RxBus {
    private val TAG = RxBus::class.java.simpleName
    private val subscriptionsMap: HashMap<Any, CompositeDisposable> by lazy { HashMap<Any, CompositeDisposable>() }

    private val bus: c_2<Any> = c_2.h<Any>()
    /**
     * Kept public because the public inline observeSticky reads it, and inline bodies may only use
     * public members.
     */
    val stickyBus: BehaviorSubject<Any> = BehaviorSubject.create<Any>()

    /**
     * The first registration for a subscriber creates its group. Later calls add to the same
     * group.
     */
    internal fun register(subscriber: Any, subscription: tf.c_2) {
        var subscriptions = subscriptionsMap[subscriber]
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions.b(subscription)
        subscriptionsMap[subscriber] = subscriptions
    }

    fun send(event: Any) {
        this.bus.onNext(event)
    }
    fun sendSticky(event: Any) {
        this.stickyBus.onNext(event)
    }

    /**
     * For an unknown subscriber this only logs. Otherwise the entry is dropped, so a later
     * register starts a fresh group.
     */
    fun unregister(subscriber: Any) {
        val subscriptions = subscriptionsMap[subscriber]
        if (subscriptions == null)
            hi.c_2.b.t(TAG, "Trying to unregister subscriber that wasn't registered")
        else {
            subscriptions.e()
            subscriptionsMap.remove(subscriber)
        }
    }

    /**
     * Reified T makes T::class.java available, so only sticky events of that type pass.
     */
    inline fun <reified T : Any> observeSticky(): pf.l_2<T> = stickyBus.ofType(T::class.java)
}
