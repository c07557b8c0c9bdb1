/*
 * Converts between JSON and the order and tracking models with Moshi, and between TrackEtaCard or
 * TrackInfo and their storage entities, whose card data is held as a JSON string. The private
 * constructor leaves the companion's instance as the only one. Adapters are looked up on each call
 * rather than cached in fields.
 */
package app.tracking

import com.squareup.moshi.Moshi
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.revampedorderdetails.api.OrderDetailResponse
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenState
import `in`.calteria.revampedtasktracking.data.remotemodels.TaskTrackingResponse
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCardData
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCardEntity
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfoData
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfoEntity
import java.io.IOException

class TrackingJsonMapper private constructor() {
  val moshi: Moshi = JsonParserProvider.moshi

  @Throws(IOException::class)
  fun parseOrderDetailsScreenState(input: String?): OrderDetailsScreenState? {
    // A null input returns null without touching Moshi; malformed JSON surfaces as an exception
    // from fromJson.
    input ?: return null
    return moshi.adapter(OrderDetailsScreenState::class.java).fromJson(input)
  }

  @Throws(IOException::class)
  fun parseOrderDetailResponse(response: String): OrderDetailResponse? {
    return moshi.adapter(OrderDetailResponse::class.java).fromJson(response)
  }

  @Throws(IOException::class)
  fun parseTaskTrackingResponse(response: String): TaskTrackingResponse? {
    return moshi.adapter(TaskTrackingResponse::class.java).fromJson(response)
  }

  fun serializeOrderDetailsScreenState(input: OrderDetailsScreenState?): String? {
    input ?: return null
    return moshi.adapter(OrderDetailsScreenState::class.java).toJson(input)
  }

  fun serializeOrderDetailResponse(response: OrderDetailResponse): String {
    return moshi.adapter(OrderDetailResponse::class.java).toJson(response)
  }

  fun toTrackEtaCard(trackEtaCardEntity: TrackEtaCardEntity): TrackEtaCard? {
    val adapter = moshi.adapter(TrackEtaCardData::class.java)
    // A JSON null in the stored data yields null instead of a card.
    val cardData = adapter.fromJson(trackEtaCardEntity.data) ?: return null
    // Version, id and the stored type string are carried over, the type becoming
    // viewTypeForBaseAdapter.
    return TrackEtaCard(trackEtaCardEntity.version, cardData, trackEtaCardEntity.id, viewTypeForBaseAdapter = trackEtaCardEntity.type)
  }

  fun toTrackEtaCardEntity(trackEtaCard: TrackEtaCard): TrackEtaCardEntity? {
    val adapter = moshi.adapter(TrackEtaCardData::class.java)
    val _data = trackEtaCard.data
    val data = adapter.toJson(_data) ?: return null
    // Task id comes from the card data and the type is always the fixed tag "TRACK_ETA_CARD",
    // which toTrackEtaCard passes back as viewTypeForBaseAdapter.
    return TrackEtaCardEntity(
      trackEtaCard.data.taskId,
      trackEtaCard.trackId,
      trackEtaCard.version,
      "TRACK_ETA_CARD",
      data
    )
  }

  fun toTrackInfo(trackInfoEntity: TrackInfoEntity): TrackInfo? {
    val adapter = moshi.adapter(TrackInfoData::class.java)
    val cardData = adapter.fromJson(trackInfoEntity.data) ?: return null
    return TrackInfo(trackInfoEntity.version, cardData, trackInfoEntity.id, viewTypeForBaseAdapter = trackInfoEntity.type)
  }

  fun toTrackInfoEntity(trackInfo: TrackInfo): TrackInfoEntity? {
    val adapter = moshi.adapter(TrackInfoData::class.java)
    val _data = trackInfo.data
    val data = adapter.toJson(_data) ?: return null
    // Same layout as the ETA card entity, with the fixed tag "TRACK_INFO".
    return TrackInfoEntity(
      trackInfo.data.taskId,
      trackInfo.trackId,
      trackInfo.version,
      "TRACK_INFO",
      data
    )
  }

  fun serializeTaskTrackingResponse(response: TaskTrackingResponse): String {
    return moshi.adapter(TaskTrackingResponse::class.java).toJson(response)
  }

  companion object {
    @JvmStatic
    val instance: TrackingJsonMapper = TrackingJsonMapper()
  }
}
