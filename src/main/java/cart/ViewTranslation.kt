package cart

import android.view.View

/**
 * Slides the view down by distance pixels from where it is now.
 */
fun View.translateViewBy(distance: Int) {
    animate().translationYBy(distance.toFloat())
}

/**
 * Slides the view to the given vertical translation; 0 returns it to its laid-out place.
 */
fun View.translateViewTo(translation: Float) {
    animate().translationY(translation)
}
