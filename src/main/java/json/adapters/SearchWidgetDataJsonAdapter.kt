/*
 * Reads and writes SearchWidgetData, a JSON object whose single key numberOfRows is required.
 * fromJson records whether a non-null int was seen and otherwise throws JsonDataException with the
 * reader path. toJson writes the one key through writeWidget.
 */
package json.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.model.SearchWidgetData
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class SearchWidgetDataJsonAdapter : NamedJsonAdapter<SearchWidgetData>("KotshiJsonAdapter(SearchWidgetData)") {
  val options: JsonReader.Options = JsonReader.Options.of("numberOfRows")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SearchWidgetData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SearchWidgetData>()
    }
    reader.beginObject()
    var numberOfRows:Int?=null
    // This flag is set only once a number is read, so both a missing key and {"numberOfRows":
    // null} fail the check below.
    var isSetNumberOfRows = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws JsonDataException for values that are not whole ints, such as 2.5.
            numberOfRows = reader.nextInt()
            isSetNumberOfRows = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    if (!isSetNumberOfRows) {
      exception = exception.appendNullableError("numberOfRows")
    }
    if (exception != null) throw JsonDataException(
        exception.append(" (at path ").append(reader.path).append(')').toString())
    // The !! is reached only when isSetNumberOfRows is true, which means numberOfRows holds an
    // int.
    return SearchWidgetData(numberOfRows = numberOfRows !!)
  }

  @Throws(IOException::class)
  fun writeWidget(writer: JsonWriter, data: SearchWidgetData?): Unit {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("numberOfRows")
    writer.value(data.numberOfRows)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SearchWidgetData?): Unit = writeWidget(writer, value)

}
