/*
 * Holds the ride charges screen state (trip, fetched charges, retry and guest flags, and the
 * pricing fetch status) and moves it through that lifecycle with transitions that return copies.
 * The fetch transitions set bookMyRideStatus to IN_FLIGHT, SUCCEEDED (which also stores the
 * charges) or FAILED. prepareForRetry records a task id and hides retry, and retryOrLastKnown
 * shows retry only once such an id exists. Parceling writes the fields in a fixed order that
 * Creator reads back identically.
 */
package `in`.calteria.pillion.ridecharges

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.pillion.architecture.State
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.bookmyride.BookMyRideStatus

data class RideChargesState(
  val trip: Trip,
  val rideCharges: RideCharges?,
  val retryTaskId: String? = null,
  val partnerCancelled: Boolean = false,
  val showRetry: Boolean? = null,
  val guestMode: Boolean = false,
  val bookMyRideStatus: BookMyRideStatus? = null
) : State, Parcelable {

  fun fetchingPricingSucceeded(rideCharges: RideCharges) = copy(
    rideCharges = rideCharges,
    bookMyRideStatus = BookMyRideStatus.SUCCEEDED
  )

  /**
   * This sets showRetry to false rather than null, so retryOrLastKnown can later flip it to true
   * for this task id.
   */
  fun prepareForRetry(taskId: String) = copy(retryTaskId = taskId, showRetry = false)
  fun fetchingPricingFailed() = copy(
    bookMyRideStatus = BookMyRideStatus.FAILED
  )
  fun fetchingPricingInProgress() = copy(bookMyRideStatus = BookMyRideStatus.IN_FLIGHT)
  /**
   * With no retryTaskId, the same instance is returned and the last known state stays as is.
   */
  fun retryOrLastKnown() = if (retryTaskId != null) copy(showRetry = true) else this
  fun setGuestMode(guestMode: Boolean) = copy(guestMode = guestMode)
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      trip.writeToParcel(out, flags)
      if (rideCharges == null) {
        writeInt(0)
      } else {
        writeInt(1)
        rideCharges.writeToParcel(out, flags)
      }

      writeString(retryTaskId)
      writeInt(if (partnerCancelled) 1 else 0)
      // A Boolean? takes a marker and then a value, so false writes 1, 0 and null writes only 0.
      if (showRetry == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (showRetry) 1 else 0)
      }
      writeInt(if (guestMode) 1 else 0)
      // writeParcelable handles null itself, so the reader takes bookMyRideStatus without !! and
      // it may come back null.
      writeParcelable(bookMyRideStatus, flags)
    }
  }

  class Creator : Parcelable.Creator<RideChargesState> {
    override fun createFromParcel(parcel: Parcel): RideChargesState {
      // Reads mirror writeToParcel field by field, so any change to one side must be made on the
      // other.
      return RideChargesState(
          Trip.CREATOR.createFromParcel(parcel),
          parcel.readInt().let { if (it == 0) null else parcelableCreator<RideCharges>().createFromParcel(parcel) },

          parcel.readString(),
          parcel.readInt() != 0,
          parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
          parcel.readInt() != 0,
          parcel.readParcelable<BookMyRideStatus>(RideChargesState::class.java.classLoader)
      )
    }

    override fun newArray(size: Int): Array<out RideChargesState?> {
      return arrayOfNulls(size)
    }

  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RideChargesState> = Creator()
  }
}
