package `in`.calteria.home.http

import android.os.Bundle
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

// Ignores Bundle values: reads them as null and writes null.
class IgnoreTypeInJsonAdapter : JsonAdapter<Bundle>() {
  /**
   * Values are skipped on read and written as null, so a Bundle never survives a JSON round trip.
   */
  @FromJson
  override fun fromJson(jsonReader: JsonReader): Bundle? {
    jsonReader.skipValue()
    return null
  }

  @ToJson
  override fun toJson(writer: JsonWriter, t: Bundle?) {
    writer.nullValue()
  }
}
