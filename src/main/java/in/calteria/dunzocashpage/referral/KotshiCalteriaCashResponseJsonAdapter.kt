/*
 * Converts CalteriaCashResponse, the page-level object, to and from JSON. It hands tncPage,
 * contactsPage and the card list to adapters fetched from Moshi in the constructor. The card list
 * is keyed "cards" in JSON but held as calteriaCashCards in the object. pageTitle, tncPage and the
 * card list are required, while contactsPage may be absent or null and is passed to the
 * constructor without a check.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaCashResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaCashResponse>("KotshiJsonAdapter(CalteriaCashResponse)") {
  /**
   * "cards" is the JSON key for the calteriaCashCards property. toJson writes the same key, so its
   * output reads back.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageTitle", "tncPage", "contactsPage", "cards")

  /**
   * The field name passed to moshi.adapter only labels this nested adapter in Moshi's error
   * messages; it does not change the JSON key.
   */
  private val tnCPageAdapter: JsonAdapter<CalteriaCashResponse.TnCPage?> = moshi.adapter(CalteriaCashResponse.TnCPage::class.java, emptySet(), "tncPage")

  private val contactsPageAdapter: JsonAdapter<CalteriaCashResponse.ContactsPage?> = moshi.adapter(CalteriaCashResponse.ContactsPage::class.java, emptySet(), "contactsPage")

  /**
   * The label is the property name calteriaCashCards, even though the JSON key is "cards".
   */
  private val listOfCalteriaCashPageWidgetAdapter: JsonAdapter<List<CalteriaCashPageWidget>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaCashPageWidget::class.java), emptySet(), "calteriaCashCards")

  override fun toJson(writer: JsonWriter, value_: CalteriaCashResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("pageTitle")
    writer.value(value_.pageTitle)
    writer.name("tncPage")
    tnCPageAdapter.toJson(writer, value_.tncPage)
    writer.name("contactsPage")
    contactsPageAdapter.toJson(writer, value_.contactsPage)
    writer.name("cards")
    listOfCalteriaCashPageWidgetAdapter.toJson(writer, value_.calteriaCashCards)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CalteriaCashResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaCashResponse>()
    }
    reader.beginObject()
    var pageTitle: String? = null
    var tncPage: CalteriaCashResponse.TnCPage? = null
    var contactsPage: CalteriaCashResponse.ContactsPage? = null
    var calteriaCashCards: List<CalteriaCashPageWidget>? = null
    var errorBuilder: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          pageTitle = reader.nextString()
        }
        // These three keys are read wholly by their adapters, so a JSON null reaches the variable
        // as whatever the adapter returns for it.
        1 -> tncPage = tnCPageAdapter.fromJson(reader)
        2 -> contactsPage = contactsPageAdapter.fromJson(reader)
        3 -> calteriaCashCards = listOfCalteriaCashPageWidgetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (pageTitle == null) {
      errorBuilder = errorBuilder.appendNullableError("pageTitle")
    }
    if (tncPage == null) {
      errorBuilder = errorBuilder.appendNullableError("tncPage")
    }
    // This call passes both the property name and the JSON key "cards" because the two differ.
    // contactsPage has no check at all.
    if (calteriaCashCards == null) {
      errorBuilder = errorBuilder.appendNullableError("calteriaCashCards", "cards")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // contactsPage is the only argument without !!, which matches the missing check above.
    val result = CalteriaCashResponse(
        pageTitle = pageTitle!!,
        tncPage = tncPage!!,
        contactsPage = contactsPage,
        calteriaCashCards = calteriaCashCards!!
    )
    return result
  }
}
