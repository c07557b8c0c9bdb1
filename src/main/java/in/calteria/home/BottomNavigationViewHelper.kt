package `in`.calteria.home

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode

/**
 * Turns off the bar's shifting mode: every tab keeps its label and the items do not slide
 * sideways when one is selected.
 */
object BottomNavigationViewHelper {

    fun removeShiftMode(view: BottomNavigationView) {
        view.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        view.isItemHorizontalTranslationEnabled = false
    }
}
