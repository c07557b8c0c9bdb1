/*
 * Packs a coupon tag, its value and a list position into a Parcel as a home screen action and
 * rebuilds it from one, using the same fixed field order both ways.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class CouponTagChangeAction(
    val tag: String,
    val tagValue: String,
    val position: Int
) : HomeScreenAction() {
    companion object {
        const val TYPE = "COUPON_TAG_CHANGE"
        @JvmField
        val CREATOR: Parcelable.Creator<CouponTagChangeAction> = Creator()
    }

    class Creator : Parcelable.Creator<CouponTagChangeAction> {
        /**
         * Reads must mirror writeToParcel: tag, tagValue, then position; a null string read for
         * either tag field throws here.
         */
        override fun createFromParcel(source: Parcel): CouponTagChangeAction {
            return CouponTagChangeAction(
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<CouponTagChangeAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(tag)
        dest.writeString(tagValue)
        dest.writeInt(position)
    }

    /**
     * Any two instances are equal whatever their fields, and the constant from hashCode keeps
     * hashing consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is CouponTagChangeAction
    }

    override fun hashCode(): Int {
        return 198597070
    }

    override fun type(): String {
        return TYPE
    }

    override fun toString(): String {
        return "TYPE = $TYPE"
    }
}
