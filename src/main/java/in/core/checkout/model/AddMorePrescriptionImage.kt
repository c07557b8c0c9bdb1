/*
 * Widget that carries no data of its own. Its type defaults to ADD_MORE_PRESCRIPTION_IMAGE, it is
 * always enabled and its CustomStyling is all null.
 */
package `in`.core.checkout.model

import com.squareup.moshi.Json
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling

class AddMorePrescriptionImage(@Json(name = "type") override var viewTypeForBaseAdapter: String? = "ADD_MORE_PRESCRIPTION_IMAGE",
                               override val eventMeta: Map<String, String>? = null)
    : BaseCalteriaWidget {

    override fun enabled(): Boolean = true

    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    companion object {

    }

    override fun equals() {
        super.equals()
    }

    /**
     * Any two instances are equal because viewTypeForBaseAdapter and eventMeta are ignored. This
     * matches hashCode and toString, which use only the class name.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other is AddMorePrescriptionImage) {
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        return AddMorePrescriptionImage::class.java.name.hashCode()
    }

    override fun toString(): String {
        return AddMorePrescriptionImage::class.java.name
    }
}
