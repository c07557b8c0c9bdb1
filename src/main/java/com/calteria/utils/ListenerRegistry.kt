/*
 * Keeps listeners per string tag as weak references in concurrent queues, so registering does not
 * keep a listener alive. notifyStateChanged calls each live listener for the tag in insertion
 * order and prunes cleared references while iterating; removeListener drops every entry equal to
 * the given listener along with cleared ones. Adding one listener twice stores two entries, so it
 * is then called twice.
 */
package com.calteria.utils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class ListenerRegistry {
  private val listenersByTag =
    ConcurrentHashMap<String, ConcurrentLinkedQueue<WeakReference<StateChangeListener>>>()

  fun addListener(tag: String, listener: StateChangeListener) {
    val queue = listenersByTag.getOrPut(tag) { ConcurrentLinkedQueue() }
    queue.add(WeakReference(listener))
  }

  fun notifyStateChanged(tag: String, isForeground: Boolean) {
    listenersByTag[tag]?.let { queue ->
      val iterator = queue.iterator()
      while (iterator.hasNext()) {
        val listener = iterator.next().get()
        if (listener != null) {
          listener.onStateChanged(isForeground)
        } else {
          iterator.remove() // Remove dead references
        }
      }
    }
  }

  fun removeListener(tag: String, ref: StateChangeListener) {
    listenersByTag[tag]?.let { queue ->
      val iterator = queue.iterator()
      while (iterator.hasNext()) {
        val weakRef = iterator.next()
        val strongRef = weakRef.get()
        if (strongRef != null) {
          if (strongRef == ref) {
            iterator.remove()
          }
        } else {
          iterator.remove()
        }
      }
    }
  }
}
