/*
 * Sealed base type, so a when over its subclasses can be exhaustive without an else branch.
 */
package `in`.calteria.pnd.clickSubjects

sealed class ClickSubjects
