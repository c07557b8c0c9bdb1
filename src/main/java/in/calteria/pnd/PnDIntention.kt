/*
 * Sealed base type, so subclasses must share its package and module.
 */
package `in`.calteria.pnd

sealed class PnDIntention
