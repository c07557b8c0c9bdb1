/*
 * Places an offer label view inside a ConstraintLayout according to its OfferLabelPosition and
 * sets margins to suit that position. applyOfferLabelConstraints copies the layout's current
 * constraints, adds parent connections and biases for the chosen corner or edge, and writes them
 * back. The margin helpers act on the view alone, and the ConstraintSet extensions are thin
 * wrappers around connect and the bias setters.
 */
package com.calteria.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import `in`.calteria.extensions.setMargin
import `in`.calteria.offerlabels.model.OfferLabelPosition

fun View.applyMarginForPosition(
    position: OfferLabelPosition,
    minVerticalMargin: Int,
    minHorizontalMargin: Int
) = when (position) {
    // Only TOP and BOTTOM get margins: the horizontal value goes to the first and third setMargin
    // arguments and the vertical value to the second and fourth.
    OfferLabelPosition.TOP, OfferLabelPosition.BOTTOM -> {
        setMargin(minHorizontalMargin, minVerticalMargin, minHorizontalMargin, minVerticalMargin)
    }
    else -> {
        /** Do Nothing */
    }
}

fun applyOfferLabelConstraints(
    constraintLayout: ConstraintLayout,
    viewId: Int,
    offerLabelPosition: OfferLabelPosition
) {
    // Cloning keeps every constraint the view already has, so only the sides connected below
    // change.
    val constraintSet = ConstraintSet().apply {
        clone(constraintLayout)
    }

    when (offerLabelPosition) {
        OfferLabelPosition.TOP_LEFT -> {
            // A bias of 0 pushes toward the start or top and 1 toward the end or bottom, but a
            // bias takes effect only on an axis where the view is constrained on both sides.
            constraintSet.applyHorizontalBias(viewId, 0f)
            constraintSet.applyVerticalBias(viewId, 0f)
            constraintSet.connectTopToParent(viewId)
            constraintSet.connectStartToParent(viewId)
        }
        OfferLabelPosition.TOP_RIGHT -> {
            constraintSet.applyHorizontalBias(viewId, 1f)
            constraintSet.applyVerticalBias(viewId, 0f)
            constraintSet.connectTopToParent(viewId)
            constraintSet.connectEndToParent(viewId)
        }
        OfferLabelPosition.BOTTOM_LEFT -> {
            constraintSet.applyHorizontalBias(viewId, 0f)
            constraintSet.applyVerticalBias(viewId, 1f)
            constraintSet.connectBottomToParent(viewId)
            constraintSet.connectStartToParent(viewId)
        }
        OfferLabelPosition.BOTTOM_RIGHT -> {
            constraintSet.applyHorizontalBias(viewId, 1f)
            constraintSet.applyVerticalBias(viewId, 1f)
            constraintSet.connectBottomToParent(viewId)
            constraintSet.connectEndToParent(viewId)
        }
        OfferLabelPosition.TOP -> {
            // The vertical bias relies on top and bottom constraints already in the clone; start
            // and end are tied to the parent.
            constraintSet.applyVerticalBias(viewId, 0f)
            constraintSet.connectStartToParent(viewId)
            constraintSet.connectEndToParent(viewId)
        }
        OfferLabelPosition.BOTTOM -> {
            constraintSet.applyVerticalBias(viewId, 1f)
            constraintSet.connectStartToParent(viewId)
            constraintSet.connectEndToParent(viewId)
        }
        else -> {
        }
    }
    // Nothing changes on screen until applyTo runs; unlisted positions reapply the unchanged
    // clone.
    constraintSet.applyTo(constraintLayout)
}


fun View.applyTopMargins(
    position: OfferLabelPosition,
    minVerticalMargin: Int,
    minHorizontalMargin: Int
) = when (position) {
    // TOP_LEFT puts the vertical value in the first two setMargin arguments and TOP_RIGHT in the
    // second and third; other positions are left untouched.
    OfferLabelPosition.TOP_LEFT -> {
        setMargin(minVerticalMargin, minVerticalMargin, minHorizontalMargin, minHorizontalMargin)
    }
    OfferLabelPosition.TOP_RIGHT -> {
        setMargin(minHorizontalMargin, minVerticalMargin, minVerticalMargin, minHorizontalMargin)
    }
    else -> {
        /** Do Nothing */
    }
}

fun ConstraintSet.connectBottomToParent(viewId: Int) {
    connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
}

fun ConstraintSet.connectEndToParent(viewId: Int) {
    connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
}

fun ConstraintSet.connectStartToParent(viewId: Int) {
    connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
}

fun ConstraintSet.connectTopToParent(viewId: Int) {
    connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
}

fun ConstraintSet.applyHorizontalBias(viewId: Int, bias: Float) {
    setHorizontalBias(viewId, bias)
}

fun ConstraintSet.applyVerticalBias(viewId: Int, bias: Float) {
    setVerticalBias(viewId, bias)
}
