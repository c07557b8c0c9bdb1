/*
 * Describes a home-screen action that downloads a PDF from pdfUrl, which Moshi maps from the
 * pdf_url key, and makes it parcelable for passing between Android components. The parcel layout
 * is pdfUrl, type, fileName, and createFromParcel must read the values in that order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PdfDownloadAction(
    @Json(name = "pdf_url")
    val pdfUrl: String,
    val type: String,
    val fileName: String?
): HomeScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(pdfUrl)
        writeString(type)
        writeString(fileName)
    }

    /**
     * Returns the constant TYPE, not the type property, which is only carried as data.
     */
    override fun type(): String {
        return TYPE
    }


    companion object {
        const val TYPE = "DOWNLOAD_PDF"
        @JvmField
        val CREATOR: Parcelable.Creator<PdfDownloadAction> = object : Parcelable.Creator<PdfDownloadAction> {
            override fun createFromParcel(parcel: Parcel): PdfDownloadAction {
                return PdfDownloadAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PdfDownloadAction?> {
                return arrayOfNulls(size)
            }
        }
    }

}
