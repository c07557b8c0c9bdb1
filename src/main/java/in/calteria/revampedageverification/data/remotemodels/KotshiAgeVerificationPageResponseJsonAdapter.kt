/*
 * Converts AgeVerificationPageResponse to and from JSON. fromJson walks the object once. It gives
 * the three nested objects to adapters obtained from Moshi and reads the five string fields
 * directly. After the object is closed, it checks every field and throws one JsonDataException
 * that names every missing one. toJson writes all eight keys in the same order as the options
 * list. Unknown keys are ignored, and a null value for any field is treated as if the key were
 * absent.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiAgeVerificationPageResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AgeVerificationPageResponse>("KotshiJsonAdapter(AgeVerificationPageResponse)") {
  /**
   * Nested adapters are created once, when this adapter is built, and reused for every parse. A
   * parse that gives null here is caught by the checks after the loop.
   */
  private val belraBexEndpointsAdapter: JsonAdapter<BelraBexEndpoints> = moshi.adapter(BelraBexEndpoints::class.java, setOf(), "belraBexEndpoints")

  private val startScreenContentAdapter: JsonAdapter<StartScreenContent> = moshi.adapter(StartScreenContent::class.java, setOf(), "startScreenContent")

  private val idSelectionScreenContentAdapter: JsonAdapter<IdSelectionScreenContent> = moshi.adapter(IdSelectionScreenContent::class.java, setOf(), "idSelectionScreenContent")

  /**
   * Indexes 0 to 7 follow this order, and each when branch is tied to one position. Reordering the
   * list without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("belrabex_endpoints", "gov_id_upload_url", "selfie_upload_url", "start_screen_content", "belrabex_app_id", "avflow_id", "belrabex_token", "id_selection_screen_content")

  override fun fromJson(reader: JsonReader): AgeVerificationPageResponse? {
    return if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<AgeVerificationPageResponse>()
    } else {
      reader.beginObject()
      var error_message: StringBuilder? = null
      var belraBexEndpoints: BelraBexEndpoints? = null
      var govtIdUploadUrl: String? = null
      var selfieUploadUrl: String? = null
      var startScreenContent: StartScreenContent? = null
      var belraBexAppId: String? = null
      var avFlowId: String? = null
      var belraBexToken: String? = null
      var idSelectionScreenContent: IdSelectionScreenContent? = null
      // A key that appears more than once overwrites the earlier value. A later null is skipped,
      // though, so {"avflow_id": "a", "avflow_id": null} keeps "a".
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            belraBexEndpoints = belraBexEndpointsAdapter.fromJson(reader)
          }
          1 -> {
            // Skipping the null leaves the variable unset instead of failing inside nextString, so
            // the missing field is reported along with any others.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              govtIdUploadUrl = reader.nextString()
            }
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              selfieUploadUrl = reader.nextString()
            }
          }
          3 -> {
            startScreenContent = startScreenContentAdapter.fromJson(reader)
          }
          4 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              belraBexAppId = reader.nextString()
            }
          }
          5 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              avFlowId = reader.nextString()
            }
          }
          6 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              belraBexToken = reader.nextString()
            }
          }
          7 -> {
            idSelectionScreenContent = idSelectionScreenContentAdapter.fromJson(reader)
          }
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      // Every check runs before anything is thrown, so the message lists every absent or null
      // field together.
      reader.endObject()
      if (belraBexEndpoints == null) {
        // Both the Kotlin property name and its JSON key are passed, because they differ here. The
        // message can then show both, for example belraBexEndpoints and belrabex_endpoints.
        error_message = error_message.appendNullableError("belraBexEndpoints", "belrabex_endpoints")
      }
      if (govtIdUploadUrl == null) {
        error_message = error_message.appendNullableError("govtIdUploadUrl", "gov_id_upload_url")
      }
      if (selfieUploadUrl == null) {
        error_message = error_message.appendNullableError("selfieUploadUrl", "selfie_upload_url")
      }
      if (startScreenContent == null) {
        error_message = error_message.appendNullableError("startScreenContent", "start_screen_content")
      }
      if (belraBexAppId == null) {
        error_message = error_message.appendNullableError("belraBexAppId", "belrabex_app_id")
      }
      if (avFlowId == null) {
        error_message = error_message.appendNullableError("avFlowId", "avflow_id")
      }
      if (belraBexToken == null) {
        error_message = error_message.appendNullableError("belraBexToken", "belrabex_token")
      }
      if (idSelectionScreenContent == null) {
        error_message = error_message.appendNullableError("idSelectionScreenContent", "id_selection_screen_content")
      }
      if (error_message != null) {
        // The reader path is added once, at the end, to mark where this object sat in the
        // document.
        error_message.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(error_message.toString())
      }
      // Each cast is reached only after its null check has passed, so none of them can throw.
      AgeVerificationPageResponse(belraBexEndpoints = belraBexEndpoints as BelraBexEndpoints, govtIdUploadUrl = govtIdUploadUrl as String, selfieUploadUrl = selfieUploadUrl as String, startScreenContent = startScreenContent as StartScreenContent, belraBexAppId = belraBexAppId as String, avFlowId = avFlowId as String, belraBexToken = belraBexToken as String, idSelectionScreenContent = idSelectionScreenContent as IdSelectionScreenContent)
    }
  }

  /**
   * A null response becomes a JSON null. Otherwise every field is written even when it holds
   * nothing, so the output matches the key set that fromJson requires.
   */
  override fun toJson(writer: JsonWriter, response: AgeVerificationPageResponse?) {
    if (response == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("belrabex_endpoints")
      // Nested objects go back through the same adapters used for reading, so both directions use
      // the same key names.
      belraBexEndpointsAdapter.toJson(writer, response.belraBexEndpoints)
      writer.name("gov_id_upload_url")
      writer.value(response.govtIdUploadUrl)
      writer.name("selfie_upload_url")
      writer.value(response.selfieUploadUrl)
      writer.name("start_screen_content")
      startScreenContentAdapter.toJson(writer, response.startScreenContent)
      writer.name("belrabex_app_id")
      writer.value(response.belraBexAppId)
      writer.name("avflow_id")
      writer.value(response.avFlowId)
      writer.name("belrabex_token")
      writer.value(response.belraBexToken)
      writer.name("id_selection_screen_content")
      idSelectionScreenContentAdapter.toJson(writer, response.idSelectionScreenContent)
      writer.endObject()
    }
  }
}
