package `in`.calteria.globalSearch.data

import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import java.io.Serializable

/**
 * Serializable, so every field an implementation holds must also be serializable, or serialization
 * fails at runtime.
 */
interface SearchRequest : Serializable {
    val query: String

    /**
     * Size and page are the only settable properties, so paging reuses one request and changes
     * just these two.
     */
    var size: Int

    var page: Int

    val subTag: String?

    val supportedWidgetTypes: List<String>?

    /**
     * This is a boxed Boolean, so null is a third state, separate from false.
     */
    val filterVeg: Boolean?

    val context: StoreScreenContext?

    val event: String

    val location: Location
}
