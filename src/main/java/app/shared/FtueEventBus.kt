package app.shared

import `in`.calteria.homepage.network.api.DisabledTabData
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Event bus for FTUE events ([DisabledTabData]) which can be subscribed to
 *
 * Usage:
 *      FtueEventBus.subscribe(subscriber, subscription) // To keep a subscription
 *      FtueEventBus.unsubscribe(subscriber) // To unsubscribe
 */
object FtueEventBus {

  private val tag = this::class.java.simpleName
  /**
   * Keys are matched by equals and hashCode. Each key holds one CompositeDisposable with every subscription given
   * for it.
   */
  private val subscribers by lazy { hashMapOf<Any, CompositeDisposable>() }
  private val eventSubject = BehaviorSubject.create<DisabledTabData>()
  /**
   * Elements must be DisabledTabData, because drainPending casts each one.
   */
  private var pendingEvents: Queue<Any> = LinkedList()
  private var initialized = AtomicBoolean(false)

  /**
   * Save [subscription] under [subscriber] so it is disposed when the subscriber unsubscribes.
   *
   * @param subscriber The subscriber
   * @param subscription The subscription to keep for the subscriber.
   */
  fun subscribe(
    subscriber: Any,
    subscription: Disposable,
  ) {
    // Reuses the existing entry, so repeated calls for one subscriber accumulate.
    val disposables =
      subscribers[subscriber] ?: CompositeDisposable() // Maybe already subscribed
    disposables.add(subscription)
    subscribers[subscriber] = disposables
  }

  /**
   * Unsubscribe a [subscriber] from the subject by disposing its subscriptions.
   * @param subscriber [subscriber] Id for the subscriber
   */
  fun unsubscribe(subscriber: Any) {
    // An unknown subscriber is only logged. Nothing is disposed.
    if (subscribers[subscriber] == null) {
      CrashlyticsLogger.warningTagged(tag, "Trying to unregister subscriber that wasn't registered")
      return
    }
    subscribers[subscriber]?.clear()
    subscribers.remove(subscriber)
  }

  /**
   * Get the event stream (of [DisabledTabData]) for consumers to subscribe to
   * @return the event stream of [DisabledTabData]
   */
  fun getEventSubject(): Observable<DisabledTabData> {
    return eventSubject
  }

  /**
   * Queues [events] and emits the first one. Only the first call is accepted.
   */
  fun enqueueEvents(events: List<Any>) {
    // getAndSet admits only the first call, even across threads. Later calls and their events are
    // ignored, and nothing resets the flag.
    if (initialized.getAndSet(true)) {
      return
    }
    pendingEvents.addAll(events)
    drainPending()
  }

  /**
   * Emits the next queued event, or [dummyEvent] when the queue is empty.
   */
  fun drainPending() {
    // Every call emits exactly one item. enqueueEvents(emptyList()) emits only dummyEvent.
    if (pendingEvents.isEmpty()) {
      emit(dummyEvent)
      return
    }

    // Taken from the head, so events emit in list order.
    val topPending = pendingEvents.remove()
    emit(topPending as DisabledTabData)
  }

  /**
   * Helper method for emitting [event] onto [eventSubject]
   * @param event the event (of type [DisabledTabData]) to emit
   */
  fun emit(event: DisabledTabData) {
    eventSubject.onNext(event)
  }
}
