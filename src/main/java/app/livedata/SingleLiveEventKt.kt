/*
 * Wraps a LiveData so each of its values reaches every observer at most once.
 */
package app.livedata

import androidx.lifecycle.LiveData

inline fun <T> LiveData<T>.toSingleEvent(): LiveData<T> {
  return SingleLiveEvent<T>().also { result ->
    result.addSource(this) { result.value = it }
  }
}
