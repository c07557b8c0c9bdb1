/*
 * Carries a nullable Boolean as a HomeEffect, so readers must handle true, false and null.
 */
package `in`.calteria.homepage.components

data class TriggerBxgyFtueEffect(val isShowBottomSheet:Boolean?): HomeEffect
