/*
 * Converts TopAlertData to and from JSON with Moshi under Kotshi, treating every field as
 * optional. fromJson fills four locals from known keys and passes title, subtitle and
 * promo_timer_data to nested adapters. It builds the model directly, with no required checks or
 * copy step. writeTopAlertData emits the same four keys, and toJson delegates to it.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.TextComponent
import `in`.core.checkout.model.TopAlertData
import `in`.calteria.home.http.PromoTimerData
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

internal class TopAlertDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TopAlertData>("KotshiJsonAdapter(TopAlertData)") {

  private val titleAdapter: JsonAdapter<TextComponent> = moshi.adapter(TextComponent::class.java, emptySet(), "title")

  private val subtitleAdapter: JsonAdapter<TextComponent> = moshi.adapter(TextComponent::class.java, emptySet(), "subtitle")

  private val promoTimerDataAdapter: JsonAdapter<PromoTimerData> = moshi.adapter(PromoTimerData::class.java, emptySet(), "promoTimerData")

  /**
   * Positions 0 to 3 here match the when branches in fromJson, so the list order and the branch
   * numbers must change together.
   */
  private val options = JsonReader.Options.of("bg_color", "title", "subtitle", "promo_timer_data")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): TopAlertData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var bgColor: String? = null
    var title: TextComponent? = null
    var subtitle: TextComponent? = null
    var promoTimerData: PromoTimerData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null bg_color is skipped so nextString is never called on a null token, and the color
        // stays null.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          bgColor = reader.nextString()
        }
        1 -> {
          title = titleAdapter.fromJson(reader)
        }
        2 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        3 -> {
          promoTimerData = promoTimerDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // No field is checked after endObject. An empty object {} yields TopAlertData with all four
    // properties null, and absent keys and JSON nulls give the same result.
    reader.endObject()
    val result = TopAlertData(
            bgColor = bgColor,
            title = title,
            subtitle = subtitle,
            promoTimerData = promoTimerData
    )
    return result
  }

  @Throws(IOException::class)
  fun writeTopAlertData(writer: JsonWriter, topAlertData: TopAlertData?) {
    // A null model is written as JSON null, matching the null branch at the top of fromJson.
    if (topAlertData == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("bg_color")
    writer.value(topAlertData.bgColor)
    writer.name("title")
    titleAdapter.toJson(writer, topAlertData.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, topAlertData.subtitle)
    writer.name("promo_timer_data")
    promoTimerDataAdapter.toJson(writer, topAlertData.promoTimerData)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: TopAlertData?) {
    writeTopAlertData(writer, value)
  }
}
