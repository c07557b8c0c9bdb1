package `in`.calteria.revampedorderdetails.bottomsheet

/**
 * Task id sent on help clicks, and whether help shows.
 */
data class AlcoholBottomSheetData(val taskId: String, val showHelpSection: Boolean)
