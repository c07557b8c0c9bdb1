/*
 * Maps CalteriaGyanBackgroundGradient to and from a JSON object with two string colours,
 * start_color and end_color. It takes no Moshi instance because both values are read and written
 * directly as strings. fromJson gathers both values in one pass and fails unless both are present.
 * toJson writes them back under the same keys.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaGyanWidget_CalteriaGyanBackgroundGradientJsonAdapter :
    NamedJsonAdapter<CalteriaGyanWidget.CalteriaGyanBackgroundGradient>(
        "KotshiJsonAdapter(CalteriaGyanWidget.CalteriaGyanBackgroundGradient)"
    ) {

    /**
     * Index 0 is start_color and index 1 is end_color, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start_color",
        "end_color"
    )

    override fun toJson(writer: JsonWriter, value: CalteriaGyanWidget.CalteriaGyanBackgroundGradient?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("start_color")
        writer.value(value.startColor)
        writer.name("end_color")
        writer.value(value.endColor)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CalteriaGyanWidget.CalteriaGyanBackgroundGradient? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<CalteriaGyanWidget.CalteriaGyanBackgroundGradient>()
            return null
        }
        var missingProperty: StringBuilder? = null
        var startColor: String? = null
        var endColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped, so it counts the same as an absent key in the
                    // required checks below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        startColor = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        endColor = reader.nextString()
                    }
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so one exception can name both fields; for
        // example, {} yields a message listing startColor with start_color and endColor with
        // end_color. Each call passes the Kotlin property name and then the JSON key.
        if (startColor == null) {
            missingProperty = missingProperty.appendNullableError("startColor", "start_color")
        }
        if (endColor == null) {
            missingProperty = missingProperty.appendNullableError("endColor", "end_color")
        }
        if (missingProperty != null) throw com.squareup.moshi.JsonDataException(
            missingProperty.append(
                " (at path "
            ).append(reader.path).append(')').toString()
        )
        return CalteriaGyanWidget.CalteriaGyanBackgroundGradient(
            startColor!!,
            endColor!!
        )
    }
}
