/*
 * Converts BackgroundStruct to and from a JSON object with the keys image_url, color, type and
 * gradient, and hands the gradient value to the Moshi adapter for CustomGradient. Reading puts
 * each known key into a local, skips unknown keys, checks that type was given and then builds the
 * object. Writing emits all four keys in a fixed order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.io.IOException

class KotshiBackgroundStructJsonAdapter : NamedJsonAdapter<BackgroundStruct> {
  private val __adapter: JsonAdapter<CustomGradient>

  /**
   * The position of each name in this list is the number the when branches in fromJson match on,
   * so reordering the list means renumbering those branches.
   */
  private val OPTIONS: JsonReader.Options =
      JsonReader.Options.of(*arrayOf(
          "image_url",
          "color",
          "type",
          "gradient"
      ))

  constructor(moshi: Moshi) : super("KotshiJsonAdapter(BackgroundStruct)") {
    val qualifierSetset = emptySet<Annotation>()
    this.__adapter = moshi.adapter(CustomGradient::class.java, qualifierSetset, "gradient")
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BackgroundStruct? {
    // A JSON null at this position gives a null result instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BackgroundStruct>()
    reader.beginObject()

    var arg_imageUrl: String? = null
    var arg_color: String? = null
    var arg_type: String? = null
    var arg_gradient: CustomGradient? = null
    var errors : StringBuilder? = null

    while (reader.hasNext()) {
      when (reader.selectName(OPTIONS)) {
          0 -> {
              // A null string value is consumed and leaves the local null, which is the same
              // result as an absent key.
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_imageUrl = reader.nextString()
          }
          1 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_color = reader.nextString()
          }
          2 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_type = reader.nextString()
          }
          3 -> {
              arg_gradient = __adapter.fromJson(reader)
          }
          -1 -> {
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
      // type is the only required key. If it was missing or null, the error names it and the
      // JsonDataException includes the reader path, so the non-null assertion below cannot fail.
      if (arg_type == null) errors = errors.appendNullableError("type")
      errors?.let { builder -> throw JsonDataException("$builder (at path ${reader.path})") }
      return BackgroundStruct(
        imageUrl = arg_imageUrl,
        color = arg_color,
        type = arg_type!!,
        gradient = arg_gradient
      )
  }

    /**
     * Every key is written, even when its value is null; whether a null entry shows up in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BackgroundStruct?) {
       if(value == null) writer.nullValue() else {
            with (value) {
                writer.beginObject()
                writer.name("image_url")
                writer.value(imageUrl)
                writer.name("color")
                writer.value(color)
                writer.name("type")
                writer.value(type)
                writer.name("gradient")
                __adapter.toJson(writer, gradient)
            }
        writer.endObject()
      }
    }

}
