/*
 * Holds the result of an account deletion request as a raw status string and two SpanText texts,
 * and lets it pass through an Android Parcel. The nested Creator, exposed as CREATOR, reads the
 * fields back in the order writeToParcel writes them.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class ConfirmAccountDeletionData(
  val deletionStatus: String,
  val title:SpanText,
  val subtitle:SpanText
):Parcelable{

  val deleteStatus:DeleteStatus
  get() {
    // Only the exact string "SUCCESS" maps to SUCCESS. Every other value, including "FAILURE",
    // other letter cases or an empty string, maps to FAILURE.
    return if(deletionStatus=="SUCCESS"){
      DeleteStatus.SUCCESS
    }else if(deletionStatus=="FAILURE"){
      DeleteStatus.FAILURE
    }else DeleteStatus.FAILURE
  }

  enum class DeleteStatus{
    SUCCESS,FAILURE
  }

  override fun describeContents() =0

  override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(deletionStatus)
      title.writeToParcel(dest, flags)
      subtitle.writeToParcel(dest, flags)
  }

  class Creator : Parcelable.Creator<ConfirmAccountDeletionData> {
    override fun createFromParcel(parcel: Parcel): ConfirmAccountDeletionData {
      return ConfirmAccountDeletionData(
        parcel.readString()!!,
        SpanText.CREATOR.createFromParcel(parcel),
        SpanText.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<ConfirmAccountDeletionData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ConfirmAccountDeletionData> = Creator()
  }

}
