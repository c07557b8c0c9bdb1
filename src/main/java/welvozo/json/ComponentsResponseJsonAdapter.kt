/*
 * Converts ComponentsResponse to and from a JSON object whose one required key, components, holds
 * a list of HomeScreenWidget. The list and its elements are handled by a nested Moshi adapter.
 * Unknown keys are skipped. A missing or null components value raises JsonDataException with the
 * reader path.
 */
package welvozo.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class ComponentsResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<`in`.core.welvozo.api.ComponentsResponse>("KotshiJsonAdapter(" +
    "ComponentsResponse)") {
  private val componentsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter<List<HomeScreenWidget>>(Types.newParameterizedType(List::class.java,
      `in`.calteria.home.http.HomeScreenWidget::class.java), setOf(), "components")

  /**
   * The single option makes components index 0; every other key returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  override fun fromJson(reader: JsonReader): `in`.core.welvozo.api.ComponentsResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<`in`.core.welvozo.api.ComponentsResponse>()
    }
    reader.beginObject()

    var components: List<HomeScreenWidget>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If components appears twice, the later value replaces the earlier one.
          components = componentsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (components == null) {
        // Only one name is passed here, because the JSON key and the property name are both
        // components.
        result = result.appendNullableError("components")
    }
    if (result != null) {
        throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    return `in`.core.welvozo.api.ComponentsResponse(
        components = components!!
    )
  }

  override fun toJson(writer: JsonWriter, value: `in`.core.welvozo.api.ComponentsResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("components")
    // The generic cast is erased at run time, so it only satisfies the adapter's declared type and
    // converts nothing.
    @Suppress("UNCHECKED_CAST")
    componentsAdapter.toJson(writer, value.components as List<HomeScreenWidget>)
    writer.endObject()
  }
}
