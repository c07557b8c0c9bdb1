/*
 * Sealed base of experiment outcomes; reporters branch on its subtype.
 */
package `in`.calteria.refactor.lab

sealed class LabReport
