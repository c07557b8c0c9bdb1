/*
 * OthersEvent carrying a list of category strings, with equality comparing the list's elements.
 */
package `in`.calteria.revampedothers

data class SelectCategoryEvent(val categories: List<String>) : OthersEvent
