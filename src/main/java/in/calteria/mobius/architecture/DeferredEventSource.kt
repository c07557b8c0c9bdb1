package `in`.calteria.mobius.architecture

import com.spotify.mobius.EventSource
import com.spotify.mobius.disposables.Disposable
import com.spotify.mobius.functions.Consumer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

// Queues events passed to notifyEvent and hands them to the subscribed consumer
// on a background thread until the subscription is disposed.
class DeferredEventSource<E> : EventSource<E> {
    /**
     * Unbounded queue shared by every subscription, so each event reaches whichever subscriber
     * thread takes it first.
     */
    private val events = LinkedBlockingQueue<E>()

    @Synchronized
    fun notifyEvent(o: E) {
        events.offer(o)
    }

    override fun subscribe(eventConsumer: Consumer<E>): Disposable {
        val running = AtomicBoolean(true)
        val thread = Thread {
            while (running.get()) {
                try {
                    val event: E = events.take()
                    // An event taken after disposal is dropped rather than put back.
                    if (running.get()) {
                        eventConsumer.accept(event)
                    }
                } catch (e: InterruptedException) {
                    // Swallow
                }
            }
        }
        thread.start()
        return Disposable {
            // The flag is cleared first so that, once the interrupt wakes take(), the loop ends.
            running.set(false)
            thread.interrupt()
        }
    }
}
