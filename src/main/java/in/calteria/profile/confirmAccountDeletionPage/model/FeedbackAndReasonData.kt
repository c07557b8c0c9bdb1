/*
 * Pairs a deletion reason with free-text feedback and parcels them as two strings, reason first.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.model

import android.os.Parcel
import android.os.Parcelable

data class FeedbackAndReasonData(val reason:String,val feedback:String):Parcelable{
  override fun describeContents(): Int {
      return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(reason)
    dest.writeString(feedback)
  }

  class Creator : Parcelable.Creator<FeedbackAndReasonData> {
    override fun createFromParcel(parcel: Parcel): FeedbackAndReasonData {
      // Arguments are evaluated left to right, so the first string read becomes reason, matching
      // the write order. A null string throws at !!.
      return FeedbackAndReasonData(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<FeedbackAndReasonData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FeedbackAndReasonData> = Creator()
  }
}
