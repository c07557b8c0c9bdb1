/*
 * A process-wide event bus: broadcast pushes any event into a PublishSubject, and observe filters
 * that stream by type. Subscriptions are grouped per subscriber key in CompositeDisposables, so
 * unregister can drop them together. Events broadcast before someone subscribes are not replayed
 * to them.
 */
package `in`.calteria.defer

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

object AppSubscription {

  private const val TAG = "AppSubscription"

  val eventsSubject = PublishSubject.create<Any>()

  private val subscriptionsMap by lazy { hashMapOf<Any, CompositeDisposable>() }

  fun broadcast(event: Any) {
    eventsSubject.onNext(event)
  }

  internal fun subscribe(subscriber: Any, subscription: Disposable) {
    var subscriptions = subscriptionsMap[subscriber] ?: CompositeDisposable()
    subscriptions.add(subscription)
    subscriptionsMap[subscriber] = subscriptions
  }

  fun unregister(subscriber: Any) {
    val compositeDisposable=subscriptionsMap[subscriber] ?: kotlin.run {
      Timber.tag(AppSubscription.TAG).w("Trying to unregister subscriber that wasn't registered")
      return
    }
    // Clearing disposes every held subscription, and removing the key makes a repeat unregister
    // log a warning.
    compositeDisposable.clear()
    subscriptionsMap.remove(subscriber)
  }

  inline fun <reified T : Any> observe(): Observable<T> = eventsSubject.ofType(T::class.java)
}
