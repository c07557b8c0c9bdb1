/*
 * Fixed-capacity queue that drops its head when full to make room for the new element. Any failure
 * is logged and returns false.
 */
package app.shared

import java.util.concurrent.ArrayBlockingQueue
import logging.CrashlyticsLogger

class BoundedQueue<E : Any>(private val capacity: Int) : ArrayBlockingQueue<E>(capacity) {
  override fun add(element: E): Boolean {
    try {
      if (size == capacity) remove()
      return super.add(element)
    } catch (e: Exception) {
      CrashlyticsLogger.recordError(Throwable("Error adding element in queue: ${e.message}"))
    }
    return false
  }
}
