package analytics

/**
 * sellingPrice, unitQuantity and sponsoredFlag have the element types of the matching lists in
 * SkuViewedEventData. perGramPrice has no list counterpart there.
 */
data class SkuViewed(

        val variantId: String?,
        val skuId: String?,

        val originalPrice: String?,
        val sellingPrice: Int?,
        val subCategory: String?,
        val unitQuantity: Int?,
        val outOfStockVariantId: String?,
        val sponsoredFlag: Boolean?,

        val rank: String?,
        val name: String?,
        val category: String?,

        val offerPercentage: String?,
        val specialTag: String?,
        val variantScore: String?,
        val bxgyOfferIdVariant: String?,

        val headerCreativeType: String?,
        val videoIsLoop: String?,

        val itemSpecialTag: String?,
        val itemRankingType: String?,
        val dsTag: String?,
        val initialModelRank: String?,

        val perGramPrice: String?

)
