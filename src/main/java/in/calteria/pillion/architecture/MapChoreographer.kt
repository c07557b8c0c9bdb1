/*
 * Contract for helpers that drive the map: set up from saved data, and torn down returning data.
 */
package `in`.calteria.pillion.architecture

import android.os.Parcelable

abstract class MapChoreographer(val mapWrapper: MapWrapper) {
  abstract fun setup(data: Parcelable?)
  abstract fun clearDisposables()
  abstract fun teardown(): Parcelable?
  abstract val tag: String
}
