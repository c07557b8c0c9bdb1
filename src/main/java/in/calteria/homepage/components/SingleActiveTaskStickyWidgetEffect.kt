/*
 * Carries one task id String as a HomeEffect; two effects with the same id compare equal.
 */
package `in`.calteria.homepage.components

data class SingleActiveTaskStickyWidgetEffect(val taskId: String) : HomeEffect
