/*
 * Carries a cart's store, task and discount context across Android Parcels, using a hand-written
 * writer and Creator that must stay in step. writeToParcel emits the fields in declaration order,
 * and puts an int flag of 0 or 1 before each nullable collection or parcelable object.
 * createFromParcel reads the fields back in exactly that order. Adding or reordering a field
 * therefore means changing both sides, or every later field is read from the wrong bytes.
 */
package `in`.calteria.globalCart.skuCart

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession

@Keep
data class CartContext(
  val dzid: String,
  val title: String,
  val taskSession: TaskSession,
  val skuMetaString: String?,
  val source: String,
  val discountOptions: List<DiscountOptions>?,
  val metaStringHash: Map<String, String>?,
  val secondarySubtag: String,
  val storeName: String,
  val storeScreenContext: StoreScreenContext?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CartContext> = Creator()
  }

  class Creator : Parcelable.Creator<CartContext> {
    override fun createFromParcel(parcel: Parcel): CartContext {
      // Non-null String fields are read with !!, so a parcel carrying null for any of them throws
      // NullPointerException.
      return CartContext(
        dzid = parcel.readString()!!,
        title = parcel.readString()!!,
        taskSession = TaskSession.CREATOR.createFromParcel(parcel),
        skuMetaString = parcel.readString(),
        source = parcel.readString()!!,
        discountOptions = if (parcel.readInt() == 0) {
          null
        } else {
          // The size follows the presence flag; for example, flag 1 then size 2 means two
          // DiscountOptions records follow.
          val size = parcel.readInt()
          val mutableList: MutableList<DiscountOptions> = arrayListOf()
          repeat(size) {
            mutableList.add(parcelableCreator<DiscountOptions>().createFromParcel(parcel))
          }
          mutableList
        },
        metaStringHash = if (parcel.readInt() == 0) {
          null
        } else {
          val size = parcel.readInt()
          val mutableMap: MutableMap<String, String> = mutableMapOf()
          for (i in 0 until size) {
            // The key is read before the value, matching the writer; a repeated key would
            // overwrite the earlier entry.
            mutableMap[parcel.readString()!!] = parcel.readString()!!
          }
          mutableMap
        },
        secondarySubtag = parcel.readString()!!,
        storeName = parcel.readString()!!,
        storeScreenContext = if (parcel.readInt() == 0) {
          null
        } else {
          parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
        }
      )
    }

    override fun newArray(size: Int): Array<CartContext?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(dzid)
    parcel.writeString(title)
    // TaskSession writes itself inline with no null flag, matching the direct createFromParcel
    // call on the read side.
    taskSession.writeToParcel(parcel, flags)
    // skuMetaString needs no flag because writeString accepts null and readString returns it back
    // as null.
    parcel.writeString(skuMetaString)
    parcel.writeString(source)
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
      parcel.writeInt(metaStringHash.size)
      metaStringHash.forEach { (key, value) ->
        parcel.writeString(key)
        parcel.writeString(value)
      }
    }
    parcel.writeString(secondarySubtag)
    parcel.writeString(storeName)
    if (storeScreenContext == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      storeScreenContext.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
