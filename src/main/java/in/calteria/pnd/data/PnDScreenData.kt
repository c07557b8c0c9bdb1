/*
 * Holds the inputs of a PnD booking screen: user and task ids, package-content lists, optional
 * pickup and delivery addresses and contacts, and cart fields. The companion factories build it
 * from a stored cart item, from a single pickup location, or from an earlier task's addresses.
 * writeToParcel and Creator serialize and rebuild it field by field, so both must keep the same
 * order and null-flag scheme.
 */
package `in`.calteria.pnd.data

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Location
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pnd.http.PndContact

data class PnDScreenData(
    val userId: String,
    val taskId: String,
    val availablePackageContents: List<String>,
    val pickupAddress: RedefinedLocation?,
    val deliveryAddress: RedefinedLocation? = null,
    val pickupContact: PndContact? = null,
    val deliveryContact: PndContact? = null,
    val specialInstruction: String? = null,
    val parentTaskId: String? = null,
    val selectedPackageContents: List<String>,
    val selectedLocation: Location?,
    val uid: String,
    val cartType: String,
    val storeName: String? = null,
    val globalCartDzid: String? = null,// this is for global cart
    val isSecureOtpEnabled: Boolean = false
) : Parcelable {
    /**
     * Returning 0 reports no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(userId)
            writeString(taskId)
            writeStringList(availablePackageContents)
            // Each nullable parcelable field is written as a 0 or 1 flag, followed by its data
            // only when present. createFromParcel reads this flag before deciding whether to call
            // the matching CREATOR.
            if (pickupAddress == null)
                writeInt(0)
            else {
                writeInt(1)
                pickupAddress.writeToParcel(out, flags)
            }
            if (deliveryAddress == null)
                writeInt(0)
            else {
                writeInt(1)
                deliveryAddress.writeToParcel(out, flags)
            }
            if (pickupContact == null)
                writeInt(0)
            else {
                writeInt(1)
                pickupContact.writeToParcel(out, flags)
            }
            if (deliveryContact == null)
                writeInt(0)
            else {
                writeInt(1)
                deliveryContact.writeToParcel(out, flags)
            }
            writeString(specialInstruction)
            writeString(parentTaskId)
            writeStringList(selectedPackageContents)
            // The location is written as a Serializable and read back with a cast to Location?, so
            // a null value round-trips as null.
            writeSerializable(selectedLocation)
            writeString(uid)
            writeString(cartType)
            writeString(storeName)
            writeString(globalCartDzid)
            // The Boolean is stored as 1 or 0 and rebuilt with readInt() != 0.
            writeInt(if (isSecureOtpEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PnDScreenData> = Creator()

        /**
         * Addresses, instructions and selected contents come from the cart item, and the contacts
         * come from each address's contactData. A null cartItem gives null addresses, an empty
         * selection and OTP off. Both cartType and globalCartDzid are set to CartType.PND.value.
         */
        fun fromDb(
            userId: String, taskId: String, selectedLocation: Location?,
            availablePackageContents: MutableList<String>, cartItem: PndCartItem?, uid: String
        ) = PnDScreenData(
            userId, taskId, availablePackageContents,
            cartItem?.pickupAddress, cartItem?.deliveryAddress,
            cartItem?.pickupAddress?.contactData, cartItem?.deliveryAddress?.contactData,
            cartItem?.specialInstructions,
            selectedPackageContents = cartItem?.selectedPackageContents ?: emptyList(),
            selectedLocation = selectedLocation, uid = uid,
            cartType = CartType.PND.value, globalCartDzid = CartType.PND.value,
            isSecureOtpEnabled = cartItem?.isSecureOtpEnabled ?: false,
        )

        /**
         * Only the pickup is known, and it also supplies selectedLocation. Delivery, contacts and
         * instructions keep their null defaults, and cartType is the literal "PND".
         */
        fun fromHome(
            pickup: RedefinedLocation, availablePackageContents: MutableList<String>,
            userId: String, taskId: String, uid: String
        ) = PnDScreenData(
            userId, taskId, availablePackageContents,
            pickup,
            selectedPackageContents = emptyList(),
            selectedLocation = pickup.getLocation(), uid = uid, cartType = "PND"
        )

        /**
         * Copies both addresses and contacts from the earlier task and records its id as
         * parentTaskId. The special instruction is not carried over, and a missing uid becomes an
         * empty string.
         */
        fun fromRepeat(
            pickup: RedefinedLocation, pickupContact: PndContact?,
            drop: RedefinedLocation, deliveryContact: PndContact?,
            availablePackageContents: List<String>, selectedPackageContents: List<String>,
            userId: String, taskId: String, parentTaskId: String, uid: String? = null
        ) = PnDScreenData(
            userId, taskId, availablePackageContents,
            pickup,
            drop,
            pickupContact,
            deliveryContact,
            parentTaskId = parentTaskId,
            selectedPackageContents = selectedPackageContents,
            selectedLocation = pickup.getLocation(), uid = uid ?: "", cartType = "PND"
        )
    }

    class Creator : Parcelable.Creator<PnDScreenData> {
        override fun createFromParcel(parcel: Parcel): PnDScreenData = parcel.run {
            // Reads in exactly the order writeToParcel wrote. The !! reads throw if the parcel
            // holds null where the constructor needs a non-null value.
            PnDScreenData(
                readString()!!, readString()!!, createStringArrayList()!!,
                if (readInt() == 0) null else RedefinedLocation.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else RedefinedLocation.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else PndContact.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else PndContact.CREATOR.createFromParcel(this),
                readString(),
                readString(), createStringArrayList()!!, readSerializable() as Location?, readString()!!,
                readString()!!, readString(), readString(), readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PnDScreenData?> = arrayOfNulls(size)
    }
}
