package `in`.calteria.defer

import pf.l_2
import sj.a_2
import tf.b_2
import tf.c_2

object AppSubscription {

  private const val TAG = "AppSubscription"

  val eventsSubject = pg.b_2.h<Any>()

  private val subscriptionsMap by lazy { hashMapOf<Any, b_2>() }

  fun broadcast(event: Any) {
    eventsSubject.onNext(event)
  }

  /**
   * Calls for the same subscriber key pile into one group, so one unregister releases them all.
   */
  internal fun subscribe(subscriber: Any, subscription: c_2) {
    var subscriptions = subscriptionsMap[subscriber] ?: b_2()
    subscriptions.b(subscription)
    subscriptionsMap[subscriber] = subscriptions
  }

  /**
   * Disposes every subscription under the key and drops it; an unknown key only logs a warning.
   */
  fun unregister(subscriber: Any) {
    val compositeDisposable=subscriptionsMap[subscriber] ?: kotlin.run {
      a_2.a.f(AppSubscription.TAG).w("Trying to unregister subscriber that wasn't registered")
      return
    }
    compositeDisposable.e()
    subscriptionsMap.remove(subscriber)
  }

  /**
   * Only broadcast events of type T reach the returned stream.
   */
  inline fun <reified T : Any> observe(): l_2<T> = eventsSubject.ofType(T::class.java)
}
