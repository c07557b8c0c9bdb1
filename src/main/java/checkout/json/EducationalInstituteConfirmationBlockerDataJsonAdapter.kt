/*
 * Maps EducationalInstituteConfirmationBlockerData to and from a JSON object with Moshi under
 * Kotshi. fromJson collects each known key into a local and delegates the SpanText and action
 * values to adapters created once per instance. It then checks six required fields together before
 * calling the constructor once. The write path emits all eight keys in the order of the options
 * list, and toJson only forwards to it.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.EducationalInstituteConfirmationBlockerData
import `in`.calteria.home.action.HomeScreenAction
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class EducationalInstituteConfirmationBlockerDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<EducationalInstituteConfirmationBlockerData>("KotshiJsonAdapter(EducationalInstituteConfirmationBlockerData)") {

  /**
   * The four SpanText adapters are requested for the same type and differ only in the field name
   * passed to Moshi.
   */
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "subtitle")

  private val consensualTextAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "consensualText")

  private val warningDataAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "warningData")

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  /**
   * Indexes 0 to 7 of this list are the when branches below, so reordering keys means renumbering
   * those branches. isCbChecked is matched in camelCase while the other multiword keys are
   * snake_case, and the writer uses the same spelling.
   */
  private val options = JsonReader.Options.of("title", "subtitle", "button_text", "is_age_consent_provided", "consensual_text", "warning_data", "action", "isCbChecked")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): EducationalInstituteConfirmationBlockerData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var buttonText: String? = null
    // The two Booleans have no Set flags because the constructor takes them directly, so a missing
    // key and a JSON null both end as null.
    var isAgeConsentProvided: Boolean? = null
    var consensualText: SpanText? = null
    var warningData: SpanText? = null
    var action: HomeScreenAction? = null
    var isCbChecked: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
        }
        1 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        // A null token is skipped rather than read, because nextString would throw on it. The
        // field then stays null and fails the required check below.
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          buttonText = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          isAgeConsentProvided = reader.nextBoolean()
        }
        4 -> {
          consensualText = consensualTextAdapter.fromJson(reader)
        }
        5 -> {
          warningData = warningDataAdapter.fromJson(reader)
        }
        6 -> {
          action = actionAdapter.fromJson(reader)
        }
        7 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          isCbChecked = reader.nextBoolean()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are gathered into one builder instead of failing on the first. A
    // payload lacking both title and action therefore reports both names in a single
    // JsonDataException, followed by the reader path.
    var error: StringBuilder? = null
    if (title == null) {
      error = error.appendNullableError("title")
    }   // title is not nullable.
    if (subtitle == null) {
      error = error.appendNullableError("subtitle")
    }   // subtitle is not nullable.
    if (buttonText == null) {
      // This form also passes the JSON key, so the message can name both the property and
      // button_text.
      error = error.appendNullableError("buttonText", "button_text")
    }   // buttonText is not nullable.
    if (consensualText == null) {
      error = error.appendNullableError("consensualText", "consensual_text")
    }   // consensualText is not nullable.
    if (warningData == null) {
      error = error.appendNullableError("warningData", "warning_data")
    }   // warningData is not nullable.
    if (action == null) {
      error = error.appendNullableError("action")
    }   // action is not nullable.
    if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    // These !! assertions cannot fail here, because the error check above has already thrown for
    // each of these fields when null.
    val _result = EducationalInstituteConfirmationBlockerData(
            title = title!!,
            subtitle = subtitle!!,
            buttonText = buttonText!!,
            isAgeConsentProvided = isAgeConsentProvided,
            consensualText = consensualText!!,
            warningData = warningData!!,
            action = action!!,
            isCbChecked = isCbChecked
    )
    return _result
  }

  @Throws(IOException::class)
  fun writeEducationalInstituteConfirmationBlockerData(writer: JsonWriter, educationalInstituteConfirmationBlockerData: EducationalInstituteConfirmationBlockerData?) {
    if (educationalInstituteConfirmationBlockerData == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, educationalInstituteConfirmationBlockerData.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, educationalInstituteConfirmationBlockerData.subtitle)
    writer.name("button_text")
    writer.value(educationalInstituteConfirmationBlockerData.buttonText)
    writer.name("is_age_consent_provided")
    // isAgeConsentProvided may be null, and the nullable Boolean overload writes it as JSON null.
    writer.value(educationalInstituteConfirmationBlockerData.isAgeConsentProvided)
    writer.name("consensual_text")
    consensualTextAdapter.toJson(writer, educationalInstituteConfirmationBlockerData.consensualText)
    writer.name("warning_data")
    warningDataAdapter.toJson(writer, educationalInstituteConfirmationBlockerData.warningData)
    writer.name("action")
    actionAdapter.toJson(writer, educationalInstituteConfirmationBlockerData.action)
    writer.name("isCbChecked")
    writer.value(educationalInstituteConfirmationBlockerData.isCbChecked)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: EducationalInstituteConfirmationBlockerData?) {
    writeEducationalInstituteConfirmationBlockerData(writer, value)
  }
}
