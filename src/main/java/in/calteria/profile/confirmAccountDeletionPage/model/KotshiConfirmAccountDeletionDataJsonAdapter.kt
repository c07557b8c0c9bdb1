/*
 * Converts ConfirmAccountDeletionData to and from JSON objects with Moshi. deletionStatus is
 * handled as a plain string, while title and subtitle go to SpanText adapters taken from the Moshi
 * instance. Reading accepts the three keys in any order and skips unknown keys. It rejects an
 * object that lacks any of the three with a single JsonDataException.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiConfirmAccountDeletionDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConfirmAccountDeletionData>("KotshiJsonAdapter(ConfirmAccountDeletionData)") {
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
  private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "subtitle")
  /**
   * The option indices 0, 1 and 2 are the branch numbers matched in fromJson, so reordering these
   * names changes which field each branch fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deletionStatus", "title", "subtitle")
  override fun toJson(writer: JsonWriter, instance: ConfirmAccountDeletionData?) {
      if (instance === null) {
          writer.nullValue()
          return
      }
      writer.beginObject()
      writer.name("deletionStatus")
      writer.value(instance.deletionStatus)
      writer.name("title")
      titleAdapter.toJson(writer, instance.title)
      writer.name("subtitle")
      subtitleAdapter.toJson(writer, instance.subtitle)
      writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ConfirmAccountDeletionData? {
      // A top-level JSON null yields a null result rather than an exception.
      if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull()
      }
      reader.beginObject()
      var deletionStatus: String? = null
      var title: SpanText? = null
      var subtitle: SpanText? = null
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0->{
                  // read String
                  if (reader.peek() == JsonReader.Token.NULL) {
                      // A null deletionStatus is skipped and leaves the variable null, so it is
                      // reported as missing below.
                      reader.skipValue()
                  } else {
                      deletionStatus = reader.nextString()
                  }
              }
              1 -> title = titleAdapter.fromJson(reader)
              2 -> subtitle = subtitleAdapter.fromJson(reader)
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Each missing field is added to one message, followed by the reader path. For example, an
      // object with no title and no subtitle gives one error that names both fields.
      var result: StringBuilder? = (null)
      if (deletionStatus == null) result = result.appendNullableError("deletionStatus")
      if (title == null) result = result.appendNullableError("title")
      if (subtitle == null) result = result.appendNullableError("subtitle")
      if(result!=null){
          throw JsonDataException((result.append(" (at path ").append(reader.path).append(')')).toString())
      }
      return ConfirmAccountDeletionData(deletionStatus!!,title!!,subtitle!!)
  }
}
