/*
 * FIFO buffer of analytics events over an ArrayDeque that grows past its starting capacity of 100.
 */
package `in`.calteria.homepage.analytics

import java.util.ArrayDeque
import java.util.Queue

class AnalyticsEventQueue<T> {
    private val queue: Queue<T> =
        ArrayDeque(100)

    fun addEvent(element: T): Boolean {
        return queue.offer(element)
    }

    fun removeHead(): T? {
        return if (queue.isEmpty()) {
            null
        } else queue.poll()
    }

    fun containsEvents() = queue.isNotEmpty()

    /**
     * Returns the number of queued events.
     */
    fun getBufferCapacity() = queue.size

    fun peek() = queue.peek()
}
