package `in`.calteria.revampedtasktracking.viewmodel

/**
 * Effect carrying a backdrop alpha value as a float.
 */
data class BackdropAlphaChangeEffect(val alpha: Float) : TaskEffect
