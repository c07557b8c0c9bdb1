/*
 * Carries one page of store listing data, decoded with kotlinx.serialization and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle
 * fields in the same order, with nullable values led by a 0/1 presence flag and collections by
 * their size.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoresResponse(val ttlInMillis: Long?,
                          val page: Int,
                          val total: Int,
                          val title: String? = "",
                          val searchPlaceholder: String? = "",
                          val next: Boolean? = false,
                          val widgets: List<CalteriaWidget>,
                          val eventMeta: Map<String, String>?) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      // A 0 flag alone means null, so the reader skips the long that follows a 1.
      if (ttlInMillis == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeLong(ttlInMillis)
      }
      writeInt(page)
      writeInt(total)
      writeString(title)
      writeString(searchPlaceholder)
      // next takes up to two ints: null writes 0, and true writes 1 then 1.
      if (next == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (next) 1 else 0)
      }

      // Each widget goes through writeParcelable, and the reader loads it with this class's class
      // loader.
      writeInt(widgets.size)
      for(widget in widgets) {
        writeParcelable(widget, flags)
      }

      // Entries are written as key/value string pairs after the size, and the reader rebuilds them
      // into a LinkedHashMap in that order.
      if (eventMeta == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(eventMeta.size)
        for(entry in eventMeta.entries) {
          writeString(entry.key)
          writeString(entry.value)
        }
      }
    }
  }

  class Creator : Parcelable.Creator<StoresResponse> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): StoresResponse {
      return parcel.run {
        // Arguments run left to right, so the reads match the write order.
        StoresResponse(if (readInt() == 0) null else readLong(), readInt(), readInt(),
            readString(), readString(),
            if (readInt() == 0) null else readInt() != 0,
            readInt().let { count -> ArrayList<CalteriaWidget?>(count).apply { repeat(count) { add(readParcelable(StoresResponse::class.java.classLoader)) } } } as List<CalteriaWidget>,
            if (readInt() == 0) null else readInt().let { count -> LinkedHashMap<String?, String?>(count).apply { repeat(count) { put(readString(), readString()) } } } as Map<String, String>
        )
      }
    }
    override fun newArray(size: Int): Array<StoresResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StoresResponse> = Creator()
  }
}
