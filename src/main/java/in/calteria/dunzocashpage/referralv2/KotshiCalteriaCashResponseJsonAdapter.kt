/*
 * Converts CalteriaCashResponse to and from JSON, mapping the property calteriaCashCards to the
 * JSON name "cards". The card list and the contacts page are handled by adapters taken from the
 * Moshi instance at construction, while the two strings are read and written directly. Decoding
 * fails with a JsonDataException when cards or userType is absent or null.
 */
package `in`.calteria.dunzocashpage.referralv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.dunzocashpage.referral.CalteriaCashPageWidget

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCalteriaCashResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaCashResponse>("KotshiJsonAdapter(CalteriaCashResponse)") {

  private val calteriaCashCardsAdapter: JsonAdapter<List<CalteriaCashPageWidget>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaCashPageWidget::class.java), kotlin.collections.emptySet(), "calteriaCashCards")

  private val contactsPageAdapter: JsonAdapter<`in`.calteria.dunzocashpage.referral.CalteriaCashResponse.ContactsPage> =
    moshi.adapter(`in`.calteria.dunzocashpage.referral.CalteriaCashResponse.ContactsPage::class.java)

  /**
   * Matching keys against a prebuilt Options table lets selectName return an index instead of
   * building each key string.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusBarColor", "cards",
      "userType", "contactsPage")

  override fun toJson(writer: JsonWriter, instance: CalteriaCashResponse?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // A null statusBarColor or contactsPage still goes through name and value, and Moshi's writer
    // drops such a pair unless serializeNulls is enabled.
    writer.name("statusBarColor")
    writer.value(instance.statusBarColor)
    writer.name("cards")
    calteriaCashCardsAdapter.toJson(writer, instance.calteriaCashCards)
    writer.name("userType")
    writer.value(instance.userType)
    writer.name("contactsPage")
    contactsPageAdapter.toJson(writer, instance.contactsPage)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CalteriaCashResponse? {
    // A JSON null for the whole object gives a null response rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaCashResponse>()
    }
    var statusBarColor: String? = null
    var calteriaCashCards: List<CalteriaCashPageWidget>? = null
    var userType: String? = null
    var contactsPage: `in`.calteria.dunzocashpage.referral.CalteriaCashResponse.ContactsPage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices 0 to 3 follow the order of names in options, so reordering that list
      // breaks these branches.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped so the local stays null, which for userType then counts as
          // missing in the check below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            statusBarColor = reader.nextString()
          }
        }
        1 -> {
          calteriaCashCards = calteriaCashCardsAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            userType = reader.nextString()
          }
        }
        3 -> contactsPage = contactsPageAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields from the server
          // do not break decoding.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    run {
      // Both required fields are checked before throwing, so one exception names every missing
      // field. For example, a body with neither cards nor userType reports both, followed by the
      // reader path.
      var missing: kotlin.text.StringBuilder? = null
      if (calteriaCashCards == null) {
        missing = missing.appendNullableError("calteriaCashCards", "cards")
      }
      if (userType == null) {
        missing = missing.appendNullableError("userType")
      }
      if (missing != null) {
        throw JsonDataException(missing.append(" (at path ").append(reader.path).append(')').toString())
      }
    }
    // The non-null assertions below cannot fail, because the check above has already thrown if
    // either value was null.
    return CalteriaCashResponse(
      statusBarColor = statusBarColor,
      calteriaCashCards = calteriaCashCards!!,
      userType = userType!!,
      contactsPage = contactsPage
    )
  }
}
