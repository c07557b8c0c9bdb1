/*
 * Describes a home-screen widget with text, subtitle, optional icon, button text and an action,
 * mapped from JSON by Moshi and passed between components as a Parcelable. The JSON key disable
 * fills disabled, and type fills viewTypeForBaseAdapter. The Parcel constructor and writeToParcel
 * must list the values in the same order: disabled, action, eventMeta, text, subtitle, icon,
 * btnText, view type, styling. Every nullable compound value gets a 0/1 marker first, so the
 * reader knows whether the value follows.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction

data class OtherFlowWidget(
        @Json(name = "disable")
        override val disabled: Boolean?,
        val action: HomeScreenAction,
        override val eventMeta: Map<String, String>? = null,
        val text: String,
        val subtitle: String,
        val icon: String?,
        val btnText: String,
        @Json(name = "type")
        override var viewTypeForBaseAdapter: String? = TYPE,
        override val styling: CustomStyling?
) : HomeScreenWidget {

    /**
     * The !! on action, text, subtitle, btnText and on each map key and value throws if the parcel
     * holds null there.
     */
    constructor(parcel: Parcel) : this(
            disabled = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    parcel.readInt() != 0
                }
            },
            action = parcel.readParcelable<HomeScreenAction>(OtherFlowWidget::class.java.classLoader)!!,
            eventMeta = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written.
                    val array = LinkedHashMap<String, String>(size)
                    repeat(size) {
                        array[parcel.readString()!!] = parcel.readString()!!
                    }
                    array
                }
            },
            text = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            icon = parcel.readString(),
            btnText = parcel.readString()!!,
            viewTypeForBaseAdapter = parcel.readString(),
            styling = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    // Styling is written inline without a class name, so it is rebuilt through
                    // CustomStyling.CREATOR directly.
                    CustomStyling.CREATOR.createFromParcel(parcel)
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (disabled) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (disabled!!) 1 else 0)
            }
        }
        // writeParcelable stores the class name with the action, which readParcelable resolves
        // using this class's loader.
        parcel.writeParcelable(action, flags)
        when (eventMeta) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(eventMeta!!.size)
                eventMeta!!.forEach { t, u ->
                    parcel.writeString(t)
                    parcel.writeString(u)
                }
            }
        }
        parcel.writeString(text)
        parcel.writeString(subtitle)
        parcel.writeString(icon)
        parcel.writeString(btnText)
        parcel.writeString(viewTypeForBaseAdapter)
        when (styling) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                styling?.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Never returns null: a missing styling is replaced by a CustomStyling built with all five
     * arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    companion object CREATOR : Parcelable.Creator<OtherFlowWidget> {
        /**
         * Default for viewTypeForBaseAdapter when the constructor is called without one.
         */
        const val TYPE: String = "CUSTOM"

        override fun createFromParcel(parcel: Parcel): OtherFlowWidget {
            return OtherFlowWidget(parcel)
        }

        override fun newArray(size: Int): Array<OtherFlowWidget?> {
            return arrayOfNulls(size)
        }
    }

}
