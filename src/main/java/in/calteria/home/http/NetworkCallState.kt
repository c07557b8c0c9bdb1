/*
 * Parcelable states of a network call, written to a Parcel as the constant's name rather than its
 * ordinal.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

enum class NetworkCallState : Parcelable {
  IN_FLIGHT,
  SUCCEEDED,
  FAILED,
  IDLE;

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  override fun describeContents() = 0
  @Keep
  companion object CREATOR : Parcelable.Creator<NetworkCallState> {
    @Keep
    override fun createFromParcel(parcel: Parcel): NetworkCallState? {
      // This holds the constant's name, not its ordinal. A null string gives a null state, and
      // valueOf throws IllegalArgumentException for an unknown name.
      val ordinal = parcel.readString()
      return ordinal?.let { NetworkCallState.valueOf(it) }
    }

    @Keep
    override fun newArray(size: Int) = arrayOfNulls<NetworkCallState>(size)
  }
}
