/*
 * Moves a HeaderView child of a CoordinatorLayout as the AppBarLayout it depends on collapses.
 * Because layoutDependsOn picks the app bar, the coordinator calls onDependentViewChanged on each
 * app bar change. That method turns the app bar's offset into a scroll fraction from 0 (expanded)
 * to 1 (collapsed), and from it sets the header's left margin and y position. Margin dimensions
 * are read from resources on first use and kept in fields across calls.
 */
package com.calteria.behaviors;

import android.content.Context;
import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.calteria.user.R;
import com.calteria.storelisting.toolbarview.HeaderView;

public class ViewBehavior extends CoordinatorLayout.Behavior {

    private Context context;
    private int startMarginLeft;
    private int endMarginLeft;
    private int startMarginBottom;
    private int endMarginRight;
    /**
     * Records whether the pre-Lollipop branch has set the view to GONE, so visibility changes only
     * when the fraction crosses 1.
     */
    private boolean hidden;

    public ViewBehavior(Context context, AttributeSet attrs) {
        super();
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dep) {
        return dep instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        HeaderView view = (HeaderView) child;

        AppBarLayout appBar = (AppBarLayout) dependency;
        // Each margin is loaded on the first call and then cached. A dimension that resolves to 0
        // px is read again on every call, because 0 also means not loaded yet.
        if (startMarginLeft == 0)
            startMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_left);

        if (endMarginLeft == 0)
            endMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left);

        if (startMarginBottom == 0)
            startMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);

        if (endMarginRight == 0)
            endMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right);

        // The app bar's y goes from 0 down to minus this range as it collapses. For a range of 300
        // and a y of -150, the fraction below is 0.5.
        int barScrollRange = appBar.getTotalScrollRange();

        // Scroll percent fraction
        float scrollFraction = Math.abs(dependency.getY()) / barScrollRange;

        // y position that aligns the view with the bottom of the app bar
        float endY = (dependency.getY() + dependency.getHeight()) - view.getHeight();

        // Height of the action bar, 0 if the theme does not define one
        float toolbarHeight = 0;
        // Worked case: toolbarHeight 168, a 48 px view, startMarginBottom 32 and fraction 0.5 give
        // startY = endY - 120*0.5*0.5 - 32*0.5 = endY - 46. At fraction 0 it is endY - 32, and at
        // fraction 1 it is endY - 60.
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        // While collapsing, the view moves up by half of the space the action bar leaves around it
        // and the bottom margin shrinks to 0
        float startY = endY - (toolbarHeight - view.getHeight()) * scrollFraction * 0.5f - startMarginBottom * (1 - scrollFraction);

        CoordinatorLayout.LayoutParams flp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // The left margin grows linearly from startMarginLeft at fraction 0 to startMarginLeft +
        // endMarginLeft at fraction 1. The int cast truncates, so 45 * 0.5 = 22.5 becomes 22.
        flp.leftMargin = (int) (endMarginLeft * scrollFraction) + startMarginLeft;
        flp.rightMargin = endMarginRight;

        // Setting the params again requests a layout pass, so the new margins take effect.
        view.setLayoutParams(flp);

        // Interpolating final position based on scroll percent
        view.setY(startY);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (hidden && scrollFraction < 1f) {
                view.setVisibility(View.VISIBLE);
                hidden = false;
            } else if (!hidden && scrollFraction == 1f) {
                view.setVisibility(View.GONE);
                hidden = true;
            }
        }

        // Returning true tells the coordinator that the child's position changed.
        return true;
    }
}
