/*
 * Holds a batch of string-valued lists, one per attribute. clearAll empties those lists in place.
 * duplicate wraps the same list objects in a new instance. Because the lists are shared, anything
 * added to or cleared from one instance is seen through every duplicate of it.
 */
package analytics

/**
 * By default the first 17 lists are null and the last four are empty mutable lists. A caller must
 * pass in a list for any of the first 17 before adding to it.
 */
data class SkuViewedEventData(
        val skuIdList: MutableList<String?>? = null,
        val variantIdList: MutableList<String?>? = null,

        val originalPriceList: MutableList<String?>? = null,
        val sellingPriceList: MutableList<String?>? = null,
        val itemInStockList: MutableList<String?>? = null,
        val subCategoryList: MutableList<String?>? = null,
        val unitMeasureList: MutableList<String?>? = null,
        val sponsoredFlagList: MutableList<String?>? = null,

        val rankingOrderList: MutableList<String?>? = null,
        val skuNameList: MutableList<String?>? = null,
        val categoryList: MutableList<String?>? = null,

        val offerPercentageList: MutableList<String?>? = null,
        val variantSpecialTagList: MutableList<String?>? = null,
        val variantScoreList: MutableList<String?>? = null,
        val bxgyOfferIdVariantList: MutableList<String?>? = null,

        val headerCreativeTypeList: MutableList<String?>? = null,
        val videoIsLoopList: MutableList<String?>? = null,

        val itemSpecialTagList: MutableList<String?>? = mutableListOf(),
        val itemRankingTypeList: MutableList<String?>? = mutableListOf(),
        val dsTagList: MutableList<String?>? = mutableListOf(),
        val initialModelRankList: MutableList<String?>? = mutableListOf()
) {
        /**
         * Clears each of the 21 lists in place rather than replacing it, so list identity is kept.
         * Lists that are null are skipped by the safe calls, so a default instance clears only the
         * four lists that start out empty.
         */
        fun clearAll() {
                this.skuIdList?.clear()
                this.variantIdList?.clear()
                this.originalPriceList?.clear()
                this.sellingPriceList?.clear()
                this.itemInStockList?.clear()
                this.subCategoryList?.clear()
                this.unitMeasureList?.clear()
                this.sponsoredFlagList?.clear()
                this.rankingOrderList?.clear()
                this.skuNameList?.clear()
                this.categoryList?.clear()
                this.offerPercentageList?.clear()
                this.variantSpecialTagList?.clear()
                this.variantScoreList?.clear()
                this.bxgyOfferIdVariantList?.clear()
                this.headerCreativeTypeList?.clear()
                this.videoIsLoopList?.clear()
                this.itemSpecialTagList?.clear()
                this.itemRankingTypeList?.clear()
                this.dsTagList?.clear()
                this.initialModelRankList?.clear()
        }

        // Shallow copy: the new instance shares the same list instances
        fun duplicate(): SkuViewedEventData {
                // Each argument is the current property, so the result is equal to this under
                // data-class equality but is a separate object. For example, calling clearAll on
                // the result also empties the lists of the original.
                return copy(
                        skuIdList,
                        variantIdList,
                        originalPriceList,
                        sellingPriceList,
                        itemInStockList,
                        subCategoryList,
                        unitMeasureList,
                        sponsoredFlagList,
                        rankingOrderList,
                        skuNameList,
                        categoryList,
                        offerPercentageList,
                        variantSpecialTagList,
                        variantScoreList,
                        bxgyOfferIdVariantList,
                        headerCreativeTypeList,
                        videoIsLoopList,
                        itemSpecialTagList,
                        itemRankingTypeList,
                        dsTagList,
                        initialModelRankList
                )
        }
}
