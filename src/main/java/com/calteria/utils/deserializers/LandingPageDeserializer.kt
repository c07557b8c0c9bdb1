/*
 * Gson deserializer for LandingPage that picks the concrete BaseLandingData subclass at run time.
 * The pageType string is read first and matched against the companion constants. Only then is the
 * data element handed back to the Gson context with the chosen class. The next-page query
 * parameters are parsed the same way whatever the type, and all three values go into the
 * LandingPage constructor.
 */
package com.calteria.utils.deserializers

import com.calteria.pojo.profile.BaseLandingData
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.pojo.profile.HomeLandingData
import com.calteria.pojo.profile.LandingPage
import com.calteria.pojo.profile.ReferralLandingData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a LandingPage, parsing its data as the landing data class that its pageType names. An
 * unknown pageType leaves data null.
 */
class LandingPageDeserializer : JsonDeserializer<LandingPage> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LandingPage {
        val jsonObject = json.asJsonObject
        val pageTypeJson = jsonObject.get(KEY_PAGE_TYPE)
        // An absent key and an explicit JSON null both give a null pageType, which the when below
        // sends to its else branch.
        val pageType = if (pageTypeJson == null || pageTypeJson.isJsonNull) null else pageTypeJson.asString
        // Matching is exact and case-sensitive, so "home_page" also falls to else.
        val dataClass: Class<out BaseLandingData>? = when (pageType) {
            REFERRAL_PAGE -> ReferralLandingData::class.java
            CASHADDED_PAGE -> CashAddedLandingData::class.java
            HOME_PAGE -> HomeLandingData::class.java
            else -> null
        }
        val data: BaseLandingData? = dataClass?.let {
            context.deserialize(jsonObject.get(KEY_DATA), it)
        }
        // Parsed whatever pageType is; an absent key gives null, as Gson returns null for a null
        // element.
        val nextPageQueryParameters: LandingPage.NextPageQueryParameters? = context.deserialize(
            jsonObject.get(KEY_NEXT_PAGE_QUERY_PARAMETERS),
            LandingPage.NextPageQueryParameters::class.java
        )
        return LandingPage(pageType, data, nextPageQueryParameters)
    }

    companion object {
        const val KEY_PAGE_TYPE = "pageType"
        const val KEY_DATA = "data"
        const val KEY_NEXT_PAGE_QUERY_PARAMETERS = "nextPageQueryParameters"
        const val REFERRAL_PAGE = "REFERRAL_PAGE"
        const val CASHADDED_PAGE = "CASHADDED_PAGE"
        const val HOME_PAGE = "HOME_PAGE"
    }
}
