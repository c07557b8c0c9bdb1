/*
 * Effect carrying a slide offset plus peek and header heights, either of which may be null.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class ResetFixedSectionHeightEffect(val slideOffset: Float, val bottomSheetPeekHeight: Int?, val bottomSheetHeaderHeight: Int?): TaskEffect
