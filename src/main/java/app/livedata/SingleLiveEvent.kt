/*
 * Delivers each value to an observer at most once by wrapping every observer in a PendingObserver
 * and tracking the wrappers per lifecycle owner. setValue flags every tracked wrapper as pending
 * before LiveData dispatches, and a wrapper consumes its flag on the first delivery, so
 * re-deliveries of the same value are dropped. The delegates map links each wrapper to the
 * caller's observer, so removal works with either object. A newly registered wrapper starts
 * unflagged, so a value set before observe is not delivered to it.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each value set on it at most once to every registered observer.
class SingleLiveEvent<T> : MediatorLiveData<T>() {
  private val owners = ConcurrentHashMap<LifecycleOwner, MutableSet<PendingObserver<T>>>()

  // The caller's observer behind each wrapper, so removeObserver can find the wrapper.
  private val delegates = ConcurrentHashMap<PendingObserver<T>, Observer<in T>>()

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    val wrapper = PendingObserver<T>(observer)
    delegates[wrapper] = observer
    // Reuses the owner's existing set when there is one; otherwise builds a concurrent set holding
    // the wrapper and stores it under the owner.
    owners[owner]?.also {
      it.add(wrapper)
    } ?: Collections.newSetFromMap(ConcurrentHashMap<PendingObserver<T>, Boolean>())
      .apply {
        add(wrapper)
      }.also {
        owners[owner] = it
      }
    super.observe(owner, wrapper)
  }

  override fun removeObserver(observer: Observer<in T>) {
    owners.forEach { (owner, pending) ->
      val removed = pending.filter { it === observer || delegates[it] === observer }
      removed.forEach { wrapper ->
        pending.remove(wrapper)
        delegates.remove(wrapper)
        super.removeObserver(wrapper)
      }
      // Drops the owner entry once its last wrapper is gone, so setValue stops visiting an empty
      // set.
      if (removed.isNotEmpty() && pending.isEmpty()) {
        owners.remove(owner)
      }
    }
    super.removeObserver(observer)
  }

  override fun removeObservers(owner: LifecycleOwner) {
    // Forgets every wrapper of the owner before LiveData detaches them.
    owners.remove(owner)?.forEach { delegates.remove(it) }
    super.removeObservers(owner)
  }

  override fun setValue(t: T?) {
    // Flags run before super.setValue because LiveData dispatches synchronously inside it;
    // flagging afterwards would let this value be swallowed.
    owners.entries.forEach { (_, pending) ->
      pending.forEach { it.markPending() }
    }
    super.setValue(t)
  }

  // Forwards a change only when a new value has been marked as pending.
  internal class PendingObserver<T> constructor(private val delegate: Observer<in T>) :
    Observer<T> {
    private val pending = AtomicBoolean(false)

    override fun onChanged(t: T) {
      // compareAndSet consumes the flag atomically, so two onChanged calls for one value forward
      // only the first.
      if (pending.compareAndSet(true, false)) {
        delegate.onChanged(t)
      }
    }

    internal fun markPending() {
      pending.set(true)
    }
  }
}
