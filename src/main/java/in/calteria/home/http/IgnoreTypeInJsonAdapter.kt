package `in`.calteria.home.http

import android.os.Bundle
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

// Ignores Bundle values: reads them as null and writes nothing.
class IgnoreTypeInJsonAdapter : JsonAdapter<Bundle>() {
  /**
   * Both directions are no-ops, so a Bundle never survives a JSON round trip.
   */
  @FromJson
  override fun fromJson(jsonReader: JsonReader): Bundle? {
    return null
  }

  @ToJson
  override fun toJson(writer: JsonWriter, t: Bundle?) {

  }
}
