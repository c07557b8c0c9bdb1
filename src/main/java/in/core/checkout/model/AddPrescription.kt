/*
 * Widget that wraps AddPrescriptionData with event metadata, a disabled flag, a type and optional
 * styling. Moshi reads it using the JSON names, and it passes between components as a Parcelable.
 * writeToParcel and CREATOR must agree field by field: data comes first, then eventMeta, disabled
 * and styling, each behind a 0/1 presence int, with the type string between disabled and styling.
 * Equality and hashing cover all five fields.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import display.DisplayableData
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class AddPrescription(

        @Json(name = "data") val data: AddPrescriptionData,
        @Json(name = "event_meta")
        override val eventMeta: Map<String, String>? = null,
        @Json(name = "disable") override val disabled: Boolean? = false,
        @Json(name = "type") override var viewTypeForBaseAdapter: String? = "PRESCRIPTION_REQUIRED",
        override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * These overrides fall back to the interface defaults. Only styling() differs: it returns an
     * all-null CustomStyling when none was parsed.
     */
    override fun type(): ComponentType = super.type()

    override val id: String?
        get() = super.id

    override fun enabled() = super.enabled()

    override val enabled: Boolean
        get() = super.enabled

    override fun hashKey(): String {
        return super.hashKey()
    }

    override fun styling(): CustomStyling {
        return this.styling ?: CustomStyling(null, null, null, null, null)
    }

    /**
     * Exposes data through DisplayableData, which AddPrescriptionData implements.
     */
    fun getPrescriptionData(): DisplayableData = data

    override fun toString(): String {
        return "AddPrescription(data=$data, eventMeta=$eventMeta, disabled=$disabled, viewTypeForBaseAdapter=$viewTypeForBaseAdapter, styling=$styling)"
    }

    override fun equals() {
        super.equals()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AddPrescription) {
            return false
        }
        if (data != other.data)
            return false
        if (eventMeta != other.eventMeta)
            return false
        if (disabled != other.disabled)
            return false
        if (viewTypeForBaseAdapter != other.viewTypeForBaseAdapter) {
            return false
        }
        if (styling != other.styling)
            return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31.
        var result = data.hashCode()
        result = 31 * result + (eventMeta?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + (viewTypeForBaseAdapter?.hashCode() ?: 0)
        result = 31 * result + (styling?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        data.writeToParcel(this, flags)
        // Map layout is the flag 1, then the entry count, then each key followed by its value. For
        // example, {a=b} writes 1, 1, "a", "b", and null writes only 0.
        when (eventMeta) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(eventMeta.size)
                eventMeta.entries.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
        // A Boolean? needs two ints so that null and false stay distinct: null writes 0, false
        // writes 1,0 and true writes 1,1. CREATOR reads the flag first and then compares the
        // second int with 0.
        when(disabled){
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (disabled) 1 else 0)
            }
        }
        writeString(viewTypeForBaseAdapter)
        when (styling) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                styling.writeToParcel(this, flags)
            }
        }
        // Returns Unit so that the result of the with block matches the return type of
        // writeToParcel.
        Unit
    }

    companion object CREATOR : Parcelable.Creator<AddPrescription> {
        override fun createFromParcel(parcel: Parcel): AddPrescription = with(parcel) {
            AddPrescription(
                    data = AddPrescriptionData.CREATOR.createFromParcel(parcel),
                    eventMeta = if (readInt() == 0) null else readInt().let { entrySize ->
                        val map = mutableMapOf<String, String>()
                        for (index in 0 until entrySize) {
                            // The key is read before the value because the indexed set evaluates
                            // its index first, which matches the write order.
                            map[readString()] = readString()
                        }
                        map
                    },
                    disabled = if(readInt() == 0) null else readInt() != 0,
                    viewTypeForBaseAdapter = readString(),
                    styling = if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<AddPrescription?> {
            return arrayOfNulls(size)
        }
    }
}
