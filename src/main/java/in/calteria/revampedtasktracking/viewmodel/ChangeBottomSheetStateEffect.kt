/*
 * Effect asking for the bottom sheet to move to finalState.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class ChangeBottomSheetStateEffect(val finalState: Int) : TaskEffect
