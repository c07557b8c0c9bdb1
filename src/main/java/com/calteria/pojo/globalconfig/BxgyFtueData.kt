/*
 * Counts app visits and shows; updates return new copies rather than mutating.
 */
package com.calteria.pojo.globalconfig

data class BxgyFtueData(val appVisitCount: Int, val lastShowAtVisitCount: Int, val shownCount: Int) {
    companion object {
        /**
         * Null yields (1, 0, 0); otherwise only appVisitCount rises, e.g. 4 to 5.
         */
        fun getUpdatedVisitCount(data: BxgyFtueData?): BxgyFtueData {
            if (data == null) return getInitialValues()

            val newVisitCount = data.appVisitCount + 1
            return BxgyFtueData(newVisitCount, data.lastShowAtVisitCount, data.shownCount)
        }

        private fun getInitialValues(): BxgyFtueData = BxgyFtueData(1, 0, 0)
    }
}
