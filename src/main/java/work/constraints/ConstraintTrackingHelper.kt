/*
 * Declares a prefixed log tag and s2.c_2 predicates that pass p_2.a_2 values to o; the constraint
 * forms delegate to them.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.p_2

val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

fun s2.c_2.isUnmetered(): Boolean = o(p_2.a_2.b())

fun s2.c_2.isNotRoaming(): Boolean = o(p_2.a_2.a())

fun s2.c_2.hasUnmeteredConstraint(): Boolean = isUnmetered()

fun s2.c_2.hasNotRoamingConstraint(): Boolean = isNotRoaming()
