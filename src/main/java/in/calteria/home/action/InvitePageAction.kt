/*
 * Holds an invite action for the home screen: its type, an optional funnel id, the invite code, an
 * optional auto-apply flag and landing-page data. Moshi maps JSON keys onto these fields through
 * the @Json names. The Parcel side is written by hand, so writeToParcel and
 * CREATOR.createFromParcel must use the same field order: type, funnelId, code, the autoApply
 * ints, then the landing page.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class InvitePageAction(
    val type: String,
    @Json(name = "funnelId") val funnelId: String? = "",
    @Json(name = "code") val code: String,
    @Json(name = "autoApply") val autoApply: Boolean? = false,
    val landingPage: LandingPageData
) : HomeScreenAction() {
    companion object {
        const val TYPE = "INVITE_PAGE"

        @JvmField
        val CREATOR: Parcelable.Creator<InvitePageAction> = object : Parcelable.Creator<InvitePageAction> {
            override fun createFromParcel(parcel: Parcel): InvitePageAction {
                // Reads the fields in the order writeToParcel writes them. autoApply takes a first
                // int, where 0 means null, and then a second int only when the first is nonzero.
                // For example, true is written as 1,1 and read back as true. A null type or code
                // throws at its !!.
                return InvitePageAction(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcelableCreator<LandingPageData>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<InvitePageAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the TYPE constant, not the type property read from JSON or the parcel.
     */
    override fun type(): String {
        return TYPE
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(funnelId)
        out.writeString(code)
        // Presence flag first, then the value itself when present
        if (autoApply == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (autoApply) 1 else 0)
        }
        // The landing page goes last, after the autoApply ints, because createFromParcel reads it
        // with parcelableCreator only after the other fields.
        landingPage.writeToParcel(out, flags)
    }
}
