/*
 * Converts a card-availability status between JSON and CardStatus using snake_case keys. The three
 * list fields go through Moshi list adapters built once in the constructor, while the flag and the
 * message are read straight from the stream. fromJson stores values as keys arrive in any order
 * and checks the required ones only after the object closes, so one JsonDataException can name
 * every missing field.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCardStatusJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CardStatus>("KotshiJsonAdapter(CardStatus)") {
  private val disabledNetworksAdapter: JsonAdapter<List<DisabledItem>?> =
    moshi.adapter<List<DisabledItem>?>(Types.newParameterizedType(List::class.java, DisabledItem::class.java),
        emptySet(), "disabledNetworks")
  private val disabledBanksAdapter: JsonAdapter<List<DisabledItem>?> =
    moshi.adapter<List<DisabledItem>?>(Types.newParameterizedType(List::class.java, DisabledItem::class.java),
        emptySet(), "disabledBanks")
  private val disabledBankNetworksAdapter: JsonAdapter<List<DisabledBankNetworkItem>?> =
    moshi.adapter<List<DisabledBankNetworkItem>?>(Types.newParameterizedType(List::class.java,
        DisabledBankNetworkItem::class.java), emptySet(), "disabledBankNetworks")

  /**
   * Each key's index here is the branch number in fromJson, so any reordering or insertion must be
   * mirrored in the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disabled_networks",
      "disabled_banks", "disabled_bank_networks", "disable_all_cards", "disabled_card_message")

  /**
   * Always writes all five keys in this fixed order; a null CardStatus becomes a JSON null rather
   * than an object.
   */
  override fun toJson(writer: JsonWriter, value: CardStatus?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("disabled_networks")
    disabledNetworksAdapter.toJson(writer, value.disabledNetworks)
    writer.name("disabled_banks")
    disabledBanksAdapter.toJson(writer, value.disabledBanks)
    writer.name("disabled_bank_networks")
    disabledBankNetworksAdapter.toJson(writer, value.disabledBankNetworks)
    writer.name("disable_all_cards")
    writer.value(value.disableAllCards)
    writer.name("disabled_card_message")
    writer.value(value.disabledCardMessage)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CardStatus? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _error: StringBuilder? = null
    var disabledNetworks: List<DisabledItem>? = null
    var disabledBanks: List<DisabledItem>? = null
    var disabledBankNetworks: List<DisabledBankNetworkItem>? = null
    var disableAllCards: Boolean = false
    // A primitive flag cannot be null, so presence of the required field is tracked separately
    var disableAllCards_set: Int = 0
    var disabledCardMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index, or -1 for an unknown key without consuming it, which
      // is why the else branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> disabledNetworks = disabledNetworksAdapter.fromJson(reader)
        1 -> disabledBanks = disabledBanksAdapter.fromJson(reader)
        2 -> disabledBankNetworks = disabledBankNetworksAdapter.fromJson(reader)
        // An explicit null is consumed but leaves the set marker at 0, so it is reported exactly
        // like an absent key.
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disableAllCards_set = if (true) 1 else 0
            disableAllCards = reader.nextBoolean()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabledCardMessage = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"disabled_banks": []} leaves the flag unset and the message null, so both names go
    // into one builder and are thrown together with the reader's path.
    if (disableAllCards_set == 0) {
      _error = _error.appendNullableError("disableAllCards", "disable_all_cards")
    }
    if (disabledCardMessage == null) {
      _error = _error.appendNullableError("disabledCardMessage", "disabled_card_message")
    }
    if (_error != null) throw JsonDataException("${_error} (at path ${reader.path})")
    // The assertion on the message cannot fail after the check above; the three lists have no
    // check and stay null when absent.
    return CardStatus(disabledNetworks = disabledNetworks, disabledBanks = disabledBanks,
        disabledBankNetworks = disabledBankNetworks, disableAllCards = disableAllCards,
        disabledCardMessage = disabledCardMessage!!)
  }
}
