package analytics

/**
 * The first seventeen lists default to null and the last four to empty lists, so callers must
 * null-check the former before adding. A null list stays null through clearAll.
 */
data class SkuViewedEventData(
        val skuIdList: MutableList<String>? = null,
        val variantIdList: MutableList<String>? = null,

        val originalPriceList: MutableList<String>? = null,
        val sellingPriceList: MutableList<Int>? = null,
        val itemInStockList: MutableList<String>? = null,
        val subCategoryList: MutableList<String>? = null,
        val unitMeasureList: MutableList<Int>? = null,
        val sponsererFlagList: MutableList<Boolean>? = null,

        val rankingOrder: MutableList<String>? = null,
        val skuName: MutableList<String>? = null,
        val categoryList: MutableList<String>? = null,

        val offerPercentage: MutableList<String>? = null,
        val variantSpecialTag: MutableList<String>? = null,
        val variantScore: MutableList<String>? = null,
        val bxgyOfferIdVariantList: MutableList<String>? = null,

        val headerCreativeType: MutableList<String>? = null,
        val videoIsLoop: MutableList<String>? = null,

        val itemSpecialTag: MutableList<String>? = mutableListOf(),
        val itemRankingType: MutableList<String>? = mutableListOf(),
        val dsTagList: MutableList<String>? = mutableListOf(),
        val initialModelRankList: MutableList<String>? = mutableListOf()
) {
        /**
         * Empties each list in place rather than replacing it. Because duplicate shares list
         * instances, this also clears every copy made from this object.
         */
        fun clearAll() {
                this.skuIdList?.clear()
                this.variantIdList?.clear()
                this.originalPriceList?.clear()
                this.sellingPriceList?.clear()
                this.itemInStockList?.clear()
                this.subCategoryList?.clear()
                this.unitMeasureList?.clear()
                this.sponsererFlagList?.clear()
                this.rankingOrder?.clear()
                this.skuName?.clear()
                this.categoryList?.clear()
                this.offerPercentage?.clear()
                this.variantSpecialTag?.clear()
                this.variantScore?.clear()
                this.bxgyOfferIdVariantList?.clear()
                this.headerCreativeType?.clear()
                this.videoIsLoop?.clear()
                this.itemSpecialTag?.clear()
                this.itemRankingType?.clear()
                this.dsTagList?.clear()
                this.initialModelRankList?.clear()
        }

        // Shallow copy: the new instance shares the same list instances
        fun duplicate(): SkuViewedEventData {
                // Arguments are positional, so they must follow constructor order. Swapping two
                // same-typed constructor parameters would silently swap lists here. Passing the
                // current values makes this equal to a plain copy().
                return copy(
                        skuIdList,
                        variantIdList,
                        originalPriceList,
                        sellingPriceList,
                        itemInStockList,
                        subCategoryList,
                        unitMeasureList,
                        sponsererFlagList,
                        rankingOrder,
                        skuName,
                        categoryList,
                        offerPercentage,
                        variantSpecialTag,
                        variantScore,
                        bxgyOfferIdVariantList,
                        headerCreativeType,
                        videoIsLoop,
                        itemSpecialTag,
                        itemRankingType,
                        dsTagList,
                        initialModelRankList
                )
        }
}
