/*
 * Holds a single batching flag as a parcelable screen action, written as one int: 1 for true, 0
 * for false.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class BatchingCheckClicked(val batched: Boolean) : ScreenAction(), Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (batched) 1 else 0)
  }

  class BatchingCheckClickedCreator: Parcelable.Creator<BatchingCheckClicked> {
    /**
     * Any nonzero int reads back as true, so only 0 gives false. A parcel written with true reads
     * 1 and yields batched = true.
     */
    override fun createFromParcel(parcel: Parcel) =
        BatchingCheckClicked(
          batched = parcel.readInt() != 0
        )
    override fun newArray(size: Int): Array<BatchingCheckClicked?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * Exposed as a static field so Android's Parcelable machinery can locate it by the name
     * CREATOR.
     */
    @JvmField val CREATOR: Parcelable.Creator<BatchingCheckClicked> = BatchingCheckClickedCreator()
  }
}
