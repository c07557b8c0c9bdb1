/*
 * Carries a maximum quantity as one int, parcelled and restored with a single writeInt/readInt
 * pair. Equality depends only on that number. Any int, including zero or a negative value, passes
 * through unchanged.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

class SkuAddOverflowAction(
    val maxQuantity: Int
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(maxQuantity)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuAddOverflowAction) return false

        if (maxQuantity != other.maxQuantity) return false

        return true
    }

    override fun hashCode(): Int {
        // Using the value itself as the hash keeps equal instances hashing alike; for example,
        // maxQuantity 5 hashes to 5.
        return maxQuantity
    }

    override fun toString(): String {
        return "SkuAddOverflowAction(maxQuantity=$maxQuantity)"
    }

    companion object CREATOR : Parcelable.Creator<SkuAddOverflowAction> {
        override fun createFromParcel(parcel: Parcel): SkuAddOverflowAction {
            return with(parcel) {
                SkuAddOverflowAction(readInt())
            }
        }

        override fun newArray(size: Int): Array<SkuAddOverflowAction?> {
            return arrayOfNulls(size)
        }
    }
}
