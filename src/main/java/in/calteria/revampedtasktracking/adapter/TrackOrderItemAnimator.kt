package `in`.calteria.revampedtasktracking.adapter

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the tracking lists. Their rows are rebound in place whenever live data (ETA,
 * status, partner location) comes in, so changes are drawn without the default cross-fade, which
 * would make every refresh flicker; additions, removals and moves keep the default animations.
 */
class TrackOrderItemAnimator : DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }
}
