/*
 * Converts ThemeColor to and from a JSON object with three string fields, primary, secondary and
 * foreground, through a Moshi reader and writer. toJson writes all three names in a fixed order.
 * fromJson accepts the keys in any order by matching them against the prebuilt options table, and
 * keeps the last non-null value for each. It builds a ThemeColor only after checking that none of
 * the three is still null.
 */
package `in`.calteria.home

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiThemeColorJsonAdapter(): NamedJsonAdapter<ThemeColor>("KotshiJsonAdapter(ThemeColor)") {
  /**
   * selectName returns 0, 1 or 2 in this order, so the branches in fromJson depend on it staying
   * the same.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("primary", "secondary", "foreground")

  override fun toJson(writer: JsonWriter, value: ThemeColor?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject();
    writer.name("primary");
    writer.value(value.primary);
    writer.name("secondary");
    writer.value(value.secondary);
    writer.name("foreground");
    writer.value(value.foreground);
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader): ThemeColor? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject();
    var _primary: String? = null
    var _secondary: String? = null
    var _foreground: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed and leaves the earlier value, so
          // {"primary":"a","primary":null} keeps "a".
          _primary = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString();
          } else {
            reader.skipValue()
            _primary
          };
        }
        1 -> {
          _secondary = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString();
          } else {
            reader.skipValue()
            _secondary
          };
        }
        2 -> {
          _foreground = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString();
          } else {
            reader.skipValue()
            _foreground
          };
        }
        -1 -> {
          // Keys not in the options table come back as -1 and are skipped with their values, so
          // unknown fields don't fail parsing.
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();

    var _missingError: StringBuilder? = null
    // Every missing or null field goes into one message instead of failing on the first one; for
    // {"primary":"#fff"}, both secondary and foreground are named before the reader path is added.
    if (_primary == null) { _missingError = _missingError.appendNullableError("primary"); }
    if (_secondary == null) { _missingError = _missingError.appendNullableError("secondary"); }
    if (_foreground == null) { _missingError = _missingError.appendNullableError("foreground"); }

    if (_missingError != null) {
      throw JsonDataException(_missingError.append(" (at path ").append(reader.path).append(')').toString());
    }

    // These non-null assertions can't fail, because the throw above runs whenever any field is
    // null.
    return ThemeColor(
        _primary!!, 
        _secondary!!, 
        _foreground!!
    );
  }
}
