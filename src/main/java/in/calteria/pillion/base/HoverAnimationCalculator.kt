/*
 * Chooses which corner of a screen point a view of a given size should sit at so the view stays
 * inside a rectangle, and returns the top-left point for that placement. The chosen corner is kept
 * between calls and reused when no corner fits.
 */
package `in`.calteria.pillion.base

class HoverAnimationCalculator {

    /**
     * Starts at TOP/LEFT and is overwritten by every getTopLeftPoint call.
     */
    private var latestCorner: Pair<VerticalStates, HorizontalStates> =
        VerticalStates.TOP to HorizontalStates.LEFT


    private fun getCorner(rect: Rect, size: ViewSize, point: Point): Pair<VerticalStates, HorizontalStates> {
        var result = latestCorner

        // The first fitting pair in enum order wins, trying every horizontal state for one
        // vertical state before moving to the next.
        verticalStates@ for (verticalState in VerticalStates.values()) {
            horizontalStates@ for (horizontalState in HorizontalStates.values()) {
                val topLeft = HoverAnimationCalculatorKt.topLeft(point, verticalState, horizontalState, size)
                val bottomRight = Rect(topLeft.x.toInt(), (topLeft.x + size.width).toInt(), topLeft.y.toInt(), (topLeft.y + size.height).toInt())

                val isWithinViewPort = HoverAnimationCalculatorKt.isWithinViewport(rect, bottomRight)
                if (isWithinViewPort) {
                    result = verticalState to horizontalState
                    break@verticalStates
                }
            }
        }
        return result
    }

    fun getTopLeftPoint(rect: Rect, viewSize: ViewSize, screenPoint: Point): Point {
        latestCorner = getCorner(rect, viewSize, screenPoint)
        return HoverAnimationCalculatorKt.topLeft(screenPoint, latestCorner.first, latestCorner.second, viewSize)
    }
}
