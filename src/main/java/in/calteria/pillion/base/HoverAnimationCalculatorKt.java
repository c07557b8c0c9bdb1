/*
 * Geometry helpers for placing a view relative to a map point. isWithinViewport checks that a
 * rectangle lies entirely inside a parent rectangle. topLeft converts an anchor point plus a
 * horizontal and a vertical alignment into the view's top-left corner.
 */
package in.calteria.pillion.base;

import kotlin.NoWhenBranchMatchedException;

public final class HoverAnimationCalculatorKt {
    static final boolean isWithinViewport(Rect parentRect, Rect rect) {
        // The comparisons are strict, so an edge lying exactly on the parent's edge still counts
        // as inside.
        boolean xIsOutside = rect.getLeft() < parentRect.getLeft() || rect.getRight() > parentRect.getRight();
        boolean yIsOutside = rect.getTop() < parentRect.getTop() || rect.getBottom() > parentRect.getBottom();
        return !xIsOutside && !yIsOutside;
    }

    static final Point topLeft(Point mapPoint, VerticalStates verticalState, HorizontalStates horizontalState, ViewSize viewSize) {
        float x = mapPoint.component1();
        float y = mapPoint.component2();
        switch (horizontalState) {
            case LEFT: {
                break;
            }
            case MIDDLE: {
                // MIDDLE centres the view on the point; for example, width 100 at x 50 gives x 0.
                x -= ((float) viewSize.getWidth()) / 2f;
                break;
            }
            case RIGHT: {
                x -= (float) viewSize.getWidth();
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        switch (verticalState) {
            case TOP: {
                // TOP subtracts twice the view's height; for example, height 40 at y 300 gives y
                // 220.
                y -= (float) (viewSize.getHeight() * 2);
                break;
            }
            case BOTTOM: {
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        return new Point(x, y);
    }
}
