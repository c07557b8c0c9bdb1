/*
 * Holds three required text spans and a header icon, plus an optional description span, and passes
 * them through a Parcel. CREATOR reads them back in the order they were written.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import `in`.calteria.home.http.HeaderIcon

data class EtaSupportData(
        val title: SpanText,
        val icon: HeaderIcon,
        val subtitle: SpanText,
        val description: SpanText? = null
): Parcelable {

    /**
     * The three required fields are written with no flag, so they must not be null; only
     * description gets the 0/1 presence int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        icon.writeToParcel(parcel, flags)
        subtitle.writeToParcel(parcel, flags)
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EtaSupportData> {
        /**
         * Reads title, icon and subtitle in the order they were written; swapping the two SpanText
         * reads would mix up title and subtitle with no error, since both have the same type.
         */
        override fun createFromParcel(parcel: Parcel): EtaSupportData {
            return EtaSupportData(
                    SpanText.CREATOR.createFromParcel(parcel),
                    HeaderIcon.CREATOR.createFromParcel(parcel),
                    SpanText.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EtaSupportData?> {
            return arrayOfNulls(size)
        }
    }

}
