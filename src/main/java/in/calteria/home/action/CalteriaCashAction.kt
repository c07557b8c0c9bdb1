/*
 * Defines a home-screen action holding a funnel id, display title, task id and type string, and
 * lets it travel in an Android Parcel. writeToParcel writes the four strings in a fixed order, and
 * CREATOR reads them back in that same order. Both sides must therefore change together, or fields
 * will land in the wrong properties.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CalteriaCashAction(
    @SerializedName("funnelId") @Json(name = "funnelId") val funnelId: String?,
    val displayTitle: String?,
    @Json(name = "task_id")
    val taskId: String?,
    val type: String
) : HomeScreenAction() {
    companion object {
        const val TYPE = "CALTERIA_CASH"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CalteriaCashAction> {
            // Reads the four strings in the exact order writeToParcel wrote them. The !! on type
            // throws NullPointerException if the parcel holds a null in that slot.
            override fun createFromParcel(parcel: Parcel): CalteriaCashAction {
                return CalteriaCashAction(
                    funnelId = parcel.readString(),
                    displayTitle = parcel.readString(),
                    taskId = parcel.readString(),
                    type = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CalteriaCashAction>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.funnelId)
        parcel.writeString(this.displayTitle)
        parcel.writeString(this.taskId)
        parcel.writeString(this.type)
    }

    /**
     * Always CALTERIA_CASH, independent of the type property.
     */
    override fun type(): String = TYPE
}
