/*
 * Carries checkout screen data across an Android Parcel by writing every property in a fixed order
 * and rebuilding the object in Creator from that same order. writeToParcel and createFromParcel
 * must stay in lockstep: if a field is added, removed or reordered in one but not the other, every
 * later read shifts onto the wrong value. Booleans travel as ints, and each nullable collection is
 * preceded by an int presence flag.
 */
package `in`.calteria.checkout.pojo.mobius

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.session.TaskSession
import `in`.calteria.checkout.pojo.DiscountOptions

data class CheckoutPageScreenData(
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
    val fromGlobalCart: Boolean = false,
    val intent: String,
    val promotionId: String?,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.dzid)
    out.writeString(this.title)
    out.writeString(this.offerId)
    this.taskSession.writeToParcel(out, flags)
    // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
    out.writeInt(if (this.isSampling) 1 else 0)
    out.writeString(this.imageUrl)
    out.writeString(this.source)
    out.writeInt(if (this.bypassAddressSelection) 1 else 0)
    // A 0 flag alone means null; otherwise the flag 1 is followed by the size and then each item.
    // For example, two options write 1, 2 and then both items, while an empty list writes 1, 0 and
    // reads back as an empty list rather than null.
    if (this.discountOptions == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this@CheckoutPageScreenData.discountOptions.size)

      for (item in this@CheckoutPageScreenData.discountOptions) {
        item.writeToParcel(out, flags)
      }
    }
    // This uses the same flag-then-size layout, and each entry is written as its key string and
    // then its value string, in the map's iteration order.
    if (this.metaStringHash == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this@CheckoutPageScreenData.metaStringHash.size)

      val iterator = this@CheckoutPageScreenData.metaStringHash.entries.iterator()
      while (iterator.hasNext()) {
        val entry = iterator.next()
        out.writeString(entry.key)
        out.writeString(entry.value)
      }
    }
    out.writeString(this.secondarySubtag)
    out.writeInt(if (this.fromGlobalCart) 1 else 0)
    out.writeString(this.intent)
    out.writeString(this.promotionId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CheckoutPageScreenData> = Creator()
  }

  class Creator : Parcelable.Creator<CheckoutPageScreenData> {
    override fun createFromParcel(inp: Parcel): CheckoutPageScreenData {
      // The !! throws if the parcel holds null here, so dzid, source and intent must be non-null
      // when written.
      val dzid = inp.readString()!!
      val title = inp.readString()
      val offerId = inp.readString()
      val taskSession = TaskSession.CREATOR.createFromParcel(inp)
      val isSampling = inp.readInt() != 0
      val imageUrl = inp.readString()
      val source = inp.readString()!!
      val bypassAddressSelection = inp.readInt() != 0
      // The presence flag is read first; a 0 means no count follows, which matches the write side.
      val discountOptions = if (inp.readInt() == 0) null else {
        val count = inp.readInt()
        val list = ArrayList<DiscountOptions>(count)
        repeat(count) { _ ->
          list.add(parcelableCreator<DiscountOptions>().createFromParcel(inp))
        }
        list
      }

      var metaStringHash: Map<String, String>? = null
      if (inp.readInt() != 0) {
        val size = inp.readInt()
        // LinkedHashMap keeps the entries in the order they were written.
        val map = LinkedHashMap<String, String>(size)
        for (i in 0 until size) {
          // Both casts fail on a null string, so a map entry written with a null key or value
          // cannot be read back.
          val key = inp.readString() as String
          val value = inp.readString() as String
          map.put(key, value)
        }
        metaStringHash = map
      }
      val secondarySubtag: String? = inp.readString()
      val fromGlobalCart = inp.readInt() != 0
      val intent = inp.readString()!!
      val promotionId = inp.readString()
      // The values were read in write order and are passed positionally in the same order.
      return CheckoutPageScreenData(
        dzid,
        title,
        offerId,
        taskSession,
        isSampling,
        imageUrl,
        source,
        bypassAddressSelection,
        discountOptions,
        metaStringHash,
        secondarySubtag,
        fromGlobalCart,
        intent,
        promotionId,
      )
    }

    override fun newArray(size: Int): Array<CheckoutPageScreenData?> {
      return arrayOfNulls<CheckoutPageScreenData>(size);
    }

  }
}
