/*
 * Describes a parcelable home-screen item-list widget parsed by Moshi, with an optional prefilled
 * product list, title, placeholder text and mandatory/editable flags. The JSON keys "disable" and
 * "type" map onto the HomeScreenWidget properties.
 */
package `in`.calteria.home.http

import androidx.annotation.Keep
import com.calteria.pojo.sku.requests.Product
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class MakeYourListWidget(val mandatory: Boolean = true,
                              val prefilledList: List<Product>? = null,
                              val title: String?,
                              val editable: Boolean?,
                              val placeholderText: String?,
                              @Json(name = "disable") override val disabled: Boolean? = null,
                              override val eventMeta: Map<String, String>? = null,
                              @Json(name = "type")
                              override var viewTypeForBaseAdapter: String? = "ITEM_LIST",
                              override val styling: CustomStyling? = null) : HomeScreenWidget {
  @Keep
  companion object {
    @Keep
    const val TYPE = "ITEM_LIST"
  }

  /**
   * Never returns null: a widget sent without styling gets a CustomStyling whose five arguments
   * are all null, so callers need no null check.
   */
  override fun styling(): CustomStyling {
    return styling ?: CustomStyling(null, null, null, null, null)
  }
}
