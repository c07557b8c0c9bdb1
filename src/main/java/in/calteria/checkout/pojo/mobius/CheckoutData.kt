/*
 * Moves checkout request fields through a Parcel by hand. writeToParcel writes each field in
 * declaration order, and createFromParcel reads them in exactly that order, so any added, removed
 * or reordered field must change in both. Nullable nested objects and collections are preceded by
 * an int flag, 0 for null and 1 for present, and collections also carry their size.
 */
package `in`.calteria.checkout.pojo.mobius

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.sku.VariantBottomSheetData

import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.task.TaskSession

data class CheckoutData(
  val dzid: String,
  var title: String?,
  val offerId: String?,
  val taskSession: TaskSession,
  val isSampling: Boolean,
  val imageUrl: String?,
  val source: String,
  val bypassAddressSelection: Boolean = false,
  val discountOptions: List<DiscountOptions>? = null,
  val metaStringHash: Map<String, String>? = null,
  val secondarySubtag: String? = null,
  val intent: String,
  val promotionId: String?,
  val fromGlobalCart: Boolean,
  val variantBottomSheetData: VariantBottomSheetData? = null,
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(dzid)
    parcel.writeString(title)
    parcel.writeString(offerId)
    taskSession.writeToParcel(parcel, flags)
    // Booleans are written as 1 or 0 and read back as true for any nonzero int.
    parcel.writeInt(if (isSampling) 1 else 0)
    parcel.writeString(imageUrl)
    parcel.writeString(source)
    parcel.writeInt(if (bypassAddressSelection) 1 else 0)
    // The layout is flag, count, then each element; two options write 1, 2 and two option records,
    // while null writes only 0.
    if (discountOptions == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeInt(discountOptions.size)
        discountOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    if (metaStringHash == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        // After the size, each entry writes its key string and then its value string.
        parcel.writeInt(metaStringHash.size)
        metaStringHash.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    parcel.writeString(secondarySubtag)
    parcel.writeString(intent)
    parcel.writeString(promotionId)
    parcel.writeInt(if (fromGlobalCart) 1 else 0)
    if (variantBottomSheetData == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        variantBottomSheetData.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CheckoutData> {
    /**
     * The map is built with nullable types and then cast, which needs this suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): CheckoutData {
      return CheckoutData(
        dzid = parcel.readString()!!,
        title = parcel.readString(),
        offerId = parcel.readString() ,
        taskSession = TaskSession.CREATOR.createFromParcel(parcel),
        isSampling = parcel.readInt() != 0,
        imageUrl = parcel.readString() ,
        source= parcel.readString()!!,
        bypassAddressSelection = parcel.readInt() != 0,
        discountOptions = if(parcel.readInt() == 0) null else arrayListOf<DiscountOptions>().apply {
          // The count written before the elements decides how many records are read.
          repeat(parcel.readInt()) {
              add(parcelableCreator<DiscountOptions>().createFromParcel(parcel))
          }
        },
        // Entries are stored as read, null keys or values included
        metaStringHash = if(parcel.readInt() == 0) null else linkedMapOf<String?, String?>().apply {
          repeat(parcel.readInt()) {
            put(parcel.readString(), parcel.readString())
          }
        } as Map<String, String>,
        secondarySubtag = parcel.readString(),
        intent = parcel.readString()!!,
        promotionId = parcel.readString(),
        fromGlobalCart = parcel.readInt() != 0,
        variantBottomSheetData = if(parcel.readInt() == 0) null else parcelableCreator<VariantBottomSheetData>().createFromParcel(parcel)
      )
    }

    /**
     * Returns an array of the requested size with every slot null, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<CheckoutData?> {
      return arrayOfNulls(size)
    }
  }
}
